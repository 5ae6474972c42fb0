/*
 * Shows a list of CityBean rows in a ListView and puts an index-letter header on the first row
 * that carries each letter. A row's section is the uppercase first character of its letter, used
 * as an int character code. getPositionForSection scans for the first row with that code, and
 * getSectionForPosition reads a row's code. getView compares the two to decide whether to show the
 * header. The list is kept by reference, so headers group cleanly only if the caller has sorted it
 * by letter.
 */
package com.zx.hwotc.ui.view.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.zx.hwotc.R;

import java.util.List;

public class CityAdapter extends BaseAdapter implements SectionIndexer {
    private List<CityBean> cities = null;
    private Context context;
    
    public CityAdapter(Context mContext, List<CityBean> mCities) {
        this.context = mContext;
        this.cities = mCities;
    }

	@Override
	public int getCount() {
		return this.cities.size();
	}

	@Override
	public Object getItem(int position) {
		return this.cities.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}


	@Override
	public int getPositionForSection(int section) {
        // Linear scan from the top, so each call costs one pass over the list; for letters A, A,
        // B, section 'B' (66) returns 2, and a letter no row has returns -1.
        for (int i = 0; i < getCount(); i++) {
            String sortStr = cities.get(i).getLetter();
            char firstChar = sortStr.toUpperCase().charAt(0);
            if (firstChar == section) {
                return i;
            }
        }
        return -1;
	}
	
	@Override
	public int getSectionForPosition(int position) {
		// The char widens to int, so a row lettered "b" yields 66; the letter must be non-empty,
		// or charAt(0) throws.
		return cities.get(position).getLetter().toUpperCase().charAt(0); 
	}
	
	@Override
	public Object[] getSections() {
		// No section labels are supplied; sections are reached only through the two position
		// methods, which SidebarListener and getView call.
		return null;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup viewGroup) {
		ViewHolder viewHolder = null;
        CityBean cityBean = cities.get(position);
        // Views are inflated once and their TextViews cached in the tag; recycled rows reuse the
        // holder instead of searching the layout again.
        if (null == convertView) {
        	viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(this.context).inflate(R.layout.activity_invite_friend_item, null);
            viewHolder.nameTV = (TextView) convertView.findViewById(R.id.friendNameTV);
            viewHolder.phoneNumberTV = (TextView) convertView.findViewById(R.id.friendPhoneNumberTV);
            convertView.setTag(viewHolder);
        } else {
        	viewHolder = (ViewHolder) convertView.getTag();
        }
        //获取首字母的assii值
        int section = getSectionForPosition(position);
        //如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
        if (position == getPositionForSection(section)) {
        	// For rows lettered A, A, B, positions 0 and 2 show the header and position 1 does
        	// not; setting GONE in the else branch hides a header a recycled view may still show.
        	viewHolder.phoneNumberTV.setVisibility(View.VISIBLE);
        	viewHolder.phoneNumberTV.setText(cityBean.getLetter());
        } else {
        	viewHolder.phoneNumberTV.setVisibility(View.GONE);
        }
        viewHolder.nameTV.setText(this.cities.get(position).getName());
        return convertView;
	}
}
