/*
 * Network task that submits a payment for an order with the entered amount and password, then
 * opens CashAdvanceDetailActivity with the outcome. doWork posts the payment and keeps the parsed
 * reply. onStart closes the fragment's progress dialog and passes payforState, payMoney and
 * isPayforOrder to the detail screen under request code 567.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;
import android.os.Bundle;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.WalletPayforBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.CashAdvanceDetailActivity;
import com.zx.hwotc.util.ActivityNavigator;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class PayforTask extends NetworkTask {
	 private WalletPayforBean payforResult;
	 private final String payMoney;
	final MyOrderFragment orderManager;
	private final MyOrderListItemBean order;
	private final String password;
	
	PayforTask(MyOrderFragment orderManager, Context context, String payMoney, MyOrderListItemBean order, String password) {
		super(context);
		this.orderManager = orderManager;
		this.payMoney = payMoney;
		this.order = order;
		this.password = password;
	}
	
	@Override
	public void onStart() {
		if ((orderManager.progressDialog != null) && (orderManager.progressDialog.isShowing()))
          orderManager.progressDialog.dismiss();
		// A null reply shows server busy and opens no screen. Any non-null reply opens the detail
		// screen, with payforState true only when the status is 200.
		if (payforResult != null)
        {
          Bundle bundle = new Bundle();
          if (payforResult.getStatus() == 200)
          {
            bundle.putBoolean("payforState", true);
          }
          else{
        	  if(payforResult.getStatus() == 501){
  				AppUtils.showToast(this.payforResult.getMessage(), AppUtils.getContext());
  			} else if(payforResult.getStatus() == 500){
  				AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
  			}
        	  bundle.putBoolean("payforState", false);
          }
          bundle.putString("payMoney", payMoney);
          bundle.putBoolean("isPayforOrder", true);
          // 启动体现明细界面
          ActivityNavigator.navigateForResult(orderManager.getActivity(), CashAdvanceDetailActivity.class, 567, bundle);
        }
        else{
			AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
		}
	}

	@Override
	public void doWork() {
	 String inCode ="30016";
     Map<String, Object> content = new HashMap<String, Object>();
     content.put("userId", AppState.userId);
     content.put("orderId", order.getOrderId());
     content.put("billId", AppState.billId);
     // The decimal string is scaled by 100 and rounded, so "12.34" is sent as 1234.0; rounding
     // absorbs floating-point error in the product.
     content.put("payMoney", (double) Math.round(Double.valueOf(this.payMoney)*100));
     content.put("password", password);
     
     Map<String, Object> mapPram = new HashMap<String, Object>();
     mapPram.put("inCode", inCode);
     mapPram.put("tokenId", AppState.tokenId);
     mapPram.put("content", content);
     try {
			String josnBody = HttpManager.postJson(orderManager.getActivity(),
					mapPram);
			payforResult  = HttpManager.parseBean(josnBody, WalletPayforBean.class);
			
		} catch (Exception e) {
			// On failure payforResult stays null, which onStart reports as server busy.
			e.printStackTrace();

		}
		
	}

}
