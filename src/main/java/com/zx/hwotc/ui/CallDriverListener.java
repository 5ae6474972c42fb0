/*
 * Click handler that opens the call-phone dialog for the order's driver name and phone, passing
 * them as they are without the blank check DialDriverListener makes.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.PayDialogs;

class CallDriverListener implements View.OnClickListener {
    final OrderDetailTask owner;
    private final MyOrderListItemBean bean;

    CallDriverListener(OrderDetailTask owner, MyOrderListItemBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View arg0) {
        PayDialogs.showCallPhoneDialog(owner.activity, bean.getCarDriverName(), bean.getCarDriverPhone());

    }
}
