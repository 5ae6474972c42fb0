package com.zx.hwotc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.zx.hwotc.config2.CityDataDb;

import java.util.List;

/**
 * Plain list of the cities in CityData.db, one row each (CityListAdapter). The picker the app
 * opens is view/city/SelectCitys.
 */
public class SelectCityActivity extends BaseActivity {

	List<String> cities;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		cities = CityDataDb.getInstance(this).getCities();
		ListView listView = new ListView(this);
		listView.setAdapter(new CityListAdapter(this));
		setContentView(listView);
	}

	@Override
	public void onClick(View v) {
	}
}
