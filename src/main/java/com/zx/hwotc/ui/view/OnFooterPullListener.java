/*
 * Callback that PullToRefreshView invokes on every move of an upward footer pull.
 */
package com.zx.hwotc.ui.view;

public interface OnFooterPullListener {
    void onFooterPull(PullToRefreshView view);
}
