/*
 * Loads one page of expense records with inCode 30014, five rows per page, and merges it into the
 * activity's expenseItems. doWork posts userId, page and count and parses the reply into bean.
 * onStart appends rows or a title row, sets activity.state, refreshes the page and the adapter,
 * and hides the holder's loading layout. The page counter is shared with LoadMoreClickListener and
 * the refresh runnables, which raise it before each load.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.view.View;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.ExpenseCalenderBean;
import com.zx.hwotc.bean.ExpenseCalenderItem;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

class ExpenseCalenderTask extends NetworkTask {

	private ExpenseCalenderBean bean;
	final BalanceAndIntegralActivity activity;
	private final ExpenseRecordViewHolder holder;

	ExpenseCalenderTask(BalanceAndIntegralActivity activity,Context context,ExpenseRecordViewHolder holder) {
		super(context);
		this.activity = activity;
		this.holder = holder;
	}

	@Override
	public void onStart() {
		if(bean != null){
			if(bean.getStatus()==200){
				if(bean.getContent() != null){
					// Only a 200 reply with content raises page here, so with the decrement at the
					// end that case leaves page where the caller set it, and every other case
					// lowers it by one so the same page is requested again. For example, a click
					// raises page from 1 to 2: success ends at 2, failure goes back to 1.
					activity.page++;
					if(bean.getContent().getNumRows()>0){
						ArrayList<ExpenseCalenderItem> items = bean.getContent().getItems();
						if(items!=null){
							activity.expenseItems.addAll(items);
						}else{
							activity.state = 4;
							activity.updatePageState();
						}
					}else{
						String info = bean.getContent().getInfo();
						LogUtil.logDebug("BalanceAndIntegralActivity", "info:"+info);
						// When there are no rows, the server's info text becomes a title-only row
						// and is also shown as a toast.
						if(info != null && info.length() >= 7){
							ExpenseCalenderItem item = new ExpenseCalenderItem();
							// Keeps info without its first 4 and last 3 characters, so a
							// 10-character info keeps characters 4 to 6. Shorter info than 7
							// characters adds no row.
							item.setTitleDateString(info.substring(4,info.length()-3));	
							AppUtils.showToast(info, activity.getApplicationContext());	
							activity.expenseItems.add(item);
						}
					}
					// state is 4 when the list is still empty and 5 when it has rows. The failure
					// paths below use 3 instead of 4.
					if(activity.expenseItems.size() == 0){
						activity.state = 4;
					}else{
						activity.state = 5;
					}
					activity.updatePageState();
					// the new last row shows the load-more link again
					activity.dataLoaded = false;
					activity.adapter.notifyDataSetChanged();
				}
			}else{
				if(activity.expenseItems.size() == 0){
					activity.state = 3;
				}else{
					activity.state = 5;
				}
				activity.updatePageState();
				// Status 501 shows the server's own message, and any other status shows a generic
				// error.
				if(bean.getStatus() == 501){
					AppUtils.showToast(bean.getMessage(), activity.getApplicationContext());
				}else{
					AppUtils.showToastById(R.string.server_error,activity.getApplicationContext());
				}
			}
		}else{
			if(activity.expenseItems.size() == 0){
				activity.state = 3;
			}else{
				activity.state = 5;
			}
			AppUtils.showToastById(R.string.server_busy, activity.getApplicationContext());
			activity.updatePageState();
		}
		activity.page--;
		// holder is null for the pull-to-refresh loads, which have no loading row to hide.
		if(holder != null){
			holder.loadingLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> content = new HashMap<String,Object>();
		content.put("userId",AppState.userId);
		content.put("page",activity.page);
		content.put("count",5);
		
		Map<String, Object> params = new HashMap<String,Object>();
		params.put("inCode","30014");
		params.put("tokenId", AppState.tokenId);
		params.put("content", content);
		
		try {
			String jsonBody = HttpManager.postJson(activity, params);
			LogUtil.logInfo("BalanceAndIntegralActivity", "josnBody:"+jsonBody);
			bean = HttpManager.parseBean(jsonBody, ExpenseCalenderBean.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
