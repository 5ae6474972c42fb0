// Stand-in for the Baidu map SDK's PoiSearch: a nearby search answers, on the main thread, with
// the spots of the stand-in's place table (com.baidu.location.Places) within the radius whose name
// or address holds the keyword. When none does, it offers the keyword in each district of the city
// nearest the centre. All results fit on page 0; other pages are RESULT_NOT_FOUND.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.HashSet;
import java.util.Set;

public class PoiSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        final PoiResult result = new PoiResult();
        result.pageNum = option.pageNum;
        String keyword = option.keyword == null ? "" : option.keyword.trim();
        if (option.location != null && option.pageNum == 0) {
            double latitude = option.location.latitude, longitude = option.location.longitude;
            for (Places p : Places.ALL) {
                if (p.address().contains(keyword) && p.distanceTo(latitude, longitude) <= option.radius) {
                    result.pois.add(poi(p.name, p.address(), p));
                }
            }
            if (result.pois.isEmpty()) {
                Set<String> districts = new HashSet<>();
                for (Places p : Places.inCity(Places.nearest(latitude, longitude).city)) {
                    if (districts.add(p.district)) {
                        result.pois.add(poi(keyword + "(" + p.district + ")", p.city + p.district + keyword, p));
                    }
                }
            }
        }
        result.error = result.pois.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND : SearchResult.ERRORNO.NO_ERROR;
        handler.post(() -> {
            if (listener != null) {
                listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    /** No result is delivered after this. */
    public void destroy() {
        listener = null;
    }

    private static PoiInfo poi(String name, String address, Places place) {
        PoiInfo info = new PoiInfo();
        info.name = name;
        info.address = address;
        info.location = new LatLng(place.latitude, place.longitude);
        return info;
    }
}
