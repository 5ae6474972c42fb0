/*
 * Applies a date choice from the dialog list to whichever bill page is showing. The chosen label
 * is mapped through dateTypeMap to an integer date type. Page 0 stores the label as selectedDate,
 * sets the revenue caption and reloads the revenue fragment from its first page. Page 1 does the
 * same with selectedAccount and the expenditure fragment.
 */
package com.zx.hwotc.ui;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;

class TotalBillItemClickListener implements OnItemClickListener {
	final TotalBillActivity activity;
	private final AlertDialog dialog;
	TotalBillItemClickListener(final TotalBillActivity activity, final AlertDialog dialog){
		this.activity  = activity;
		this.dialog = dialog;
	}

	@Override
	public void onItemClick(final AdapterView<?> arg0, View arg1, final int position, long arg3) {

		// 显示选中的日期
		activity.dateTextView.setText(activity.dateTypes.get(position));
		final int currentPage = activity.viewPager.getCurrentItem();
		// Integer.parseInt throws if the label maps to null or to non-numeric text.
		final int dateType = Integer.parseInt(activity.dateTypeMap
				.get(activity.dateTypes
						.get(position)));
		if (currentPage == 0) {
			TotalBillActivity.selectedDate = activity.dateTypes.get(position);
			activity.accountTextView
					.setText(TotalBillActivity.selectedDate + "\u6536\u5165\u7edf\u8ba1(\uffe5):");
			activity.revenueFragment.loadFirstPage(dateType);
		} else if (currentPage == 1) {
			TotalBillActivity.selectedAccount = activity.dateTypes.get(position);
			activity.accountTextView
					.setText(TotalBillActivity.selectedAccount + "\u652f\u51fa\u7edf\u8ba1(\uffe5):");
			activity.expenditureFragment.loadFirstPage(dateType);
		}
		// The dialog closes on any page, including pages past 1, which change nothing.
		dialog.dismiss();
	}
}
