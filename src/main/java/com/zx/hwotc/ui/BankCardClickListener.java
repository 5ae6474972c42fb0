package com.zx.hwotc.ui;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.bean.BoundBankCardContentBean;

/**
 * Opens BoundBankCardActivity for an existing card; the bean goes in as an extra, so its class
 * must be Serializable or Parcelable.
 */
class BankCardClickListener implements View.OnClickListener{
	private final BoundBankCardContentBean cardBean;
	final BankCardAdapter adapter;

	BankCardClickListener(BankCardAdapter paramBankCardAdapter, BoundBankCardContentBean paramBoundBankCardContentBean){
		adapter = paramBankCardAdapter;
		this.cardBean = paramBoundBankCardContentBean;
	}

	@Override
	public void onClick(View paramView){
		Intent localIntent = new Intent(adapter.activity.getApplicationContext(), BoundBankCardActivity.class);
		localIntent.putExtra("isCardBounded", true);
		localIntent.putExtra("boundBankCardContentBean", this.cardBean);
		adapter.activity.startActivity(localIntent);
	}
}
