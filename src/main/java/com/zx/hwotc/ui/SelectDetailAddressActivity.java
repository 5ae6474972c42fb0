/*
 * Lets the user type an address, searches Baidu for points of interest near the geocoded current
 * city, and returns the tapped point's name and coordinates to the caller as a result. onCreate
 * creates the lists, registers the geocode and POI listeners, sets up the views and geocodes
 * AppState.currentCity. onGetGeoCodeResult stores currentLatLng and calls searchNearby with the
 * input text, and onGetPoiResult fills poiInfos for the list. When the activity is started with
 * extras, it also shows a pull-to-refresh common-address panel whose visible page is chosen by
 * pageState. Its submit button opens this same activity under request code 112, and the point
 * returned from there is passed to submitSelectedPoi.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult.ERRORNO;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.navisdk.BNaviEngineManager;
import com.baidu.navisdk.BaiduNaviManager;
import com.zx.hwotc.R;
import com.zx.hwotc.adapter.NearbyPoiAdapter;
import com.zx.hwotc.bean.CommonAddressContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.CityDataDb;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.FileUtil;
import com.zx.hwotc.util.KeyboardUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SelectDetailAddressActivity extends
        BaseActivity
        implements AdapterView.OnItemClickListener, View.OnFocusChangeListener,
        OnGetGeoCoderResultListener, OnGetPoiSearchResultListener,
        OnLoadMoreListener, OnRefreshListener {
    /**
     * Created in onCreate and emptied when the error page is tapped, before the list is loaded
     * again.
     */
    LinkedList<CommonAddressContentItemBean> addressList;
    CommonAddressAdapter addressAdapter;
    PullToRefreshView refreshView;
    private EditText addressInput;
    private TextView addText;
    private TextView selectAddressText;
    private ImageView leftButton;
    private TextView rightButton3;
    private ListView resultListView;
    private TextView emptyText;
    private LinearLayout searchingLayout;
    /**
     * Backing list handed to poiAdapter in initViews, so onGetPoiResult clears and refills it in
     * place and then notifies the adapter instead of assigning a new list.
     */
    private List<PoiInfo> poiInfos = null;
    private PoiSearch poiSearch;
    /**
     * Set from the geocoded city centre, then overwritten in onItemClick with the tapped point's
     * coordinates before they are put into the result intent.
     */
    Double latitude = 0.0;
    Double longitude = 0.0;
    private NearbyPoiAdapter poiAdapter;
    private LatLng currentLatLng;
    boolean hasPendingSearch = false;
    boolean engineReady;
    private BNaviEngineManager.NaviEngineInitListener naviInitListener;
    /**
     * While true, searchNearby runs no POI search even when the centre is known, so the first
     * search waits until onFocusChange clears this flag.
     */
    private boolean isFirstIn = true;
    private double selectedLantitude;
    private double selectedLongitude;
    private String selectedName;
    LinearLayout selectAddressLayout;

    private FrameLayout errorPage;
    private Button submitButton;
    private FrameLayout loadingPage;
    private FrameLayout emptyPage;
    private ListView addressListView;
    String cityCode;
    /**
     * Read by updatePageState: 0 or 1 shows the loading page, 3 the error page, 4 the empty page
     * and 5 the address list; 2 shows none of the four.
     */
    int pageState = 0;
    int defaultPageState = 1;

    boolean hasSearched = false;


    /**
     * Must run before initViews and geocodeCity, because geocodeCity and searchNearby use geoCoder
     * and poiSearch and need their listeners set.
     */
    private void initNaviAndSearch() {
        naviInitListener = new NaviEngineListener(this);

        BaiduNaviManager.getInstance().initEngine(SelectDetailAddressActivity.this, FileUtil.getSdcardRootPath(),
                naviInitListener, new AuthResultListener(SelectDetailAddressActivity.this));

        // Without this registration, onGetGeoCodeResult never receives the city location, so
        // currentLatLng stays null and no nearby search can run.
        geoCoder.setOnGetGeoCodeResultListener(this);

        // 初始化搜索模块，注册事件监听
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(this);
    }

    void loadAddressList(int pageIndex) {
        new CommonAddressTask(this,
                AppUtils.getContext()).startTask();
    }


    private void addTextWatcher(EditText editText) {
        editText.addTextChangedListener(new AddressTextWatcher(this,editText));
    }

    /**
     * Called from onActivityResult with the point chosen in the child instance, passing its name
     * and coordinates to AddCommonAddressTask.
     */
    private void submitSelectedPoi(String selectedAddress, double latitude, double longitude) {
        new AddCommonAddressTask(this,
                AppUtils.getContext(), latitude, longitude, selectedAddress).startTask();
    }


    /**
     * The city name is used as both city and address, so the result is a point for the city
     * itself, delivered later to onGetGeoCodeResult.
     */
    private void geocodeCity(String cityName) {
        // Geo搜索
        geoCoder.geocode(new GeoCodeOption().city(cityName).address(
                cityName));
    }

    /**
     * 以当前城市为中心搜索
     */
    final void searchNearby(final String keyword) {
        // The keyword reaches poiSearch only when the network flag is set, the keyword is
        // non-empty, currentLatLng is known and isFirstIn is false.
        LogUtil.logDebug("SelectDetailAddressActivity", "searchNearBy currentStr:" + keyword);
        // With no network, a toast is shown and the searching indicator is hidden so it cannot
        // stay on screen.
        if (!AppState.netFlag) {
            AppUtils.showToastById(
                    R.string.no_network,
                    getApplicationContext());
            searchingLayout.setVisibility(View.GONE);
        } else {
            if ("".equals(keyword)) {
                searchingLayout.setVisibility(View.GONE);
            } else {
                LogUtil.logDebug("SelectDetailAddressActivity", "latLng:" + (currentLatLng == null));
                LogUtil.logDebug("SelectDetailAddressActivity", "isFirstIn:" + isFirstIn);
                // With no centre yet, the city is geocoded instead, and onGetGeoCodeResult calls
                // back into this method once currentLatLng is set. With a centre but isFirstIn
                // still true, nothing happens.
                if (currentLatLng == null || isFirstIn) {
                    if (currentLatLng == null && !StringUtil.isBlank(AppState.currentCity)) {
                        geocodeCity(AppState.currentCity);
                    }
                } else {
                    isFirstIn = false;
                    PoiNearbySearchOption option = new PoiNearbySearchOption();
                    option.location(currentLatLng);
                    option.keyword(keyword);
                    // The Baidu radius is in metres, so 100000 covers 100 km around the city
                    // centre. Only page 0 is requested, and onGetPoiResult handles only page 0.
                    option.radius(100000);
                    option.pageNum(0);
                    poiSearch.searchNearby(option);
                    // The indicator stays visible until updatePoiList hides it after a result
                    // arrives.
                    searchingLayout.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    private void loadCityCode(String cityName) {
        // Looks up the region table "SYS_CITY" by city name, using the same AppState.currentCity
        // that is geocoded.
        cityCode = CityDataDb.getInstance(AppUtils.getContext()).getRegions("SYS_CITY")
                    .get(cityName);
    }

    private void initViews () {
        addressInput = (EditText) findViewById(R.id.detailAddressET);
        resultListView = (ListView) findViewById(R.id.listView);
        emptyText = (TextView) findViewById(R.id.emptyTV);
        searchingLayout = (LinearLayout) findViewById(R.id.searchingLL);
        rightButton3 = (TextView) findViewById(R.id.btn_right);
        addText = (TextView) findViewById(R.id.add_text);
        leftButton = (ImageView) findViewById(R.id.btn_left);
        selectAddressText = (TextView) findViewById(R.id.select_add_text);
        selectAddressLayout = (LinearLayout) findViewById(R.id.select_add_ll);

        // Without extras, only POI search is offered and the refresh views are never bound.
        // updatePageState and the error-page reload therefore need the extras branch to have run.
        if (getIntent().getExtras() == null) {
            selectAddressLayout.setVisibility(View.GONE);
            searchingLayout.setVisibility(View.GONE);
        } else {
            initRefreshViews();
            loadCityCode(AppState.currentCity);
            pageState = 1;
            updatePageState();
            loadAddressList(0);
        }
        
        rightButton3.setOnClickListener(this);
        leftButton.setOnClickListener(this);
        // poiInfos must already exist, so onCreate creates it before calling initViews.
        poiAdapter = new NearbyPoiAdapter(this,
                poiInfos);
        resultListView.setAdapter(poiAdapter);
        resultListView.setOnItemClickListener(this);
        addTextWatcher(addressInput);
        addressInput.setOnFocusChangeListener(this);

        KeyboardUtil.showKeyboard(addressInput, this);

    }

    /**
     * Shows either the result list or the empty text depending on poiInfos size, and always hides
     * the searching indicator.
     */
    private void updatePoiList() {
        if (poiInfos.size() > 0) {
            emptyText.setVisibility(View.GONE);
            resultListView.setVisibility(View.VISIBLE);
        } else {
            emptyText.setVisibility(View.VISIBLE);
            resultListView.setVisibility(View.GONE);
        }
        searchingLayout.setVisibility(View.GONE);
    }

    /**
     * Binds the common-address panel: refresh callbacks, submit and error-page clicks, the state
     * pages and the address list with its adapter.
     */
    private void initRefreshViews () {
        refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
        refreshView.setOnRefreshListener(this);
        refreshView.setOnLoadMoreListener(this);

        submitButton = (Button) findViewById(R.id.submitBT);
        submitButton.setOnClickListener(this);
        errorPage = (FrameLayout) findViewById(R.id.pageError);
        errorPage.setOnClickListener(this);
        loadingPage = (FrameLayout) findViewById(R.id.pageLoading);
        emptyPage = (FrameLayout) findViewById(R.id.pageEmpty);


        addressListView = (ListView) findViewById(R.id.mylistview);

        addressAdapter = new CommonAddressAdapter(this);
        addressListView.setAdapter(addressAdapter);
        addressListView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    /**
     * Each of the four pages is visible only in its own state and is otherwise INVISIBLE, so it
     * keeps its layout space.
     */
    final void updatePageState() {
        loadingPage.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE: View.INVISIBLE);
        errorPage.setVisibility(pageState == 3 ? View.VISIBLE: View.INVISIBLE);
        emptyPage.setVisibility(pageState == 4 ? View.VISIBLE: View.INVISIBLE);
        addressListView.setVisibility(pageState == 5 ? View.VISIBLE: View.INVISIBLE);
    }




    @Override
    public void onRefresh(PullToRefreshView view) {
        // The runnable is posted with a 1000 ms delay rather than run at once.
        refreshView.postDelayed(new PullDownLoadRunnable(this), 1000);
    }

    @Override
    public void onLoadMore(PullToRefreshView view) {
        refreshView.postDelayed(new PullUpLoadRunnable(this), 1000);
    }

    /**
     * Request code 112 comes from the submit button. The extras keys, including "lantitude" as
     * spelled, match those written by onItemClick, and missing coordinates default to 0.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 112:
                // 选Poi返回
                if (resultCode == Activity.RESULT_OK) {
                    selectedName =
                            data.getStringExtra("poiInfoName");
                    selectedLantitude = data.getDoubleExtra(
                            "lantitude", 0);
                    selectedLongitude = data.getDoubleExtra(
                            "longitude", 0);
                    submitSelectedPoi(selectedName, selectedLantitude, selectedLongitude);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submitBT://选择常用地址
                // The child instance starts with no extras, so it shows only the POI search and
                // returns the tapped point through onItemClick.
                Intent intent =
                        new Intent(SelectDetailAddressActivity.this,
                                SelectDetailAddressActivity.class);
                startActivityForResult(intent,112);
                break;
            case R.id.btn_left://返回
                setResult(Activity.RESULT_CANCELED);
                KeyboardUtil.hideKeyboardDelayed(v);
                finish();
                break;
            // Reload resets the list and shows the loading page before fetching again.
            case R.id.pageError://重新加载
                addressList.clear();
                pageState = 1;
                updatePageState();
                loadAddressList(0);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_address2);
        // Both lists are created before initViews, which gives poiInfos to the adapter.
        addressList = new LinkedList<>();
        poiInfos = new ArrayList<>();
        initNaviAndSearch();
        initViews();
        // When the city is blank, no geocode runs, currentLatLng stays null and searchNearby
        // cannot start a POI search.
        if (!StringUtil.isBlank(AppState.currentCity)) {
            // Geo搜索
            geocodeCity(AppState.currentCity);
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the PoiSearch instance created in initNaviAndSearch.
        poiSearch.destroy();
        super.onDestroy();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            LogUtil.logDebug("SelectDetailAddressActivity", "onFocusChange");
                // Gaining focus is the only place here, apart from the unreachable reset inside
                // searchNearby, that clears isFirstIn and so allows a search.
                isFirstIn = false;
                String currentStr = addressInput.getText().toString().trim();
                if (!"".equals(currentStr)) {
                    searchNearby(currentStr);
                }
        }
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        // A failed geocode leaves currentLatLng null, so a later searchNearby call geocodes again.
        if (geoCodeResult == null
                || geoCodeResult.error != ERRORNO.NO_ERROR) {
            return;
        } else {
            latitude = geoCodeResult.getLocation().latitude;
            longitude = geoCodeResult.getLocation().longitude;
            currentLatLng =
                    new LatLng(geoCodeResult.getLocation().latitude,
                            geoCodeResult.getLocation().longitude);
            // Now that the centre is known, the current input is searched. While isFirstIn is
            // still true, this call does nothing.
            String currentStr = addressInput.getText().toString().trim();
            searchNearby(currentStr);
        }
    }

    @Override
    public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
        // Shows the point's name and address in a toast when found, or a not-found toast
        // otherwise.
        if (poiDetailResult.error != ERRORNO.NO_ERROR) {
            AppUtils.showToast("抱歉，未找到结果",
                    getApplicationContext());
        } else {
            selectAddressText.setVisibility(View.GONE);
            AppUtils.showToast(
                    poiDetailResult.getName() + ": "
                            + poiDetailResult.getAddress(),
                    getApplicationContext());
        }
    }

    @Override
    public void onGetPoiResult(PoiResult poiResult) {
        LogUtil.logDebug("SelectDetailAddressActivity", "onGetPoiResult");
        // A null result or RESULT_NOT_FOUND empties the list so stale results are not left showing
        // with the empty text.
        if (poiResult == null
                || poiResult.error == ERRORNO.RESULT_NOT_FOUND) {
            AppUtils.showToast(getString(R.string.not_search_result),
                    getApplicationContext());
            poiInfos.clear();
            updatePoiList();
            poiAdapter.notifyDataSetChanged();
            return;
        }
        if (poiResult.error == ERRORNO.NO_ERROR) {
            // Only page 0 replaces the list, and results with other errors are ignored.
            if (poiResult.getCurrentPageNum() == 0) {
                poiInfos.clear();
                poiAdapter.notifyDataSetChanged();
                List<PoiInfo> pois = poiResult.getAllPoi();
                LogUtil.logDebug("SelectDetailAddressActivity", "pois.size():" + pois.size());
                //去掉经纬度为空的项
                List<PoiInfo> newList = new ArrayList<>();
                // Drops points without coordinates. For example, 10 results with 2 missing a
                // location leave 8 rows.
                for (int i=0; i<pois.size(); i++) {
                    PoiInfo poiInfo = pois.get(i);
                    if (poiInfo.location != null) {
                        newList.add(poiInfo);
                    }
                }
                poiInfos.addAll(newList);
                poiAdapter.notifyDataSetChanged();
                updatePoiList();
            }
        }

    }

    /**
     * Required by OnGetGeoCoderResultListener; reverse-geocode results are not used.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // The position indexes poiInfos directly, the same list the adapter shows.
        PoiInfo info = poiInfos.get(position);
        String detailAddress = info.name;
        addressInput.setText(detailAddress);
        // A point without a location returns coordinates 0.0, 0.0.
        if (info.location != null) {
            latitude = info.location.latitude;
            longitude = info.location.longitude;
        } else {
            latitude = 0.0;
            longitude = 0.0;
        }
        LogUtil.logDebug("SelectDetailAddressActivity", "detalClickLantitude:" + latitude);
        LogUtil.logDebug("SelectDetailAddressActivity", "detalClickLongitude:" + longitude);
        // These extras are read by onActivityResult in the parent instance under request code 112.
        Intent intent2 = new Intent();
        intent2.putExtra("poiInfoName", detailAddress);
        intent2.putExtra("lantitude", latitude);
        intent2.putExtra("longitude", longitude);
        setResult(Activity.RESULT_OK, intent2);
        KeyboardUtil.hideKeyboardDelayed(view);
        finish();
    }
}
