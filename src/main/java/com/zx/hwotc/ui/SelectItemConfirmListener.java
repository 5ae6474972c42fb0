/*
 * Confirms the bank type picker: it shows the "value" entry of bankTypeMap in cardTypeText, or
 * clears the text when the map is empty, and then dismisses the dialog in both cases.
 */
package com.zx.hwotc.ui;

import android.view.View;

class SelectItemConfirmListener implements View.OnClickListener{

	final BoundBankCardActivity activity;

	SelectItemConfirmListener(BoundBankCardActivity boundBankCardActivity){
		activity = boundBankCardActivity;
	}

	@Override
	public void onClick(View v){
		if (activity.bankTypeMap.size() > 0) {
			String cardType =  (String)activity.bankTypeMap.get("value");
			activity.cardTypeText.setText(cardType);
		} else {
			activity.cardTypeText.setText("");
		}
		activity.bankTypeDialog.dismiss();
	}
}
