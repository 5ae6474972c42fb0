/*
 * Adds a common address for the user. doWork posts the coordinates, the address text, the
 * activity's cityCode and the session userId and tokenId under interface code 20008, then parses
 * the reply into response. onStart reads that field, so doWork must have run first; with no
 * response it returns silently. On status 200 with content flagged Y it toasts success, empties
 * activity.addressList, sets pageState to 1, redraws the page and reloads the list from 0. A 200
 * with missing or non-Y content, 403 or 505 toasts a failure, 501 shows the server's message and
 * 500 a server error, while any other status does nothing.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.DeletCommonAddressBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

/**
 * 增加常用地址异步任务
 * 
 */
class AddCommonAddressTask extends NetworkTask {

	// 上下文对象
	final SelectDetailAddressActivity activity;

	// 服务器响应对象
	private DeletCommonAddressBean response;

	// 纬度
	private final double latitude;

	// 经度
	private final double longitude;

	// 地址信息
	private final String addressInfo;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 * @param context
	 *            上下文对象
	 * @param latitude
	 *            纬度
	 * @param longitude
	 *            经度
	 * @param addressInfo
	 *            地址信息
	 */
	AddCommonAddressTask(SelectDetailAddressActivity activity, Context context,
			double latitude, double longitude, String addressInfo) {
		// The context goes to the base task, while the activity is kept to reach its address list,
		// city code and page state.
		super(context);
		this.activity = activity;
		this.latitude = latitude;
		this.longitude = longitude;
		this.addressInfo = addressInfo;
	}

	/**
	 * 处理服务器响应
	 */
	@Override
	public void onStart() {
		// 服务器响应对象为null
		if (response == null) {
			// 直接返回
			return;
		}

		// 服务器响应正常
		if (response.getStatus() == 200) {
			// 返回内容不为null
			if (response.getContent() != null) {
				// 增加成功
				if ("Y".equals(response.getContent().getIsSuccess())) {
					// 显示增加成功
					AppUtils.showToast("增加成功！", AppUtils.getContext());
					// 将适配器中的列表数据清空
					activity.addressList.clear();
					// 更新页面状态
					activity.pageState = 1;
					// 更新页面状态对应的页面显示
					activity.updatePageState();
					// 重新加载常用地址
					activity.loadAddressList(0);
				} else {
					// 显示增加失败
					AppUtils.showToast("增加失败，请稍候重试！", AppUtils.getContext());
				}
			} else {
				// 显示增加失败
				AppUtils.showToast("增加失败，请稍候重试！", AppUtils.getContext());

			}
		} else if (response.getStatus() == 403
				|| response.getStatus() == 505) {
			// 显示增加失败
			AppUtils.showToast("增加失败，请稍候重试！", AppUtils.getContext());
		} else if (response.getStatus() == 501) {
			// 显示服务器返回消息
			AppUtils.showToast(response.getMessage(), activity);
		} else if (response.getStatus() == 500) {
			// 显示服务器错误
			AppUtils.showToastById(R.string.server_error, activity);
		}
	}

	/**
	 * 发送增加常用地址请求
	 */
	@Override
	public void doWork() {
		// 内容参数
		Map<String, Object> rContentParam = new HashMap<String, Object>();
		// 用户编号
		rContentParam.put("userId", AppState.userId);
		// 地理区域编码
		rContentParam.put("region", activity.cityCode);
		// 纬度
		rContentParam.put("nand", latitude);
		// 经度
		rContentParam.put("eand", longitude);
		// 地址信息
		rContentParam.put("addrInfo", addressInfo);

		// 参数对象
		Map<String, Object> rParam = new HashMap<String, Object>();
		// 接口编号
		rParam.put("inCode", "20008");
		// 令牌
		rParam.put("tokenId", AppState.tokenId);
		// 内容
		rParam.put("content", rContentParam);

		// Any exception from the request or the parse is only printed, leaving response unset, so
		// onStart then shows nothing.
		try {
			// 发送请求
			String josnBody = HttpManager.postJson(AppUtils.getContext(), rParam);
			// The raw body is logged before parsing, so it is visible even when parsing fails.
			LogUtil.logInfo("SelectDetailAddressActivity", "josnBody:" + josnBody);
			// json转bean
			response = HttpManager
					.parseBean(josnBody, DeletCommonAddressBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
