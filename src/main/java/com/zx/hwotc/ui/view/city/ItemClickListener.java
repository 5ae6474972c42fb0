/*
 * When a list row is tapped, gets that row's CityBean through the adapter, records its name as the
 * selected city and shows it in the selection label.
 */
package com.zx.hwotc.ui.view.city;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	private final SelectCitys activity;

	ItemClickListener(SelectCitys selectCitys) {
		this.activity = selectCitys;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
	    activity.selectedCity = ((CityBean) activity.adapter.getItem(arg2)).getName();
	    activity.selectedCityTV.setText(activity.selectedCity);
	}
}
