/*
 * Lists the user's coupons in a pull-to-refresh list, starting with available coupons (couponType
 * 1). A footer link switches between available and expired coupons (type 2). Each switch resets
 * pageNo to 1, empties the shown list and loads again through a CoupouLoader that is given this
 * activity. Pull-to-refresh, load-more and the refresh text each post their own runnable with a
 * one-second delay. updateStateViews turns pageState into the visibility of the loading, error,
 * empty and list views.
 */
package com.zx.hwotc.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.CoupouContentBean;
import com.zx.hwotc.bean.CoupouContentBean.CoupouContentItemBean;
import com.zx.hwotc.ui.view.OnFooterPullListener;
import com.zx.hwotc.ui.view.OnHeaderPullListener;
import com.zx.hwotc.ui.view.OnLoadMoreListener;
import com.zx.hwotc.ui.view.OnRefreshListener;
import com.zx.hwotc.ui.view.PullToRefreshView;

import java.util.ArrayList;
import java.util.List;

/**
 * 优惠券页面
 */
public class CoupouActivity extends BaseActivity implements OnFooterPullListener,OnLoadMoreListener,OnHeaderPullListener,OnRefreshListener{
	
	private final String TAG = "CoupouActivity";
	
	/** 
	 * 请求状态
	 * 0、1:加载中
	 * 3:加载失败
	 * 4:数据为空
	 * 5:读取成功
	 */
	int pageState=0;
	/**
	 * Set back to 1 whenever the footer link switches the coupon type, so each type is read again
	 * from its first page.
	 */
	int pageNo = 1;
	/**
	 * 1:可用优惠
	 * 2:过期优惠
	 */
	int couponType=1;
	LayoutInflater inflater;
	CouponAdapter couponAdapter;
	//当前显示的优惠券
	List<CoupouContentBean.CoupouContentItemBean> coupons;
	PullToRefreshView pullRefreshView;
	private FrameLayout errorPage;
	private FrameLayout loadingPage;
	private FrameLayout emptyPage;
	private ListView couponList;//优惠券列表
	private View footView;
	private TextView findLastText;
	private TextView noteText;
	private TextView refreshText; //刷新TextView
	boolean hasNextPage = false; //是否还有下一页
	/**
	 * 兑换码输入框
	 */
	private EditText exchangeCodeInput;
	/**
	 * 初始化界面
	 */
	private void initViews(){
		setHeaderBar(0, this, "优惠券", null, null);
		inflater = LayoutInflater.from(this);
		// Created empty here; the footer switch clears this same list in place rather than
		// replacing it.
		coupons = new ArrayList<CoupouContentItemBean>();
		// Inflated without a parent; the list view takes ownership when it is added as a footer
		// below.
		footView = inflater.inflate(R.layout.activity_wallet_coupon_foot, null);
		findLastText = (TextView)footView.findViewById(R.id.coupon_foot_findlast);
		noteText = (TextView)footView.findViewById(R.id.coupon_foot_note);
		couponAdapter = new CouponAdapter(CoupouActivity.this);
		couponList = (ListView)findViewById(R.id.wallet_coupon_list);
		pullRefreshView = (PullToRefreshView)findViewById(R.id.main_pull_refresh_view);
		errorPage = (FrameLayout)findViewById(R.id.pageError);
		loadingPage = (FrameLayout)findViewById(R.id.pageLoading);
		emptyPage = (FrameLayout)findViewById(R.id.pageEmpty);
		refreshText=(TextView)findViewById(R.id.tv_toRefresh);
		// Added before setAdapter, because older ListView versions reject footers added after an
		// adapter is set.
		couponList.addFooterView(footView);//加入footView
		couponList.setAdapter(couponAdapter);
		findLastText.setOnClickListener(this);
		pullRefreshView.setOnRefreshListener(this);
	    pullRefreshView.setOnLoadMoreListener(this);
	    pullRefreshView.setOnHeaderPullListener(this);
	    pullRefreshView.setOnFooterPullListener(this);
	    refreshText.setOnClickListener(this);
	}
	
	/**
	 * 载入优惠券的方法
	 */
	final void loadCoupons(){
		// The same activity object is passed as both constructor arguments.
		CoupouLoader couponLoader = new CoupouLoader(this, CoupouActivity.this);
		couponLoader.startTask();
	}
	
	/**
	 * Each view is shown for only one state. For example, pageState 3 leaves only the error page
	 * visible. Values 2 and anything above 5 hide all four. INVISIBLE keeps their layout space.
	 */
	final void updateStateViews(){
		loadingPage.setVisibility(pageState == 0 || pageState == 1 ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility(pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		couponList.setVisibility(pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}
	
	@Override
	public void onLoadMore(PullToRefreshView view) {
		// The one-second delay runs on the pull view's handler before LoadMoreRunnable starts.
		pullRefreshView.postDelayed(new LoadMoreRunnable(this), 1000);
	}

	@Override
	public void onRefresh(PullToRefreshView view) {
		pullRefreshView.postDelayed(new RefreshRunnable(this), 1000);
	}

	@Override
	public void onHeaderPull(PullToRefreshView view) {
	}

	@Override
	public void onFooterPull(PullToRefreshView view) {
		
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.btn_left_ll:
		case R.id.btn_left:
			finish();
			break;
		// Clearing and notifying the adapter before loading removes the old type's coupons at
		// once. The footer texts are then set to describe the type now shown. For example, after
		// switching to type 2, the note speaks of expired coupons and the link offers available
		// ones.
		case R.id.coupon_foot_findlast:
			if(couponType == 1){
				pageNo=1;
				couponType=2;
				coupons.clear();
				couponAdapter.notifyDataSetChanged();
				loadCoupons();
				noteText.setText("没有更多过期券了");
				findLastText.setText("查看可用券>>");
			}else if(couponType == 2){
				pageNo=1;
				couponType=1;
				coupons.clear();
				couponAdapter.notifyDataSetChanged();
				loadCoupons();
				noteText.setText("没有更多可用券了");
				findLastText.setText("查看过期券>>");
			}
			break;
		case R.id.couple_exchange_btn:
			if(exchangeCodeInput.getText().toString().trim().length() == 0){
				Toast.makeText(this, "请先输入兑换码!", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.tv_toRefresh:
			// Uses the same one-second posting as a pull refresh, but runs a CoupouRefreshTask.
			pullRefreshView.postDelayed(new CoupouRefreshTask(this),1000);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_wallet_coupon);
		initViews();
		// Loading starts only after initViews has created the list, adapter and state views.
		loadCoupons();
	}
}
