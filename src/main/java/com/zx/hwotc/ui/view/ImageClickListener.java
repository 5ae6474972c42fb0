/*
 * The clicked view must be a ZoomImageView; the callback is set before the animation starts so
 * that the animation's end reports to it.
 */
package com.zx.hwotc.ui.view;

import android.view.View;

class ImageClickListener implements View.OnClickListener

{

	final SpaceImageDetailActivity activity;

	ImageClickListener(SpaceImageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		((ZoomImageView) v).setResultCallback(new ImageResultCallback(this));
		((ZoomImageView) v).startAnimation();

	}

}
