package com.zx.hwotc.ui;

/**
 * 刷新路线列表线程
 * 
 */
class RefreshRouteListRunnable implements Runnable {

	// 上下文对象
	final SelectRouteActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 */
	RefreshRouteListRunnable(SelectRouteActivity activity) {
		// routeList is cleared first because route results are appended to it. defaultPageState is
		// not reset here.
		this.activity = activity;
	}

	/**
	 * 刷新列表
	 */
	@Override
	public void run() {
		// 清空适配器的list视图数据
		activity.routeList.clear();
		// 加载路线列表
		activity.loadRoutes(1);
		// 结束下拉刷新动画
		activity.refreshView.onHeaderRefreshComplete();
	}
}
