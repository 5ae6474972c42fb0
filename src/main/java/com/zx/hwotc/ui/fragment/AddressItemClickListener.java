/*
 * Handles a tap on a row's image area. It reads the address id stored at that row's position and
 * asks the fragment to delete it. The position is captured when the row is bound, so it must still
 * match the list when the tap arrives.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

import com.zx.hwotc.bean.CommonAddressContentItemBean;

class AddressItemClickListener implements View.OnClickListener {
    private AddressViewHolder2 holder;
    final CommonAddressFragment owner;
    private int position;

    public AddressItemClickListener(CommonAddressFragment owner, int position,
                                    AddressViewHolder2 holder) {
        this.owner = owner;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        CommonAddressContentItemBean bean = (CommonAddressContentItemBean) owner.addressList
                .get(this.position);
        long addrId = bean.getAddrId();
        owner.deleteAddress(addrId, this.position);
    }
}
