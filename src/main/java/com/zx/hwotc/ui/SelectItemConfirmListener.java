package com.zx.hwotc.ui;

import android.view.View;

class SelectItemConfirmListener implements View.OnClickListener{

	final BoundBankCardActivity activity;

	SelectItemConfirmListener(BoundBankCardActivity paramBoundBankCardActivity){
		activity = paramBoundBankCardActivity;
	}

	@Override
	public void onClick(View paramView){
		// An empty bankTypeMap means nothing was picked, so the type text is cleared; otherwise
		// its "value" entry is shown.
		if (activity.bankTypeMap.size() > 0) {
			String str =  (String)activity.bankTypeMap.get("value");
			activity.cardTypeText.setText(str);
		} else {
			activity.cardTypeText.setText("");
		}
		activity.bankTypeDialog.dismiss();
	}
}
