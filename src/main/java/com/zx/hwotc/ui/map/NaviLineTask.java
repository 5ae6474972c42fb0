/*
 * Loads the navigation route for activity.orderId and draws it on NaviLineMapActivity's static
 * baiduMap. doWork posts inCode 40009 with the user id, order id and token and keeps the parsed
 * NaviLineBean. onStart walks the returned points, marks the first and last, moves the camera to
 * the last and joins all points into one polyline. Outcomes that give no drawable line end in a
 * toast or show nothing, depending on the status.
 */
package com.zx.hwotc.ui.map;

import android.content.Context;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.NaviInfo;
import com.zx.hwotc.bean.NaviLineBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class NaviLineTask extends NetworkTask
{

    final NaviLineMapActivity activity;
    private NaviLineBean response;

    NaviLineTask (NaviLineMapActivity activity, Context context)
    {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart ()
    {
        // A null response gives the server_error toast, and 200 with numRows of 0 or less gives
        // unknown_navi_line; 200 with null content or null items, or a status other than 200, 500
        // or 501, shows nothing.
        if (response != null)
        {
            if (response.getStatus() == 200)
            {
                if (response.getContent() != null)
                {
                    if (response.getContent().getNumRows() > 0)
                    {
                        List<NaviInfo> dots = response.getContent().getItems();
                        if (dots != null)
                        {
                            List<LatLng> points = new ArrayList<LatLng>();
                            // Needs 2 to 9999 points; for example, one point or 10000 points gives
                            // the no-route toast and nothing is drawn.
                            if (dots.size() > 1 && dots.size() < 10000)
                            {
                                for (int i = 0; i < dots.size(); i++)
                                {
                                    // Each coordinate arrives as a string that Double.parseDouble
                                    // must accept; getNand supplies LatLng's latitude argument and
                                    // getEand its longitude.
                                    LatLng latLng = new LatLng(Double.parseDouble(dots.get(i).getNand()), Double.parseDouble(dots
                                            .get(i).getEand()));
                                    BitmapDescriptor icon = null;
                                    // The first point gets endIcon and the last gets startIcon;
                                    // with 3 points, indices 0 and 2 get markers and index 1 only
                                    // joins the polyline.
                                    if (i == 0)
                                    {
                                        icon = activity.endIcon;
                                        LogUtil.logDebug("NaviLineMapActivity", "i:" + i);
                                    }
                                    else if (i == dots.size() - 1)
                                    {
                                        icon = activity.startIcon;
                                        // Centers the map on the last point at zoom level 13.
                                        MapStatusUpdate u = MapStatusUpdateFactory.newLatLngZoom(latLng, 13);
                                        NaviLineMapActivity.baiduMap.animateMapStatus(u);
                                    }
                                    if (icon != null)
                                    {
                                        //构建MarkerOption，用于在地图上添加Marker
                                        OverlayOptions option = new MarkerOptions().position(latLng).icon(icon);
                                        //在地图上添加Marker，并显示
                                        NaviLineMapActivity.baiduMap.addOverlay(option);
                                    }
                                    // Every point, marked or not, goes into the polyline in
                                    // response order.
                                    points.add(latLng);
                                }
                                OverlayOptions mOverlayOptions = new PolylineOptions().width(8).color(0xAAFF0000).points(points);
                                NaviLineMapActivity.baiduMap.addOverlay(mOverlayOptions);
                            }
                            else
                            {
                                AppUtils.showToast("没有获取到该路线", activity);
                            }
                        }
                    }
                    else
                    {
                        AppUtils.showToastById(R.string.unknown_navi_line, activity);
                    }
                }
            }
            else if (response.getStatus() == 501)
            {
                AppUtils.showToast(response.getMessage(), activity);
            }
            else if (response.getStatus() == 500)
            {
                AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
            }
        }
        else
        {
            AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
        }
    }

    @Override
    public void doWork ()
    {
        Map<String, Object> mContent = new HashMap<String, Object>();
        mContent.put("userId", AppState.userId);
        // orderId is read when the task runs, and onCreate sets it before the task is started.
        mContent.put("orderId", activity.orderId);

        Map<String, Object> mRequest = new HashMap<String, Object>();
        mRequest.put("inCode", "40009");
        mRequest.put("tokenId", AppState.tokenId);
        mRequest.put("content", mContent);
        try
        {
            String josnBody = HttpManager.postJson(AppUtils.getContext(), mRequest);
            LogUtil.logInfo("NaviLineMapActivity", "josnBody:" + josnBody);
            response = (NaviLineBean) HttpManager.parseBean(josnBody, NaviLineBean.class);
        }
        catch (Exception e)
        {
            // The failure leaves response null, which onStart reports with the server_error toast.
            e.printStackTrace();
        }
    }
}
