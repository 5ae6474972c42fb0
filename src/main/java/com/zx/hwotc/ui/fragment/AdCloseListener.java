/*
 * Closes the index fragment's ad popup when its cancel button is tapped, first restoring the
 * window's full opacity.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;

class AdCloseListener
  implements View.OnClickListener
{
  final IndexFragment fragment;

  AdCloseListener(IndexFragment indexfragment)
  {
	this.fragment = indexfragment;
  }

  @Override
  public void onClick(View view)
  {
	this.fragment.setWindowAlpha(1.0F);

	this.fragment.adPopup.dismiss();
  }
}
