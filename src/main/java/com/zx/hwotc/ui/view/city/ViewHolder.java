/*
 * Cached row views: phoneNumberTV shows the letter header, nameTV the city name.
 */
package com.zx.hwotc.ui.view.city;

import android.widget.TextView;

final class ViewHolder {
	TextView phoneNumberTV;
	TextView nameTV;
}
