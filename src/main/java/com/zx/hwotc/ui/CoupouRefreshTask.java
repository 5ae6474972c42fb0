/*
 * Runnable for pull-to-refresh: empties the coupon list and notifies the adapter, rewinds pageNo
 * to 1, reloads through the activity, then ends the header refresh.
 */
package com.zx.hwotc.ui;

/**
 * 优惠券刷新
 * 
 * */
class CoupouRefreshTask implements Runnable {
	final CoupouActivity activity;

	CoupouRefreshTask(CoupouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.coupons != null && activity.coupons.size() > 0) {
			activity.coupons.clear();
			activity.couponAdapter.notifyDataSetChanged();
		}
		activity.pageNo = 1;
		activity.loadCoupons();
		activity.pullRefreshView.onHeaderRefreshComplete();
	}
}
