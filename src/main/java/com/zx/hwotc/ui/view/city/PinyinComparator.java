/*
 * Orders CityBeans by index letter and places "#" after every other letter. Both objects are cast
 * to CityBean, so other types throw.
 */
package com.zx.hwotc.ui.view.city;

import java.util.Comparator;

public class PinyinComparator implements Comparator {

    public int compareCities(CityBean c1, CityBean c2) {
        if (c1.getLetter().equals("#") && c2.getLetter().equals("#")) {
            return 0;
        } else if (c2.getLetter().equals("#")) {
            return -1;
        } else if (c1.getLetter().equals("#")) {
            return 1;
        } else {
            // Plain string order, so "A" before "B".
            return c1.getLetter().compareTo(c2.getLetter());
        }
    }

	@Override
	public int compare(Object arg0, Object arg1) {
		return compareCities((CityBean) arg0, (CityBean) arg1);
	}
}
