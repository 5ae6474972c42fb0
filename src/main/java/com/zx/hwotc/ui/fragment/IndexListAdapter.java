/*
 * Adapter that shows the fragment's items as rows with carLoad, square, start price and km price
 * text plus a remote icon. Row views are recycled through ItemViewHolder, and each bound row gets
 * an ItemClickListener for its position.
 */
package com.zx.hwotc.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.IndexActivityContentItemBean;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.LogUtil;

class IndexListAdapter extends BaseAdapter{
	final IndexFragment fragment;
	
    IndexListAdapter(IndexFragment indexfragment)
    {
      super();
      this.fragment = indexfragment;
    }

	@Override
	public int getCount() {
		// Reads the fragment's list directly, so notifyDataSetChanged must follow any change to
		// that list.
		return this.fragment.items.size();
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
	public View getView(int position, View convertView,ViewGroup parent) {
		ItemViewHolder holder;
		// A recycled row already carries its holder as its tag; a new row is inflated and its
		// holder is attached with setTag.
		if(convertView!=null){
			holder = (ItemViewHolder)convertView.getTag();
		}else{
			convertView = LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.activity_index_item, null);
			holder = new ItemViewHolder(this.fragment);
			holder.iconView = (ImageView) convertView.findViewById(R.id.ImageIconIV);
			holder.weightView = (TextView) convertView.findViewById(R.id.weightTV);
			holder.fangView = (TextView) convertView.findViewById(R.id.fangTV);
			holder.startPriceView = (TextView) convertView.findViewById(R.id.startPriceTV);
			holder.morePriceView = (TextView) convertView.findViewById(R.id.morePriceTV);
			holder.itemLayout = (LinearLayout)convertView.findViewById(R.id.itemAll);
			convertView.setTag(holder);
		}
		
		IndexActivityContentItemBean item = this.fragment.items.get(position);
		String carLoad = item.getCarLoad();
		String square = item.getSquare();
		long startPrice = item.getStartPrice();
		float kmPrice = item.getKmPrice();
		String carTypePicUrl = item.getCarTypePicUrl();
		LogUtil.logDebug("useCarFragment", position + ":carTypePicUrl:" + carTypePicUrl);
		holder.weightView.setText(carLoad);
		holder.fangView.setText(square);
		// Prices get fixed suffixes: startPrice 30 shows as 30元/5km, kmPrice 2.5 shows as 2.5元/km,
		// and a float kmPrice of 3 shows as 3.0元/km.
		holder.startPriceView.setText(startPrice+"元/5km");
		holder.morePriceView.setText(kmPrice+"元/km");
		// ImageLoader fetches and sets the picture asynchronously, using the fragment's
		// roundDisplayOptions.
		ImageLoader.getInstance().displayImage(carTypePicUrl, holder.iconView, this.fragment.roundDisplayOptions);
		// A new listener is set on every bind, so a recycled row always opens the item at its
		// current position.
		holder.itemLayout.setOnClickListener(new ItemClickListener(this.fragment,position));
		return convertView;
	}

}
