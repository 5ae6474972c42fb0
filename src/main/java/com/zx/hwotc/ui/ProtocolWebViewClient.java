/*
 * Toggles ProtocolActivity's loading layout around each page load in the WebView: shown when a
 * page starts, hidden when it finishes.
 */
package com.zx.hwotc.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 协议页面加载时显示加载视图
 */
class ProtocolWebViewClient extends WebViewClient {
             
	final ProtocolActivity activity;
	ProtocolWebViewClient(ProtocolActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onPageFinished(WebView view, String url) {
		activity.loadingLayout.setVisibility(View.GONE);
		super.onPageFinished(view, url);
	}
	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		super.onPageStarted(view, url, favicon);
	}
}
