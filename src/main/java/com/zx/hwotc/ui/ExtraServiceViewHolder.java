/*
 * Caches the checkbox, name text and clickable container of one extra service row, so
 * ExtraServiceAdapter finds them once per inflated row.
 */
package com.zx.hwotc.ui;

import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ExtraServiceViewHolder {
	CheckBox checkBox;
	TextView valueText;
	RelativeLayout itemLayout;
	final PublishGoodsActivity activity;
	ExtraServiceViewHolder(final PublishGoodsActivity activity){
		this.activity = activity;
	}
}
