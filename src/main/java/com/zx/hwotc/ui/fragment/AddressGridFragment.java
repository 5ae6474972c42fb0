/*
 * Shows the cities of the province already chosen in the CityAddressBean as a grid. On a tap it
 * writes the picked city into that bean, sets the county to the whole-city entry and asks the host
 * activity to switch to page 3. onAttach requires the host to implement PageSwitchListener. The
 * city and district trees come from CityAddressDb, and the grid is built only when the fragment
 * has arguments.
 */
package com.zx.hwotc.ui.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.adapter.AddressListAdapter;
import com.zx.hwotc.bean.CityAddressBean;
import com.zx.hwotc.config2.CityAddressDb;
import com.zx.hwotc.config2.CityInfo;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.CityCodeManager;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AddressGridFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	private AddressListAdapter cityAdapter;

	private GridView gridView;

	private CityCodeManager cityHelper;
	private CityAddressDb dbHelper;
	private HashMap<String, List<CityInfo>> cityMap;
	private ArrayList<String> cityNames;
	private CityAddressBean cityAddress;

	private PageSwitchListener listener;
	/**
	 * Keyed by city id as a decimal string; onItemClick looks up the picked city's districts here.
	 */
	private HashMap<String, List<CityInfo>> districtMap;

	/**
	 * 银行开户行的地址
	 */
	private boolean isBankAddress;

	private void loadCityData() {
		dbHelper = CityAddressDb.getInstance(getActivity());
		cityHelper = CityCodeManager.getInstance();
		cityMap = dbHelper.getRegionTree("SYS_CITY");
		districtMap = dbHelper.getRegionTree("SYS_DISTRICT");
		// A province id of -1 means no province is chosen, which leaves the grid with no cities.
		int provinceIdx = cityAddress.getProvinceId();

		// 首先应该获取市级数据 ，再获取区县的数据
		if (provinceIdx == -1) {
			cityNames = new ArrayList<String>();
		} else {
			cityNames = cityHelper.getCities(cityMap, String.valueOf(provinceIdx));
		}
	}

	private void initGridView(View v) {
		gridView = (GridView) v.findViewById(R.id.gridView);
		cityAdapter = new AddressListAdapter(getActivity(), cityNames,
				cityAddress.getCityText(), gridView, false);

		gridView.setAdapter(cityAdapter);

		gridView.setOnItemClickListener(this);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception
		try {
			// The listener stored here is what onItemClick uses to move the host to the next page.
			listener = (PageSwitchListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = null;

		v = inflater.inflate(R.layout.activity_address_gridview, container,
				false);
		Bundle bundle = getArguments();

		// The bean is fetched only once per fragment instance and is kept for later picks.
		if (cityAddress == null) {
			cityAddress = CityAddressBean.getInstance();
		}

		if (bundle != null) {
			isBankAddress = bundle.getBoolean("isBankAddress", false);
			LogUtil.logDebug("CityAddressPageFragment", "IS_BANK_ADDRESS："
					+ isBankAddress);
			loadCityData();
			initGridView(v);
		} else {
			// Without arguments no view is returned, and loadCityData and initGridView never run.
			v = null;
		}

		return v;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String cityName = cityNames.get(position);
		// The code is looked up by city name in CityCodeManager's map and parsed with
		// Integer.valueOf. A name missing from that map therefore throws a NumberFormatException.
		String cityCode = cityHelper.getCityMap().get(cityName);
		cityAdapter.setSelectedAddress(cityName);
		cityAdapter.notifyDataSetChanged();
		cityAddress.setCityId(Integer.valueOf(cityCode));
		cityAddress.setCityText(cityName);

		List<CityInfo> list = districtMap.get(String.valueOf(cityAddress
				.getCityId()));
		// The district entry whose name equals R.string.whole supplies the county id. If none
		// matches, the previous county id stays, although the county text is still set to whole.
		for (CityInfo info : list) {
			if (info.getName().equals(
					AppUtils.getContext().getString(R.string.whole))) {
				cityAddress.setCountyId(Integer.parseInt(info.getId()));
				break;
			}
		}

		cityAddress.setCountyText(AppUtils.getContext().getString(
				R.string.whole));
		// Index 3 is passed to the host, which decides which page that is.
		listener.switchPage(3);
		LogUtil.logDebug("CityAddressPageFragment", "isBankAddress:"
				+ isBankAddress);

	}

	@Override
	public void onPause() {
		super.onPause();
		// 统计页面的跳转
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// 统计页面的跳转
		StatService.onResume(this);
	}

}
