/*
 * Callback invoked when a released header pull is far enough to start refreshing.
 */
package com.zx.hwotc.ui.view;

public interface OnRefreshListener {
    void onRefresh(PullToRefreshView view);
}
