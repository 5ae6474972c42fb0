/*
 * Confirms the extra-service dialog by writing the chosen service names into extraServiceTV as one
 * "、"-joined string, then closes the dialog.
 */
package com.zx.hwotc.ui;

import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class ItemsConfirmListener implements View.OnClickListener {
        final PublishGoodsActivity activity;
        private String strTemp;

        ItemsConfirmListener(PublishGoodsActivity activity){
            this.activity=activity;
            strTemp="";
        }
		@Override
		public void onClick(View v) {
			List<String> strList = new ArrayList<String>();
			if (activity.extraServiceCodes.size() > 0) {
				for (Map.Entry<Integer, String> entry : activity.extraServiceCodes.entrySet()) {
					strTemp = strTemp + entry.getValue()+ "、";
				}
				// Each value is followed by "、" and the last one is cut off; values "搬运" and "回单"
				// give "搬运、回单", in the map's iteration order.
				activity.extraServiceTV.setText(strTemp.substring(0, strTemp.length()-1));
			} else {
				activity.extraServiceTV.setText("");	
			}
			activity.extraServiceDialog.dismiss();
		}
	}
