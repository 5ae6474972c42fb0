/*
 * Pull-down handler for MyOrderFragment: cancels every pending countdown timer, resets page to 1
 * and loads with action 1 so the list is cleared when the reply arrives, then closes the header
 * indicator without waiting for it.
 */
package com.zx.hwotc.ui.fragment;

class OrderReloadRunnable implements Runnable {
    final MyOrderFragment fragment;

    OrderReloadRunnable(MyOrderFragment myorderFragment) {
        this.fragment = myorderFragment;
    }

    @Override
    public void run() {
        if (fragment.pendingTasks.size() > 0) {
            for (int i = 0; i < fragment.pendingTasks.size(); i++) {
                fragment.pendingTasks.get(i).cancel();
            }
        }
        fragment.page = 1;
        fragment.loadOrders(1, fragment.orderType);
        fragment.refreshView.onHeaderRefreshComplete();
    }
}
