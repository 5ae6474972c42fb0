/*
 * Shows either the wallet balance or the points total, chosen by the flag extra, with a
 * pull-to-refresh list of records below. onCreate reads the flag and the starting number and sets
 * up the views for that mode. In balance mode it also starts a bank-card task. onResume then
 * starts a wallet task, resets the record list to page 1 and rebuilds the menu items. The state
 * field decides which of the loading, error, empty or list panes updatePageState shows, and pulls
 * schedule refresh runnables one second later.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.bean.BoundBankCardContentBean;
import com.zx.hwotc.bean.ExpenseCalenderItem;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.ui.view.OnFooterPullListener;
import com.zx.hwotc.ui.view.OnHeaderPullListener;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;
import com.zx.hwotc.ui.view.SelectPopup;
import com.zx.hwotc.ui.view.SpinnerAdapter;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

public class BalanceAndIntegralActivity extends BaseActivity implements
		OnFooterPullListener, OnLoadMoreListener, OnHeaderPullListener,
		OnRefreshListener {
	private TextView titleView;
	private TextView titleText;
	private TextView bottomTitleText;
	TextView numberText;
	TextView noticeText;
	private FrameLayout frameLayout;
	private LinearLayout chargeCashLayout;
	private LinearLayout leftLayout;
	private RelativeLayout rightLayout;
	private Button chargeButton;
	private Button cashButton;
	private FrameLayout pageErrorLayout;
	private FrameLayout pageLoadingLayout;
	private FrameLayout pageEmptyLayout;
	private SystemConfigDbUtil settings;
	private SysStaticDataDbUtil accountStore;

	BoundBankCardContentBean boundCard = null;
	// flag标识 1.我的余额 2.我的积分
	int mode = 0;
	/**
	 * The number extra. In balance mode it is in hundredths, so 12345 is shown as ￥123.45; in
	 * points mode it is shown as is.
	 */
	private int amount = 0;
	boolean dataLoaded = false;
	private ListView listView;
	ExpenseRecordAdapter adapter;
	/**
	 * Page state read by updatePageState: 0 or 1 means loading, 3 error, 4 empty, 5 list; 2 or any
	 * other value shows none of the four panes.
	 */
	int state = 0;

	private void initViews() {
		frameLayout = (FrameLayout) findViewById(R.id.frameLL);
		bottomTitleText = (TextView) findViewById(R.id.mywallet_coupleandins_buttomtitle_txt);
		titleText = (TextView) findViewById(R.id.mywallet_coupleandins_title_txt);
		numberText = (TextView) findViewById(R.id.mywallet_coupleandins_number_txt);
		noticeText = (TextView) findViewById(R.id.mywallet_coupleandins_notice_txt);
		chargeCashLayout = (LinearLayout) findViewById(R.id.chargeAndCashFlagLL);
		leftLayout = (LinearLayout) findViewById(R.id.leftLL);
		rightLayout = (RelativeLayout) findViewById(R.id.rightRL);
		titleView = (TextView) findViewById(R.id.title);
		leftLayout.setOnClickListener(this);
		rightLayout.setOnClickListener(this);
		noticeText.setOnClickListener(this);

		chargeButton = (Button) findViewById(R.id.chargeBT);
		cashButton = (Button) findViewById(R.id.cashBT);
		cashButton.setOnClickListener(this);
		chargeButton.setOnClickListener(this);

		// With no flag extra, mode stays 0 and neither branch runs, so the layout keeps its
		// inflated defaults.
		if (mode == 1) {
			rightLayout.setVisibility(View.VISIBLE);
			titleView.setText("余额");
			titleText.setText("余额");
			bottomTitleText.setText("余额明细");
			numberText.setText("￥" + (double) amount / 100);
			noticeText.setVisibility(View.GONE);
			frameLayout.setVisibility(View.VISIBLE);
			chargeCashLayout.setVisibility(View.VISIBLE);
		} else if (mode == 2) {
			// INVISIBLE rather than GONE hides the menu control in points mode while keeping its
			// space in the title bar.
			rightLayout.setVisibility(View.INVISIBLE);
			titleView.setText("积分");
			titleText.setText("积分");
			bottomTitleText.setText("积分明细");
			numberText.setText(amount + "");
			noticeText.setVisibility(View.VISIBLE);
			frameLayout.setVisibility(View.GONE);
			chargeCashLayout.setVisibility(View.GONE);
		}

		refreshView = (PullToRefreshView) findViewById(R.id.main_pull_refresh_view);
		refreshView.setOnRefreshListener(this);
		refreshView.setOnLoadMoreListener(this);
		refreshView.setOnHeaderPullListener(this);
		refreshView.setOnFooterPullListener(this);

		listView = (ListView) findViewById(R.id.listview);
		pageErrorLayout = (FrameLayout) findViewById(R.id.pageError);
		pageLoadingLayout = (FrameLayout) findViewById(R.id.pageLoading);
		pageEmptyLayout = (FrameLayout) findViewById(R.id.pageEmpty);

		adapter = new ExpenseRecordAdapter(this);
		listView.setAdapter(adapter);
		pageErrorLayout.setOnClickListener(this);
	}

	final void updatePageState() {
		// Every pane is set on each call, so exactly one pane is visible for states 0, 1, 3, 4 and
		// 5.
		pageLoadingLayout.setVisibility((state == 0 || state == 1) ? View.VISIBLE : View.INVISIBLE);
		pageErrorLayout.setVisibility((state == 3) ? View.VISIBLE : View.INVISIBLE);
		pageEmptyLayout.setVisibility((state == 4) ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility((state == 5) ? View.VISIBLE : View.INVISIBLE);
	}

	private void loadBalance() {
		new BoundBankCardTask(this, this).startTask();
	}

	private void loadAccountInfo() {
		new WalletTask(this, this).startTask();
	}

	/**
	 * Records loaded so far and the next page number; onResume clears the list and goes back to
	 * page 1.
	 */
	List<ExpenseCalenderItem> expenseItems = new ArrayList<ExpenseCalenderItem>();
	int page = 1;
	float scale = 100f;
	PullToRefreshView refreshView;

	@Override
	public void onFooterPull(PullToRefreshView view) {
		// currentHolder is null until a holder is assigned, so each pull handler checks it before
		// hiding the load-more text.
		if (currentHolder != null) {
			currentHolder.loadMoreText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onLoadMore(PullToRefreshView view) {
		// Posted with a 1000 ms delay on the refresh view; load-more runs UpdateWalletRunnable,
		// while refresh runs UpdateBalanceRunnable.
		refreshView.postDelayed(new UpdateWalletRunnable(this), 1000);
	}

	@Override
	public void onHeaderPull(PullToRefreshView view) {
		if (currentHolder != null) {
			currentHolder.loadMoreText.setVisibility(View.GONE);
		}
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		if (currentHolder != null) {
			currentHolder.loadMoreText.setVisibility(View.GONE);
		}
		refreshView.postDelayed(new UpdateBalanceRunnable(this), 1000L);
	}

	ExpenseRecordViewHolder currentHolder = null;

	void loadExpenseCalender(ExpenseRecordViewHolder holder) {
		new ExpenseCalenderTask(this, this, holder).startTask();
	}

	PopupWindow menuPopup;
	private SpinnerAdapter popupHelper;
	private ArrayList<String> menuItems = new ArrayList<String>();

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.pageError:
			// Tapping the error pane moves page forward before retrying, with no holder.
			++page;
			loadExpenseCalender(null);
			break;
		case R.id.leftLL:
			finish();
			break;
		case R.id.rightRL:
			// A new popup is built on each tap from menuItems, which onResume filled; the previous
			// menuPopup is passed in to createPopupWindow.
			SelectPopup selectPopup = new SelectPopup("", menuItems);
			ListView listView = selectPopup.createListView(this, null);
			menuPopup = selectPopup.createPopupWindow(
					DensityUtil.dp2px(this, 96.0F), menuPopup, listView);
			// Opens 68 dp to the left of and 2 dp below the tapped control, 96 dp wide, with all
			// sizes converted to pixels for the screen density.
			menuPopup.showAsDropDown(v, DensityUtil.dp2px(this, -68.0F),
					DensityUtil.dp2px(this, 2.0F));

			listView.setOnItemClickListener(new BalanceItemClickListener(this));
			popupHelper = selectPopup.getAdapter();
			break;
		case R.id.chargeBT:
			StatService.onEvent(this, "MyCharge", "我要充值", 1);
			Intent chargeIntent = new Intent(getApplicationContext(),
					RechargeActivity.class);
			chargeIntent.putExtra("pageTitle",
					AppUtils.getString(R.string.recharge_title));
			// Recharge gets the starting amount from the extras, so 5000 becomes 50.0, rather than
			// the figure currently shown.
			chargeIntent.putExtra("walletMoney", (double) amount / 100);
			chargeIntent.putExtra("isRecharge", true);
			startActivity(chargeIntent);
			break;

		case R.id.cashBT:
			StatService.onEvent(this, "MyCash", "提现", 1);
			String withDraw = numberText.getText().toString().trim();
			// Withdrawal is offered only when AppState.defaultFlag equals flagYes; otherwise a
			// toast asks the user to bind a bank card first.
			if (AppState.defaultFlag.equals(AppState.flagYes)) {
				Intent intent = new Intent(getApplicationContext(),
						RechargeActivity.class);
				intent.putExtra("pageTitle",
						AppUtils.getString(R.string.cash_advance));
				if (!"".equals(withDraw)) {
					// Takes the text after the ￥ sign of the shown figure: "￥123.45" splits into
					// "" and "123.45", giving 123.45.
					double i = Double.parseDouble(withDraw.split("￥")[1]);
					intent.putExtra("walletMoney", i);
				} else {
					intent.putExtra("walletMoney", (double) amount / 100);
				}
				intent.putExtra("isRecharge", false);
				startActivity(intent);
			} else {
				AppUtils.showToast("请先绑定银行卡！", this);
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_wallet_balanceandintegral);

		settings = SystemConfigDbUtil.getInstance(this);
		accountStore = SysStaticDataDbUtil.getInstance(this);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			mode = extras.getInt("flag");
			amount = extras.getInt("number", 0);
		}
		initViews();
		// Only balance mode starts the bank-card task.
		if (mode == 1)
			loadBalance();
	}

	long balanceFen = 0L;
	long integralBalance = 0L;

	@Override
	protected void onResume() {
		loadAccountInfo();

		// onResume runs after onCreate and on every return to this screen, so the records, page
		// and state are reset and reloaded each time.
		expenseItems.clear();
		state = 1;
		page = 1;
		loadExpenseCalender(null);

		menuItems.clear();
		// The first menu item reflects whether a card is bound at the moment of resume, so a card
		// bound on another screen shows up on return.
		if (AppState.defaultFlag.equals(AppState.flagYes)) {
			menuItems.add(getString(R.string.has_bound_bank));
		} else {
			menuItems.add(getString(R.string.no_bound_bank));
		}
		menuItems.add(getString(R.string.modify_payment_password));
		menuItems.add(getString(R.string.forget_payment_password));
		menuItems.add(getString(R.string.total_account));
		super.onResume();
	}
}
