/*
 * Shows the user's orders in a pull-to-refresh list with two tabs, one of four layers (loading,
 * error, empty, list) chosen by viewState, and a password dialog for paying. Loading goes through
 * OrderListLoadTask, which reads page and orderType and writes orders, hasNext and viewState back
 * before calling updateViewVisibility and notifying MyOrderAdapter. Pull-down and pull-up post
 * delayed runnables that reset or advance page. Order actions such as paying, changing status and
 * republishing are handed to separate tasks or screens, each given this fragment or the chosen
 * order.
 */
package com.zx.hwotc.ui.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.AddressInfo;
import com.zx.hwotc.bean.MyOrderListItemBean;
import com.zx.hwotc.bean.OtherDesAddrsOutItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.BaseActivity;
import com.zx.hwotc.ui.IndexActivity;
import com.zx.hwotc.ui.MyOrderDetailActivity;
import com.zx.hwotc.ui.PublishGoodsActivity;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PasswordInputView;
import com.zx.hwotc.ui.view.PullToRefreshView;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.IntervalTimer;
import com.zx.hwotc.util.JsonBeanMapper;
import com.zx.hwotc.util.KeyboardUtil;
import com.zx.hwotc.util.LogUtil;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;

public class MyOrderFragment extends BaseFragment implements
		AdapterView.OnItemClickListener, OnLoadMoreListener, OnRefreshListener {

	private TextView tabOne, tabTwo;
	/**
	 * cursor宽度
	 */
	int cursorWidth;
	/**
	 * Tab underline; initViews sizes it to half the screen width.
	 */
	ImageView cursor;

	/**
	 * 分页
	 */
	int page = 1;
	/**
	 * 存在下一页数据
	 */
	boolean hasNext = true;
	long balanceFen;
	/**
	 * view状态0=初始化状态1=加载中2=加载完成没有数据3请求出错重新加载4无数据5有数据
	 */
	int viewState = 0;
	/**
	 * 数据源集合
	 */
	LinkedList<MyOrderListItemBean> orders = new LinkedList<MyOrderListItemBean>();

	/**
	 * 当前选中选项卡序号
	 */
	int tabIndex;

	/**
	 * 下拉刷新
	 */
	PullToRefreshView refreshView;
	private View rootView;

	private FrameLayout errorLayout;
	private FrameLayout loadingLayout;
	private FrameLayout emptyLayout;
	private ListView listView;
	MyOrderAdapter orderAdapter;
	/**
	 * Countdown timers started for order rows; all are cancelled on pause, on destroy, on
	 * pull-down refresh and before status 5 is sent.
	 */
	List<IntervalTimer> pendingTasks = new LinkedList<IntervalTimer>();

	Dialog payDialog;
	protected ProgressDialog submitDialog;
	protected ProgressDialog loadingDialog;
	private PasswordInputView passwordInput;
	private TextView payMoneyView;
	double payAmount;
	/**
	 * Sent as orderType in every list request; onCreateView sets it to 1.
	 */
	int orderType = 1;
	/**
	 * Static, so one instance is shared by all fragments of this class and reassigned each time a
	 * view is created.
	 */
	public static SharedPreferences preferences;
	int payWay = -1;
	/**
	 * Set by onResume after it has loaded page 1; the next loadData call only clears it instead of
	 * fetching the same page again.
	 */
	private boolean skipNextRefresh = false;
	ProgressDialog progressDialog;
	/**
	 * Editor of BaseActivity.goodsPreferences, obtained in onCreateView; publishAgain uses it, so
	 * it must not run before the view exists.
	 */
	private SharedPreferences.Editor prefsEditor;
	
	/**
	 * Pads a one-character string with a leading zero, e.g. "7" becomes "07"; "12" and longer
	 * strings are returned unchanged.
	 */
	static String padTwoDigits(String number) {
		switch (number.length()) {
		case 1:
			return "0" + number;
		default:
			return number;
		}
	}

	/**
	 * 处理订单操作
	 * 
	 * @param position
	 */
	void openOrderAction(int position) {
		// position indexes orders directly, so it must be valid for the current list.
		MyOrderListItemBean order = this.orders.get(position);
		new AddLinkedDriverTask(this, AppUtils.getContext(), order)
				.startTask();
	}

	/**
	 * 加载订单列表
	 */
	void loadOrders(int action, int orderType) {
		// With AppState.userId at -1 no request is made, so a caller that already set viewState 1
		// keeps showing the loading layer.
		if (AppState.userId != -1) {
			new OrderListLoadTask(this,AppUtils.getContext(), action, orderType)
					.startTask();
		}
	}

	/**
	 * 输入密码监听
	 */
	private void watchPasswordInput(Activity activity, EditText editText,
			final String prepaidFee, final MyOrderListItemBean order) {
		// The watcher receives the fee as text together with the order it pays for.
		editText.addTextChangedListener(new PasswordInputWatcher(this, prepaidFee, order));
	}

	/**
	 * 执行订单操作
	 */
	void runOrderOperation(MyOrderListItemBean order) {
		new LocateOrderTask(this,AppUtils.getContext(), order).startTask();
	}

	/**
	 * 支付费用
	 */
	void payOrder(MyOrderListItemBean order, double payMoney) {
		// Started with execute() and the activity, unlike the startTask() tasks that are built
		// with the application context.
		new PayPasswordCheckTask(this, getActivity(), order,
				payMoney).execute();
	}

	/**
	 * 更改订单状态
	 */
	void updateOrderStatus(MyOrderListItemBean order, int status) {
		// Status 5 cancels every running countdown before the change is sent.
		if(status==5&&pendingTasks.size()>0){
			for(int i=0;i<pendingTasks.size();i++){
				pendingTasks.get(i).cancel();
			}
		}
		new ChangeOrderStateTask(this,AppUtils.getContext(), status, order).startTask();
	}

	/**
	 * 再次发起订单
	 */
	void publishAgain(MyOrderListItemBean order,
			List<OtherDesAddrsOutItemBean> otherDesAddrsOut, ViewHolder item) {
		// 起点地址相关
		ArrayList<AddressInfo> infoList = new ArrayList<AddressInfo>();
		JSONArray infoArray = null;
		// Copies the order's start and end coordinates, addresses and contacts into
		// goodsPreferences under fixed keys; commit() writes them synchronously before the new
		// screen is started.
		prefsEditor.putString("startLantitude", order.getSrcNand());
		prefsEditor.putString("startLongitude", order.getSrcEand());
		prefsEditor.putString("startAddress", order.getGoodsAddrSrc());
		prefsEditor.putString("startAddressLinkName", order.getSrcUserName());
		prefsEditor.putString("startAddressPhone", order.getSrcUserPhone());

		prefsEditor.putString("endLantitude", order.getDesNand());
		prefsEditor.putString("endLongitude", order.getDesEand());
		prefsEditor.putString("endAddress", order.getGoodsAddrDes());
		prefsEditor.putString("endAddressLinkName", order.getDesUserName());
		prefsEditor.putString("endAddressPhone", order.getDesUserPhone());
		// Extra service and introduction come from the row's text views, not from the order bean,
		// so they are whatever that row currently shows.
		String extraService = item.productTotalText.getText().toString()
				.trim();

		String introduce = item.productCountText.getText().toString().trim();
		prefsEditor.putString("extraService", extraService);
		prefsEditor.putString("introduce", introduce);
		prefsEditor.commit();
		// 其他地址相关
		for (int i = 0; i < otherDesAddrsOut.size(); i++) {
			AddressInfo address = new AddressInfo();
			address.setReceiveAddr(otherDesAddrsOut.get(i).getReceiveAddr());
			address.setLinkName(otherDesAddrsOut.get(i).getLinkName());
			address.setLinkPhone(otherDesAddrsOut.get(i).getLinkPhone());
			address.setDesNandTo(otherDesAddrsOut.get(i).getDesNandTo());
			address.setDesEandTo(otherDesAddrsOut.get(i).getDesEandTo());
			infoList.add(address);
		}
		if (infoList.size() > 0) {
			infoArray = JsonBeanMapper.toJsonArray(infoList);
		}
		// With extra stops the JSON array is stored as infoList; with none, an earlier infoList is
		// removed so a previous order's stops are not left behind.
		if (infoArray != null && BaseActivity.appConfig != null) {
			BaseActivity.appConfig.putJSONArray("infoList", infoArray);
		} else if (infoArray == null && BaseActivity.appConfig != null
				&& BaseActivity.appConfig.getJSONArray("infoList") != null) {
			BaseActivity.appConfig.remove("infoList");
		}

		// Only the car type id travels in the intent; everything else is passed through the stored
		// preferences and appConfig.
		Intent intent = new Intent(getActivity(), PublishGoodsActivity.class);
		intent.putExtra("carTypeId", order.getCarTypeId());
		intent.putExtra("carTypeId", order.getCarTypeId());
		startActivity(intent);
	}

	/**
	 * 隐藏item各布局
	 * 
	 * @param item
	 * @param position
	 */
	void hideItemViews(ViewHolder item, int position) {
		// Resets a recycled row to its default: right, left and evaluate layouts hidden, bottom
		// bar and product image shown.
		item.rightLayout.setVisibility(View.GONE);
		item.leftLayout.setVisibility(View.GONE);
		item.evaluateLayout.setVisibility(View.GONE);
		item.bottomBarLayout.setVisibility(View.VISIBLE);
		item.productImage.setVisibility(View.VISIBLE);
		List<OtherDesAddrsOutItemBean> desOrders = orders.get(position)
				.getOtherDesAddrsOut();
		// Hides one between-link layout per extra destination of this order, so item.items needs
		// at least that many entries.
		for (int i = 0; i < desOrders.size(); i++) {
			item.items.get(i).betweenLinkLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * 初始化UI
	 */
	private void initViews() {
		tabOne = (TextView) rootView.findViewById(R.id.tv_guid1);
		tabTwo = (TextView) rootView.findViewById(R.id.tv_guid2);
		tabOne.setOnClickListener(new TabClickListener(this, 0));
		tabTwo.setOnClickListener(new TabClickListener(this, 1));
		cursor = (ImageView) rootView.findViewById(R.id.cursor);
		// The underline takes half the screen width, one slot per tab; cursorWidth keeps that
		// value, e.g. a width of 1080 gives 540.
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				IndexActivity.screenWidth / 2, LinearLayout.LayoutParams.WRAP_CONTENT);
		cursor.setLayoutParams(layoutParams);
		cursorWidth = IndexActivity.screenWidth / 2;
		refreshView = (PullToRefreshView) rootView
				.findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnLoadMoreListener(this);
		errorLayout = (FrameLayout) rootView.findViewById(R.id.pageError);
		loadingLayout = (FrameLayout) rootView.findViewById(R.id.pageLoading);
		emptyLayout = (FrameLayout) rootView.findViewById(R.id.pageEmpty);
		listView = (ListView) rootView.findViewById(R.id.mylistview);
		// Tapping the error layer retries the load; see onClick.
		errorLayout.setOnClickListener(this);
		orderAdapter = new MyOrderAdapter(this);
		listView.setAdapter(orderAdapter);
		listView.setOnItemClickListener(this);
	}

	/**
	 * 显示支付对话框
	 */
	final void showPayDialog(MyOrderListItemBean order, double money) {
		// Only starts WalletBalanceTask with the amount and the order; no dialog is built here.
		new WalletBalanceTask(this,getActivity(), money, order).execute();
	}

	/**
	 * 创建支付对话框
	 */
	final Dialog createPayDialog(final MyOrderListItemBean order,
			double money) {
		final Dialog dialog = new Dialog(getActivity(),
				R.style.theme_dialog_common);
		// Touches outside the dialog do not dismiss it, so a stray tap cannot drop the password
		// entry.
		dialog.setCanceledOnTouchOutside(false);
		// 密码
		dialog.setContentView(R.layout.payfor_inputpwd_dialog_view);
		passwordInput = (PasswordInputView) dialog
				.findViewById(R.id.passwordInputView);
		payMoneyView = (TextView) dialog.findViewById(R.id.tv_payforMoney);
		// money + "" is Java's double-to-text form, e.g. 25 shows as "25.0".
		payMoneyView.setText(money + "");
		KeyboardUtil.showKeyboard(passwordInput, getActivity());
		// The same text form of the amount is passed to the watcher as the fee.
		watchPasswordInput(getActivity(), passwordInput, money + "", order);

		dialog.show();
		return dialog;
	}

	/**
	 * 更新view显示
	 */
	final void updateViewVisibility() {
		// States 0 and 1 show the loading layer, 3 the error layer, 4 the empty layer and 5 the
		// list; any other value, such as 2, hides all four.
		loadingLayout
				.setVisibility((viewState == 0 || viewState == 1) ? View.VISIBLE
						: View.INVISIBLE);
		errorLayout.setVisibility(viewState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyLayout.setVisibility(viewState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(viewState == 5 ? View.VISIBLE : View.INVISIBLE);

	}

	@Override
	public	void loadData() {
		// Does nothing before onCreateView has set rootView.
		if (rootView != null) {
			// Right after onResume has loaded, this call only clears the flag.
			if (!skipNextRefresh) {
				LogUtil.logDebug("MyOrderActivity", "showData");
				page = 1;
				viewState = 1;
				updateViewVisibility();
				// Action 0 adds no extra clear; page 1 already makes OrderListLoadTask replace the
				// list.
				loadOrders(0, orderType);
			} else {
				skipNextRefresh = false;
			}
		}
	}

	/**
	 * 更新控制
	 */
	public void updateOrderItem(long leftTime, MyOrderListItemBean order, View view) {
		AppUtils.postToMain(new CountDownStarter(this, leftTime, order, view));
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		// Waits one second before OrderReloadRunnable resets to page 1 and reloads.
		refreshView.postDelayed(new OrderReloadRunnable(this), 1000);
	}

	protected	void submitOrderAction(String password, String payMoney,
			final MyOrderListItemBean order) {
		new PayforTask(this, AppUtils.getContext(), payMoney, order, password).startTask();
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		// Also delayed one second; OrderLoadMoreRunnable advances page only while hasNext is true.
		refreshView.postDelayed(new OrderLoadMoreRunnable(this), 1000);
	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		switch (id) {
		// Retries with whatever page is current, e.g. the page whose load just failed, without
		// clearing rows first.
		case R.id.pageError:
			viewState = 1;
			updateViewVisibility();
			loadOrders(0, orderType);
			break;
		default:
			break;
		}
	};

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated without a parent and without calling super, so BaseFragment's image options
		// stay null for this fragment.
		rootView = inflater.inflate(R.layout.fragment_myorder, null);
		// MODE_MULTI_PROCESS makes the preferences reload changes written by other processes; the
		// result goes into the static field.
		preferences = AppUtils.getContext().getSharedPreferences("hwotcShareperference",Context.MODE_MULTI_PROCESS);
		TextView viewTitleText = (TextView) rootView.findViewById(R.id.title);
		viewTitleText.setVisibility(View.VISIBLE);
		viewTitleText.setText("我的订单");
		// Every new view starts on the first tab with orderType 1.
		tabIndex=0;
		orderType=1;
		initViews();
		prefsEditor = BaseActivity.goodsPreferences.edit();
		LogUtil.logDebug("MyOrderActivity", "onCreateView");
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (pendingTasks.size() > 0) {
			for (int i = 0; i < pendingTasks.size(); i++) {
				pendingTasks.get(i).cancel();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The size check ignores clicks while the list is empty; the order's id is passed to the
		// detail screen as orderId.
		if (orders.size() > 0) {
			long orderId = orders.get(position).getOrderId();
			Intent intent = new Intent(getActivity(),
					MyOrderDetailActivity.class);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
		}

	}

	@Override
	public void onPause() {
		super.onPause();
		// The countdowns stop while another screen, such as the order's detail, is on top; onResume
		// reloads page 1 and binding starts them again.
		for (int i = 0; i < pendingTasks.size(); i++) {
			pendingTasks.get(i).cancel();
		}
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		// Loads page 1 on every resume, including the first, and flags the next loadData call to
		// skip its own load.
		skipNextRefresh = true;
		page = 1;
		viewState = 1;
		updateViewVisibility();
		// Action 0 with page 1: the task replaces the list when the reply arrives.
		loadOrders(0, orderType);
		LogUtil.logDebug("MyOrderActivity", "onResume()");
		super.onResume();
		StatService.onResume(this);
	}

	@Override
	public void onStop() {
		LogUtil.logDebug("MyOrderActivity", "onStop()");
		super.onStop();
	}

}
