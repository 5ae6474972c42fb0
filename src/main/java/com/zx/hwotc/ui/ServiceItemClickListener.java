/*
 * Toggles one extra service row. Checking it stores the row's trimmed name in extraServiceCodes
 * under its position, unchecking removes that key, and the whole map is then logged.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.view.View.OnClickListener;

import com.zx.hwotc.util.LogUtil;

class ServiceItemClickListener implements OnClickListener {
	final PublishGoodsActivity activity;
	private int position;
	ExtraServiceViewHolder holder;
	public ServiceItemClickListener(final PublishGoodsActivity activity,int position,ExtraServiceViewHolder holder){
		this.activity = activity;
		this.position = position;
		this.holder = holder;
	}
	@Override
	public void onClick(View arg0) {
		String service = holder.valueText.getText().toString().trim();
		if(holder.checkBox.isChecked()){
			holder.checkBox.setChecked(false);
			// Integer.valueOf passes the position as a key object, matching the boxed key that put
			// stores.
			this.activity.extraServiceCodes.remove(Integer.valueOf(position));
		}else{
			holder.checkBox.setChecked(true);
			this.activity.extraServiceCodes.put(position,service);
		}
		LogUtil.logDebug("PublishGoodsActivity", "itemMap"+this.activity.extraServiceCodes.toString());
	}
}
