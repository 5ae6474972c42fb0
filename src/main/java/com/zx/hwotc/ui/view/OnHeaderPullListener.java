/*
 * Callback that PullToRefreshView invokes on every move of a downward header pull.
 */
package com.zx.hwotc.ui.view;

public interface OnHeaderPullListener {
    void onHeaderPull(PullToRefreshView view);
}
