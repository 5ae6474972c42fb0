/*
 * Closes the owning activity when a ZoomImageView reports state code 2; every other code is
 * ignored.
 */
package com.zx.hwotc.ui.view;

class FinishCallback implements ResultCallback {

	final SpaceImageDetailActivity activity;

	FinishCallback(SpaceImageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onResult(int stateCode) {
		switch (stateCode) {
		case 2:
			activity.finish();
			break;

		}

	}
}
