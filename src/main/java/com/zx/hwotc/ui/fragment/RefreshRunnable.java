/*
 * Runs a second after a pull-down. If more data exists it advances page and fetches it, otherwise
 * it toasts that nothing is left. The header animation then always ends.
 */
package com.zx.hwotc.ui.fragment;

import com.zx.hwotc.util.AppUtils;

class RefreshRunnable implements Runnable {
    final CommonAddressFragment owner;

    RefreshRunnable(CommonAddressFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.hasMore) {
            this.owner.page = (1 + this.owner.page);
            this.owner.loadPage(1);
        } else {
            AppUtils.showToast("没有数据了！", this.owner.getActivity());
        }
        this.owner.refreshView.onHeaderRefreshComplete();
    }
}
