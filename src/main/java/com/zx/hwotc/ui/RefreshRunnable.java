/*
 * Pull-down refresh: empties the activity's coupon list, resets paging to page 1, reloads the
 * coupons, and then ends the header refresh indicator.
 */
package com.zx.hwotc.ui;

class RefreshRunnable implements Runnable {

	final CoupouActivity activity;

	RefreshRunnable(CoupouActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		// 刷新处理，先将list里的所有数据删除
		if (activity.coupons != null && activity.coupons.size() > 0) {
			activity.coupons.clear();
		}
		// 从第一页数据开始加载
		activity.pageNo = 1;
		// The page number must be reset before the load so that the first page is fetched.
		activity.loadCoupons();
		
		activity.pullRefreshView.onHeaderRefreshComplete();
	}
}
