/*
 * Delete button handler for one driver row, holding the position it was bound to.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.CommonDriverContentItemBean;

class DeleteDriverClickListener implements View.OnClickListener {

	private int position;
	private DriverViewHolder holder;
	final CommonDriverFragment owner;

	public DeleteDriverClickListener(CommonDriverFragment owner,
			int position, DriverViewHolder holder) {
		this.owner = owner;
		this.position = position;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// Reads the driver at click time, so the position must still match the list.
		CommonDriverContentItemBean bean = owner.drivers.get(position);
		long driverId = bean.getDriverId();
		owner.deleteDriver(driverId, position);
	}
}
