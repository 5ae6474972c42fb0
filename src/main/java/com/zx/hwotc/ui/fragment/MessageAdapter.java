/*
 * Binds a MessageCenterFragment's message list to rows, reading the fragment's messages list,
 * inflater, messageStore and highlightKeyword directly. Each row shows the send date, the type
 * name and the content with the keyword highlighted, plus a read or unread icon. Rows are recycled
 * through a MessageViewHolder kept in the row view's tag.
 */
package com.zx.hwotc.ui.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MessageContentItemBean;

//消息列表适配器

class MessageAdapter extends BaseAdapter {
	final MessageCenterFragment fragment;

	 MessageAdapter(MessageCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public int getCount() {
		// The count follows the fragment's list directly, so any change to messages must be
		// followed by notifyDataSetChanged.
		return fragment.messages.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageViewHolder holder = null;
		// A row is inflated only when no recycled view is offered; its child views are looked up
		// once and cached in the tag.
		if (convertView == null) {
			holder = new MessageViewHolder(this);
			convertView = fragment.inflater.inflate(
					R.layout.fragment_message_center_item, null);

			holder.dateView = (TextView) convertView
					.findViewById(R.id.message_item_date);
			holder.contentView = (TextView) convertView
					.findViewById(R.id.message_item_content);
			holder.titleView = (TextView) convertView
					.findViewById(R.id.message_item_title);
			holder.imageView = (ImageView) convertView
					.findViewById(R.id.message_item_title_img);
			convertView.setTag(holder);

		} else {
			holder = (MessageViewHolder) convertView.getTag();
		}
		if (fragment.messages.size() > 0) {
			MessageContentItemBean contentItem = fragment.messages.get(position);
			// A message counts as read when messageStore has a record for its smsId; the icon is
			// set in both branches so a recycled row never keeps the previous row's icon.
			boolean isRead = fragment.messageStore.existsMessage(contentItem.getSmsId());
			if (isRead) {
				holder.imageView
						.setImageResource(R.drawable.messagecenter_has_read);
			} else {
				holder.imageView
						.setImageResource(R.drawable.messagecenter_no_read);
			}
			holder.dateView.setText(contentItem.getSendDate());
			holder.titleView.setText(contentItem.getSmsTypeName());
			holder.contentView.setText(fragment.highlightKeyword(contentItem.getSmsContent()));
		}
		
		return convertView;
	}

}
