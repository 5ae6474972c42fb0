/*
 * Feeds the publish-goods screen's via-address list into a list view, one row per address. Each
 * row shows the address, a contact name and phone block when a link name is present, and a delete
 * icon. Rows are recycled through an AddressViewHolder kept as the view tag. Each delete icon gets
 * a RemoveAddressListener bound to that row's position.
 */
package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AddressInfo;

class AddressListAdapter extends BaseAdapter {
	final PublishGoodsActivity activity;
	AddressListAdapter(final PublishGoodsActivity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {
		// The count is read live from the activity's list, so edits to that list appear once the
		// adapter is notified.
		return this.activity.viaAddressList.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup arg2) {
		AddressViewHolder viewHolder = null;
		if(convertView != null){
			viewHolder = (AddressViewHolder)convertView.getTag();
		} else{
			// Only a new row is inflated and has its child views looked up; a recycled row takes
			// its holder from the tag set below.
			convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.activity_address_item, null);
			viewHolder = new AddressViewHolder(this.activity);
			viewHolder.deleteImage = (ImageView)convertView.findViewById(R.id.deleteIV);
			viewHolder.addressText = (TextView)convertView.findViewById(R.id.itemAddressTV);
			viewHolder.linkNameText = (TextView)convertView.findViewById(R.id.itemLinkNameTV);
			viewHolder.phoneText = (TextView)convertView.findViewById(R.id.itemPhoneNumberTV);
			viewHolder.linkNameAndPhoneLayout = (LinearLayout)convertView.findViewById(R.id.linkNameAndPhoneLL);
			convertView.setTag(viewHolder);
		}
		// Hidden first because a recycled row may still show the block from an earlier address; it
		// is shown again only for a non-empty link name.
		viewHolder.linkNameAndPhoneLayout.setVisibility(View.GONE);
		//显示地址,联系人,电话
		AddressInfo addressInfo = (AddressInfo)this.activity.viaAddressList.get(position);
		viewHolder.addressText.setText(addressInfo.getReceiveAddr());
		if(!"".equals(addressInfo.getLinkName())){
			viewHolder.linkNameAndPhoneLayout.setVisibility(View.VISIBLE);
		}
		viewHolder.linkNameText.setText(addressInfo.getLinkName());
		viewHolder.phoneText.setText(addressInfo.getLinkPhone());
		
		// A new listener is attached on every bind, so the captured position matches the row's
		// current item rather than the item it was first inflated for.
		viewHolder.deleteImage.setOnClickListener(new RemoveAddressListener(this.activity,position));
		return convertView;
	}

}
