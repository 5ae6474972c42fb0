/*
 * Runs one second after a pull-up. If more data exists it advances page and loads it, otherwise it
 * shows a no-more-data toast. The footer animation always ends.
 */
package com.zx.hwotc.ui.fragment;

import com.zx.hwotc.util.AppUtils;

class LoadMoreRunnable implements Runnable {
    final CommonAddressFragment owner;

    LoadMoreRunnable(CommonAddressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.hasMore) {
            this.owner.page = (1 + this.owner.page);
            this.owner.loadPage(0);
        } else {
            AppUtils.showToast("没有数据了！", this.owner.getActivity());
        }
        this.owner.refreshView.onFooterRefreshComplete();
    }
}
