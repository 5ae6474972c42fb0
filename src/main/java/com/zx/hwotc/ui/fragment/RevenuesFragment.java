/*
 * Shows a paged revenue bill list for one date range, with loading, error, empty and list panels
 * swapped by an integer state. RevenuesLoadTask reads page, dateType and costType from this
 * fragment and writes back items, countText, hasNext and state before calling updateStateViews.
 * The first load starts when the view is first created; after that, each time the page becomes
 * visible it clears the list and reloads from page 1, and loadFirstPage does the same for another
 * date type. Pull to refresh, load more and the retry text each post a task to the pull view with
 * a one second delay.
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

public class RevenuesFragment extends Fragment implements View.OnClickListener,
        OnFooterPullListener, OnLoadMoreListener, OnHeaderPullListener,
        OnRefreshListener {

    /**
     * Fixed at 2 in this fragment and sent with every request.
     */
    int costType = 2;
    int dateType = 1;
    private View rootView;

    /**
     * Page sent with the next request; at 1, RevenuesLoadTask replaces the list instead of
     * appending.
     */
    int page = 1;

    private FrameLayout errorLayout;
    private FrameLayout loadingLayout;
    private FrameLayout emptyLayout;
    PullToRefreshView pullView;

    private TextView retryText;
    private TextView accountText;
    TextView countText;
    private ListView listView;
    BillListAdapter adapter;
    List<BillContentItemBean> items;

    boolean hasNext = false;

    /**
     * 0 and 1 show the loading panel, 3 the error panel, 4 the empty panel and 5 the list; any
     * other value hides all four.
     */
    int state;
    private final String tag = "RevenuesFragment";
    /**
     * True between onCreateView and onDestroy; setUserVisibleHint checks it before touching views.
     */
    private boolean created = false;
    /**
     * Lets onCreateView start a load only the first time, so a recreated view does not fetch
     * again.
     */
    private boolean firstLoad = true;

    private void initViews() {
        items = new ArrayList<BillContentItemBean>();
        // These two are looked up in the activity's layout, not in rootView, so they must exist in
        // the hosting activity.
        accountText = (TextView) getActivity().findViewById(
                R.id.bill_account_txt);
        countText = (TextView) getActivity().findViewById(
                R.id.bill_account_number);
        listView = (ListView) rootView
                .findViewById(R.id.bill_revenues_list);
        pullView = (PullToRefreshView) rootView
                .findViewById(R.id.main_pull_refresh_view);
        errorLayout = (FrameLayout) rootView
                .findViewById(R.id.pageError);
        loadingLayout = (FrameLayout) rootView
                .findViewById(R.id.pageLoading);
        emptyLayout = (FrameLayout) rootView
                .findViewById(R.id.pageEmpty);
        retryText = (TextView) rootView
                .findViewById(R.id.tv_toRefresh);
        pullView.setOnRefreshListener((OnRefreshListener) this);
        pullView.setOnLoadMoreListener((OnLoadMoreListener) this);
        pullView.setOnHeaderPullListener((OnHeaderPullListener) this);
        pullView.setOnFooterPullListener((OnFooterPullListener) this);
        adapter = new BillListAdapter(items, getActivity());
        listView.setAdapter(adapter);
        retryText.setOnClickListener(this);
    }

    final void updateStateViews() {
        loadingLayout.setVisibility(state == 0 || state == 1 ? View.VISIBLE
                : View.INVISIBLE);
        errorLayout.setVisibility(state == 3 ? View.VISIBLE : View.INVISIBLE);
        emptyLayout.setVisibility(state == 4 ? View.VISIBLE : View.INVISIBLE);
        listView.setVisibility(state == 5 ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Sends whatever page is current and does not clear the list, so results are merged into the
     * existing items.
     */
    public void loadByDateType(int type) {
        this.dateType = type;
        new RevenuesLoadTask(this,getActivity()).startTask();
    }

    /** A new period starts again from page 1 with an empty list. */
    public void loadFirstPage(int type) {
        // The adapter is notified at once so the old rows disappear before the reply arrives.
        items.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        loadByDateType(type);
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        pullView.postDelayed(new LoadMoreTask(this), 1000);
    }

    @Override
    public void onRefresh(PullToRefreshView view) {
        pullView.postDelayed(new RefreshListTask(this), 1000);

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
            case R.id.tv_toRefresh:
                pullView.postDelayed(new RestartListTask(this), 1000);
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_bill_revenues,
                null);
        initViews();
        created = true;
        if (firstLoad) {
            firstLoad = false;
            // A date chosen in TotalBillActivity labels the total; without one the label reads as
            // today's income.
            if (TotalBillActivity.selectedDate != null) {
                accountText.setText(TotalBillActivity.selectedDate
                        + "收入统计(￥):");
            } else {
                accountText.setText("本日收入统计(￥):");
            }
            loadByDateType(dateType);
        }
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        created = false;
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
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility can change before the view exists; created guards that case. Each time the
        // page becomes visible it reloads with the current dateType, starting again from page 1.
        if (created && isVisibleToUser) {
            if (TotalBillActivity.selectedDate != null) {
                accountText.setText(TotalBillActivity.selectedDate
                        + "收入统计(￥):");
            } else {
                accountText.setText("本日收入统计(￥):");
            }
            loadFirstPage(dateType);
        }
    }
}
