/*
 * Runs the activity's URL check on a separate thread so the check does not block the UI thread.
 */
package com.zx.hwotc.ui.view;

class LoadImageThread extends Thread {

	final SpaceImageDetailActivity activity;
	private final String imageUrl;

	LoadImageThread(SpaceImageDetailActivity activity, String imageUrl) {
		super();
		this.activity = activity;
		this.imageUrl = imageUrl;
	}

	@Override
	public void run() {
		super.run();
		activity.checkUrl(imageUrl); // 检查链接是否有效
	}

}
