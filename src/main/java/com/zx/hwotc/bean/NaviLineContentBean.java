/*
 * Holds the NaviInfo items with numRows as a separate long. Nothing here ties numRows to
 * items.size(), and items can be null.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class NaviLineContentBean {
    private List<NaviInfo> items;

    private long numRows;

    public List<NaviInfo> getItems(){
        return this.items;
    }
    public long getNumRows(){
        return this.numRows;
    }
    public void setItems(List<NaviInfo> items){
        this.items = items;
    }
    public void setNumRows(long numRows){
        this.numRows = numRows;
    }
}
