/*
 * Lets the parent measure as usual, then copies the width into the height. Example: a view
 * measured 120 px wide ends up 120 px tall, and CENTER_CROP fills that square.
 */
package com.zx.hwotc.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 正方形图片：高等于宽，居中裁剪
 */
public class SquareCenterImageView extends ImageView {

	public SquareCenterImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Must follow super.onMeasure, so that getMeasuredWidth already holds the new width.
		setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
	}
}
