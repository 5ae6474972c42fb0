/*
 * Adapter for a SelectPopup's list that renders each string in items as one row. A row whose text
 * contains an opening bracket is split across two text views.
 */
package com.zx.hwotc.ui.view;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.util.AppUtils;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseAdapter {
	final SelectPopup popup;
	private ArrayList<String> items;
	private ArrayList<String> details;

	public SpinnerAdapter(SelectPopup popup, ArrayList itemArrayList,
			ArrayList detailArrayList) {
		this.popup = popup;
		items = itemArrayList;
		details = detailArrayList;
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int position) {
		return items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call, and convertView is not reused.
		View spinner=LayoutInflater.from(AppUtils.getContext()).inflate(R.layout.myorder_spinner_item, null);
		TextView tv=(TextView) spinner.findViewById(R.id.tv_spinner_item);
		TextView detail=(TextView) spinner.findViewById(R.id.tv_spinner_item1);
		detail.setVisibility(View.GONE);
		String item = items.get(position);
		if(item.contains("(")){
			// The text before start goes to tv, and the text from start onward goes to detail.
			int start=popup.indexOfChar(item, "(");
			tv.setText(item.substring(0, start));
			detail.setText(item.substring(start));
			detail.setVisibility(View.VISIBLE);
			
		}else{
			// Rows without a bracket are parsed as HTML, and the detail view stays hidden.
			tv.setText(Html.fromHtml(items.get(position)));
		}
		return spinner;
	}


}
