/*
 * Lists the publish-goods screen's extra service names, each row with a checkbox. A row is checked
 * when extraServiceCodes holds an entry for its position. Tapping a row goes to
 * ServiceItemClickListener, which flips the box and adds or removes that entry. That map is the
 * selection state shared by the two classes.
 */
package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;

class ExtraServiceAdapter extends BaseAdapter {
	final PublishGoodsActivity activity;
	ExtraServiceAdapter(final PublishGoodsActivity activity){
		this.activity = activity;
	}
	@Override
	public int getCount() {
		return this.activity.otherRequestNames.size();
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
		ExtraServiceViewHolder viewHolder = null;
		if(convertView != null){
			viewHolder = (ExtraServiceViewHolder)convertView.getTag();
		} else{
			convertView = LayoutInflater.from(this.activity.getApplicationContext()).inflate(R.layout.extra_service_item, null);
			viewHolder = new ExtraServiceViewHolder(this.activity);
			viewHolder.checkBox = (CheckBox)convertView.findViewById(R.id.selectCB);
			viewHolder.valueText = (TextView)convertView.findViewById(R.id.serviceValueTV);
			viewHolder.itemLayout = (RelativeLayout)convertView.findViewById(R.id.itemRL);
			convertView.setTag(viewHolder);
		}
		String service = (String)this.activity.otherRequestNames.get(position);
		viewHolder.valueText.setText(service);
		// The box is set from the map on every bind, because a recycled view may still carry
		// another row's checked state.
		viewHolder.checkBox.setChecked(this.activity.extraServiceCodes.get(position)!=null);
		viewHolder.itemLayout.setOnClickListener(new ServiceItemClickListener(this.activity,position,viewHolder));
		return convertView;
	}

}
