/*
 * Loads each clicked URL in the same WebView and returns true, so the ad's links never leave it.
 */
package com.zx.hwotc.ui.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/** 首页广告弹窗里的链接在弹窗内打开 */
class AdWebViewClient extends WebViewClient {
	final IndexFragment fragment;

	AdWebViewClient(IndexFragment fragment) {
		this.fragment = fragment;
	}

	public boolean shouldOverrideUrlLoading(WebView webView, String url) {
		webView.loadUrl(url);
		return true;
	}
}
