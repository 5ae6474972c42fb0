/*
 * Keeps link navigation inside the notice WebView: every requested URL is loaded into the same
 * view, and returning true tells the WebView the load was handled.
 */
package com.zx.hwotc.ui;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class NoticeWebViewClient extends WebViewClient {
	final NoticeDetailActivity activity;

	NoticeWebViewClient(
			NoticeDetailActivity noticeDetailActivity) {
		activity = noticeDetailActivity;
	}

	public boolean shouldOverrideUrlLoading(WebView webView,
			String url) {
		webView.loadUrl(url);
		return true;
	}
}
