/*
 * Selects the zx payment option: its label becomes the activity's payment type and the selection
 * backgrounds switch to mark zx on and xx off.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.R;

class InputPaymentListener implements View.OnClickListener {
        final PublishGoodsActivity activity;
        InputPaymentListener(PublishGoodsActivity activity){
            this.activity=activity;
        }
		@Override
		public void onClick(View v) {
			activity.paymentType = activity.zxValueTV.getText().toString();
			activity.zxSelectTV.setBackgroundResource(R.drawable.wyyc_xz_on1);
			activity.xxSelectTV.setBackgroundResource(R.drawable.wyyc_xz_off1);
		}
	}
