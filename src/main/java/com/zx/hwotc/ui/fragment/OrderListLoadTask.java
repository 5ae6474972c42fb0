/*
 * Fetches one page of the user's orders for MyOrderFragment and applies it. doWork builds a body
 * with inCode 40002, the user id, orderType, the fragment's current page and a page size of 10,
 * posts it and parses the reply; an exception is printed and leaves orderList null. onStart then
 * updates the fragment's orders, hasNext and viewState and refreshes the layers and the adapter.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MyOrderListBean;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class OrderListLoadTask extends NetworkTask {
    private MyOrderListBean orderList;
    final MyOrderFragment fragment;
    /**
     * 1 for a pull-down reload, which always clears the list first; 0 otherwise.
     */
    private final int refresh;
    private final int orderType;

    OrderListLoadTask(MyOrderFragment fragment, Context context, int refresh, int orderType) {
        super(context);
        this.fragment = fragment;
        this.refresh = refresh;
        this.orderType = orderType;
    }

    @Override
    public void onStart() {
        if (orderList != null) {
            if (orderList.getStatus() == 200 && orderList.getContent() != null) {
                // The list is cleared for a reload or whenever page 1 arrives, so page 1 replaces
                // it and later pages append; e.g. page 2 with 10 items after 10 rows gives 20.
                if (refresh == 1) {
                    fragment.orders.clear();
                }
                if (fragment.page == 1) {
                    fragment.orders.clear();
                }
                // hasNext is taken from every 200 reply, even one with no items, so
                // OrderLoadMoreRunnable stops once the server reports no further page.
                fragment.hasNext = orderList.getContent().isHasNext();
                // Items are added only when totalNum is above zero; both refresh values append the
                // same way.
                if (orderList.getContent().getTotalNum() > 0) {
                    List<MyOrderListItemBean> items = orderList.getContent().getItems();
                    if (refresh == 0) {
                        fragment.orders.addAll(items);
                    } else {
                        fragment.orders.addAll(items);
                    }
                }
                if (fragment.orders.size() == 0) {
                    fragment.viewState = 4;
                } else {
                    fragment.viewState = 5;
                }
                fragment.updateViewVisibility();
                fragment.orderAdapter.notifyDataSetChanged();
            } else if (orderList.getStatus() != 403&&orderList.getStatus() != 505) {
	        	// Other failures except 403 and 505 show the error layer; only 501 (the server's
	        	// message) and 500 (the server_error string) also show a toast.
	        	fragment.viewState = 3;
	       	    if(orderList.getStatus() == 501) {
	       	 AppUtils.showToast(orderList.getMessage(), AppUtils.getContext());
		       	}	
		            	else if(orderList.getStatus() == 500) {
		            		AppUtils.showToastById(R.string.server_error, AppUtils.getContext());
	            	}
                fragment.updateViewVisibility();
            }
        } else {
        	// No parsed reply: the error layer replaces even rows already loaded, and a busy toast
        	// is shown.
        	fragment.viewState = 3;
            fragment.updateViewVisibility();
            AppUtils.showToastById(R.string.server_busy, AppUtils.getContext());
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> params = new HashMap<String, Object>();
        params.put("userId", AppState.userId);
        params.put("orderType", orderType);
        // page is read when the body is built, so callers set it before starting the task.
        params.put("page", fragment.page);
        params.put("count", 10);

        Map<String, Object> data = new HashMap<String, Object>();
        data.put("inCode", "40002");
        data.put("tokenId", AppState.tokenId);
        data.put("content", params);
        try {
            String josnBody = HttpManager.postJson(fragment.getActivity(), data);
            orderList = HttpManager.parseBean(josnBody, MyOrderListBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
