/*
 * Shows the counties of the city held in CityAddressBean as a grid and stores the user's pick back
 * into that bean. onCreateView first loads the county names from the district tree in
 * CityAddressDb through CityCodeManager. It then builds the adapter with the currently saved
 * county highlighted, so loadCounties must run before initGridView. A tap writes the county id and
 * name into the bean and notifies the host activity, which onAttach requires to implement
 * AddressSelectListener.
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
import com.zx.hwotc.util.CityCodeManager;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CountyAddressFragment extends Fragment implements
		AdapterView.OnItemClickListener {
	private ArrayList<String> countyList;

	private AddressSelectListener listener;
	private AddressListAdapter adapter;

	private CityAddressBean addressBean;
	private GridView gridView;

	private CityCodeManager addressHelper;
	private CityAddressDb db;
	private HashMap<String, List<CityInfo>> districtMap;

	private void loadCounties() {
		db = CityAddressDb.getInstance(getActivity());
		addressHelper = CityCodeManager.getInstance();
		districtMap = db.getRegionTree("SYS_DISTRICT");
		int districtId = addressBean.getCityId();
		LogUtil.logDebug("CountyAddressPageFragment", "cityId:" + districtId);
		// 根据 addressBean 中存储的市id，得到对应的县的名字列表
		if(districtId == -1){
			countyList = new ArrayList<>();
		}else{
			countyList = addressHelper.getCounties(districtMap,
					String.valueOf(districtId));
		}
		LogUtil.logDebug("CountyAddressPageFragment", "countyList:" + countyList.toString()+",size:"+countyList.size());
	}

	private void initGridView(View view) {
		gridView = (GridView) view.findViewById(R.id.gridView);
		adapter = new AddressListAdapter(getActivity(), countyList,
				addressBean.getCountyText(), gridView, false);
		gridView.setAdapter(adapter);
		adapter.notifyDataSetChanged();
		gridView.setOnItemClickListener(this);
	}

	/**
	 * 在onAttach里对listener进行初始化
	 */
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// If the host does not implement the listener, attaching fails at once rather than at
			// the first tap.
			listener = (AddressSelectListener) activity;
		} catch (Exception e) {
			throw new ClassCastException(activity.toString()
					+ "must implement OnArticleSelectedListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// 绑定该fragment对应的布局文件
		View view = inflater.inflate(R.layout.activity_address_gridview,
				container, false);

		// 取得城市选择结果对象
		if (addressBean == null) {
			addressBean = CityAddressBean.getInstance();
		}

		loadCounties();

		// 初始化gridView
		initGridView(view);

		return view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		String countyName = countyList.get(position);
		// If the name is missing from countyMap, the null id makes Integer.valueOf throw
		// NumberFormatException.
		String countyIdStr = addressHelper.countyMap.get(countyName);
		// The adapter highlights by name, so the redraw marks the tapped county.
		adapter.setSelectedAddress(countyName);
		adapter.notifyDataSetChanged();
		addressBean.setCountyId(Integer.valueOf(countyIdStr));
		addressBean.setCountyText(countyName);
		// The bean is updated before the callback, so the host reads the new county.
		listener.onAddressSelected();
	}

	@Override
	 public void onPause() {
	  super.onPause();
	  // Pause and resume are paired with the fragment lifecycle for page statistics.
	  StatService.onPause(this);
	 }

	 @Override
	 public void onResume() {
	  super.onResume();
	  StatService.onResume(this);
	 }
}
