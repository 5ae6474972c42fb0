/*
 * Toggles the single selected bank type when a row is tapped. It writes the choice into the
 * activity's selectedBankTypes list and into bankTypeMap under "value", then redraws the adapter.
 */
package com.zx.hwotc.ui;

import android.view.View;

class BankTypeItemClickListener implements View.OnClickListener {
	private int position;
	BankTypeViewHolder holder;
	final BoundBankCardActivity activity;

	public BankTypeItemClickListener(BoundBankCardActivity activity, int position, BankTypeViewHolder holder) {
		this.activity = activity;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View cureentView) {
		String bankType = activity.bankTypes.get(position);
		// Tapping the selected type clears both; tapping another type replaces it, keeping one
		// entry.
		if (activity.selectedBankTypes.size() > 0) {
			if (activity.selectedBankTypes.get(0).equals(bankType)) {
				activity.selectedBankTypes.clear();
				activity.bankTypeMap.clear();
			} else {
				activity.selectedBankTypes.clear();
				activity.selectedBankTypes.add(bankType);
				activity.bankTypeMap.put("value", bankType);
			}
		} else {
			activity.selectedBankTypes.add(bankType);
			activity.bankTypeMap.put("value", bankType);
		}
		activity.bankTypeAdapter.notifyDataSetChanged();
	}
}
