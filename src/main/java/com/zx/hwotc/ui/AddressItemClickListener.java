/*
 * Returns a chosen saved address to whatever started SelectDetailAddressActivity: the tapped row's
 * text and coordinates go into a result Intent, RESULT_OK is set, the keyboard is hidden and the
 * activity finishes.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.zx.hwotc.bean.CommonAddressContentItemBean;
import com.zx.hwotc.util.KeyboardUtil;

class AddressItemClickListener implements AdapterView.OnItemClickListener {
    final SelectDetailAddressActivity activity;

    AddressItemClickListener(SelectDetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        CommonAddressContentItemBean itemBean = activity.addressList.get(position);
        itemBean.getAddrInfo();
        Intent intent = new Intent();
        intent.putExtra("poiInfoName", itemBean.getAddrInfo());
        // Nand becomes the latitude and Eand the longitude; Double.parseDouble throws if either
        // string is null or not a number, before any result is set.
        double latitude = Double.parseDouble(itemBean.getNand());
        double longitude = Double.parseDouble(itemBean.getEand());
        intent.putExtra("lantitude", latitude);
        intent.putExtra("longitude", longitude);
        activity.setResult(Activity.RESULT_OK, intent);
        // 隐藏键盘
        KeyboardUtil.hideKeyboardDelayed(view);
        activity.finish();

    }

}
