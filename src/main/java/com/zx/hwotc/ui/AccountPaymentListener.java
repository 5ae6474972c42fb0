/*
 * Handles a click on one of the two payment choices in PublishGoodsActivity: it takes the xx
 * option's label as the payment type and switches the selection backgrounds to mark xx on and zx
 * off.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.R;

class AccountPaymentListener implements View.OnClickListener {
        final PublishGoodsActivity activity;
        AccountPaymentListener(PublishGoodsActivity activity){
            this.activity=activity;
        }
		@Override
		public void onClick(View v) {
			activity.paymentType = activity.xxValueTV.getText().toString();
			activity.zxSelectTV.setBackgroundResource(R.drawable.wyyc_xz_off1);
			activity.xxSelectTV.setBackgroundResource(R.drawable.wyyc_xz_on1);
		}

	}
