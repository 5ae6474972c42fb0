/*
 * Fetches one page of the user's routes. doWork posts userId, page defaultPageState and a count of
 * 10 under code 50011. onStart appends the returned items to routeList without clearing it, so a
 * refresh must clear the list first. When content is present it copies hasNext into hasLoaded,
 * which the next-page runnables check. It sets pageState to 5 when items arrive, 4 when content or
 * items are missing or the total is 0, and 3 on any other status or no response. It always redraws
 * the page and notifies the adapter at the end.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonRouteBean;
import com.zx.hwotc.bean.CommonRouteBean.CommonRouteContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 路线列表获取异步任务
 * 
 */
class RouteListTask extends NetworkTask {

	// 上下文
	final SelectRouteActivity activity;

	// 服务器响应对象
	private CommonRouteBean response;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 * @param context
	 *            上下文对象
	 */
	RouteListTask(SelectRouteActivity activity, Context context) {
		super(context);
		// The activity is both the source of the page number and the target of every result.
		this.activity = activity;
	}

	/**
	 * 处理服务器响应
	 */
	@Override
	public void onStart() {

		// 服务器响应对象不为null
		if (response != null) {
			// 服务器响应正常
			if (response.getStatus() == 200) {
				// 返回内容不为null
				if (response.getContent() != null) {
					// 获取是否还有下一页
					activity.hasLoaded = response.getContent().isHasNext();

					// 记录总数不为0
					if (response.getContent().getTotalNum() > 0) {
						// 获取路线列表
						List<CommonRouteContentItemBean> newRouteList = response
								.getContent().getItems();

						// 记录列表不为null
						if (newRouteList != null) {
							// 放入总列表中
							activity.routeList.addAll(newRouteList);
							// 设置准备状态
							activity.pageState = 5;
						} else {
							// 设置没有数据状态
							activity.pageState = 4;
						}
					} else {
						// 没有数据
						activity.pageState = 4;
					}
				} else {
					// 设置没有数据状态
					activity.pageState = 4;
				}
			} else if (response.getStatus() == 403
					|| response.getStatus() == 505) {
				// 设置为网络错误
				activity.pageState = 3;
			} else {
				// 设置网络错误状态
				activity.pageState = 3;

				// Only 501 and 500 add a toast, with the server's message or a server error text;
				// 403, 505 and other statuses just leave the error state.
				if (response.getStatus() == 501) {
					// 显示服务器返回消息
					AppUtils.showToast(response.getMessage(), activity);
				} else if (response.getStatus() == 500) {
					// 显示服务器错误
					AppUtils.showToastById(R.string.server_error, activity);
				}
			}
		} else {
			// 设置网络错误状态
			activity.pageState = 3;
		}

		// 更新页面状态对应的页面显示
		activity.updatePageState();
		// 通知刷新数据
		activity.routeAdapter.notifyDataSetChanged();
	}

	/**
	 * 发送路线列表请求
	 */
	@Override
	public void doWork() {

		// 内容参数
		Map<String, Object> rContentParam = new HashMap<String, Object>();
		// 用户编号
		rContentParam.put("userId", AppState.userId);
		// 页面
		rContentParam.put("page", activity.defaultPageState);
		// 每页多少
		rContentParam.put("count", 10);

		// 参数对象
		Map<String, Object> rParam = new HashMap<String, Object>();
		// 接口编号
		rParam.put("inCode", "50011");
		// 令牌
		rParam.put("tokenId", AppState.tokenId);
		// 内容
		rParam.put("content", rContentParam);

		// An exception here is only printed; response stays null and onStart shows the error
		// state.
		try {
			// 发送请求
			String josnBody = HttpManager.postJson(AppUtils.getContext(),
					rParam);
			// The raw body is logged under this tag before parsing.
			LogUtil.logInfo("SelectRouteActivity", "josnBody:" + josnBody);
			// json转bean
			response = HttpManager.parseBean(josnBody, CommonRouteBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
