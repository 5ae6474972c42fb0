/*
 * Hides the notice WebView while a page loads and shows it once progress reaches 100, so partly
 * rendered pages stay out of sight.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NoticeDetailChromeClient extends WebChromeClient {
    final NoticeDetailActivity activity;

    NoticeDetailChromeClient(NoticeDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (newProgress == 100)
            activity.webView.setVisibility(View.VISIBLE);
        else {
            // INVISIBLE keeps the view's layout space.
            activity.webView.setVisibility(View.INVISIBLE);
        }
    }

}
