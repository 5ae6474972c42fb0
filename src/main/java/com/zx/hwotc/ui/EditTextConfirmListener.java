/*
 * Confirms the goods-description dialog: the entered text, trimmed of leading and trailing spaces,
 * becomes introduceTV's text and the dialog closes; "  glass  " is shown as "glass".
 */
package com.zx.hwotc.ui;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

class EditTextConfirmListener implements View.OnClickListener {
		final PublishGoodsActivity activity;
		private final Dialog dialog;
		private final EditText textInput;

		EditTextConfirmListener(PublishGoodsActivity activity,
				EditText textInput, Dialog dialog) {
			this.activity=activity;
			this.textInput = textInput;
			this.dialog = dialog;
		}

		@Override
		public void onClick(View v) {
			String goodsIntroduce = textInput.getText().toString().trim();
			activity.introduceTV.setText(goodsIntroduce);
			dialog.dismiss();
		}
	}
