/*
 * Click handler for a row's add-driver icon: it shows a cancelable progress dialog on the
 * fragment, then hands the row position to the fragment's openOrderAction.
 */
package com.zx.hwotc.ui.fragment;

import android.app.ProgressDialog;
import android.view.View;

class AddDriverListener implements View.OnClickListener {
	private final int position;

	AddDriverListener(MyOrderAdapter myOrderAdapter, int i) {
		adapter = myOrderAdapter;
		position = i;
	}

	@Override
	public void onClick(View arg0) {
		// The dialog is stored in submitDialog, which AddLinkedDriverTask.onStart cancels.
		adapter.fragment.submitDialog = ProgressDialog.show(adapter.fragment.getActivity(), null, "正在添加常用司机。。。", false, true);
		adapter.fragment.openOrderAction(position);
	}

	final MyOrderAdapter adapter;
}
