/*
 * Image-loading callback for MainActivity. When a load completes with a bitmap, that bitmap
 * becomes the background of propagandaView; start, failure and cancellation do nothing.
 */
package com.zx.hwotc.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class MainImageLoadListener implements ImageLoadingListener {

    final MainActivity activity;

    MainImageLoadListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            // As a background drawable, the bitmap is stretched to the view's bounds.
            activity.propagandaView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
        }
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public void onLoadingCancelled(String imageUri, View view) {
    }
}
