package com.zx.hwotc.ui.view.city;

/**
 * Callback for the letter touched on the side bar.
 */
public interface SectionListener {

	/**
	 * On letter changed.
	 * 
	 * @param letter
	 *            the letter
	 */
	void onLetterChanged(String letter);

}
