/*
 * Turns a touched sidebar letter into the first list row with that letter, using its character
 * code, and scrolls there. A letter with no city (-1) leaves the list where it is.
 */
package com.zx.hwotc.ui.view.city;

class SidebarListener implements SectionListener {

	private final SelectCitys activity;

	SidebarListener(SelectCitys selectCitys) {
		this.activity = selectCitys;
	}

	@Override
	public void onLetterChanged(String letter) {
	    int position = activity.adapter.getPositionForSection(letter.charAt(0));
	    if (position != -1) {
	    	activity.listView.setSelection(position);
	    }
	}
}
