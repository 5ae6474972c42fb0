/*
 * Opens the detail screen for one tapped card, passing isCardBounded as true and the card bean as
 * extras; the adapter supplies the activity that starts the screen.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.bean.BoundBankCardContentBean;

class BankCardClickListener implements View.OnClickListener{
	private final BoundBankCardContentBean cardBean;
	final BankCardAdapter adapter;

	BankCardClickListener(BankCardAdapter bankCardAdapter, BoundBankCardContentBean cardBean){
		adapter = bankCardAdapter;
		this.cardBean = cardBean;
	}

	@Override
	public void onClick(View v){
		Intent intent = new Intent(adapter.activity.getApplicationContext(), BoundBankCardActivity.class);
		intent.putExtra("isCardBounded", true);
		intent.putExtra("boundBankCardContentBean", this.cardBean);
		adapter.activity.startActivity(intent);
	}
}
