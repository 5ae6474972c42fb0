/*
 * Closes the dialog held by its CancelOrderListener without cancelling the order.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

class DismissDialogListener implements View.OnClickListener
{
	final CancelOrderListener owner;

	DismissDialogListener(CancelOrderListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		this.owner.dialog.dismiss();
	}
}
