/*
 * Receives WeChat SDK callbacks. onCreate and onNewIntent pass the launching intent to
 * IWXAPI.handleIntent, which calls onReq or onResp on this handler. onResp shows a toast for the
 * returned error code, and every response closes the activity. Incoming requests and clicks are
 * ignored.
 */
package com.zx.hwotc.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.zx.hwotc.ui.BaseActivity;
import com.zx.hwotc.util.AppUtils;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {

	
	private IWXAPI wxApi;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//1.调用我们的工厂，生成IWXAPI类通过WXAPIFactory工厂，来获得IWXAPI的实例
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		//2.注册微信事件监听
		wxApi.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Keeps getIntent in step with the newest callback intent before it is handled.
		setIntent(intent);
		wxApi.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	/**
	 * 根据微信返回结果提示
	 */
	@Override
	public void onResp(BaseResp resp) {
		// OK, user-cancel and auth-denied each get their own message; every other code gets a
		// generic one.
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_OK:
			AppUtils.showToast("发送成功！", this);
			break;
		case BaseResp.ErrCode.ERR_USER_CANCEL:
			AppUtils.showToast("发送被取消！", this);
			break;
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			AppUtils.showToast("发送被拒绝！", this);
			break;
		default:
			AppUtils.showToast("发送返回！", this);
			break;
		}
		
		// The activity closes after any response.
		finish();
	}

	//重写button方法
	@Override
	public void onClick(View v) {
	}

}
