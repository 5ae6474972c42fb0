/*
 * Checks the current pay password with the server before it may be changed. doInBackground
 * encrypts it with StringEncryptor and posts it with userId and tokenId under code 30005, and
 * onPostExecute acts on the parsed reply. The flag matters only while activity.defaultStep is 1
 * and the status is 200 with content. N toasts an error, clears the password box and reopens the
 * keyboard. Y opens a fresh SetPayPasswordActivity in state 0, carrying the old password, the
 * set-password title and tips, and isChangePayPassword, then finishes this one. Any other flag
 * changes nothing. Statuses 501 and 500 toast the server message or a server error, and a null
 * response toasts server busy.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.IdentifyOldPasswordBean;
import com.zx.hwotc.bean.IdentifyOldPasswordContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BackgroundTask;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.KeyboardUtil;
import com.zx.hwotc.util.StringEncryptor;

import java.util.HashMap;
import java.util.Map;

/**
 * 验证旧密码异步任务
 * 
 */
class IdentifyOldPasswordTask extends BackgroundTask {

	// 上下文对象
	final SetPayPasswordActivity activity;

	// 原支付密码
	private final String oldPassword;

	// 服务器响应对象
	private IdentifyOldPasswordBean response;

	/**
	 * 构造方法
	 * 
	 * @param activity
	 *            页面对象
	 * @param context
	 *            上下文对象
	 * @param oldPassword
	 *            原支付密码
	 */
	IdentifyOldPasswordTask(SetPayPasswordActivity activity, Context context,
			String oldPassword) {
		// The activity supplies the loading text, the password views, and the step and flags read
		// in onPostExecute.
		super(context);
		this.activity = activity;
		// Only the request copy is encrypted; this plain value is what goes into the next screen's
		// oldPayPassword extra.
		this.oldPassword = oldPassword;
	}

	/**
	 * 处理服务器响应
	 */
	@Override
	public void onPostExecute() {
		// 输出日志
		Log.d(activity.logTag, "response:" + (response == null));

		// 服务器响应对象不为null
		if (response != null) {
			// 服务器响应正常
			if (response.status == 200) {
				// 获得服务器返回的内容
				IdentifyOldPasswordContentBean contentBean = response
						.getContent();

				// 内容不为null
				if (contentBean != null) {
					// 获取标志
					String flag = contentBean.getFlag();

					// 在输入旧密码阶段
					if (activity.defaultStep == 1) {
						// 如果标志为N
						if ("N".equals(flag)) {
							// 显示密码错误
							AppUtils.showToastById(R.string.old_password_error,
									activity.getApplicationContext());
							// 清空密码框
							activity.passwordInput.setText("");
							// 弹出键盘
							KeyboardUtil.showKeyboard(activity.passwordInput,
									activity);
						}
						// 如果标志为Y
						else if ("Y".equals(flag)) {
							// 显示密码正确
							AppUtils.showToastById(R.string.old_password_success,
									activity.getApplicationContext());
							// 创建意图
							Intent rIntent = new Intent(activity
									.getApplicationContext(),
									SetPayPasswordActivity.class);
							// 放入旧密码
							rIntent.putExtra("oldPayPassword", oldPassword);
							// 设置页面标题
							rIntent.putExtra("pageTitle",
									AppUtils.getString(
											R.string.set_pay_password));
							// 设置密码提示信息
							rIntent.putExtra("passwordTips",
									AppUtils.getString(
											R.string.set_pay_password));
							// 设置当前状态
							rIntent.putExtra("currentState", 0);
							// 是否为修改密码
							rIntent.putExtra("isChangePayPassword",
									activity.isChangePayPassword);
							// 启动活动
							activity.startActivity(rIntent);
							// 关闭改密码页面
							activity.finish();
						}
					}
				}
			}

			// 如果服务器返回错误
			if (response.getStatus() == 501) {
				// 显示服务器返回消息
				AppUtils.showToast(response.getMessage(),
						activity.getApplicationContext());
			} // 如果是服务器错误
			else if (response.getStatus() == 500) {
				// 显示服务器错误
				AppUtils.showToastById(R.string.server_error,
						activity.getApplicationContext());
			}
		} else {
			// 显示服务器繁忙
			AppUtils.showToastById(R.string.server_busy,
					activity.getApplicationContext());
		}
	}

	/**
	 * 后台验证旧密码
	 */
	@Override
	public void doInBackground() {

		// 内容
		Map<String, Object> rContentParam = new HashMap<String, Object>();
		// 用户编号
		rContentParam.put("userId", AppState.userId);
		// 原支付密码
		rContentParam.put("oldPwd",
				StringEncryptor.encryptString(oldPassword));

		// 整个参数
		Map<String, Object> rParam = new HashMap<String, Object>();
		// 接口编码
		rParam.put("inCode", "30005");
		// 令牌
		rParam.put("tokenId", AppState.tokenId);
		// 内容
		rParam.put("content", rContentParam);

		// A failed request or parse is only printed and leaves response null, which onPostExecute
		// reports as server busy.
		try {
			// 使用HTTP请求
			String josnBody = HttpManager
					.postJson(activity, rParam);
			// json转bean
			response = HttpManager
					.parseBean(josnBody, IdentifyOldPasswordBean.class);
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
		// Supplies the checking_password string as this task's loading message.
		return activity.getString(R.string.checking_password);
	}

}
