package com.zx.hwotc.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.a.a.b.f.a;

class MainImageLoadListener implements a {

    final MainActivity activity;

    MainImageLoadListener(MainActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public void a(String imageUri, View view) {
    }

    /**
     * A non-null bitmap becomes propagandaView's background rather than the passed view's; a null
     * one leaves the background unchanged.
     */
    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        if (loadedImage != null) {
            activity.propagandaView.setBackgroundDrawable(new BitmapDrawable(loadedImage));
        }
    }

    @Override
    public void a(String imageUri, View view, com.a.a.b.a.b failReason) {
    }

    @Override
    public void b(String imageUri, View view) {
    }
}
