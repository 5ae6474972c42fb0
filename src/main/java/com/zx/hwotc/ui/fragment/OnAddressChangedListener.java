/*
 * Callback to the host activity after an address is picked.
 */
package com.zx.hwotc.ui.fragment;

public interface OnAddressChangedListener {
	void onAddressChanged(int type, boolean fromDirect);	
}
