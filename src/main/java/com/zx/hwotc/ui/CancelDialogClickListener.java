/*
 * Closes the forgotten-password dialog stored on the owning BalanceItemClickListener when its
 * cancel button is tapped.
 */
package com.zx.hwotc.ui;

import android.view.View;

class CancelDialogClickListener implements View.OnClickListener {
	
	private final BalanceItemClickListener owner;

	CancelDialogClickListener(BalanceItemClickListener owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onClick(View v) {
		owner.dialog.dismiss();
	}

}
