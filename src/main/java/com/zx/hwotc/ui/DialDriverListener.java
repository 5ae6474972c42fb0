/*
 * Click handler for the call-driver area. When StringUtil.isBlank says the driver phone is not
 * blank, it opens the call dialog with name and phone; otherwise it shows a toast saying the
 * number can't be empty.
 */
package com.zx.hwotc.ui;

import android.view.View;

import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.PayDialogs;
import com.zx.hwotc.util.StringUtil;

// 拨号给司机
class DialDriverListener implements View.OnClickListener {
    final OrderDetailTask owner;
    private final MyOrderListItemBean bean;

    DialDriverListener(OrderDetailTask owner, MyOrderListItemBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onClick(View arg0) {
        if (!StringUtil.isBlank(bean.getCarDriverPhone())) {
            PayDialogs.showCallPhoneDialog(owner.activity, bean.getCarDriverName(), bean.getCarDriverPhone());
        } else {
            AppUtils.showToast("手机号码不能为空！", owner.activity);
        }
    }
}
