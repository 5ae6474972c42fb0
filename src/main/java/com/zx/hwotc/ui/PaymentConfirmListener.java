/*
 * Commits the payment choice: stores paymentType under "againPayMent", closes the dialog, sets
 * paymentMode and shows the choice in payMentTV.
 */
package com.zx.hwotc.ui;

import android.view.View;

class PaymentConfirmListener implements View.OnClickListener {
        final PublishGoodsActivity activity;
        PaymentConfirmListener(PublishGoodsActivity activity){
            this.activity=activity;

        }
		@Override
		public void onClick(View v) {
			activity.prefsEditor.putString("againPayMent", activity.paymentType);
                activity.prefsEditor.commit();
			activity.paymentDialog.dismiss();
			// Only the exact text "在线支付" maps to mode 2; any other value, including null, gives
			// mode 1.
			if("在线支付".equals(activity.paymentType)){
				activity.paymentMode = 2;	
			}else{
				activity.paymentMode = 1;	
			}
			activity.payMentTV.setText(activity.paymentType);
		}

	}
