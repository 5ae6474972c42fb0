/*
 * Caches the four child views of one message row so MessageAdapter.getView skips findViewById when
 * a row is reused.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
    public ImageView imageView;
    public TextView dateView;
    public TextView titleView;
    public TextView contentView;
    final MessageAdapter adapter;

    MessageViewHolder(MessageAdapter adapter) {
        this.adapter = adapter;
    }
}
