/*
 * Fills a GridView with address names such as provinces, cities or counties, and marks the
 * selected one with an orange background. Every other row stays grey. getView inflates a row
 * layout once and keeps its TextView in an AddressViewHolder. When highlightMatches is true, a row
 * is marked only if the vehicle at the same index in carItems has a source province, region and
 * county equal to the CityAddressBean singleton's current texts. Otherwise any row whose text
 * equals selectedAddress is marked.
 */
package com.zx.hwotc.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CityAddressBean;
import com.zx.hwotc.bean.SelectCarContentItemBean;

import java.util.List;

/**
 * 功能描述：地址选择适配器
 */
public class AddressListAdapter extends BaseAdapter {

	private List<String> addresses;
	
	/**
	 * Indexed by the same position as addresses, so when highlightMatches is on it must hold at
	 * least as many items as there are rows.
	 */
	private List<SelectCarContentItemBean> carItems;

	private Activity activity;

	private String selectedAddress;
	
	private GridView gridView;
	
	/**
	 * true:选中地址需与车辆地址一致才高亮 false:选中地址直接高亮
	 */
	private boolean highlightMatches;

	private CityAddressBean cityAddress;
	public void setSelectedAddress(String selectedAddress) {
		this.selectedAddress = selectedAddress;
	}

	/** The vehicles whose addresses the rows show, in the same order, for highlighting by vehicle. */
	public void setCarItems(List<SelectCarContentItemBean> carItems) {
		this.carItems = carItems;
	}

	/**
	 * 构造函数
	 * 
	 * @param activity
	 *            Activity
	 * @param addressList
	 *            省市区数据
	 * @param selectedAddressName
	 *            选中的省or市or区
	 * @param gv
	 *            GridView
	 * @param isHighLight
	 *            true为按车辆地址高亮,false为直接高亮
	 */
	public AddressListAdapter(Activity activity, List<String> addressList,
			String selectedAddressName, GridView gv,boolean isHighLight) {
		this.addresses = addressList;
		this.activity = activity;
		this.selectedAddress = selectedAddressName;
		this.gridView = gv;
		this.highlightMatches = isHighLight;
		
		if(cityAddress == null){
			cityAddress = CityAddressBean.getInstance();
		}
	}

	@Override
	public int getCount() {
		return addresses.size();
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
	public View getView(int index, View convertView, ViewGroup arg2) {
		AddressViewHolder holder = null;
		if (convertView == null) {
			holder = new AddressViewHolder(this);
			convertView = View.inflate(activity,R.layout.activity_address_listview_item,null);
			holder.addressText = (TextView) convertView.findViewById(R.id.addressTV);
			convertView.setTag(holder);
		} else {
			holder = (AddressViewHolder) convertView.getTag();
		}
		// 设置默认灰色背景
		holder.addressText.setBackgroundResource(R.drawable.bg_grey_text);
		// 设置地址文字
		String fillData = addresses.get(index);
		holder.addressText.setText(fillData);
		// Null and empty selections never match. Example: with rows ["A", "B"] and selection "B"
		// in direct mode, only row 1 turns orange.
		if (selectedAddress != null && !"".equals(selectedAddress)
				&& selectedAddress.equals(fillData)) {
			if(highlightMatches){//车辆地址与当前省市区一致时才高亮
				// When no vehicles are set, nothing is highlighted in match mode, even if the text
				// equals the selection.
				if(null != carItems && carItems.size()>0){
					SelectCarContentItemBean lBean = carItems.get(index);
					if(lBean.getSourceProvinceName().equals(cityAddress.getProvinceText()) && 
							lBean.getSourceRegionName().equals(cityAddress.getCityText()) && 
							lBean.getSourceCountyName().equals(cityAddress.getCountyText())){
						holder.addressText.setBackgroundResource(R.drawable.bg_orange_text);
					}
				}
			}else{//直接高亮
				holder.addressText.setBackgroundResource(R.drawable.bg_orange_text);
			}
		}
		return convertView;
	}

}
