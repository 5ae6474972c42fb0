/*
 * Shows one car's position on a Baidu map. onCreate reads the coordinates and carUserId, sets up
 * the map and draws a marker. The refresh button starts LocateOrderTask, and refreshLocation
 * clears every overlay before drawing the new marker. The MapView lifecycle follows the activity's
 * lifecycle, and the marker icon is created when the activity is constructed and recycled in
 * onDestroy.
 */
package com.zx.hwotc.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.model.LatLng;
import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

/**
 * 地图功能
 */
public class OrderLocationMapActivity extends BaseActivity {
    private long carUserId;
    private Double latitude;
    private Double longitude;
    BitmapDescriptor markerIcon;

    private MapView mapView;
    private BaiduMap baiduMap;
    private Marker marker;

    private ImageView refreshImage;

    public OrderLocationMapActivity() {
        // The icon is created once per activity and shared by every marker this screen draws.
        this.markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.map_order_position);
    }

    private void initMap() {
        mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        // 开启定位图层
        baiduMap.setMyLocationEnabled(true);

        MyLocationConfiguration.LocationMode mCurrentMode = MyLocationConfiguration.LocationMode.NORMAL;
        // Passing a null BitmapDescriptor keeps the SDK's default icon for the user's own
        // location.
        BitmapDescriptor mCurrentMarker = null;
        baiduMap
                .setMyLocationConfigeration(new MyLocationConfiguration(
                        mCurrentMode, true, mCurrentMarker));
        refreshImage = (ImageView) findViewById(R.id.mapRefreshIV);
        refreshImage.setOnClickListener(this);
    }

    private void requestCarLocation(long carUserId) {
        new LocateOrderTask(this, AppUtils.getContext(), carUserId).startTask();
    }

    public void clearMap(View view) {
        // baiduMap.clear removes every overlay, so only the marker drawn next remains.
        baiduMap.clear();
    }

    public void refreshLocation(View view, Double latitude, Double longitude) {
        // 先清除掉图层
        clearMap(null);
        // 然后添加新的图层
        drawLocationMarker(latitude, longitude);
    }

    public void drawLocationMarker(Double latitude, Double longitude) {
        // Coordinates of 0 or below are skipped. A missing extra gives 0.0, so nothing is drawn
        // and the map keeps its default view; a null Double would throw when unboxed.
        if (latitude > 0 && longitude > 0) {
            LatLng latLng = new LatLng(latitude, longitude);
            // 构建MarkerOption，用于在地图上添加Marker
            MarkerOptions options = new MarkerOptions().position(latLng).icon(markerIcon)
                    .zIndex(9).draggable(true);
            // 在地图上添加Marker，并显示
            marker = (Marker) baiduMap.addOverlay(options);
            // The map first moves straight to the point, then animates to zoom level 18 around it.
            baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));

            MapStatusUpdate u = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18)
                    .target(latLng).build());
            baiduMap.animateMapStatus(u);
        }
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            case R.id.mapRefreshIV:
                // A carUserId of 0, which a missing extra gives, turns the refresh button into a
                // no-op.
                if (carUserId > 0) {
                    requestCarLocation(carUserId);
                }
                break;
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_location_map);
        setHeaderBar(0, this, "订单监控", "", null);
        Bundle bundle = getIntent().getExtras();
        // getExtras is not checked for null, so this screen needs an intent that carries extras.
        latitude = bundle.getDouble("latitude");
        longitude = bundle.getDouble("longitude");
        carUserId = getIntent().getLongExtra("carUserId", 0l);
        initMap();
        drawLocationMarker(latitude, longitude);
    }

    @Override
    protected void onDestroy() {
        // The MapView is destroyed first, and the shared icon is recycled only after that.
        mapView.onDestroy();
        super.onDestroy();
        this.markerIcon.recycle();
    }

    @Override
    protected void onPause() {
        // MapView needs the activity's pause and resume calls passed on to it.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

}
