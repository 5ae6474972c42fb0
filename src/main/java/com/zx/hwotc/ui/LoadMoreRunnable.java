/*
 * Loads the next coupon page into the CoupouActivity when another page exists, otherwise toasts
 * that there is no more data, and then ends the footer refresh.
 */
package com.zx.hwotc.ui;

import android.widget.Toast;

class LoadMoreRunnable implements Runnable {

	final CoupouActivity activity;

	LoadMoreRunnable(CoupouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if(activity.hasNextPage){
			activity.pageNo++;
			activity.loadCoupons();
		}else{
			Toast.makeText(activity, "没有数据了", Toast.LENGTH_SHORT).show();
		}
		
		activity.pullRefreshView.onFooterRefreshComplete();
	}
}
