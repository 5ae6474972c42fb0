/*
 * Click handler for an order row that opens NaviLineMapActivity for that order, passing its id as
 * the orderId extra and starting it from the adapter's fragment. The order is fixed when the
 * listener is created, so a recycled row needs a new listener.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.ui.map.NaviLineMapActivity;

class NaviClickListener implements View.OnClickListener {
    final MyOrderAdapter adapter;
    private final MyOrderListItemBean order;
    NaviClickListener(MyOrderAdapter myOrderAdapter,MyOrderListItemBean order) {
        this.adapter=myOrderAdapter;
        this.order=order;
    }

    @Override
    public void onClick(View v) {
        Intent intent=new Intent(adapter.fragment.getActivity(), NaviLineMapActivity.class);
        intent.putExtra("orderId", order.getOrderId());
        adapter.fragment.startActivity(intent);
    }
}
