package com.zx.hwotc.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.MessageContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.MessageDao;
import com.zx.hwotc.ui.MessageCenterDetailActivity;
import com.zx.hwotc.ui.view.OnFooterPullListener;
import com.zx.hwotc.ui.view.OnHeaderPullListener;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;
import com.zx.hwotc.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Message list. The unread badge compares the number of stored read messages with the total.
 */
public class MessageCenterFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, OnFooterPullListener,
		OnLoadMoreListener, OnHeaderPullListener, OnRefreshListener {

	private View rootView;
	private ListView listView;

	// 未读飘出图标
	private ImageView unreadFlag;

	// 页面布局
	LayoutInflater inflater;

	// 数据适配器对象
	MessageAdapter adapter;

	// 所有消息列表
	List<MessageContentItemBean> messages;

	// 页面下拉刷新控件
	PullToRefreshView refreshView;

	// 消息页面状态显示控件
	private FrameLayout emptyLayout;
	private FrameLayout errorLayout;
	private FrameLayout loadingLayout;
	private TextView refreshText;

	// 当前页索引号
	int pageIndex = 1;

	// 消息类型
	private final int messageType = 2;

	// 页面状态常量
	// 0-页面初始化完成，1-页面正在加载，3-页面加载出错，4-页面没有数据，5-页面有数据
	int viewState = 0;

	// 是否还有下一页
	boolean hasNextPage = false;

	// 消息存储类对象
	MessageDao messageStore = null;

	// 日志标记TAG
	final private String TAG = "MessageCenterFragment";

	/**
	 * 设置关键字高亮显示
	 * 
	 * @param text
	 *            : 高亮文本
	 */
	SpannableStringBuilder highlightKeyword(String text) {
		// Grey before the extracted number, orange on it, grey after. For "call 12345 now" with
		// "12345" extracted, the orange span covers indexes 5 to 10.
		SpannableStringBuilder spannableString = new SpannableStringBuilder(
				text);
		ForegroundColorSpan greySpan = new ForegroundColorSpan(
				Color.parseColor("#4d4d4d"));
		ForegroundColorSpan yellowSpan = new ForegroundColorSpan(
				Color.parseColor("#ff8900"));
		int keywordStartIndex = text
				.indexOf(StringUtil.extractPhoneNumber(text));
		int keywordEndIndex = keywordStartIndex
				+ StringUtil.extractPhoneNumber(text).length();
		int lastIndex = text.length() - 1;
		spannableString.setSpan(greySpan, 0, keywordStartIndex,
				Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(yellowSpan, keywordStartIndex,
				keywordEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		// The trailing grey span is added only when text continues past the number.
		if (lastIndex > keywordEndIndex) {
			spannableString.setSpan(
					new ForegroundColorSpan(Color.parseColor("#4d4d4d")),
					keywordEndIndex, lastIndex,
					Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		return spannableString;
	}

	/**
	 * View初始化
	 */
	private void initViews() {
		// Runs from onActivityCreated because unreadFlag is in the activity layout and rootView
		// must already exist.
		messageStore = new MessageDao(getActivity());

		// 初始化集合和列表对象
		messages = new ArrayList<MessageContentItemBean>();
		inflater = LayoutInflater.from(getActivity());
		adapter = new MessageAdapter(this);

		// 初始化视图对象
		listView = (ListView) rootView
				.findViewById(R.id.message_center_listview);
		unreadFlag = (ImageView) getActivity().findViewById(
				R.id.index_message_flag_img);
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);
		errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		refreshText = (TextView) rootView.findViewById(R.id.tv_toRefresh);

		// 初始化页面事件监听器
		refreshView.setOnRefreshListener(this);
		refreshView.setOnLoadMoreListener(this);
		refreshView.setOnHeaderPullListener(this);
		refreshView.setOnFooterPullListener(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(this);
		refreshText.setOnClickListener(this);
	}

	/**
	 * 加载消息数据
	 */
	final void loadMessages() {
		// With a userId of -1 no request is sent, and the state views stay as they were set.
		if (AppState.userId != -1) {
			new MessageLoadTask(this, getActivity()).startTask();
		}
	}

	/**
	 * 更新视图状态显示
	 */
	final void updateStateViews() {
		loadingLayout.setVisibility((viewState == 0 || viewState == 1) ? View.VISIBLE
				: View.INVISIBLE);
		errorLayout.setVisibility(viewState == 3 ? View.VISIBLE
				: View.INVISIBLE);
		emptyLayout.setVisibility(viewState == 4 ? View.VISIBLE
				: View.INVISIBLE);
		listView.setVisibility(viewState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void loadData() {
		// 视图创建好后再更新数据
		if (rootView != null) {
			// Every load starts again at page 1 and shows the loading view before the task runs.
			pageIndex = 1;
			viewState = 1;
			updateStateViews();
			loadMessages();

			// 更新未读消息
			if (messageStore.countTotalMessages() > messageStore.countReadMessages()) {
				unreadFlag.setVisibility(View.VISIBLE);
			} else if (messageStore.countTotalMessages() == messageStore.countReadMessages()) {
				unreadFlag.setVisibility(View.GONE);
			} else {
				throw new IllegalArgumentException("消息总数不能小于已读消息数");
			}
		}
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		// Both pull actions run one second later, posted on the refresh view.
		refreshView.postDelayed(new MessageLoadMoreRunnable(this), 1000);
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		refreshView.postDelayed(new MessageRefreshRunnable(this), 1000);
	}

	@Override
	public void onHeaderPull(PullToRefreshView view) {

	}

	@Override
	public void onFooterPull(PullToRefreshView view) {

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		initViews();
		// initViews must come before loadData, which needs messageStore, unreadFlag and the state
		// layouts.
		loadData();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_toRefresh: {
			refreshView.postDelayed(new OrderRefreshRunnable(this), 1000);
			break;
		}
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_message_center, null);
		return rootView;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
		MessageContentItemBean bean = messages.get(pos);
		// A message is stored as read only once. The adapter is refreshed only when a new record
		// was written.
		if (!messageStore.existsMessage(bean.getSmsId())) {
			messageStore.insertMessage("read_message", bean);
			adapter.notifyDataSetChanged();
		}

		MessageContentItemBean item = messages.get(pos);
		Intent intent = new Intent(getActivity(),
				MessageCenterDetailActivity.class);
		Bundle bundle = new Bundle();
		// The detail screen gets the keys "title", "date" and "content" from the tapped item.
		bundle.putString("title", item.getSmsTypeName());
		bundle.putString("date", item.getSendDate());
		bundle.putString("content", item.getSmsContent());
		intent.putExtras(bundle);
		startActivity(intent);
	}

	@Override
	 public void onPause() {
	  super.onPause();
	  StatService.onPause(this);
	 }

	 @Override
	 public void onResume() {
	  super.onResume();
	  StatService.onResume(this);
	 }

	 @Override
	public void onStart() {
		super.onStart();

	}
	
	
}
