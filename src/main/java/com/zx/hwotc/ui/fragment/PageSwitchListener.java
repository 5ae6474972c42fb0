/*
 * Lets a hosting activity move between its pages by index.
 */
package com.zx.hwotc.ui.fragment;

public interface PageSwitchListener {
    void switchPage(int index);
}
