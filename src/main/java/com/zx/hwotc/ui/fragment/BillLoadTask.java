/*
 * Fetches one page of expenditure bills for an ExpenditureFragment and writes the result straight
 * into that fragment's package-private fields. doWork builds the request from the fragment's
 * pageIndex, dateType and costType, posts it, and parses the reply into bill. onStart reads that
 * bill and sets items, viewState, hasNextPage and the total text, then refreshes the state views
 * and the adapter. A null bill is treated as a failed request.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BillBean;
import com.zx.hwotc.bean.BillBean.BillContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class BillLoadTask extends NetworkTask {
	final ExpenditureFragment owner;

	BillLoadTask(ExpenditureFragment f, Context context) {
		super(context);
		owner = f;
	}

	private BillBean bill;

	@Override
	public void onStart() {
		if (bill != null) {
			if (bill.getStatus() == 200) {
				// Amounts arrive in hundredths, so a count amount of 12345 shows as 123.45.
				owner.accountNumberText.setText(new StringBuilder(String
						.valueOf(bill.getContent().getCountAmount() / 100.0))
						.toString());
				if (bill.getContent().getNumRows() > 0) {
					List<BillContentItemBean> its = bill.getContent()
							.getItems();
					if (its != null) {
						// Page 1 replaces the list, and later pages append to it.
						if (owner.pageIndex == 1) {
							owner.items.clear();
						}
						owner.items.addAll(its);
					} else {
						// The response reports rows but carries no item list, so the empty view is
						// shown.
						owner.viewState = 4;
						owner.updateStateViews();
					}
				}
				if (owner.items.size() == 0) {
					owner.viewState = 4;
				} else {
					owner.viewState = 5;
				}
				owner.hasNextPage = bill.getContent().isHasNext();
				owner.updateStateViews();
				owner.adapter.notifyDataSetChanged();
			} else if (bill.getStatus() != 403 && bill.getStatus() != 505) {
				if (owner.items.size() == 0) {
					owner.viewState = 4;
				} else {
					owner.viewState = 5;
				}
				owner.updateStateViews();
				Toast.makeText(
						AppUtils.getContext(),
						String.valueOf(bill.getMessage()), Toast.LENGTH_SHORT).show();
			}
		} else {
			// A null bill means the post or the parse threw. The error view shows only when
			// nothing has loaded yet, so rows already shown stay visible.
			if (owner.items.size() == 0) {
				owner.viewState = 3;
			} else {
				owner.viewState = 5;
			}
			owner.updateStateViews();
			Toast.makeText(AppUtils.getContext(), R.string.server_busy,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("userPhone", AppState.billId);
		map.put("page", owner.pageIndex);
		map.put("dateType", owner.dateType);
		map.put("costType", owner.costType);
		map.put("userId", AppState.userId);

		Map<String, Object> jsonMap = new HashMap<String, Object>();
		jsonMap.put("inCode", "30015");
		jsonMap.put("tokenId", AppState.tokenId);
		jsonMap.put("content", map);

		try {
			String josnBody = HttpManager.postJson(owner.getActivity(), jsonMap);
			bill = HttpManager.parseBean(josnBody, BillBean.class);
			LogUtil.logVerbose("ExpenditureFragment", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
