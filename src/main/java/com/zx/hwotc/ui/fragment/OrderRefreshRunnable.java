/*
 * Refreshes a MessageCenterFragment's list: clears any shown messages, resets pageIndex to 1,
 * calls loadMessages and closes the header indicator; its body matches MessageRefreshRunnable.
 */
package com.zx.hwotc.ui.fragment;

class OrderRefreshRunnable implements Runnable {
    final MessageCenterFragment fragment;

    OrderRefreshRunnable(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.messages != null && fragment.messages.size() > 0) {
            fragment.messages.clear();
            fragment.adapter.notifyDataSetChanged();
        }
        fragment.pageIndex = 1;
        fragment.loadMessages();
        fragment.refreshView.onHeaderRefreshComplete();
    }
}
