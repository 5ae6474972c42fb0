/*
 * Footer pull handler for RevenuesFragment: it loads the next page of the current dateType while
 * more pages exist, otherwise shows a toast, and on both paths ends the footer refresh.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.Toast;

class LoadMoreTask implements Runnable {
	final RevenuesFragment fragment;

	LoadMoreTask(RevenuesFragment revenuesfragment) {
		fragment = revenuesfragment;
	}

	@Override
	public void run() {
		if (fragment.hasNext) {
			fragment.page = 1 + fragment.page;
			fragment.loadByDateType(fragment.dateType);
		} else {
			Toast.makeText(fragment.getActivity(), "没有数据了", 0).show();
		}
		fragment.pullView.onFooterRefreshComplete();
	}
}
