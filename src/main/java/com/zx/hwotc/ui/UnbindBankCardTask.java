/*
 * Unbinds the user's bound card. doInBackground posts request code 30007 with the card's relSeq
 * and the user id and keeps the parsed reply. onPostExecute reports the outcome; on status 200
 * with flag "Y" it records the unbound state in AppState and closes the screen.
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

class UnbindBankCardTask   extends BackgroundTask{
	
	final BoundBankCardActivity activity;
	private RegistBean result;

	UnbindBankCardTask(BoundBankCardActivity boundBankCardActivity, Context context){
		super(context);
		this.activity = boundBankCardActivity;
	}

	@Override
	public void onPostExecute(){
		if(this.result != null ){
			// A 200 reply whose flag is anything other than "Y" shows nothing and leaves the
			// screen open.
			if(this.result.getStatus() == 200){
				if("Y".equals((this.result.getContent().getFlag()))){
					AppUtils.showToast("成功解除绑定！", activity.getApplicationContext());
					AppState.defaultFlag = AppState.unboundFlag;
					activity.finish();
				}
			}else if(this.result.getStatus() == 501){
				AppUtils.showToast(this.result.getMessage(), activity.getApplicationContext());
			}else if(this.result.getStatus() == 500){
				// Statuses other than 200, 501 and 500 show nothing.
				AppUtils.showToastById(R.string.server_error, activity.getApplicationContext());
			}
		}else {
			// A null reply comes from a request or parse that threw in doInBackground.
			AppUtils.showToastById(R.string.server_busy, activity.getApplicationContext());
		}
	}

	@Override
	public void doInBackground(){
		Map<String,Object> content = new HashMap<String,Object>();
		// activity.boundCard must be set before the task runs, because it is read here in doInBackground.
		content.put("relSeq", activity.boundCard.getRelSeq());
		content.put("userId", AppState.userId);
		Map<String,Object> params = new HashMap<String,Object>();
		params.put("inCode", "30007");
		params.put("tokenId", AppState.tokenId);
		params.put("content", content);
		// 不记录含tokenId的完整请求
		Log.e(activity.logTag, "content:" + content);
		try{
			String jsonBody = HttpManager.postJson(activity, params);
			this.result = HttpManager.parseBean(jsonBody, RegistBean.class);
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	@Override
	public String getLoadingMessage(){
		// Text shown while the unbind request is in progress.
		return activity.getString(R.string.unbind_doing);
	}
}
