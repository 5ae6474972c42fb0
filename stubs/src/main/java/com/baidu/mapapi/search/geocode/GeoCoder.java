// Stand-in for the Baidu map SDK's GeoCoder: answers from the stand-in's place table
// (com.baidu.location.Places) on the main thread. A reverse look-up names the nearest spot; a
// look-up by text gives the centre of the city's spots that the address names (all of them when
// it names none), or RESULT_NOT_FOUND for a city outside the table.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.location.Places;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean geocode(GeoCodeOption option) {
        final GeoCodeResult result = new GeoCodeResult();
        String address = option.address == null ? "" : option.address.trim();
        List<Places> city = Places.inCity(option.city);
        List<Places> named = new ArrayList<>();
        for (Places p : city) {
            if (p.address().contains(address) || address.contains(p.name) || address.contains(p.district)) {
                named.add(p);
            }
        }
        List<Places> hits = named.isEmpty() ? city : named;
        if (hits.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            double latitude = 0, longitude = 0;
            for (Places p : hits) {
                latitude += p.latitude / hits.size();
                longitude += p.longitude / hits.size();
            }
            result.location = new LatLng(latitude, longitude);
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetGeoCodeResult(result);
            }
        });
        return true;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            Places p = Places.nearest(option.location.latitude, option.location.longitude);
            result.address = p.address();
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.province = p.province;
            result.addressDetail.city = p.city;
            result.addressDetail.district = p.district;
            result.error = SearchResult.ERRORNO.NO_ERROR;
        }
        handler.post(() -> {
            if (listener != null) {
                listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    /** No result is delivered after this. */
    public void destroy() {
        listener = null;
    }
}
