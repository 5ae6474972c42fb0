/*
 * Loads the next route page through loadRoutes(1) while RouteListTask's last reply said more pages
 * exist; otherwise it toasts that there is no more data. The header refresh animation ends in both
 * cases.
 */
package com.zx.hwotc.ui;

import com.zx.hwotc.util.AppUtils;

/**
 * 加载下一页并需要刷新的线程
 * 
 */
class LoadNextPageRefreshRunnable implements Runnable {

	// 上下文
	final SelectRouteActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 */
	LoadNextPageRefreshRunnable(SelectRouteActivity activity) {
		this.activity = activity;
	}

	/**
	 * 加载下一页
	 */
	@Override
	public void run() {
		// 判断是否为最后一页
		if (activity.hasLoaded == true) {
			// 记录页数增加
			activity.defaultPageState++;
			// 加载路线列表
			activity.loadRoutes(1);
		} else {
			// 显示没有数据
			AppUtils.showToast("没有数据了！", activity);
		}
		// 结束刷新的动画
		activity.refreshView.onHeaderRefreshComplete();
	}
}
