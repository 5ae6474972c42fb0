/*
 * Dismisses the fragment's adDialog when its back image is tapped, and does nothing when the
 * dialog is absent or already hidden.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

class DialogDismissListener implements android.view.View.OnClickListener {
	final IndexFragment fragment;

	DialogDismissListener(IndexFragment indexfragment) {
		fragment = indexfragment;
	}

	@Override
	public void onClick(View view) {
		if (fragment.adDialog != null && fragment.adDialog.isShowing())
			fragment.adDialog.dismiss();
	}
}
