/*
 * Lists the user's common addresses for the current city. Users add one picked in
 * SelectDetailAddressActivity, or delete one by tapping its row. The fragment owns the shared
 * list, state, page and hasMore fields, and LoadAddressListTask, AddAddressTask and
 * DeleteAddressTask update them once their requests finish. refreshVisibility maps state onto the
 * loading, error, empty and list layouts. Pull-to-refresh and load-more both act after a
 * one-second delay, through runnables.
 */
package com.zx.hwotc.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonAddressContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.CityDataDb;
import com.zx.hwotc.ui.SelectDetailAddressActivity;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;
import com.zx.hwotc.util.AppUtils;

import java.util.LinkedList;
import java.util.Map;

/**
 * 展示常用到达地的界面
 */
public class CommonAddressFragment extends BaseFragment implements
		OnLoadMoreListener, OnRefreshListener {

	AddressAdapter adapter;
	PullToRefreshView refreshView;
	/**
	 * Shared with the adapter and the tasks. List loads append to it, so callers clear it before a
	 * fresh first load.
	 */
	LinkedList<CommonAddressContentItemBean> addressList;
	private Button submitButton;
	// loading controls
	private FrameLayout loadingLayout, errorLayout, emptyLayout;
	private ListView listView;
	private View rootView;
	String regionName;
	// state of the view
	int state = 0;
	/**
	 * Sent as the page number, with 10 items per request. Only the refresh and load-more runnables
	 * increase it.
	 */
	int page = 1;
	boolean hasMore = false;

	private double latitude;
	private double longitude;
	private String poiName;

	/**
	 * Starts a list request for the current page; LoadAddressListTask appends what comes back.
	 */
	void loadPage(int type) {
		new LoadAddressListTask(CommonAddressFragment.this, AppUtils
				.getContext()).startTask();
	}

	/**
	 * position is the row index that the delete task removes from addressList once the server
	 * reports success.
	 */
	final void deleteAddress(long addrId, int position) {
		new DeleteAddressTask(CommonAddressFragment.this, AppUtils.getContext(),
				position, addrId).startTask();
	}

	/**
	 * Looks the city's name up in SYS_CITY and keeps its id. The result, possibly null, is sent as
	 * "region" in list and add requests.
	 */
	private void loadRegion(String cityName) {
		CityDataDb request = CityDataDb.getInstance(AppUtils.getContext());
		Map<String, String> cityMap = request.getRegions("SYS_CITY");
		regionName = cityMap.get(cityName);
	}

	private void addAddress(String addressInfo, double latitude, double longitude) {
		new AddAddressTask(CommonAddressFragment.this, AppUtils.getContext(),
				latitude, longitude, addressInfo).startTask();
	}

	private void initViews() {
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnLoadMoreListener(this);
		submitButton = (Button) rootView.findViewById(R.id.submitBT);
		submitButton.setOnClickListener(this);
		// 网络错误
		errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
		errorLayout.setOnClickListener(this);
		// 加载提示
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);

		// 没有数据
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.pageEmpty);

		listView = (ListView) rootView.findViewById(R.id.mylistview);
		adapter = new AddressAdapter(this);
		listView.setAdapter(adapter);
	}

	/**
	 * 根据不同的状态，刷新显示
	 */
	final void refreshVisibility() {
		// 0 is View.VISIBLE and 4 is View.INVISIBLE, so hidden layouts keep their space. Example:
		// state 5 leaves only the list visible, and state 1 only the loading layout.
		loadingLayout.setVisibility(((this.state == 0) || (this.state == 1)) ? 0
				: 4);
		this.errorLayout.setVisibility(this.state == 3 ? 0 : 4);
		this.emptyLayout.setVisibility(this.state == 4 ? 0 : 4);
		this.listView.setVisibility(this.state == 5 ? 0 : 4);
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		// Both pull handlers wait one second. Then RefreshRunnable or LoadMoreRunnable decides
		// whether to fetch and ends the header or footer animation.
		refreshView.postDelayed(new RefreshRunnable(this), 1000L);
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		refreshView.postDelayed(new LoadMoreRunnable(this), 1000L);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 112:
			// Only a RESULT_OK reply to request 112, which the submit button starts, adds an
			// address; a canceled pick changes nothing.
			if (resultCode == Activity.RESULT_OK) {
				poiName = data.getStringExtra("poiInfoName");
				// The coordinates are read under the keys "lantitude" and "longitude" and default
				// to 0 when missing.
				latitude = data.getDoubleExtra("lantitude", 0);
				longitude = data.getDoubleExtra("longitude", 0);
				addAddress(poiName, latitude, longitude);
			}
			break;
		default:
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submitBT:
			Intent intent = new Intent(this.getActivity(),
					SelectDetailAddressActivity.class);
			startActivityForResult(intent, 112);
			break;
		case R.id.pageError:
			// Tapping the error layout retries. The list is emptied and the loading layout shown
			// before the request, so old rows and new rows don't mix.
			addressList.clear();
			this.state = 1;
			refreshVisibility();
			loadPage(0);
			break;
		default:
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.fragment_common_address, null);
		// Created before the first load, whose results are appended to it.
		addressList = new LinkedList<CommonAddressContentItemBean>();

		initViews();
		// regionName must be set before loadPage, because the list request sends it as the region.
		loadRegion(AppState.currentCity);
		this.state = 1;
		refreshVisibility();
		loadPage(0);

		return rootView;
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
