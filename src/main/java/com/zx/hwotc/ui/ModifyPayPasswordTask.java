package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RegistBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BackgroundTask;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.StringEncryptor;

import java.util.HashMap;
import java.util.Map;

/**
 * 修改密码异步任务
 * 
 */
class ModifyPayPasswordTask extends BackgroundTask {

	// 上下文对象
	final SetPayPasswordActivity activity;

	// 原支付密码
	private final String oldPassword;

	// 新支付密码
	private final String newPassword;

	// 二次新支付密码
	private final String secondPassword;

	// 服务器响应对象
	private RegistBean response;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 * @param context
	 *            上下文对象
	 * @param oldPassword
	 *            原支付密码
	 * @param newPassword
	 *            新支付密码
	 * @param secondPassword
	 *            二次新支付密码
	 */
	ModifyPayPasswordTask(SetPayPasswordActivity activity, Context context,
			String oldPassword, String newPassword, String secondPassword) {
		// onPostExecute closes the set-password screens whenever the status is 200 and content is
		// present, whether the flag is Y or not. The success toast appears only when the flag is
		// Y.
		super(context);
		this.activity = activity;
		this.oldPassword = oldPassword;
		this.newPassword = newPassword;
		this.secondPassword = secondPassword;
	}

	/**
	 * 处理服务器响应
	 */
	@Override
	public void onPostExecute() {
		// 服务器响应对象不为null
		if (response != null) {
			// 服务器响应正常
			if (response.getStatus() == 200) {
				// 返回内容不为null
				if (response.getContent() != null) {
					// 取修改成功标志
					String success = response.getContent().getFlag();
					// 修改成功
					if ("Y".equals(success)) {
						// 显示设置支付密码成功
						AppUtils.showToast("密码设置成功！",
								activity.getApplicationContext());

					}

					// 通知页面修改流程结束
					SetPayPasswordActivity.finishSetPayPasswordActivities();
				}
			}

			// 如果服务器返回错误
			if (response.getStatus() == 501) {
				// 显示服务器返回消息
				AppUtils.showToast(response.getMessage(), AppUtils.getContext());
			} // 如果是服务器错误
			else if (response.getStatus() == 500) {
				// 显示服务器错误
				AppUtils.showToastById(R.string.server_error,
						AppUtils.getContext());
			}
		} else {
			// 显示服务器繁忙
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
		}
	}

	/**
	 * 后台修改支付密码
	 */
	@Override
	public void doInBackground() {

		// 内容
		Map<String, Object> rContentParam = new HashMap<String, Object>();
		// 用户编号
		rContentParam.put("userId", AppState.userId);
		// 原支付密码
		if (!"".equals(oldPassword)) {
			// When oldPassword is empty, oldPwd is left out of the request entirely, as it is when
			// a password is first set. newPwd and secondPwd are always encrypted and sent.
			rContentParam.put("oldPwd",
					StringEncryptor.encryptString(oldPassword));
		}

		// 新支付密码
		rContentParam.put("newPwd",
				StringEncryptor.encryptString(newPassword));

		// 二次支付密码
		rContentParam.put("secondPwd",
				StringEncryptor.encryptString(secondPassword));

		// 整个参数
		Map<String, Object> rParam = new HashMap<String, Object>();
		// 接口编码
		rParam.put("inCode", "30004");
		// 令牌
		rParam.put("tokenId", AppState.tokenId);
		// 内容
		rParam.put("content", rContentParam);

		// If this fails, response stays null and the server-busy toast is shown. Status 501 shows
		// the server's own message, and 500 shows a fixed error text.
		try {
			// 使用HTTP请求
			String josnBody = HttpManager.postJson(activity, rParam);
			// json转bean
			response = HttpManager.parseBean(josnBody, RegistBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 返回加载信息
	 * 
	 * @return
	 */
	@Override
	public String getLoadingMessage() {
		return activity.getString(R.string.modify_pay_password);
	}

}
