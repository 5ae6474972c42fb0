/*
 * Shows bill entries in a list, and each row has a direction icon, a type name, a creation time
 * and an amount. getView inflates activity_total_bill_item once per new row and keeps its four
 * views in a BillViewHolder attached as the view tag. Recycled rows reuse these views, so every
 * field is set again on each bind.
 */
package com.zx.hwotc.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.BillBean;

import java.util.List;

/**
 * 功能描述：账单清单适配器
 */
public class BillListAdapter extends BaseAdapter  {
	
	private List<BillBean.BillContentItemBean> bills;
	
	private LayoutInflater inflater;
	
	public BillListAdapter(List<BillBean.BillContentItemBean> bills,Context context){
		this.bills = bills;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		return bills.size();
	}

	@Override
	public Object getItem(int arg0) {
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return 0;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup arg2) {
		BillViewHolder holder = null;
		if(convertView == null){
			holder = new BillViewHolder(this);
			convertView = inflater.inflate(R.layout.activity_total_bill_item, null);
			holder.iconImage = (ImageView) convertView.findViewById(R.id.bill_item_icon_img);//图标
			holder.typeText = (TextView) convertView.findViewById(R.id.bill_item_type_txt);//描述
			holder.dateText = (TextView) convertView.findViewById(R.id.bill_item_date_txt);//日期
			holder.amountText = (TextView) convertView.findViewById(R.id.bill_item_amount_txt);//金额文本
			convertView.setTag(holder);
		}else{
			holder = (BillViewHolder) convertView.getTag();
		}
		BillBean.BillContentItemBean contentItemBean = bills.get(pos);
		// Cost type "2" selects wallet_arrow1. Any other value, null included, selects
		// wallet_arrow2.
		if("2".equals(contentItemBean.getCostType())){
			holder.iconImage.setImageResource(R.drawable.wallet_arrow1);
		}else{
			holder.iconImage.setImageResource(R.drawable.wallet_arrow2);
		}
		holder.typeText.setText(contentItemBean.getCostTypeName());
		holder.dateText.setText(contentItemBean.getCreateTime());
		// The amount string is parsed and divided by 100, so "1250" shows "12.5" and "100" shows
		// "1.0". A non-numeric amount throws NumberFormatException and a null one throws
		// NullPointerException.
		holder.amountText.setText(Double.parseDouble(contentItemBean.getAmount())/100+"");//金额除以100显示
		return convertView;
	}
	
}
