/*
 * Caches the four text views of one coupon row so CouponAdapter.getView can refill a recycled row
 * without new lookups.
 */
package com.zx.hwotc.ui;

import android.widget.TextView;

class CouponHolder {
    public TextView couponTitleText;
    public TextView couponDateText;
    public TextView couponNoticeText;
    public TextView couponMoneyText;
    final CouponAdapter adapter;

    CouponHolder(CouponAdapter adapter) {
        this.adapter = adapter;
    }
}
