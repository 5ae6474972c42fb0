/*
 * Draws CommonRouteFragment's routes list as rows showing a title, destination count, source
 * address and delete icon. Row views are recycled through a RouteItemHolder kept in the view tag.
 * Each bind attaches a new RouteItemDeleteListener carrying that row's route id and position.
 * getCount reads routes directly, so the fragment must notify the adapter after changing that
 * list.
 */
package com.zx.hwotc.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonRouteBean.CommonRouteContentItemBean;
import com.zx.hwotc.util.AppUtils;

class RouteListAdapter extends BaseAdapter {
	RouteListAdapter(CommonRouteFragment owner) {
		this.owner = owner;
	}

	public int getCount() {
		return owner.routes.size();
	}

	/**
	 * getItem and getItemId return null and 0 for every row, so callers must index owner.routes by
	 * position.
	 */
	public Object getItem(int i) {
		return null;
	}

	public long getItemId(int i) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RouteItemHolder mHolder;
		if (convertView != null) {
			mHolder = (RouteItemHolder) convertView.getTag();
		} else {
			// A new row is inflated with the app context and no parent.
			convertView = LayoutInflater.from(AppUtils.getContext()).inflate(
					R.layout.fragment_common_route_item, null);
			mHolder = new RouteItemHolder(owner);
			mHolder.titleText = (TextView) convertView
					.findViewById(R.id.route_item_title_txt);
			mHolder.countText = (TextView) convertView
					.findViewById(R.id.route_item_count_txt);
			mHolder.contentText = (TextView) convertView
					.findViewById(R.id.route_item_content_txt);
			mHolder.deleteImage = (ImageView) convertView
					.findViewById(R.id.route_item_del_img);
			convertView.setTag(mHolder);
		}

		CommonRouteContentItemBean line = owner.routes.get(position);
		mHolder.titleText.setText(line.getOrrName());
		mHolder.countText.setText(String.valueOf(line.getDesNum()));
		mHolder.contentText.setText(line.getGoodsAddrSrc());
		long itemId = line.getOrrId();

		// The listener is replaced on every bind because a recycled row may now show a different
		// route.
		mHolder.deleteImage.setOnClickListener(new RouteItemDeleteListener(this,
				itemId, position));

		return convertView;
	}

	final CommonRouteFragment owner;
}
