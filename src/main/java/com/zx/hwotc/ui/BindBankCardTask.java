/*
 * Binds a bank card to the current user. doInBackground posts request code 30006 with the
 * constructor's card details plus the province and city the activity holds at that moment, then
 * keeps the parsed reply. onPostExecute turns the reply into toasts and closes the screen on
 * success. An exception during the request leaves the reply null, which shows the server-busy
 * message.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.util.Log;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.RegistBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BackgroundTask;
import com.zx.hwotc.util.HttpManager;

import java.util.HashMap;
import java.util.Map;

class BindBankCardTask extends BackgroundTask{

	private final String bankName;
	private final String acctName;
	private final String acctNo;
	private RegistBean result;
	final BoundBankCardActivity activity;
	private final String bankId;
	private final String billId;
	private final String idCode;

	BindBankCardTask(BoundBankCardActivity boundBankCardActivity, Context context, String bankId, String bankName, String acctName, String acctNo, String billId, String idCode){
		super(context);
		this.activity = boundBankCardActivity;
		this.bankId = bankId;
		this.bankName = bankName;
		this.acctName = acctName;
		this.acctNo = acctNo;
		this.billId = billId;
		this.idCode = idCode;
	}

	@Override
	public void onPostExecute(){
		if(this.result != null){
			// Success needs status 200, non-null content and flag "Y"; with 200 and any other flag
			// the user is asked to retry and the screen stays open.
			if (this.result.getStatus() == 200 && this.result.getContent() != null) {
				AppState.defaultFlag = AppState.boundFlag;
				if("Y".equals(this.result.getContent().getFlag())){
					AppUtils.showToast("银行卡绑定成功！", activity.getApplicationContext());
					activity.finish();
				}else {
					AppUtils.showToast("银行卡绑定失败，请稍候重试！", activity.getApplicationContext());
				}
			}
			// This check is separate from the one above: 501 shows the server's message, 500 shows
			// the generic error, and other statuses show nothing more.
			if(this.result.getStatus() == 501){
				AppUtils.showToast(this.result.getMessage(), AppUtils.getContext());
			}else if(this.result.getStatus() == 500){
				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
			}
		}else {
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
		}
	}

	@Override
	public void doInBackground(){
		Map<String,Object> content = new HashMap<String,Object>();
		content.put("userId", AppState.userId);
		content.put("bankId", bankId);
		content.put("bankName", bankName);
		content.put("acctName", acctName);
		content.put("acctNo", acctNo);        
		// Province and city are read from the activity when the task runs, not when it is built.
		content.put("provinceName", activity.provinceAddress);
		content.put("cityName", activity.cityAddress);
		content.put("billId", billId);
		content.put("idCode", idCode);
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("inCode", "30006");
		params.put("tokenId", AppState.tokenId);
		params.put("content", content);
		// 请求中含有tokenId及证件、卡号，只记录接口编号
		Log.e(activity.logTag, "inCode:"+params.get("inCode"));
		try{
			String jsonBody = HttpManager.postJson(activity, params);
			this.result = HttpManager.parseBean(jsonBody, RegistBean.class);
			Log.e(activity.logTag, "josnBody："+ jsonBody);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String getLoadingMessage(){
		// Text shown while the bind request is in progress.
		return activity.getString(R.string.bound_bank);
	}
}
