/*
 * Keeps link navigation in the notice WebView. Each requested URL is loaded into activity.webView,
 * and returning true stops the system from handling it elsewhere.
 */
package com.zx.hwotc.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeDetailWebViewClient extends WebViewClient {
    final NoticeDetailActivity activity;

    NoticeDetailWebViewClient(NoticeDetailActivity noticeDetailActivity) {
        activity = noticeDetailActivity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // 使用WebView加载显示url
        activity.webView.loadUrl(url);
        // 返回true
        return true;
    }
}
