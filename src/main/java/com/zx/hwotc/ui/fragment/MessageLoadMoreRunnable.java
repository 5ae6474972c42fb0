package com.zx.hwotc.ui.fragment;

import android.widget.Toast;

class MessageLoadMoreRunnable implements Runnable {
    final MessageCenterFragment fragment;

    MessageLoadMoreRunnable(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // hasNextPage is the last page's hasNext flag. The footer is reset in both branches so
        // the pull-up indicator is always closed.
        if (fragment.hasNextPage) {
            fragment.pageIndex++;
            fragment.loadMessages();
        } else {
            Toast.makeText(fragment.getActivity(), "没有数据了",
                    Toast.LENGTH_SHORT).show();
        }
        fragment.refreshView.onFooterRefreshComplete();
    }
}
