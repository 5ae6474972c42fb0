/*
 * Binds each entry of the activity's addressInfos list to a row showing the receive address, an
 * optional link name and phone block, and a delete icon. Rows are recycled through an
 * AddressViewHolder2 stored as the view tag. Each delete icon gets a RouteRemoveClickListener
 * built with that row's position.
 */
package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AddressInfo;

class AddressAdapter extends BaseAdapter {

	final AddRouteActivity activity;
	
	AddressAdapter(AddRouteActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		// The row count comes straight from addressInfos, so the list view only sees changes to
		// that list after notifyDataSetChanged.
		return activity.addressInfos.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		AddressViewHolder2 holder = null;
		if(convertView!=null){
			holder = (AddressViewHolder2)convertView.getTag();
		}else{
			// A new row is inflated without a parent, and its views are cached in a holder so
			// later binds skip findViewById.
			convertView = LayoutInflater.from(activity.getApplicationContext()).inflate(R.layout.activity_address_item, null);
			holder = new AddressViewHolder2(activity);
			holder.deleteImage = (ImageView)convertView.findViewById(R.id.deleteIV);
			holder.addressText = (TextView)convertView.findViewById(R.id.itemAddressTV);
			holder.linkNameText = (TextView)convertView.findViewById(R.id.itemLinkNameTV);
			holder.phoneText = (TextView)convertView.findViewById(R.id.itemPhoneNumberTV);
			holder.selectCenterLayout = (RelativeLayout)convertView.findViewById(R.id.selectCenterAddressRL);
			holder.linkNameAndPhoneLayout = (LinearLayout)convertView.findViewById(R.id.linkNameAndPhoneLL);
			convertView.setTag(holder);
		}
		
		// The block is hidden again on every bind because a recycled row may still show it from an
		// earlier address.
		holder.linkNameAndPhoneLayout.setVisibility(View.GONE);
		
		AddressInfo addressInfo = activity.addressInfos.get(position);
		holder.addressText.setText(addressInfo.getReceiveAddr());
		// Any link name other than null or the empty string shows the block.
		if(addressInfo.getLinkName()!=null && !"".equals(addressInfo.getLinkName())){
			holder.linkNameAndPhoneLayout.setVisibility(View.VISIBLE);
		}
		holder.linkNameText.setText(addressInfo.getLinkName());
		holder.phoneText.setText(addressInfo.getLinkPhone());
		
		// A fresh listener is set on each bind, so a recycled icon removes the position the row
		// now shows rather than the one it was created for.
		holder.deleteImage.setOnClickListener(new RouteRemoveClickListener(activity,position));
		return convertView;
	}

}
