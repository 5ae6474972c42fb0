/*
 * Callback invoked when a released footer pull is far enough to start loading.
 */
package com.zx.hwotc.ui.view;

public interface OnLoadMoreListener {
    void onLoadMore(PullToRefreshView view);
}
