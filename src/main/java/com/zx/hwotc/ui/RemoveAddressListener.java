/*
 * Removes one via address from PublishGoodsActivity's list when its delete control is clicked,
 * then updates the divider, the extra-stop price, the adapter and the publish time.
 */
package com.zx.hwotc.ui;

import android.view.View;

class RemoveAddressListener implements View.OnClickListener {
            final PublishGoodsActivity activity;
	    	private int position;
			public RemoveAddressListener(PublishGoodsActivity activity, int position) {
                this.activity=activity;
				this.position = position;
			}

			@Override
			public void onClick(View v) {
				activity.viaAddressList.remove(position);
				if(activity.viaAddressList.size()>0){
					activity.viaDivider.setVisibility(View.VISIBLE);
				}else{
					activity.viaDivider.setVisibility(View.GONE);
				}
				
				if(!"".equals(activity.moreWayNumber)){
					if(activity.viaAddressList.size()>=Integer.parseInt(activity.moreWayNumber)){
						// Stops beyond moreWayNumber cost moreWayMoney cents each, cut to whole
						// yuan by integer division; with limit "2", fee "500" and 3 stops left,
						// (3-2)*5 adds 5 to basePrice.
						int addedCount = (activity.viaAddressList.size() -Integer.parseInt(activity.moreWayNumber))*
								(Integer.parseInt(activity.moreWayMoney)/100);
						activity.transportMoneyTV.setText((activity.basePrice + addedCount) + "元");	
					}
				}
				activity.viaAdapter.notifyDataSetChanged();
				activity.refreshPublishTime();
			}
		}
