/*
 * Supplies a list view with one row per coupon taken from the owning CoupouActivity's coupons
 * list. A row is inflated once and its four text views are cached in a CouponHolder stored as the
 * view's tag; recycled rows reuse that holder and only get new text.
 */
package com.zx.hwotc.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CoupouContentBean;

class CouponAdapter extends BaseAdapter {
    final CoupouActivity activity;

    CouponAdapter(CoupouActivity activity) {
        this.activity = activity;
    }

    public int getCount() {
        // The count is read live from the activity's list, so the adapter keeps no copy of its
        // own.
        return this.activity.coupons.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        CouponHolder holder;

        // A null convertView means no recycled row is available, so the layout is inflated and its
        // lookups are cached once in the tag.
        if (convertView == null) {
            holder = new CouponHolder(this);
            convertView = activity.inflater.inflate(R.layout.activity_wallet_coupon_item, null);
            holder.couponTitleText = (TextView) convertView.findViewById(R.id.coupon_title_txt);
            holder.couponDateText = (TextView) convertView.findViewById(R.id.coupon_date_txt);
            holder.couponNoticeText = (TextView) convertView.findViewById(R.id.coupon_notice_txt);
            holder.couponMoneyText = (TextView) convertView.findViewById(R.id.coupon_money_txt);
            convertView.setTag(holder);
        } else {
            holder = (CouponHolder) convertView.getTag();
        }
        holder.couponTitleText.setText(((CoupouContentBean.CoupouContentItemBean) this.activity.coupons.get(position)).getCouponName());
        holder.couponDateText.setText(((CoupouContentBean.CoupouContentItemBean) this.activity.coupons.get(position)).getEndDate());
        holder.couponNoticeText.setText(((CoupouContentBean.CoupouContentItemBean) this.activity.coupons.get(position)).getRuleDes());
        // The price is divided by 100.0 and shown as a double, so a stored 1250 is shown as "12.5"
        // and 1200 as "12.0".
        holder.couponMoneyText.setText(((CoupouContentBean.CoupouContentItemBean) this.activity.coupons.get(position)).getCouponPrice() / 100.0 + "");
        return convertView;
    }

}
