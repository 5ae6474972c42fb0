/*
 * Closes the cancel-order warning dialog kept by its CancelOrderConfirmListener and leaves the
 * order untouched.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

class ConfirmDismissListener implements View.OnClickListener
{
	final CancelOrderConfirmListener owner;

	ConfirmDismissListener(CancelOrderConfirmListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		this.owner.dialog.dismiss();
	}
}
