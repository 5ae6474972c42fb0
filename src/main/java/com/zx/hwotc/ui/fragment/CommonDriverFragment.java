/*
 * Shows the user's common drivers and a form for adding one. Three network tasks share this
 * fragment's package-level state: LoadDriversTask appends a page to drivers and sets pageState and
 * hasMore, AddDriverTask reloads after a successful add, and DeleteDriverTask removes a row. After
 * changing drivers, each task calls updateVisibility and notifies driverAdapter. A pull at the
 * header or footer posts a runnable after one second that, while hasMore is set, increments
 * pageIndex and loads again.
 */
package com.zx.hwotc.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonDriverContentItemBean;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.InputValidator;
import com.zx.hwotc.util.StringUtil;

import java.util.LinkedList;

public class CommonDriverFragment extends BaseFragment implements
		OnLoadMoreListener, OnRefreshListener {

	PullToRefreshView refreshView;
	private ListView driverListView;
	private FrameLayout errorPage, loadingPage, emptyPage;
	/**
	 * Same codes as updateVisibility: 0/1 loading, 3 error, 4 empty, 5 list.
	 */
	int pageState = 0;
	/**
	 * Page number sent by LoadDriversTask; it starts at 1 and only the pull runnables change it.
	 */
	int pageIndex = 1;
	/**
	 * Copied from each page reply, and checked when a pull is handled.
	 */
	boolean hasMore = false;
	private View rootView;
	DriverListAdapter driverAdapter;

	/**
	 * Rows shown by driverAdapter. Loads append to it, so callers clear it first when they want a
	 * fresh list.
	 */
	LinkedList<CommonDriverContentItemBean> drivers;
	
	EditText driverNameEdit;
	EditText driverNumberEdit;
	private Button addButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_common_driver, null);
		// Created before bindViews because the adapter reads drivers for its count.
		drivers = new LinkedList<CommonDriverContentItemBean>();
		bindViews();
		pageState = 1;
		updateVisibility();
		loadDrivers(0);
		return rootView;
	}

	/**
	 * Each call starts a new LoadDriversTask for the current pageIndex.
	 */
	void loadDrivers(int lastPage) {
		LoadDriversTask task = new LoadDriversTask(this, AppUtils.getContext());
		task.startTask();
	}

	void deleteDriver(long driverId, int position) {
		DeleteDriverTask task = new DeleteDriverTask(this,
				AppUtils.getContext(), position, driverId);
		task.startTask();
	}
	
	private void addDriver(String driverName, String driverPhone) {
		AddDriverTask task = new AddDriverTask(this, 
				AppUtils.getContext(), driverName, driverPhone);
		task.startTask();
	}
	
	private void bindViews() {
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnLoadMoreListener(this);
		errorPage = (FrameLayout) rootView.findViewById(R.id.pageError);
		errorPage.setOnClickListener(this);
		loadingPage = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		driverListView = (ListView) rootView.findViewById(R.id.mylistview);
		driverAdapter = new DriverListAdapter(this);
		driverListView.setAdapter(driverAdapter);
		driverNameEdit = (EditText) rootView.findViewById(R.id.driverNameET);
		driverNumberEdit = (EditText) rootView.findViewById(R.id.driverNumberET);
		addButton = (Button) rootView.findViewById(R.id.addBT);
		addButton.setOnClickListener(this);
	}

	// pageState: 0/1 loading, 3 error, 4 empty, 5 content
	final void updateVisibility() {
		loadingPage.setVisibility((pageState == 0 || pageState == 1) ? View.VISIBLE
				: View.INVISIBLE);
		errorPage.setVisibility((pageState == 3) ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility((pageState == 4) ? View.VISIBLE : View.INVISIBLE);
		driverListView.setVisibility((pageState == 5) ? View.VISIBLE
				: View.INVISIBLE);
	}
	@Override
	public void onRefresh(PullToRefreshView view) {
		// The one-second delay comes before the runnable loads more and closes the header.
		refreshView.postDelayed(new LoadNextPageRunnable(this), 1000);
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		refreshView.postDelayed(new LoadPreviousPageRunnable(this), 1000);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError:
			drivers.clear();
			pageState = 1;
			updateVisibility();
			loadDrivers(0);
			break;
		// Both fields are trimmed and checked in order: empty name, illegal characters in the
		// name, empty phone, then mobile format. Only the first failure is toasted and nothing is
		// sent.
		case R.id.addBT:
			String driverName = driverNameEdit.getText().toString().trim();
			String driverPhone = driverNumberEdit.getText().toString().trim();
			if ("".equals(driverName)) {
				AppUtils.showToast("司机姓名不能为空！", AppUtils.getContext());
			} else if (InputValidator.containsIllegalChar(driverName)) {
				AppUtils.showToast("请输入正确的司机姓名！", AppUtils.getContext());
			} else if ("".equals(driverPhone)) {
				AppUtils.showToast("司机手机号不能为空！", AppUtils.getContext());
			} else if (!StringUtil.isMobileNumber(driverPhone)) {
				AppUtils.showToast("请输入正确的手机号！", AppUtils.getContext());
			} else {
				addDriver(driverName, driverPhone);
			}
			break;
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
}
