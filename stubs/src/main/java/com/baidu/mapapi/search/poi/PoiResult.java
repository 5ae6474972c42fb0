// Stand-in for the Baidu map SDK's PoiResult: one page of places found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    int pageNum;
    final List<PoiInfo> pois = new ArrayList<>();

    public int getCurrentPageNum() {
        return pageNum;
    }

    public List<PoiInfo> getAllPoi() {
        return pois;
    }
}
