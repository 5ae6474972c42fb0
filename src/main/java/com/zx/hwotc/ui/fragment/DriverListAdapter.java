/*
 * Adapts the owner's drivers list to ListView rows. Each row shows a name and a phone and has a
 * delete button.
 */
package com.zx.hwotc.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonDriverContentItemBean;
import com.zx.hwotc.util.AppUtils;

class DriverListAdapter extends BaseAdapter {

	final CommonDriverFragment owner;

	DriverListAdapter(CommonDriverFragment owner) {
		this.owner = owner;
	}

	@Override
	public int getCount() {
		// Reads the live list, so changes show up after notifyDataSetChanged.
		return owner.drivers.size();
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
	public View getView(int position, View convertView, ViewGroup parent) {
		DriverViewHolder holder;
		// Recycled rows reuse the DriverViewHolder stored in their tag; new rows are inflated and
		// tagged once.
		if (convertView != null) {
			holder = (DriverViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(AppUtils.getContext()).inflate(
					R.layout.fragment_common_driver_item, null);
			holder = new DriverViewHolder(owner);
			holder.driverNameText = (TextView) convertView
					.findViewById(R.id.driverNameItemTV);
			holder.driverPhoneText = (TextView) convertView
					.findViewById(R.id.driverNumberItemTV);
			holder.deleteButton = (RelativeLayout) convertView
					.findViewById(R.id.deletImageItemRL);
			convertView.setTag(holder);
		}

		CommonDriverContentItemBean bean = owner.drivers.get(position);
		holder.driverNameText.setText(bean.getDriverName());
		holder.driverPhoneText.setText(bean.getDriverPhone());
		// Rebound on every call, so a recycled row deletes the driver now at this position, not
		// the one it showed before.
		holder.deleteButton.setOnClickListener(new DeleteDriverClickListener(owner,
				position, holder));
		return convertView;

	}
}
