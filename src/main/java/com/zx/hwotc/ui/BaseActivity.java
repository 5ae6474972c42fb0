/*
 * Base for the app's screens. It keeps a static registry of live instances and tracks the one in
 * the foreground. In onCreate it sets up statistics, shared preferences, image options and a
 * geocoder, and it offers chainable title-bar helpers. onCreate adds each instance to the registry
 * and onDestroy removes it. The static finish helpers copy the registry under its lock and finish
 * the matching screens from that copy.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mobstat.SendStrategyEnum;
import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.TextCache;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public abstract class BaseActivity extends FragmentActivity implements View.OnClickListener {

	/**
	 * 当前在前台的activity
	 */
	private static BaseActivity mForegroundActivity = null;
	/**
	 * 保存活动的activity的自动，方便使用中有需要finish掉这些activity
	 */
	private static final List<BaseActivity> mActivities = new LinkedList<BaseActivity>();

	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions defaultOptions;
	protected DisplayImageOptions roundedOptions;
	
	/**
	 * These static fields are reassigned by every onCreate and hold whatever the most recently
	 * created screen set up; the preference names never change, so they always refer to the same
	 * two files.
	 */
	public static TextCache appConfig;
	private View titleBar;
	public static SharedPreferences preferences ;  
	
	//所有的商品信息缓存对象
	public  static SharedPreferences goodsPreferences ;
	private LinearLayout leftButtonLayout;
	private TextView rightButton;
	private RelativeLayout rightButtonLayout;
	protected GeoCoder geoCoder;
	private void initStatService() {
		StatService.setAppKey("YOUR_STAT_APP_KEY"); // 统计服务的appkey
		StatService.setAppChannel(this, "channel.example", true);
		StatService.setSessionTimeOut(30);
		StatService.setOn(this, 1);
		StatService.setLogSenderDelayed(0);
		StatService.setSendLogStrategy(this,
				SendStrategyEnum.APP_START, 0);
		StatService.setDebugOn(false);
	}
	
	/**
	 *  处理activity是否开启的情况
	 */
	public static boolean isActivityOpen(Class<?> cls) {
		// The match uses the exact runtime class name, so an open subclass of cls does not count.
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new ArrayList<BaseActivity>(mActivities);
		}
		for (BaseActivity activity : copy) {
			if (activity.getClass().getName().equals(cls.getName())) {
				return true;
			}
		}
		return false;
	}

	/**
	 * finish 关闭activity使用
	 */
	public static void finishActivity(Class<?> cls) {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			// Looping over a copy means finish runs without holding the lock, and removals made in
			// onDestroy cannot change the list being iterated.
			copy = new ArrayList<BaseActivity>(mActivities);
		}
		for (BaseActivity activity : copy) {
			if (activity != null && activity.getClass().getName().equals(cls.getName())) {
				activity.finish();
			}
		}
	}

	/**
	 * 关闭所有activity
	 */
	public static void finishAll() {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new ArrayList<BaseActivity>(mActivities);
		}
		LogUtil.logDebug("BaseActivity", "copy.size():"+copy.size());
		LogUtil.logDebug("BaseActivity", "copy.toString():"+copy.toString());
		for (int i=0; i<copy.size(); i++) {
			BaseActivity activity = copy.get(i);
			LogUtil.logDebug("BaseActivity", "finishAll activity:"+activity);
			if (activity != null  ) {
				activity.finish();
			}
		}
	}
	/**
	 * 关闭设置支付密码的Activity
	 */
	public static void finishSetPayPasswordActivities() {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new ArrayList<BaseActivity>(mActivities);
		}
		for (BaseActivity activity : copy) {
			LogUtil.logDebug("BaseActivity", "finishSetPayPasswordActivity activity:"+activity);
			// instanceof also matches subclasses, and screens that are already finishing are
			// skipped.
			if (activity instanceof SetPayPasswordActivity ) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
	}
	
	/**
	 * 关闭支付订单的Activity
	 */
	public static void finishPaymentActivities() {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new ArrayList<BaseActivity>(mActivities);
		}
		for (BaseActivity activity : copy) {
			LogUtil.logDebug("BaseActivity", "finishSetPayPasswordActivity activity:"+activity);
			if (activity instanceof PaymentActivity ) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
	}
	
	/**
	 * 关闭充值的Activity
	 */
	public static void finishRechargeActivities() {
		List<BaseActivity> copy;
		synchronized (mActivities) {
			copy = new ArrayList<BaseActivity>(mActivities);
		}
		for (BaseActivity activity : copy) {
			LogUtil.logDebug("BaseActivity", "finishRechargeActivity activity:"+activity);
			if (activity instanceof RechargeActivity ) {
				if (!activity.isFinishing()) {
					activity.finish();
				}
			}
		}
	}
	
	/**
	 * 获取当前在前台的activity
	 */
	public static BaseActivity getForegroundActivity() {
		// Null between one screen's onPause and the next one's onResume, and while the app is in
		// the background.
		return mForegroundActivity;
	}

	/**
	 * 设置左侧按钮
	 * 
	 * @param resId
	 *            ,left button id
	 * @param listener
	 *            ,left button click listener
	 * @return BaseActivity
	 */
	protected BaseActivity setLeftButton(int resId,
			View.OnClickListener listener) {
		// Requires setContentView(int) to have run first, because titleBar is assigned only there.
		ImageView leftButton = (ImageView) titleBar.findViewById(R.id.btn_left);
		leftButtonLayout = (LinearLayout) titleBar.findViewById(R.id.btn_left_ll);
		// The same listener goes on the wrapping layout and on the icon, so both give the same
		// result when tapped.
		leftButtonLayout.setOnClickListener(listener);
		leftButton.setVisibility(View.VISIBLE);
		leftButton.setImageResource(resId);
		leftButton.setOnClickListener(listener);
		return this;
	}
	
	
	/**
	 * 设置标题条
	 * @param leftButtonResId 左按钮的资源ID
	 * @param leftButtonClick 左按钮的事件
	 * @param title 标题的内容
	 * @param rightButton 右侧按钮的文字
	 * @param rightButtonClick 右侧按钮的事件
	 * @return BaseActivity
	 */
	protected BaseActivity setHeaderBar(int leftButtonResId,
			View.OnClickListener leftButtonClick, String title,String rightButton,
			View.OnClickListener rightButtonClick) {
		// A leftButtonResId of 0 selects the default back icon. The chain then sets the title and
		// the right button and shows the bar, and each helper returns this.
		if(leftButtonResId == 0)
		setLeftButton(R.drawable.header_ico_back, leftButtonClick)
				.setTitle(title).setRightButton(rightButton, rightButtonClick).showTitleBar();
		else
		setLeftButton(leftButtonResId, leftButtonClick)
		.setTitle(title).setRightButton(rightButton, rightButtonClick).showTitleBar();
		return this;
	}
	
	/**
	 * 设置Title
	 * 
	 * @param title
	 *            ,the text on title bar
	 * @return BaseActivity
	 */
	protected BaseActivity setTitle(String title) {
		TextView titleView = (TextView) titleBar.findViewById(R.id.title);
		titleView.setText(title);
		titleView.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 设置右侧按钮
	 * 
	 * @param text
	 *            ,the text of right button
	 * @param listener
	 *            ,right button click listener
	 * @return BaseActivity
	 */
	protected BaseActivity setRightButton(String text,
			View.OnClickListener listener) {
		rightButton = (TextView) titleBar.findViewById(R.id.btn_right);
		rightButtonLayout = (RelativeLayout)titleBar.findViewById(R.id.btn_right_ll);
		rightButtonLayout.setOnClickListener(listener);
		rightButton.setText(text);
		rightButton.setVisibility(View.VISIBLE);
		rightButton.setOnClickListener(listener);
		return this;
	}

	/**
	 * 显示标题条
	 * 
	 * @return BaseActivity
	 */
	protected BaseActivity showTitleBar() {
		titleBar.setVisibility(View.VISIBLE);
		return this;
	}

	/**
	 * 退出去
	 */
	public void exitApp() {
		finishAll(); // 关闭存在的所有类型为BaseActivity的活动
        // Clearing at once makes isActivityOpen return false straight away, even though the
        // finished screens' onDestroy may not have run yet.
        mActivities.clear();	
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Statistics are configured before super.onCreate, again for each screen that is created.
		initStatService();
		super.onCreate(savedInstanceState);
		appConfig = TextCache.getDefault(this);
		// onDestroy removes the entry again; exitApp also clears the list.
		mActivities.add(this); // 记录当前activity
		preferences = this.getSharedPreferences("hwotcShareperference", Context.MODE_MULTI_PROCESS);
		goodsPreferences = this.getSharedPreferences("goodsShareperference", Context.MODE_MULTI_PROCESS);
		// 使用默认头像图片的显示配置
		defaultOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img_head)
		 .showImageForEmptyUri(R.drawable.default_img_head)
		 .cacheInMemory(true).cacheOnDisk(true).build();
		 
		 // Same as defaultOptions, but the image is drawn with a 100-pixel corner radius by
		 // RoundedBitmapDisplayer.
		 roundedOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_img_head)
		 .showImageForEmptyUri(R.drawable.default_img_head)
		 .cacheInMemory(true).cacheOnDisk(true).displayer(new RoundedBitmapDisplayer(100)).build();
		 geoCoder = GeoCoder.newInstance();
	}

	@Override
	protected void onDestroy() {
		// Removal takes the same lock the static helpers use when they copy the list.
		synchronized (mActivities) {
			mActivities.remove(this);
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		// Cleared before super.onPause, so getForegroundActivity returns null while no screen is
		// resumed.
		mForegroundActivity = null;
		super.onPause();
		 StatService.onPause(this);
	}

	@Override
	protected void onResume() {
		mForegroundActivity = this;
		LogUtil.logDebug("BaseActivity", "mForegroundActivity:"+mForegroundActivity);
		super.onResume();	
		 StatService.onResume(this);
	}

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// Only this int overload stores titleBar, so a screen that uses setContentView(View), or a
		// layout without R.id.title_bar, leaves it null.
		titleBar = findViewById(R.id.title_bar);
	}
	
}
