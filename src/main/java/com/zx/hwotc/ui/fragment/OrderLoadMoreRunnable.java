/*
 * Pull-up handler for MyOrderFragment: while hasNext is set it advances page by one and loads that
 * page with action 0; otherwise it shows a toast. The footer indicator is closed either way.
 */
package com.zx.hwotc.ui.fragment;

import com.zx.hwotc.util.AppUtils;

class OrderLoadMoreRunnable implements Runnable {
    final MyOrderFragment fragment;

    OrderLoadMoreRunnable(MyOrderFragment myorderFragment) {
        this.fragment = myorderFragment;
    }

    @Override
    public void run() {
        if (fragment.hasNext) {
            fragment.page += 1;
            fragment.loadOrders(0, fragment.orderType);
        } else {
            AppUtils.showToast("没有数据了！", AppUtils.getContext());
        }
        fragment.refreshView.onFooterRefreshComplete();
    }
}
