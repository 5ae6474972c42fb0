/*
 * Caches the views of one bank card row so getView finds them once per inflated row and reuses
 * them through the row's tag.
 */
package com.zx.hwotc.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

class BankCardViewHolder{
	TextView numberText;
	TextView typeText;
	TextView nameText;
	ImageView iconView;

	final BankCardActivity activity;

	public RelativeLayout itemLayout;

	BankCardViewHolder(BankCardActivity bankCardActivity){
		activity = bankCardActivity;
	}
}
