package com.zx.hwotc.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.hwotc.R;

class CityListAdapter extends BaseAdapter {

    final SelectCityActivity activity;

    CityListAdapter(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // How many items are in the data set represented by this
        // Adapter.
        return activity.cities.size();
    }

    @Override
    public Object getItem(int position) {
        // Get the data item associated with the specified position
        // in the data set.
        return activity.cities.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Get the row id associated with the specified position in
        // the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get a View that displays the data at the specified
        // position in the data set.
        CityViewHolder holder = null;
        // Rows are inflated once and the found views cached in the tag. Recycled rows skip
        // inflation and findViewById.
        if (convertView == null) {
            holder = new CityViewHolder(this);
            // Row view is inflated here

            convertView = LayoutInflater.from(activity.getApplicationContext())
                                        .inflate(R.layout.select_city_item, null);

            holder.cityName = (TextView) convertView.findViewById(R.id.city_item_text);
            holder.cityImage = (ImageView) convertView.findViewById(R.id.city_item_image);
            convertView.setTag(holder);
        } else {
            holder = (CityViewHolder) convertView.getTag();
        }

        CharSequence item = activity.cities.get(position);
        holder.cityName.setText(item);

        return convertView;
    }

}
