/*
 * Fills the bank type selection dialog of a BoundBankCardActivity, reading that activity's
 * bankTypes and selectedBankTypes lists directly instead of keeping its own copy. Each row gets a
 * new BankTypeItemClickListener with the row position and its view holder, and a row shows the
 * selected icon only when its name equals the first selected entry.
 */
package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;

class BankTypeAdapter extends BaseAdapter {
	final BoundBankCardActivity activity;

	BankTypeAdapter(BoundBankCardActivity parent) {
		this.activity = parent;
	}

	@Override
	public int getCount() {
		// The row count follows bankTypes at call time; later changes to that list show only after
		// the adapter is notified.
		return activity.bankTypes.size();
	}

	@Override
	public Object getItem(int position) {
		// getItem returns null and getItemId returns 0 for every row, so row data has to be read
		// from activity.bankTypes by position.
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		BankTypeViewHolder holder = null;
		// A recycled row reuses the holder stored in its tag; a new row is inflated and its three
		// child views are cached in a new holder.
		if (convertView != null) {
			holder = (BankTypeViewHolder) convertView.getTag();
		} else {
			convertView = LayoutInflater.from(activity.getApplicationContext())
					.inflate(R.layout.activity_bank_type_item, null);
			holder = new BankTypeViewHolder(activity);
			holder.iconView = (ImageView) convertView
					.findViewById(R.id.img_unselecte);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.serviceValueTV);
			holder.rootLayout = (RelativeLayout) convertView
					.findViewById(R.id.itemRL);
			convertView.setTag(holder);
		}

		String bankType = activity.bankTypes.get(position);
		holder.titleView.setText(bankType);
		// add listener for bankTypeLayout
		holder.rootLayout.setOnClickListener(new BankTypeItemClickListener(
				activity, position, holder));

		// Reset to unselected first, because a recycled row may still show the selected icon from
		// an earlier position.
		holder.iconView.setImageResource(R.drawable.img_unselected);
		// Only index 0 of selectedBankTypes is compared, so the list works as a single choice; an
		// empty list leaves every row unselected.
		if (activity.selectedBankTypes.size() > 0) {
			if (bankType.equals(activity.selectedBankTypes.get(0))) {
				holder.iconView.setImageResource(R.drawable.img_selected);
			}
		}

		return convertView;
	}

}
