/*
 * Pull-down refresh for MessageCenterFragment: empties the shown list, resets pageIndex to 1 so
 * loadMessages asks for the first page, then closes the header indicator.
 */
package com.zx.hwotc.ui.fragment;

class MessageRefreshRunnable implements Runnable {
    final MessageCenterFragment fragment;

    MessageRefreshRunnable(MessageCenterFragment fragment) {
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
