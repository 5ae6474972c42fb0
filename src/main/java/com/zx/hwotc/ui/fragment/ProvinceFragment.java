/*
 * Shows provinces in a grid for address picking and writes the chosen province, with its
 * whole-city and whole-county entries, into a CityAddressBean. onAttach requires the hosting
 * activity to be an OnAddressSelectedListener; onCreateView reads the isBankAddress and
 * isSecondaryDestination arguments, loads the region tables from CityAddressDb and builds the
 * grid. A tap updates the bean and the grid's highlight, then reports index 2 to the listener,
 * with isNext false only for the whole-nation entry.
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
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 省
 */
public class ProvinceFragment extends Fragment implements AdapterView.OnItemClickListener {

	private boolean isBankAddress;

	private GridView gridView;
	private ArrayList<String> provinces;
	private HashMap<String, String> provinceIds;
	private AddressListAdapter adapter;

	private CityAddressBean cityAddress;
	private HashMap<String, List<CityInfo>> cityMap;
	private CityAddressDb addressService;
	private HashMap<String, List<CityInfo>> countyMap;

	private boolean isSecondaryDestination;

	private void loadData() {
		addressService = CityAddressDb.getInstance(getActivity());
		// Maps province name to id as a string; province ids key cityMap, and city ids key
		// countyMap.
		provinceIds = addressService.getRegions("SYS_PROVINCE");
		cityMap = addressService.getRegionTree("SYS_CITY");
		countyMap = addressService.getRegionTree("SYS_DISTRICT");
		// The flag is true only when the address is neither a bank address nor a secondary
		// destination; the resulting list is what the grid shows and what onItemClick indexes.
		provinces = addressService
				.getProvinces(!isBankAddress & !isSecondaryDestination);
		LogUtil.logDebug("ProvinceAddressPageFragment",
				"province_list:" + (provinces == null));
	}

	private void setupGrid(View rootView) {
		gridView = (GridView) rootView.findViewById(R.id.gridView);
		// The bean's current province text is passed so the adapter can mark the earlier choice.
		adapter = new AddressListAdapter(getActivity(), provinces,
				this.cityAddress.getProvinceText(), gridView, false);
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(this);
	}

	private OnAddressSelectedListener listener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// This makes sure that the container activity has implemented
		// the callback interface. If not, it throws an exception.
		try {
			listener = (OnAddressSelectedListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.activity_address_gridview,
				container,false);

		Bundle parms = getArguments();
		if (this.cityAddress == null) {
			this.cityAddress = CityAddressBean.getInstance();
		}
		// Without arguments no data is loaded and a null view is returned, so the fragment shows
		// nothing.
		if (parms != null) {
			this.isBankAddress = parms.getBoolean("isBankAddress", false);
			this.isSecondaryDestination = parms.getBoolean(
					"isSecondaryDestination", false);
			this.loadData();
			this.setupGrid(rootView);
		} else {
			rootView = null;
		}
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		String provinceName = provinces.get(position);
		adapter.setSelectedAddress(provinceName);
		adapter.notifyDataSetChanged();
		if (!provinceName.equals(AppUtils.getString(R.string.whole_nation))) {
			cityAddress.setProvinceText(provinceName);
			String provinceId = provinceIds.get(provinceName);
			// Example: if provinceIds maps the tapped name to "11", the id becomes 11 and the city
			// list is looked up under "11".
			cityAddress.setProvinceId(Integer.valueOf(provinceId));
			// 市
			List<CityInfo> list = cityMap.get(String.valueOf(provinceId));
			// Takes the city named with the whole string; if none matches, the previous city id
			// stays and is used for the county lookup below.
			for (CityInfo addrItem : list) {
				if (addrItem.getName().equals(
						AppUtils.getString(R.string.whole))) {
					cityAddress.setCityId(Integer.parseInt(addrItem.getId()));
					break;
				}
			}
			// 区
			list = countyMap.get(String.valueOf(cityAddress.getCityId()));
			for (CityInfo addrItem : list) {
				if (addrItem.getName().equals(
						AppUtils.getString(R.string.whole))) {
					cityAddress.setCountyId(Integer.parseInt(addrItem.getId()));
					break;
				}
			}
			cityAddress.setCityText(AppUtils.getString(R.string.whole));
			cityAddress.setCountyText(AppUtils.getString(R.string.whole));
		} else {
			// The whole-nation choice resets the bean and keeps only the province text, so no ids
			// or city and county text remain.
			cityAddress.clearBean();
			cityAddress.setProvinceText(provinceName);
		}
		listener.onAddressSelected(2,!provinceName.equals(AppUtils
					.getString(R.string.whole_nation)));
	}
	
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	   
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}
	

}
