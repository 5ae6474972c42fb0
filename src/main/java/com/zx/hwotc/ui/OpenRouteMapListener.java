/*
 * Click handler that opens NaviLineMapActivity for an order's route; the order id comes from the
 * bean captured when the listener was built, not from the activity's orderId field.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.ui.map.NaviLineMapActivity;

class OpenRouteMapListener implements View.OnClickListener {
    final OrderDetailTask owner;
    private final MyOrderListItemBean bean;

    OpenRouteMapListener(OrderDetailTask owner, MyOrderListItemBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View arg0) {
        Intent intent = new Intent(owner.activity, NaviLineMapActivity.class);
        intent.putExtra("orderId", bean.getOrderId());
        owner.activity.startActivity(intent);
    }
}
