/*
 * Shows saved routes in a pull-to-refresh list and returns the tapped route's orrId to the caller
 * with RESULT_OK. onCreate binds the views, sets pageState to 1 to show the loading page and
 * starts RouteListTask. updatePageState then shows exactly one of the loading, error, empty or
 * list pages for states 0/1, 3, 4 and 5. The submit button opens AddRouteActivity under request
 * code 112, and an OK result schedules a list refresh one second later.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonRouteBean.CommonRouteContentItemBean;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;
import com.zx.hwotc.util.AppUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

public class SelectRouteActivity extends
        BaseActivity implements AdapterView.OnItemClickListener,
        OnLoadMoreListener, OnRefreshListener {

    PullToRefreshView refreshView;
    private Button submitButton;
    private FrameLayout errorPage;
    private FrameLayout loadingPage;
    private FrameLayout emptyPage;
    private ListView routeListView;
    RouteListAdapter routeAdapter;
    /**
     * onItemClick reads the route at the clicked list position from here, so it is expected to
     * follow the list's row order.
     */
    LinkedList<CommonRouteContentItemBean> routeList;
    Map<Integer, CommonRouteContentItemBean> routeById;

    int pageState = 0;
    int defaultPageState = 1;
    boolean hasLoaded = false;


    /**
     * Also creates routeList and routeById, so it must run before loadRoutes.
     */
    private void initViews() {
        setHeaderBar(0, this, "选择路线", null, null);
        routeList = new LinkedList<>();
        routeById = new HashMap<>();
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);

        submitButton = (Button) findViewById(R.id.submitBT);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);
        errorPage = (FrameLayout) findViewById(R.id.pageError);
        errorPage.setOnClickListener(this);
        loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);


        submitButton.setOnClickListener(this);
        routeListView = (ListView) findViewById(R.id.mylistview);

        routeAdapter = new RouteListAdapter(this);
        routeListView.setAdapter(routeAdapter);
        routeListView.setOnItemClickListener(this);
    }

    private final String logTag = "SelectRouteActivity";


    void loadRoutes(int pageIndex) {
        // Each call starts a new RouteListTask with this activity and the application context.
        new RouteListTask(this,
                AppUtils.getContext()).startTask();
    }

    final void updatePageState() {
        // Loading shows for states 0 and 1, error for 3, empty for 4 and the list for 5. State 2
        // hides all four.
        loadingPage.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE: View.INVISIBLE);
        errorPage.setVisibility(pageState == 3 ? View.VISIBLE: View.INVISIBLE);
        emptyPage.setVisibility(pageState == 4 ? View.VISIBLE: View.INVISIBLE);
        routeListView.setVisibility(pageState == 5 ? View.VISIBLE: View.INVISIBLE);
    }


    @Override
    public void onRefresh(PullToRefreshView view) {
        // Both pull directions post their runnable with a 1000 ms delay.
        refreshView.postDelayed(new LoadNextPageRefreshRunnable(this), 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        refreshView.postDelayed(new LoadNextPageRunnable(this), 1000);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request code 112 matches the AddRouteActivity launch in onClick, and only RESULT_OK
        // triggers the delayed refresh.
        switch (requestCode) {
            case 112:
                if (resultCode == RESULT_OK) {
                    refreshView.postDelayed(new RefreshRouteListRunnable(this), 1000);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBT: {//添加线路
                Intent intent =
                        new Intent(SelectRouteActivity.this,
                                AddRouteActivity.class);
                startActivityForResult(intent,112);
                break;
            }


            // Reload clears the routes and shows the loading page before fetching again.
            case R.id.pageError: {//重新加载
                routeList.clear();
                pageState = 1;
                updatePageState();
                loadRoutes(0);
                break;
            }



            // Both header back targets only finish, so no result is set.
            case R.id.btn_left_ll:
            case R.id.btn_left: {
                finish();
            }
            break;
        }

    }



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_route);
        initViews();
        pageState = 1;
        updatePageState();
        loadRoutes(0);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Intent returnIntent = new Intent();

        Bundle bundle = new Bundle();
        // The caller receives the route id as a long under "orrId".
        bundle.putLong("orrId", routeList.get(position).getOrrId());

        returnIntent.putExtras(bundle);

        setResult(Activity.RESULT_OK, returnIntent);
        finish();
    }
}
