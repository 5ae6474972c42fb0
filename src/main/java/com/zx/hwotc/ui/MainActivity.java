/*
 * Splash screen: onCreate reads the display size, starts Baidu push, and reads the
 * ANDROID_LOAD_PICTURE_WO entries from the local static-data store into a sparse array. When that
 * array has entries, one image address is picked by screen size, its download is started, and the
 * splash view fades in. When the array is null or empty, a LoadSplashImageTask is started instead.
 * When AppState.isFlagA is set, the stored addresses are skipped. The fade carries a
 * SplashAnimationListener, and the jump button opens IndexActivity unless it is already open and
 * then finishes this screen.
 */
package com.zx.hwotc.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;

import com.baidu.android.pushservice.PushConstants;
import com.baidu.android.pushservice.PushManager;
import com.zx.hwotc.R;
import com.zx.hwotc.baidupush.PushUtils;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

/**
 * 开机启动界面
 */
public class MainActivity extends BaseActivity {

	private AlphaAnimation fadeAnimation;
	private Button jumpButton;
	ImageView propagandaView;
	String imageUrl;
	int	screenWidth;
	int	screenHeight;
	
	// 从本地库获取数据常量
	private  SysStaticDataDbUtil dataStore;
	private  SparseArray<String> sortCodeMap;


	// 根据屏幕尺寸选择启动图地址
	private void chooseImageUrl() {
		// Screens at most 720 wide and at most 1080 high take key 1; larger screens take key 2.
		// For example, 1080x1920 fails the test and uses key 2. A missing key leaves imageUrl
		// null, and showPropaganda treats that as blank.
		if (screenWidth <= 720 && screenHeight <= 1080) {
			imageUrl =sortCodeMap.get(1);
			LogUtil.logDebug("MainActivity", "imgUrl2-------"+imageUrl);
		}else{
			imageUrl =sortCodeMap.get(2);
			LogUtil.logDebug("MainActivity", "imgUrl1-------"+imageUrl);
		}
		showPropaganda();
	}


	/**
	 * 启动图透明度动画
	 */
	private void fadeInView(View view) {
		fadeAnimation = new AlphaAnimation(0.0f, 1.0f);
		// The fade runs for 3000 ms, from fully transparent to opaque, and SplashAnimationListener
		// receives its callbacks.
		fadeAnimation.setDuration(3000);
		fadeAnimation.setAnimationListener(new SplashAnimationListener(this));
		view.startAnimation(fadeAnimation);
	}




	/**
	 * 显示广告页面
	 */
	final void showPropaganda() {
		if (StringUtil.isBlank(imageUrl)) {
			fadeInView(propagandaView);
		} else {
			LogUtil.logDebug("MainActivity", "imgUrl:::::"+imageUrl);
			// The image result goes to MainImageLoadListener, and the fade starts right after the
			// request in both branches, so the view fades in even with no image.
			downloadImage();
			fadeInView(propagandaView);
		}
	}

	/**
	 * 下载广告页面图片
	 */
	final void downloadImage() {
		imageLoader.loadImage(imageUrl, new MainImageLoadListener(this));
	}

	private void initViews() {
		jumpButton = (Button) findViewById(R.id.jumpBT);
		propagandaView = (ImageView) findViewById(R.id.propagandaIV);
		SharedPreferences.Editor editor = preferences.edit();
		jumpButton.setOnClickListener(this);
		// This flag is set to true on every launch, and commit writes it synchronously.
		editor.putBoolean("isShowGPSDialog", true);
		editor.commit();
	}

	// 注册Push服务
	private void initPush() {
		// 参数 Context,apiKey
		PushManager.startWork(this, PushConstants.LOGIN_TYPE_API_KEY,
				PushUtils.getMetaData(this, "api_key"));
	}

	private void loadSortData() {
		// This is reached only when the local store returned no splash entries. The activity is
		// passed both as context and as owner.
		new LoadSplashImageTask(this, this).startTask();
	}

	private void readScreenSize() {
		Display display = getWindowManager().getDefaultDisplay();
		// These pixel sizes feed the test in chooseImageUrl, so they must be read before that
		// choice in onCreate.
		screenWidth = display.getWidth();
		screenHeight = display.getHeight();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.jumpBT:
			// This avoids stacking a second IndexActivity; this screen is finished either way.
			if(!isActivityOpen(IndexActivity.class)){
				startActivity(new Intent(this,IndexActivity.class));
			}
			finish();
			break;
		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		readScreenSize();
		// 百度推送需求
		initPush();
		dataStore = SysStaticDataDbUtil.getInstance(this);
		sortCodeMap = dataStore.getSortIdValueArray("ANDROID_LOAD_PICTURE_WO");
		LogUtil.logDebug("MainActivity", "sortIdCodeValueMap:"+String.valueOf(sortCodeMap));
		initViews();
		
		// With the flag set, imageUrl has not been assigned, so showPropaganda skips the download
		// and only runs the fade.
		if(AppState.isFlagA){
			showPropaganda();
		}else{
			if (sortCodeMap != null && sortCodeMap.size()>0) {
				chooseImageUrl();
			} else {
				loadSortData();
			}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
