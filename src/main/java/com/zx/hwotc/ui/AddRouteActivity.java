/*
 * Collects a named route from a start point, an end point and optional waypoints, then submits it.
 * Tapping the start, end or waypoint row opens SelectAddressActivity with request code 110, 111 or
 * 112. onActivityResult copies the returned coordinates, address, contact name and phone into
 * fields and the visible rows, and appends each waypoint to addressInfos before notifying the list
 * adapter. On submit, the route name and the start and end fields are checked, then handed to
 * saveRoute, which starts an AddRouteTask. When the activity is launched with extras, onCreate
 * fills in the name and starts a RouteDetailTask for the given id, so initViews must run first.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.AddressInfo;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.ListViewHeightUtil;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增路线
 */

public class AddRouteActivity extends BaseActivity {
    TextView startAddressText;
    TextView startLinkNameText;
    TextView startPhoneText;
    TextView endAddressText;
    TextView endLinkNameText;
    TextView endPhoneText;
    LinearLayout startLinkNameLayout;
    LinearLayout endLinkNameLayout;
    NoScrollListView addressList;
    AddressAdapter addressAdapter;
    /**
     * Waypoints in the order they were returned; its size is compared with maxWayCount before
     * another waypoint pick is opened.
     */
    List<AddressInfo> addressInfos;
    View scrollLine;
    private RelativeLayout selectStartAddressLayout;
    private RelativeLayout selectEndAddressLayout;
    private RelativeLayout selectCenterAddressLayout;
    private Button submitButton;
    private EditText routeNameEdit;
    private ImageView routeNameClearImage;
    /**
     * Waypoint limit read as text from the MAX_WAY_SHU config entry; it is parsed only when the
     * waypoint row is tapped, and an empty value makes that row do nothing.
     */
    private String maxWayCount;
    private SystemConfigDbUtil settings;
    /**
     * Start and end coordinates stay 0.0 until a pick returns, and the submit check treats 0.0 as
     * not chosen.
     */
    double startLatitude;
    double startLongitude;
    private double centerLatitude;
    private double centerLongitude;
    double endLatitude;
    double endLongitude;
    String startAddress;
    private String centerAddress;
    String endAddress;
    String startLinkName;
    private String centerLinkName;
    String endLinkName;
    String startPhone;
    private String centerPhone;
    String endPhone;
    /**
     * Set from the routeOrrId extra; getLong yields 0 when the key is absent.
     */
    long routeId;
    boolean isEditRoute = false;
    private final String tag = "AddRouteActivity";
    private boolean initialized = false;

    private void initViews() {

        setHeaderBar(0, this, "新增路线", null, null);

        settings = SystemConfigDbUtil.getInstance(this);
        // Read once here, so a config change only takes effect the next time this activity is
        // created.
        maxWayCount = settings.getConfigValue("MAX_WAY_SHU");
        addressList = (NoScrollListView) findViewById(R.id.noSrcollView);
        scrollLine = findViewById(R.id.scrollLine);
        addressInfos = new ArrayList();
        addressAdapter = new AddressAdapter(this);
        addressList.setAdapter(addressAdapter);
        ListViewHeightUtil.setListViewHeightBasedOnChildren(addressList);

        selectStartAddressLayout = (RelativeLayout) findViewById(R.id.selectStartAddressRL);
        selectStartAddressLayout.setOnClickListener(this);
        selectEndAddressLayout = (RelativeLayout) findViewById(R.id.selectEndAddressRL);
        selectEndAddressLayout.setOnClickListener(this);
        selectCenterAddressLayout = (RelativeLayout) findViewById(R.id.selectCenterAddressRL);
        selectCenterAddressLayout.setOnClickListener(this);

        startLinkNameLayout = (LinearLayout) findViewById(R.id.linkNameLL);
        startAddressText = (TextView) findViewById(R.id.startAddressTV);
        startLinkNameText = (TextView) findViewById(R.id.linkNameTV);
        startPhoneText = (TextView) findViewById(R.id.phoneNumberTV);
        endLinkNameLayout = (LinearLayout) findViewById(R.id.endLinkNameLL);
        endAddressText = (TextView) findViewById(R.id.endAddressTV);
        endLinkNameText = (TextView) findViewById(R.id.endLinkNameTV);
        endPhoneText = (TextView) findViewById(R.id.endPhoneNumberTV);

        submitButton = (Button) findViewById(R.id.submitBT);
        submitButton.setOnClickListener(this);

        routeNameClearImage = (ImageView) findViewById(R.id.routeNameClearImg);
        routeNameEdit = (EditText) findViewById(R.id.routeNameEdit);
        routeNameClearImage.setOnClickListener(this);
    }

    private void loadRoute(long routeId) {
        new RouteDetailTask(this, this, routeId).startTask();
    }

    /**
     * Hands the values to an AddRouteTask built with the application context from AppUtils;
     * nothing is stored by this activity itself.
     */
    private void saveRoute(String routeName, String startAdd, String endAdd, String startLinkName, String endLinkName, String startPhone, String endPhone, double startLatitude, double startLongitude, double endLatitude, double endLongtitude) {
        new AddRouteTask(this, AppUtils.getContext(), routeName, startAdd, endAdd, startLinkName, startPhone, endLinkName, endPhone, startLatitude, startLongitude, endLatitude, endLongtitude).startTask();
    }

    /**
     * Copies the list's references into a new array in order; an empty list gives a zero-length
     * array, and two waypoints give an Object[2] holding the same two AddressInfo objects.
     */
    Object[] toArray(List<AddressInfo> v) {
        Object[] result = new Object[0];
        if (v.size() > 0) {
            result = new Object[v.size()];
            for (int i = 0; i < result.length; i++) {
                result[i] = v.get(i);
            }
            return result;
        }
        return result;
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // 接收来自线路出发地点的数据
            case 110:
                // 0xffffffff is -1, the value of Activity.RESULT_OK, so a cancelled pick (result
                // 0) leaves the previous start values untouched.
                if (resultCode == 0xffffffff) {
                    // Keys such as lantitude are read exactly as spelled, so the picker must use
                    // the same names; a missing coordinate reads as 0.0 and later fails the submit
                    // check.
                    startLatitude = data.getDoubleExtra("lantitude", 0.00);
                    startLongitude = data.getDoubleExtra("longitude", 0.00);
                    startAddress = data.getStringExtra("address");
                    startLinkName = data.getStringExtra("linkName");
                    startPhone = data.getStringExtra("phone");

                    // The start contact row is shown on every successful pick, even when the name
                    // and phone are empty.
                    startLinkNameLayout.setVisibility(View.VISIBLE);
                    startAddressText.setText(startAddress);
                    startLinkNameText.setText(startLinkName);
                    startPhoneText.setText(startPhone);

                    LogUtil.logDebug(tag, "startLantitude---------" + startLatitude);
                    LogUtil.logDebug(tag, "startLongitude---------" + startLongitude);
                }
                break;

            // 接收来自线路目的地的数据
            case 111:
                if (resultCode == 0xffffffff) {
                    endLatitude = data.getDoubleExtra("lantitude", 0.00);
                    endLongitude = data.getDoubleExtra("longitude", 0.00);
                    endAddress = data.getStringExtra("address");
                    endLinkName = data.getStringExtra("linkName");
                    endPhone = data.getStringExtra("phone");
                    // Hidden only when both values are the empty string; an absent extra is null,
                    // does not equal "", and so keeps the row visible.
                    if (("").equals(endLinkName) && ("").equals(endPhone)) {
                        endLinkNameLayout.setVisibility(View.GONE);
                    } else {
                        endLinkNameLayout.setVisibility(View.VISIBLE);
                    }
                    endAddressText.setText(endAddress);
                    endLinkNameText.setText(endLinkName);
                    endPhoneText.setText(endPhone);

                    LogUtil.logDebug(tag, "endLantitude----" + endLatitude);
                    LogUtil.logDebug(tag, "endLongitude----" + endLongitude);
                }
                break;

            // 接收来中间途径的数据
            case 112:
                if (resultCode == 0xffffffff) {
                    // Each successful waypoint pick appends a new entry, so picking twice adds
                    // two; coordinates are stored as decimal text, so 31.2 becomes "31.2".
                    AddressInfo addrInfo = new AddressInfo();
                    centerLatitude = data.getDoubleExtra("lantitude", 0.00);
                    centerLongitude = data.getDoubleExtra("longitude", 0.00);
                    centerAddress = data.getStringExtra("address");
                    centerLinkName = data.getStringExtra("linkName");
                    centerPhone = data.getStringExtra("phone");
                    addrInfo.setReceiveAddr(centerAddress);
                    addrInfo.setLinkName(centerLinkName);
                    addrInfo.setLinkPhone(centerPhone);
                    addrInfo.setDesNandTo(centerLatitude + "");
                    addrInfo.setDesEandTo(centerLongitude + "");
                    addressInfos.add(addrInfo);
                    if (addressInfos.size() > 0) {
                        scrollLine.setVisibility(View.VISIBLE);
                    } else {
                        scrollLine.setVisibility(View.GONE);
                    }
                    LogUtil.logDebug(tag, "infoList:" + addressInfos.toString());
                    addressList.setVisibility(View.VISIBLE);
                    // The adapter is told of the change after the list is made visible, so the new
                    // row is drawn.
                    addressAdapter.notifyDataSetChanged();
                }
                break;

            default:
                break;
        }
        // The superclass still receives every result, including request codes not handled above.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;

            case R.id.submitBT:
                String routeName = routeNameEdit.getText().toString().trim();
                if (routeName == null || "".equals(routeName)) {
                    Toast.makeText(this, "线路名称不能为空!", Toast.LENGTH_SHORT).show();
                } else {
                    // Values not set by a pick stay null or 0.0; for example, if a start was
                    // picked but no end, endAddress is null and only the toast appears. Link names
                    // are not part of this check.
                    if (startAddress == null || endAddress == null || startPhone == null || endPhone == null || startLatitude == 0.00 || startLongitude == 0.00 || endLatitude == 0.00 || endLongitude == 0.00) {
                        Toast.makeText(this, "确保信息正确!", Toast.LENGTH_SHORT).show();
                    } else {
                        saveRoute(routeName, startAddress, endAddress, startLinkName, endLinkName, startPhone, endPhone, startLatitude, startLongitude, endLatitude, endLongitude);
                    }
                }
                break;

            case R.id.routeNameClearImg:
                routeNameEdit.setText("");
                break;

            case R.id.selectStartAddressRL:
                Intent startIntent = new Intent(this, SelectAddressActivity.class);
                // The current start values go to the picker, and isStartFlag true tells it this is
                // a start pick rather than an end pick.
                startIntent.putExtra("startAddress", startAddress);
                startIntent.putExtra("startAddressLinkName", startLinkName);
                startIntent.putExtra("startAddressPhone", startPhone);
                startIntent.putExtra("isStartFlag", true);
                startIntent.putExtra("startLantitude", startLatitude);
                startIntent.putExtra("startLongitude", startLongitude);
                startActivityForResult(startIntent, 110);
                break;

            case R.id.selectEndAddressRL:
                Intent endIntent = new Intent(this, SelectAddressActivity.class);
                endIntent.putExtra("endAddress", endAddress);
                endIntent.putExtra("endAddressLinkName", endLinkName);
                endIntent.putExtra("endAddressPhone", endPhone);
                endIntent.putExtra("isStartFlag", false);
                endIntent.putExtra("endLantitude", endLatitude);
                endIntent.putExtra("endLongitude", endLongitude);
                startActivityForResult(endIntent, 111);
                break;

            case R.id.selectCenterAddressRL:
                // With an empty limit the tap does nothing; with a limit of "3" and three
                // waypoints already added, the picker is not opened and a toast reports the
                // maximum.
                if (!"".equals(maxWayCount)) {
                    if (addressInfos.size() < Integer.parseInt(maxWayCount)) {
                        Intent centerIntent = new Intent(this, SelectAddressActivity.class);
                        // No current values are passed, because each waypoint pick creates a new
                        // entry instead of editing an existing one.
                        startActivityForResult(centerIntent, 112);
                    } else {
                        AppUtils.showToast("最多只能添加" + Integer.parseInt(maxWayCount) + "条途径地址！", this);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_route);

        // Views must exist before the extras are applied, since routeNameEdit is filled below.
        initViews();

        Bundle b = getIntent().getExtras();
        // Any extras bundle puts the screen in edit mode: the title is shown and the route is
        // loaded. isEditRoute defaults to false when absent.
        if(b != null){
            routeId = b.getLong("routeOrrId");
            isEditRoute = b.getBoolean("isEditRoute");
            String routeTitle = b.getString("routeTitle");
            routeNameEdit.setText(routeTitle);
            loadRoute(routeId);
        }
    }
}
