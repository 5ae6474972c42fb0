/*
 * Background task that fetches the user's wallet balance and then shows the pay dialog for an
 * order. onPostExecute stores the balance on MyOrderFragment as balanceFen and payAmount. It then
 * builds the dialog whose buttons use RechargeClickListener and PayOrderClickListener, and both
 * listeners read this task's payDialog and orderManager.
 */
package com.zx.hwotc.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.MyWalletBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BackgroundTask;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.WalletDialogs;

import java.util.HashMap;
import java.util.Map;

class WalletBalanceTask extends BackgroundTask{
	final MyOrderFragment orderManager;
	private MyWalletBean walletBean;
	private final double amount;
	private final MyOrderListItemBean order;
	/**
	 * Built by onPostExecute; both button listeners dismiss it through this field.
	 */
	Dialog payDialog;
	WalletBalanceTask(MyOrderFragment orderManager, Context context,
                             double amount, MyOrderListItemBean order)
    {
      super(context);
      this.orderManager = orderManager;
      this.amount = amount;
      this.order = order;
    }

    @Override
    public void onPostExecute()
    {
      if (walletBean != null)
      {
        if (walletBean.getStatus() == 200)
        {
	      orderManager.balanceFen = walletBean.getContent().getBalance();
          // balanceFen is in hundredths, so a balance of 12345 gives a payAmount of 123.45.
          orderManager.payAmount = orderManager.balanceFen / 100.0D;
          // Any earlier dialog from this task is closed before a new one replaces it.
          if (this.payDialog != null && this.payDialog.isShowing())
          {
            payDialog.dismiss();
          }
          payDialog = WalletDialogs.createPayDialog(orderManager.getActivity(), payDialog, amount, orderManager.payAmount, 0.0D, "", new RechargeClickListener(this), new PayOrderClickListener(this, order, amount), null);
        }
        else
        {
          // A non-200 reply toasts the server message; duration 0 is Toast.LENGTH_SHORT.
          Toast.makeText(orderManager.getActivity(), walletBean.getMessage(), 0).show();
        }
      }
      else
        Toast.makeText(orderManager.getActivity(), R.string.server_busy, 0).show();
    }

    @Override
    public void doInBackground()
    {
      String inCode = "30000";
      Map<String, Object> content = new HashMap<String, Object>();
      content.put("userId", AppState.userId);
      Map<String, Object> mapPram = new HashMap<String, Object>();
      mapPram.put("inCode", inCode);
      mapPram.put("tokenId", AppState.tokenId);
      mapPram.put("content", content);
      try {
      		String josnBody = HttpManager.postJson(orderManager.getActivity(), mapPram);
      		// A request or parse error leaves walletBean null, which onPostExecute reports as
      		// server busy.
      		this.walletBean = HttpManager.parseBean(josnBody, MyWalletBean.class);
      		LogUtil.logVerbose("MyOrderActivity", "josnBody:" + josnBody); 
      	}
      	catch (Exception e) {
      		e.printStackTrace();
      	}
    }

    @Override
    public String getLoadingMessage()
    {
      return AppUtils.getString(R.string.checking_cash_error_times);
    }
}
