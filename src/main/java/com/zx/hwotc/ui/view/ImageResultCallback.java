/*
 * Handles the end of the image animation: on state code 2 it closes the activity, first returning
 * a flagged result when the activity was opened from an order.
 */
package com.zx.hwotc.ui.view;

import android.content.Intent;

class ImageResultCallback implements ResultCallback {
	final ImageClickListener parent;

	ImageResultCallback(ImageClickListener parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(int stateCode) {
		switch (stateCode) {
		case 2:
			if (parent.activity.isFromMyOrder) {
				Intent intent = new Intent();
				intent.putExtra("isFromSpaceImageDetailActivity", true);
				// Set before finish so the result reaches the calling activity.
				parent.activity.setResult(parent.activity.resultCode, intent);
			}
			parent.activity.finish();
			break;
		}

	}
}
