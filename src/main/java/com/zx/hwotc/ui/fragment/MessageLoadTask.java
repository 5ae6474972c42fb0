/*
 * Requests one page of the message list for the current bill and merges the reply into
 * MessageCenterFragment's state. doWork builds a body with inCode 50001, the bill id, pageIndex as
 * the page and srcType 2, posts it and parses the reply into a MessageBean; any exception is
 * printed and leaves message null. onStart branches on that bean: a 200 reply appends items,
 * mirrors them into messageStore and sets viewState and hasNextPage; other statuses except 403 and
 * 505 show the server's message; a null reply shows a busy toast.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MessageBean;
import com.zx.hwotc.bean.MessageContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class MessageLoadTask extends NetworkTask {
    private MessageBean message;
    final MessageCenterFragment fragment;

	MessageLoadTask(MessageCenterFragment fragment,Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onStart() {
		// A page that failed to load is asked for again by the next pull-up.
		if ((message == null || message.getStatus() != 200) && fragment.pageIndex > 1) {
			// Example: a pull-up raised pageIndex to 3 and that reply failed, so it drops back to
			// 2; page 1 is never lowered.
			fragment.pageIndex--;
		}
		if (message != null) {
			if(message.getStatus()==200){
				// Page 1 replaces the list; later pages append to it.
				if (fragment.pageIndex == 1) {
					fragment.messages.clear();
				}
				// A numRows of zero leaves both the list and the store untouched.
				if (message.getContent().getNumRows() > 0) {
					List<MessageContentItemBean> items = message.getContent()
							.getItems();
					if (items != null) {
						fragment.messages.addAll(items);
					}else{
						// Rows reported but no items: the empty view is shown at once; viewState
						// is then recomputed from the list size below.
						fragment.viewState = 4;
						fragment.updateStateViews();
					}
					// Hands this page's items to messageStore under the key total_message.
					fragment.messageStore.replaceMessages("total_message", items);
				}
				// A total of zero means the server reports no messages, so both stored sets are
				// cleared.
				if(message.getContent().getTotalNum()==0){
					fragment.messageStore.clearTotalMessages();
					fragment.messageStore.clearReadMessages();
				}
				// 4 shows the empty view and 5 the list, the same codes MyOrderFragment documents.
				if (fragment.messages.size() == 0) {
					fragment.viewState = 4;
				} else {
					fragment.viewState = 5;
				}
				// MessageLoadMoreRunnable requests another page only while hasNextPage is true.
				fragment.hasNextPage = message.getContent().isHasNext();
				fragment.updateStateViews();
				fragment.adapter.notifyDataSetChanged();
			}else if(message.getStatus()!=403&&message.getStatus()!=505){
				if (fragment.messages.size() == 0) {
					fragment.viewState = 4;
				} else {
					fragment.viewState = 5;
				}
				
				fragment.updateStateViews();
				
				Toast.makeText(
						AppUtils.getContext(),
						new StringBuilder().append(message.getMessage())
								.toString(), Toast.LENGTH_SHORT).show();
			}
		} else {
			// No parsed reply: the error view (3) only when nothing is listed yet; otherwise the
			// rows already shown stay visible.
			if (fragment.messages.size() == 0) {
				fragment.viewState = 3;
			} else {
				fragment.viewState = 5;
			}
			fragment.updateStateViews();
			Toast.makeText(AppUtils.getContext(), R.string.server_busy,
					Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void doWork() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("billId", AppState.billId);
		// pageIndex is read when the body is built, so it must be set before the task starts.
		params.put("page", fragment.pageIndex);
		params.put("srcType", 2);

		Map<String, Object> data = new HashMap<String, Object>();
		data.put("inCode", "50001");
		data.put("tokenId", AppState.tokenId);
		data.put("content", params);
		try {
			String josnBody = HttpManager.postJson(fragment.getActivity(), data);
			message = HttpManager.parseBean(josnBody, MessageBean.class);
			LogUtil.logVerbose("MessageCenterFragment", "josnBody:" + josnBody);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
