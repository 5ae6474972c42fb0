package com.zx.hwotc.ui.fragment;

/**
 * 地址选择的接口
 */
public interface OnAddressSelectedListener {
	/**
	 * Callback for when an item has been selected.
	 */
	public void onAddressSelected(int index,boolean isNext);
}
