/*
 * Dialog button handler with an empty body. The CommonRouteFragment passed in is stored but never
 * read here.
 */
package com.zx.hwotc.ui.fragment;

import android.content.DialogInterface;

class NoOpClickListener implements DialogInterface.OnClickListener {
	NoOpClickListener(CommonRouteFragment commonroutefragment) {
		owner = commonroutefragment;
	}

	final CommonRouteFragment owner;

	public void onClick(DialogInterface dialog, int whichButton) {

	}
}
