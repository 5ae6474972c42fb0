package com.zx.hwotc.ui;

import android.app.ProgressDialog;
import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;

class AddCommonDriverListener implements View.OnClickListener {
    final OrderDetailTask owner;
    private final MyOrderListItemBean bean;

    AddCommonDriverListener(OrderDetailTask owner, MyOrderListItemBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View arg0) {
        // Not indeterminate and cancelable. The dialog is kept on the activity so it can be
        // dismissed after AddLinkedDriverTask.
        owner.activity.waitDialog = ProgressDialog.show(owner.activity, null, "正在添加为常用司机...", false, true);
        owner.activity.cancelOrderAction(bean);
    }
}
