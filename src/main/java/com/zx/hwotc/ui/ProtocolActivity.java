/*
 * Shows a web page, by default the service terms, in a WebView under a header with a back button.
 * onCreate reads the title and URL from the intent and sets the header, then initWebView loads the
 * page and installs ProtocolWebViewClient, which is given this activity and can reach the
 * package-visible loading layout.
 */
package com.zx.hwotc.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.zx.hwotc.R;

/**
 * [协议展示]
 * 
 */
public class ProtocolActivity extends BaseActivity {

    private String title;

    private WebView webView;

    FrameLayout loadingLayout;

    private String url;

    private void initWebView() {
        webView = (WebView) findViewById(R.id.protocolWV);
        loadingLayout = (FrameLayout) findViewById(R.id.loadingPage);
        webView.setHorizontalScrollBarEnabled(false);
        webView.loadUrl(url);
        webView.setWebViewClient(new ProtocolWebViewClient(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
            case R.id.btn_left_ll:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.protocol);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            // The defaults apply only when extras exist but lack the key; with no extras at all,
            // title and url stay null.
            title = extras.getString("title", getString(R.string.service_terms));
            url = extras.getString("url", getString(R.string.protocol_url));
        }
        setHeaderBar(0, this, title, null, null);
        initWebView();
    }

}
