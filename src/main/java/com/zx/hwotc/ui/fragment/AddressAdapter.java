/*
 * Feeds the fragment's address list into its list view, one row per entry. Each row shows the
 * address text, and its image area is wired to delete that entry. Rows are recycled through a view
 * holder stored as the view's tag.
 */
package com.zx.hwotc.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CommonAddressContentItemBean;
import com.zx.hwotc.util.AppUtils;

class AddressAdapter extends BaseAdapter {
    final CommonAddressFragment owner;

    AddressAdapter(CommonAddressFragment ceo) {
        this.owner = ceo;
    }

    @Override
    public int getCount() {
        // The count reads the shared list directly, so whoever changes the list must call
        // notifyDataSetChanged afterwards.
        return this.owner.addressList.size();
    }

    @Override
    public Object getItem(int arg0) {
        return null;
    }

    @Override
    public long getItemId(int arg0) {
        return 0L;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup arg2) {
        AddressViewHolder2 viewHolder = null;
        // A recycled view already carries its holder, so the id lookups run only when a row is
        // first inflated.
        if (convertView != null) {
            viewHolder = (AddressViewHolder2) convertView.getTag();
        } else {
            convertView = LayoutInflater.from(AppUtils.getContext()).inflate(
                    R.layout.fragment_common_address_item, null);
            viewHolder = new AddressViewHolder2(this.owner);
            viewHolder.addressText = ((TextView) convertView
                    .findViewById(R.id.addressItemTV));

            viewHolder.imageLayout = ((RelativeLayout) convertView
                    .findViewById(R.id.imageItemRL));
            convertView.setTag(viewHolder);
        }
        CommonAddressContentItemBean bean = (CommonAddressContentItemBean) this.owner.addressList
                .get(position);
        viewHolder.addressText.setText(bean.getAddrInfo());
        // A new listener is set on every bind because a recycled row may now stand for a different
        // position.
        viewHolder.imageLayout.setOnClickListener(new AddressItemClickListener(
                this.owner, position, viewHolder));
        return convertView;
    }
}
