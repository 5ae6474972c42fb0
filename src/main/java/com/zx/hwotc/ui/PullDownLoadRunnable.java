/*
 * Pull-down step: if the last address page reported more data, it advances the page and reloads
 * with argument 0, otherwise it toasts that nothing is left; the header refresh always completes.
 */
package com.zx.hwotc.ui;

import com.zx.hwotc.util.AppUtils;

class PullDownLoadRunnable implements Runnable {

    final SelectDetailAddressActivity activity;

    PullDownLoadRunnable(SelectDetailAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.hasSearched) {
            activity.defaultPageState += 1;
            activity.loadAddressList(0);
        } else {
            AppUtils.showToast("没有数据了！", activity);
        }

        activity.refreshView.onHeaderRefreshComplete();
    }
}
