/*
 * JavaScript bridge for a WebView: page scripts call openNotice to open NoticeDetailActivity with
 * the notice's url and title as extras.
 */
package com.zx.hwotc.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.JavascriptInterface;

import com.zx.hwotc.ui.NoticeDetailActivity;

public class NoticeNavigator {

    private Activity activity;

    public NoticeNavigator(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only methods with this annotation can be called from JavaScript, and WebView calls them on a
     * background thread, not the UI thread.
     */
    @JavascriptInterface
    public void openNotice(String url, String title) {
        Intent ad_intent = new Intent(activity, NoticeDetailActivity.class);
        Bundle ad_bundle = new Bundle();
        ad_bundle.putString("title", title);
        ad_bundle.putString("url", url);
        ad_intent.putExtras(ad_bundle);
        ad_intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(ad_intent);
    }
}
