/*
 * Shows an order's route on a Baidu map. onCreate loads the start and end marker icons and reads
 * orderId from the intent. It then calls initViews, which wires the zoom buttons, sets up the map
 * in initMap and starts NaviLineTask; that task later draws markers and the polyline using these
 * icons, orderId and the static baiduMap, so all of them are set before it starts. The lifecycle
 * methods forward to mapView and toggle the location layer, and onDestroy clears baiduMap and
 * recycles the icons.
 */
package com.zx.hwotc.ui.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ZoomControls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationConfiguration.LocationMode;
import com.baidu.navisdk.BNaviEngineManager.NaviEngineInitListener;
import com.zx.hwotc.R;
import com.zx.hwotc.ui.BaseActivity;
import com.zx.hwotc.util.AppUtils;

public class NaviLineMapActivity extends BaseActivity
{

    long orderId;

    private MapView mapView;
    /**
     * Static so NaviLineTask can draw on it; onDestroy sets it back to null.
     */
    static BaiduMap baiduMap = null;
    private LocationMode locationMode;
    private ImageView zoomOutView;
    private ImageView zoomInView;

    /**
     * Used by NaviLineTask for the markers and recycled in onDestroy after the map view is
     * destroyed.
     */
    BitmapDescriptor startIcon = null;

    BitmapDescriptor endIcon = null;

    boolean engineReady = false;
    private NaviEngineInitListener naviEngineListener = null;

    /**
     * The listener only keeps this activity and sets engineReady when engine init succeeds.
     */
    private void initNaviEngineListener ()
    {
        naviEngineListener = new NaviEngineListener(this);
    }

    /**
     * 初始化控件
     */
    private void initViews ()
    {
        zoomInView = (ImageView) findViewById(R.id.mapZoomInIV);
        zoomOutView = (ImageView) findViewById(R.id.mapZoomOutIV);
        zoomInView.setOnClickListener(this);
        zoomOutView.setOnClickListener(this);
        initMap();
        loadNaviLine();
    }

    /**
     * 初始化地图设置
     */
    private void initMap ()
    {
        mapView = (MapView) findViewById(R.id.mapView);
        baiduMap = mapView.getMap();
        baiduMap.setMyLocationEnabled(true);// 开启定位图层
        locationMode = LocationMode.NORMAL;
        // Normal location mode with direction enabled and no custom location marker.
        MyLocationConfiguration config = new MyLocationConfiguration(locationMode, true, null);
        baiduMap.setMyLocationConfigeration(config);
        // Finds the first ZoomControls child of the map view and hides it, leaving mapZoomInIV and
        // mapZoomOutIV as the zoom buttons.
        int count = mapView.getChildCount();
        View mapZoom = null;
        for (int i = 0; i < count; i++)
        {
            View child = mapView.getChildAt(i);
            if (child instanceof ZoomControls)
            {
                mapZoom = child;
                break;
            }
        }
        if (mapZoom != null)
        {
            mapZoom.setVisibility(View.GONE);
        }
    }

    private void loadNaviLine ()
    {
        new NaviLineTask(this, this).startTask();
    }

    @Override
    public void onClick (View v)
    {
        switch (v.getId())
        {
            case R.id.btn_left_ll:
            case R.id.btn_left:
                finish();
                break;
            case R.id.mapZoomInIV:
                // Zooming in is allowed while zoom is 18 or less, so from 18 one more step is
                // taken; above 18 a press only toasts and disables this button.
                if (baiduMap.getMapStatus().zoom <= 18)
                {
                    MapStatusUpdateFactory.zoomIn();
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomIn());
                    // Both buttons are re-enabled after every successful step, so a button
                    // disabled at a limit works again after one step the other way.
                    zoomInView.setEnabled(true);
                    zoomOutView.setEnabled(true);
                }
                else
                {
                    AppUtils.showToastById(R.string.max_zoom, getApplicationContext());
                    zoomInView.setEnabled(false);
                }
                break;
            case R.id.mapZoomOutIV:
                // Zooming out is allowed while zoom is above 4; at 4 or below a press toasts and
                // disables the zoom-out button.
                if (baiduMap.getMapStatus().zoom > 4)
                {
                    baiduMap.setMapStatus(MapStatusUpdateFactory.zoomOut());
                    zoomOutView.setEnabled(true);
                    zoomInView.setEnabled(true);
                }
                else
                {
                    zoomOutView.setEnabled(false);
                    AppUtils.showToastById(R.string.min_zoom, getApplicationContext());
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_navi_line_map);
        setHeaderBar(0, this, getString(R.string.line), null, null);
        startIcon = BitmapDescriptorFactory.fromResource(R.drawable.publish_icon_start_big);
        endIcon = BitmapDescriptorFactory.fromResource(R.drawable.publish_icon_end_big);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null)
        {
            // A missing key gives -1, and with no extras at all orderId stays 0; NaviLineTask
            // sends either value as it is.
            orderId = bundle.getLong("orderId", -1);
        }
        // orderId and the icons are already set when initViews starts NaviLineTask.
        initNaviEngineListener();
        initViews();
    }

    @Override
    protected void onDestroy ()
    {
        if (baiduMap != null)
        {
            baiduMap.setMyLocationEnabled(false);
            // Clearing the static reference stops it pointing at this activity's map after the
            // activity is destroyed.
            baiduMap = null;
        }
        mapView.onDestroy();
        mapView = null;
        startIcon.recycle();
        endIcon.recycle();
        super.onDestroy();
    }

    @Override
    protected void onPause ()
    {
        // 在activity执行onPause时执行mapView.onPause ()，实现地图生命周期管理
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume ()
    {
        // 在activity执行onResume时执行mapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
        // baiduMap is static and set to null in onDestroy, so it is checked before each use.
        if (baiduMap != null)
        {
            baiduMap.setMyLocationEnabled(true);
        }
        super.onResume();
    }

    @Override
    protected void onStop ()
    {
        // 取消定位
        if (baiduMap != null)
        {
            baiduMap.setMyLocationEnabled(false);
        }
        super.onStop();
    }
}
