/*
 * Click handler that republishes an order: it logs an OrderRetry event through StatService, then
 * calls MyOrderFragment.publishAgain with the order, its extra addresses and the row holder. The
 * holder's text views supply the extra-service and introduction text, so it must be the holder of
 * the row showing this order.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.bean.MyOrderListItemBean;

import java.util.List;

class RetryClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;
    private final MyOrderListItemBean order;
    private final List addresses;
    private final ViewHolder holder;

    RetryClickListener(MyOrderAdapter myOrderAdapter,MyOrderListItemBean order, List addresses,ViewHolder holder) {
        this.adapter = myOrderAdapter;
        this.order = order;
        this.addresses=addresses;
        this.holder=holder;
    }

    @Override
    public void onClick(View view) {
        StatService.onEvent(adapter.fragment.getActivity(), "OrderRetry" , "订单重发" , 1);
        adapter.fragment.publishAgain(order,addresses,holder);
    }
}
