/*
 * Shows each string of the activity's dateTypes list as one dialog_common_item row, recycling rows
 * through a BillViewHolder kept in the view tag.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.hwotc.R;

class BillItemAdapter extends BaseAdapter {
	
	final TotalBillActivity activity;
	
	BillItemAdapter(TotalBillActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return activity.dateTypes.size();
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
		BillViewHolder holder = null;
		if(convertView == null){
			holder = new BillViewHolder(activity);
			// Inflates with the activity's own inflater and no parent, and the holder keeps the
			// text view so a rebind only sets the text.
			convertView = activity.inflater.inflate(R.layout.dialog_common_item, null);
			holder.valueText = (TextView) convertView.findViewById(R.id.serviceValueTV);
			convertView.setTag(holder);
		}else{
			holder = (BillViewHolder)convertView.getTag();
		}
		holder.valueText.setText(activity.dateTypes.get(position));
		return convertView;
	}

}
