/*
 * Shows one message's title, date and content, taken from the extras of the launching intent. The
 * text that StringUtil.extractPhoneNumber finds in the content is drawn in orange, and the text
 * before and after it is drawn in dark grey. The header's left button finishes the screen.
 */
package com.zx.hwotc.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.util.StringUtil;

public class MessageCenterDetailActivity extends BaseActivity {
	private TextView titleView;
	private TextView dateView;
	private TextView contentView;

	private void initViews() {
		setHeaderBar(0, this, "消息详情", null, null);
		titleView = (TextView) findViewById(R.id.message_detail_title);
		dateView = (TextView) findViewById(R.id.message_detail_date);
		contentView = (TextView) findViewById(R.id.message_detail_content);
	}

	// 关键字高亮方法
	private SpannableStringBuilder highlightKeyword(String content) {
		SpannableStringBuilder builder = new SpannableStringBuilder(content);
		ForegroundColorSpan greyColor = new ForegroundColorSpan(
				Color.parseColor("#4d4d4d"));
		ForegroundColorSpan redColor = new ForegroundColorSpan(
				Color.parseColor("#ff8900"));
		// beginIndex is where the extracted text first appears. For example, content "call 12345
		// now" with "12345" extracted gives begin 5 and end 10, so 0–5 is grey, 5–10 is orange and
		// 10–14 is grey.
		int beginIndex = content.indexOf(StringUtil
				.extractPhoneNumber(content));
		int endIndex = StringUtil
				.extractPhoneNumber(content).length()
				+ beginIndex;
		int lastIndex = content.length();
		builder.setSpan(greyColor, 0, beginIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		builder.setSpan(redColor, beginIndex, endIndex,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The trailing grey span is added only when text follows the number. It needs a new span
		// object because setting the same span instance again would move it rather than copy it.
		if (lastIndex > endIndex) {
			builder.setSpan(new ForegroundColorSpan(
					Color.parseColor("#4d4d4d")), endIndex,
					lastIndex,
					Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return builder;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_message_detail);
		initViews();
		Bundle extras = getIntent().getExtras();
		// Without extras, the three views keep their layout text.
		if (extras != null) {
			String content = extras.getString("content");
			String title = extras.getString("title");
			String date = extras.getString("date");
			titleView.setText(title);
			dateView.setText(date);
			contentView
					.setText(highlightKeyword(content));
		}
	}
}
