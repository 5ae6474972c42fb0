/*
 * Holds one page of order items plus the counters count, page, totalNum and hasNext, as public
 * fields with plain accessors. No code here checks that count matches items.size() or that hasNext
 * agrees with totalNum.
 */
package com.zx.hwotc.bean;

import java.util.List;

public class MyOrderListContentBean {
    public int count;
    public boolean hasNext;
    public List<MyOrderListItemBean> items;
    public int page;
    public int totalNum;

    public int getCount() {
        return this.count;
    }

    public List<MyOrderListItemBean> getItems() {
        return this.items;
    }

    public int getPage() {
        return this.page;
    }

    public int getTotalNum() {
        return this.totalNum;
    }

    /**
     * The getter is named isHasNext, so bean tools see a property called hasNext that matches the
     * field.
     */
    public boolean isHasNext() {
        return this.hasNext;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setHasNext(boolean hasNext) {
        this.hasNext = hasNext;
    }

    public void setItems(List<MyOrderListItemBean> items) {
        this.items = items;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }
}
