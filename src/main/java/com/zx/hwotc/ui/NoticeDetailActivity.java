/*
 * Shows an event page in a WebView. The URL comes from the "url" extra and falls back to a fixed
 * default, and the back key steps through the page history first.
 */
package com.zx.hwotc.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.zx.hwotc.R;

/**
 * 活动详情界面
 */
public class NoticeDetailActivity extends BaseActivity {

    /**
     * Used when the intent has no "url" extra or gives it as an empty string.
     */
    private final String defaultUrl = "http://promo.example/ad/event.html";
    private String url = "";
    WebView webView;

    private void initWebView() {
        setHeaderBar(0, this, "活动详情", null, null);
        webView = (WebView) findViewById(R.id.notice_detail_webview);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(this.url);
        // A WebView keeps only one WebViewClient, so the NoticeWebViewClient set below replaces
        // this one.
        webView.setWebViewClient(new NoticeDetailWebViewClient(this));

        WebSettings webSettings = webView.getSettings();
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        WebSettings clientWebSettings = webView.getSettings();
        clientWebSettings.setUseWideViewPort(true);
        clientWebSettings.setLoadWithOverviewMode(true);
        // A cached copy is used whenever one exists, even if it has expired; the network is used
        // only when nothing is cached.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.setWebViewClient(new NoticeWebViewClient(this));
        webView.setWebChromeClient(new NoticeDetailChromeClient(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notice_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The default is used only when the key is missing; an explicit empty string is caught
            // by the check below.
            this.url = bundle.getString("url", defaultUrl);
        }
        if ("".equals(url)) {
            this.url = defaultUrl;
        }
        // 进行控件设置监听和add等操作
        initWebView();
        // A "title" extra replaces the header title set in initWebView.
        if (bundle != null && bundle.getString("title") != null) { // 设置标题
            setHeaderBar(0, this, bundle.getString("title"), null,
                    null);
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes to the previous web page while there is history, and closes the screen only
        // when there is none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回webView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
