/*
 * Holds view references so they are found once and reused; only the constructor sets anything,
 * storing the owning MyOrderFragment and starting an empty AddressViewHolder list.
 */
package com.zx.hwotc.ui.fragment;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

class ViewHolder{
	public TextView statusText;
	public ImageView productImage;
	public TextView productNameText;
	public TextView productSpecText;
	public TextView productPriceText;
	public TextView productCountText;
	public TextView productTotalText;
	public TextView shippingText;
	public TextView sellerText;
	public TextView countText;
	public TextView amountText;
	public TextView dateText;
	public TextView timeText;
	public TextView totalText;
	public TextView freightText;
	public TextView priceText;
	
	public LinearLayout leftLayout;
	public LinearLayout rightLayout;
	public LinearLayout bottomBarLayout;
	
	public LinearLayout payLayout;
	public LinearLayout evaluateLayout;
	public LinearLayout cancelLayout;
	public LinearLayout actionLayout;
	public LinearLayout bottomLayout;
	LinearLayout detailLayout;
	
	public TextView noText;
	public TextView nameText;
	public TextView phoneText;
	public TextView addressText;
	public TextView titleText;

	public ImageView productIcon;
	public LinearLayout receiptLayout;
	
	final MyOrderFragment owner;
	/**
	 * Starts empty for each holder; the constructor never fills it.
	 */
	public List<AddressViewHolder> items;
	
	ViewHolder(MyOrderFragment owner){
		this.owner = owner;
		items = new ArrayList<AddressViewHolder>();
	}
}
