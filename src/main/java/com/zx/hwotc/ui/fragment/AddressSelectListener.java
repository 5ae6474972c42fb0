/*
 * Callback through which an address fragment tells its host activity that a selection was made.
 */
package com.zx.hwotc.ui.fragment;

/**
 * 
 * 当从List中选择一项时，访问该Listener，修改对应状态信息
 *
 */
public interface AddressSelectListener {
	public void onAddressSelected();
}
