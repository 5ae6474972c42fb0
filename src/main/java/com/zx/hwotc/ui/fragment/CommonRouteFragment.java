/*
 * Shows the user's saved routes in a pull-to-refresh list and lets them open, add or delete one.
 * onCreateView inflates the layout, wires the views, puts the page into its loading state and
 * starts a LoadRoutesTask, which appends server rows to the shared routes list, sets pageState and
 * calls updateViewVisibility. DeleteRouteTask removes a row from the same list once the server
 * confirms the delete. The tasks read and write routes, adapter, pageState, page and hasNext
 * directly, which is why those fields are package-visible; pull gestures and an OK result from
 * AddRouteActivity post runnables on the refresh view one second later.
 */
package com.zx.hwotc.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonRouteBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.CityDataDb;
import com.zx.hwotc.ui.AddRouteActivity;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;
import com.zx.hwotc.util.AppUtils;

import java.util.LinkedList;

public class CommonRouteFragment extends BaseFragment implements OnItemClickListener, OnLoadMoreListener, OnRefreshListener
{

    private Button submitButton;

    private View rootView;

    /**
     * onItemClick and DeleteRouteTask both treat a list position as an index into this list.
     */
    LinkedList<CommonRouteBean.CommonRouteContentItemBean> routes;

    RouteListAdapter adapter;

    /**
     * Page mode read by updateViewVisibility: 0 or 1 show the loading page, 3 the error page, 4
     * the empty page and 5 the list; any other value hides all four.
     */
    int pageState = 0;

    private FrameLayout errorPage, loadingPage, emptyPage;

    private ListView listView;

    private String cityName;

    /**
     * Page number LoadRoutesTask sends with each request; it starts at 1.
     */
    int page = 1;

    /**
     * Copied by LoadRoutesTask from each status-200 response that has content.
     */
    boolean hasNext = false;

    PullToRefreshView refreshView;

    @Override
    public View onCreateView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_common_route, null);
        routes = new LinkedList<CommonRouteBean.CommonRouteContentItemBean>();
        initViews();
        loadCityName(AppState.currentCity);
        // State 1 keeps the loading page up while the first request runs; the list stays hidden
        // until LoadRoutesTask sets 5.
        pageState = 1;
        updateViewVisibility();
        fetchRoutes(0);
        return rootView;
    }

    /**
     * LoadRoutesTask reads the page number from the page field.
     */
    void fetchRoutes (int page)
    {
        new LoadRoutesTask(this, AppUtils.getContext()).startTask();
    }

    /**
     * On a confirmed delete, DeleteRouteTask removes the row at position from routes.
     */
    final void deleteRoute (long orderId, int position)
    {
        new DeleteRouteTask(this, AppUtils.getContext(), position, orderId).startTask();
    }

    private void loadCityName (String cityCode)
    {
        // Looks up the city's id by its name in the "SYS_CITY" region map; the cast yields null
        // when the name is not in the map.
        cityName = (String) CityDataDb.getInstance(AppUtils.getContext()).getRegions("SYS_CITY").get(cityCode);
    }

    /**
     * Every clickable view registers this fragment, so submit-button and error-page taps arrive in
     * onClick and row taps in onItemClick.
     */
    private void initViews ()
    {
        refreshView=(PullToRefreshView) rootView.findViewById(R.id.main_pull_refresh_view);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
        submitButton = (Button) rootView.findViewById(R.id.submitBT);
        submitButton.setOnClickListener(this);
        errorPage = (FrameLayout) rootView.findViewById(R.id.pageError);
        errorPage.setOnClickListener(this);
        loadingPage = (FrameLayout) rootView.findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
        listView = (ListView) rootView.findViewById(R.id.mylistview);
        adapter = new RouteListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    /**
     * Builds a confirm dialog from dialog_item; the confirm button's listener receives the order
     * id and row position, and cancel gets a NoOpClickListener.
     */
    final void showDeleteDialog (long orderId, int position)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View viewDialog = inflater.inflate(R.layout.dialog_item, null);
        TextView titleTV = (TextView) viewDialog.findViewById(R.id.dialog_item_title);
        TextView textTV = (TextView) viewDialog.findViewById(R.id.dialog_item_content);
        titleTV.setText("提示");
        textTV.setText("您确定删除该路线?");
        builder.setView(viewDialog);
        builder.setPositiveButton("确定", new RouteDeleteListener(this, orderId, position));
        builder.setNegativeButton("取消", new NoOpClickListener(this));
        Dialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Each state shows at most one of the four views; for example pageState 4 leaves only
     * emptyPage visible, and INVISIBLE keeps the hidden views' layout space.
     */
    final void updateViewVisibility ()
    {
        loadingPage.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE : View.INVISIBLE);
        errorPage.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
        emptyPage.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
        listView.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onItemClick (AdapterView<?> parent, View view, int position, long id)
    {
        // The position indexes routes directly; the bundle carries this route's fields under the
        // route* keys plus isEditRoute=true, and request code 112 makes an OK result reload the
        // list.
        CommonRouteBean.CommonRouteContentItemBean route = routes.get(position);
        Intent intent = new Intent(getActivity(), AddRouteActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("routeTitle", route.getOrrName());
        bundle.putString("routeGoodsSrc", route.getGoodsAddrSrc());
        bundle.putInt("routeDesNum", route.getDesNum());
        bundle.putLong("routeOrrId", route.getOrrId());
        bundle.putBoolean("isEditRoute", true);
        intent.putExtras(bundle);
        startActivityForResult(intent, 112);
    }

    @Override
    public void onPause ()
    {
        super.onPause();
        // Paired with StatService.onResume so the statistics service can track time spent on this
        // page.
        StatService.onPause(this);
    }

    @Override
    public void onResume ()
    {
        super.onResume();
        StatService.onResume(this);
    }

    @Override
    public void onRefresh (PullToRefreshView view)
    {
        // Both pull gestures post their work to run on the refresh view after 1000 ms.
        refreshView.postDelayed(new RouteRefreshRunnable(this), 1000);
    }

    @Override
    public void onLoadMore (PullToRefreshView view)
    {
        refreshView.postDelayed(new RouteNextPageRunnable(this), 1000);
    }

    @Override
    public void onActivityResult (int requestCode, int resultCode, Intent data)
    {
        switch (requestCode)
        {
            // 112 is the request code used by the submit button and the row tap; other codes fall
            // through to the base class.
            case 112:
                // Only RESULT_OK schedules a reload, one second later; any other result leaves the
                // list as it is.
                if (resultCode == Activity.RESULT_OK)
                {
                    refreshView.postDelayed(new RouteReloadRunnable(this), 1000);
                }
                break;

        }
        // The base class is called for every request code, including 112.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick (View view)
    {
        switch (view.getId())
        {
            case R.id.submitBT:
                // Opens AddRouteActivity without the isEditRoute extra, using the same request
                // code 112 as editing.
                startActivityForResult(new Intent(getActivity(), AddRouteActivity.class), 112);
                break;
            case R.id.pageError:
                // Retry from the error page clears the rows first, because LoadRoutesTask appends
                // rather than replaces, then shows loading and requests again.
                routes.clear();
                pageState = 1;
                updateViewVisibility();
                fetchRoutes(0);
                break;
        }

    }
}
