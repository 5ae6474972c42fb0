/*
 * Caches a city row's views; CityListAdapter keeps it in the row's tag for reuse.
 */
package com.zx.hwotc.ui;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {

    final CityListAdapter adapter;
    public TextView cityName;
    public ImageView cityImage;

    CityViewHolder(CityListAdapter adapter) {
        this.adapter = adapter;
    }

}
