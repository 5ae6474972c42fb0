// Stand-in for the Baidu map SDK's SearchResult: the outcome shared by geocode and POI results.
package com.baidu.mapapi.search.core;

public class SearchResult {
    public ERRORNO error;

    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }
}
