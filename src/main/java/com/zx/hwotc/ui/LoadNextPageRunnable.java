package com.zx.hwotc.ui;

import com.zx.hwotc.util.AppUtils;

/**
 * 加载下一页线程
 * 
 */
class LoadNextPageRunnable implements Runnable {

	// 上下文
	final SelectRouteActivity activity;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 */
	LoadNextPageRunnable(SelectRouteActivity activity) {
		// The page number advances only when the last response reported another page. The
		// load-more animation ends in either case.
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
			activity.loadRoutes(0);
		} else {
			// 显示没有数据
			AppUtils.showToast("没有数据了！", activity);
		}
		// 结束下拉加载的动画
		activity.refreshView.onFooterRefreshComplete();
	}
}
