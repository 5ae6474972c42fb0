/*
 * Shows a user's expenditure bills in a paged pull-to-refresh list, together with a loading, error
 * or empty layer chosen by viewState. Each load goes through BillLoadTask, which reads this
 * fragment's fields for its request and writes items, viewState, hasNextPage and the total back
 * before redrawing. Pulling the list or tapping retry posts a runnable one second later on
 * refreshView. That runnable resets or advances pageIndex and then calls loadBills. Becoming
 * visible to the user reloads page one with the current dateType.
 */
package com.zx.hwotc.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.adapter.BillListAdapter;
import com.zx.hwotc.bean.BillBean.BillContentItemBean;
import com.zx.hwotc.ui.TotalBillActivity;
import com.zx.hwotc.ui.view.OnFooterPullListener;
import com.zx.hwotc.ui.view.OnHeaderPullListener;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

public class ExpenditureFragment extends Fragment implements View.OnClickListener,
		OnFooterPullListener, OnLoadMoreListener, OnHeaderPullListener,
		OnRefreshListener {

	private View rootView;
	private ListView listView;
	BillListAdapter adapter;
	/**
	 * The adapter shares this list, so every change must be followed by notifyDataSetChanged.
	 */
	List<BillContentItemBean> items;
	final private String TAG = "ExpenditureFragment";
	private TextView totalText;
	TextView accountNumberText;
	PullToRefreshView refreshView;
	private FrameLayout emptyLayout;
	private FrameLayout errorLayout;
	private FrameLayout loadingLayout;
	private TextView refreshText;

	/**
	 * Sent as costType in every bill request.
	 */
	int costType = 1;
	int pageIndex = 1;
	int dateType = 1; // 日期类型
	/**
	 * Set from each response, and load-more advances the page only while it is true.
	 */
	boolean hasNextPage = false;

	// 页面状态常量
	// 0-页面初始化完成，1-页面正在加载，3-页面加载出错，4-页面没有数据，5-页面有数据
	int viewState = 0;

	/**
	 * Guards setUserVisibleHint, which can be called before onCreateView, when the views are still
	 * null.
	 */
	private boolean viewCreated = false;

	private void initViews() {
		items = new ArrayList<BillContentItemBean>();
		listView = (ListView) rootView.findViewById(R.id.bill_revenues_list);
		// These two views belong to the host activity's layout, not to rootView, so the host must
		// contain them.
		totalText = (TextView) getActivity().findViewById(
				R.id.bill_account_txt);
		accountNumberText = (TextView) getActivity().findViewById(
				R.id.bill_account_number);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);
		errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		refreshText = (TextView) rootView.findViewById(R.id.tv_toRefresh);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnLoadMoreListener(this);
		refreshView.setOnHeaderPullListener(this);
		refreshView.setOnFooterPullListener(this);
		adapter = new BillListAdapter(items, getActivity());
		listView.setAdapter(adapter);
		refreshText.setOnClickListener(this);
	}

	/**
	 * Only one layer is visible for each state. A state with no case here, such as 2, hides all
	 * four.
	 */
	final void updateStateViews() {
		// 更新页面状态视图显示
		loadingLayout.setVisibility((viewState == 0 || viewState == 1) ? View.VISIBLE
				: View.INVISIBLE);
		errorLayout.setVisibility(viewState == 3 ? View.VISIBLE
				: View.INVISIBLE);
		emptyLayout.setVisibility(viewState == 4 ? View.VISIBLE
				: View.INVISIBLE);
		listView.setVisibility(viewState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	/**
	 * 加载账单、更新界面
	 * 
	 * @param type
	 *            日期类型
	 */
	public void loadBills(int type) {
		// pageIndex and items are not reset here; callers set them first, and BillLoadTask clears
		// items only when pageIndex is 1.
		dateType = type;
		new BillLoadTask(this, getActivity()).startTask();
	}

	/** A new period starts again from page 1 with an empty list. */
	public void loadFirstPage(int type) {
		// The list is cleared at once, so rows from the old period disappear while the request
		// runs.
		items.clear();
		adapter.notifyDataSetChanged();
		pageIndex = 1;
		loadBills(type);
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		// The next page loads 1000 ms after the footer pull, in ExpenditureLoadMoreRunnable.
		refreshView.postDelayed(new ExpenditureLoadMoreRunnable(this), 1000);
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new ExpenditureRefreshRunnable(this), 1000);
	}

	@Override
	public void onHeaderPull(PullToRefreshView view) {
	}

	@Override
	public void onFooterPull(PullToRefreshView view) {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_toRefresh: {
			// Retry takes the same delayed path as a header refresh.
			refreshView.postDelayed(new ExpenditureRetryRunnable(this), 1000);
			break;
		}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_bill_revenues, null);
		initViews();
		viewCreated = true;
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// This is cleared in onDestroy, so the flag stays true between onDestroyView and
		// onDestroy.
		viewCreated = false;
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

	@Override
	public void setUserVisibleHint(boolean isUserVisible) {
		super.setUserVisibleHint(isUserVisible);
		// Reloads with the current dateType each time the page becomes visible, starting again
		// from page 1.
		if (viewCreated && isUserVisible) {
			// selectedAccount is a static field on TotalBillActivity. When it is null, the label
			// falls back to the daily text.
			if (TotalBillActivity.selectedAccount != null) {
				totalText.setText(TotalBillActivity.selectedAccount + "支出统计(￥):");
			} else {
				totalText.setText("本日支出统计(￥):");
			}
			loadFirstPage(dateType);
		}
	}
}
