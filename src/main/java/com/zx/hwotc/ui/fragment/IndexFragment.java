/*
 * Home screen fragment that lists price items for the chosen city and switches between loading,
 * error, empty and list views. It also offers a city picker and a web ad popup. onCreateView
 * builds the views and the shared items list, and onActivityCreated then calls loadData. loadData
 * starts an IndexListLoadTask, which reads cityId, refills items and pageState, and then calls
 * updateStateViews and the adapter. Choosing a city through SelectCitys updates cityId and
 * reloads, while the ad popup dims the whole activity window until the close button or a second
 * tap on the right button restores alpha 1.0.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebSettings.LayoutAlgorithm;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.IndexActivityContentItemBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.CityDataDb;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.ui.view.city.SelectCitys;
import com.zx.hwotc.ui.view.dialog.ActionDialog;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.PayDialogs;
import com.zx.hwotc.util.NoticeNavigator;
import com.zx.hwotc.util.StringUtil;

import java.util.LinkedList;
import java.util.Map;

public class IndexFragment extends BaseFragment implements View.OnClickListener{
	private FrameLayout loadingPage;
	FrameLayout errorPage;
	private FrameLayout emptyPage;
	private ListView listView;
	/**
	 * Page state read by updateStateViews: 0 or 1 shows loading, 3 shows error, 4 shows empty and
	 * 5 shows the list. Any other value hides all four views. IndexListLoadTask writes it after
	 * each request.
	 */
	int pageState = 0;
	/**
	 * Rows shown by IndexListAdapter. The list is created once in onCreateView and refilled in
	 * place by IndexListLoadTask, so the adapter always reads the same list object.
	 */
	LinkedList<IndexActivityContentItemBean> items;

	private View rootView;
	private TextView cityText;
	private ImageView rightButton;
	
	private View adPopupView;
	PopupWindow adPopup;
	private WebView adWebView;
	private ImageView adCancelButton;
	private SystemConfigDbUtil configStore;
	
	private String adUrl;
	/**
	 * Region id that IndexListLoadTask sends; it is 0 when the city has no usable entry in the
	 * city config.
	 */
	int cityId;
	/**
	 * Request code that onActivityResult matches to recognise a reply from the city picker.
	 */
	private int requestCode = 1000;
	IndexListAdapter adapter;
	boolean firstLaunch = false;
	ActionDialog adDialog;
	/**
	 * The dialog's content view must contain R.id.imageViewback; otherwise findViewById returns
	 * null and setting the listener throws.
	 */
	private void setupDialogClose(ActionDialog dialog) {
		ImageView backButton = (ImageView) dialog.getContentView().findViewById(R.id.imageViewback);
		backButton.setOnClickListener(new DialogDismissListener(this));
	}
	
	/**
	 * Turns off zoom and scroll bars, uses a single column and enables JavaScript. NoticeNavigator
	 * is exposed to page scripts under the name Android, and AdWebViewClient is set as the client
	 * before the url loads. adWebView must already be assigned by showAdPopup.
	 */
	private void loadAdPage(String url) {
		WebSettings settings = adWebView.getSettings();
		settings.setSupportZoom(false);

		adWebView.setVerticalScrollBarEnabled(false);
		adWebView.setHorizontalScrollBarEnabled(false);
		settings.setLayoutAlgorithm(LayoutAlgorithm.SINGLE_COLUMN);

		// 支持Javascript
		settings.setJavaScriptEnabled(true);

		adWebView.addJavascriptInterface(new NoticeNavigator(this.getActivity()), "Android");
		adWebView.setWebViewClient(new AdWebViewClient(IndexFragment.this));
		settings.setCacheMode(WebSettings.LOAD_DEFAULT);
		adWebView.loadUrl(url);	
		
	}

	/**
	 * Looks cityName up in the SYS_CITY region map and parses the value: a missing or empty value
	 * gives 0, and a value of "12" gives 12.
	 */
	private int getCityIdFromConfig(String cityName) {
		Map<String, String> configs = CityDataDb.getInstance(getActivity()).getRegions("SYS_CITY");
		String temp = null;
		if(("").equals(temp=configs.get(cityName))|| temp == null )
			return 0;
		return Integer.parseInt(configs.get(cityName));
	}
	/**
	 * 首次启动时弹出提示框
	 */
	private void loadFirstLaunchFlag() {
		SharedPreferences preferences = getActivity().getSharedPreferences("first_pref", Context.MODE_PRIVATE);
		// The default is true, so the tip dialog shows when the preference was never written; the
		// flag is then stored as false so later views skip the dialog.
		this.firstLaunch = preferences.getBoolean("isFirstIn", true);
		if (this.firstLaunch) {
			adDialog = PayDialogs.showTipDialog(getActivity());
			setupDialogClose(adDialog);
			SharedPreferences.Editor editor = preferences.edit();
			// 存入数据
			editor.putBoolean("isFirstIn", false);
			// 提交修改
			editor.commit();
		}
	}

	private void loadIndexData() {
		// The task keeps this fragment so it can write items and pageState back and refresh the
		// views.
		new IndexListLoadTask(IndexFragment.this, AppUtils.getContext()).startTask();
	}

	// 按 pageState 切换加载中、出错、无数据和列表视图
	final void updateStateViews() {
		// State 1 is set by loadData while a request runs, so it shares the loading view with the
		// initial state 0.
		loadingPage.setVisibility(this.pageState == 0 || this.pageState == 1 ? View.VISIBLE : View.INVISIBLE);
		errorPage.setVisibility(this.pageState == 3 ? View.VISIBLE : View.INVISIBLE);
		emptyPage.setVisibility(this.pageState == 4 ? View.VISIBLE : View.INVISIBLE);
		listView.setVisibility(this.pageState == 5 ? View.VISIBLE : View.INVISIBLE);
	}

	private void initViews() {
		this.configStore = SystemConfigDbUtil.getInstance(getActivity());
		// The ad url is read once here; every later showAdPopup call loads this cached value.
		this.adUrl = this.configStore.getConfigValue("WOTC_ADVERT_GOOD");
		this.errorPage = (FrameLayout) this.rootView.findViewById(R.id.pageError);
		this.errorPage.setOnClickListener(this);
		this.loadingPage = (FrameLayout) this.rootView.findViewById(R.id.pageLoading);
		this.emptyPage = (FrameLayout) this.rootView.findViewById(R.id.pageEmpty);
		this.listView = (ListView) this.rootView.findViewById(R.id.listView);
		this.cityText = (TextView) this.rootView.findViewById(R.id.leftText);
		this.rightButton = (ImageView)this.rootView.findViewById(R.id.rightBtn);
		// An empty current city shows the select-city prompt instead of a name.
		if("".equals(AppState.currentCity)){
			this.cityText.setText(AppUtils.getString(R.string.select_city));
		}else{
			this.cityText.setText(AppState.currentCity);
		}
		
		if(AppState.hideAdvert){
			// Only visibility changes; the button still gets its click listener below.
			this.rightButton.setVisibility(View.GONE);
		}

		this.rightButton.setOnClickListener(this);
		this.cityText.setOnClickListener(this);
		// items must already exist when the adapter is built, since getCount reads its size.
		this.adapter = new IndexListAdapter(this);
		
		this.listView.setAdapter(this.adapter);
		
	}

	/**
	 * Inflates a new full-screen popup over index_content each time it opens, so a fresh WebView
	 * loads the ad on every opening. The window stays dimmed to 0.5 until the popup is closed.
	 */
	private void showAdPopup() {
		adPopupView = getActivity().getLayoutInflater().inflate(R.layout.activity_index_ad_pop, null);
		adPopup = new PopupWindow(adPopupView, 
		ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		adPopup.showAtLocation((View) this.getActivity().findViewById(R.id.index_content), Gravity.CENTER, 0, 0);
		adWebView = (WebView) adPopupView.findViewById(R.id.index_ad_webview);
		adCancelButton = (ImageView) adPopupView.findViewById(R.id.index_ad_cancel);
		

        this.loadAdPage(adUrl);

        adCancelButton.setOnClickListener(new AdCloseListener(IndexFragment.this));
        
        setWindowAlpha(0.5f);
	}

	@Override
	public void loadData() {
		// Before onCreateView has run the views do not exist, so the load is skipped. pageState 1
		// shows the loading view while the task runs.
		if(this.rootView != null){
			this.pageState = 1;
			updateStateViews();
			loadIndexData();
		}
	}

	/**
	 * Changes the alpha of the activity's whole window, not just this fragment: 0.5 dims it behind
	 * the ad popup and 1.0 restores it.
	 */
	public void setWindowAlpha(float f) {
		WindowManager.LayoutParams l = this.getActivity().getWindow().getAttributes();

		l.alpha = f;

		this.getActivity().getWindow().setAttributes(l);
		
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// rootView is already set by onCreateView at this point, so the first load starts here,
		// before the superclass call.
		loadData();
		super.onActivityCreated(savedInstanceState);
	}
	
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.pageError:
			loadData();
			break;
		case R.id.leftText:
			StatService.onEvent(getActivity(), "SelectCity", "切换城市",1);
			// The city currently shown is passed as the city extra; the picker's answer comes back
			// through onActivityResult under requestCode.
			String city = this.cityText.getText().toString().trim();
			Intent intent = new Intent(getActivity(),SelectCitys.class);
		    intent.putExtra("city", city);
			startActivityForResult(intent,this.requestCode);
			break;
		case R.id.rightBtn:
			StatService.onEvent(getActivity(), "Advertisement", "广告HML5",1);
			// Acts as a toggle: a first tap, or a tap after the popup has closed, builds a new
			// popup, while a tap while it is showing closes it and restores opacity.
			if (this.adPopup == null || !this.adPopup.isShowing()) {
				showAdPopup();
			} else {
				setWindowAlpha(1.0f);
				adPopup.dismiss();
			}
			break;
		}

	}
	

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		this.rootView = inflater.inflate(R.layout.fragment_indext, null);
		// cityId is resolved here, before onActivityCreated triggers the first load that reads it.
		cityId = getCityIdFromConfig(AppState.currentCity);
		loadFirstLaunchFlag();
		// Created before initViews because the adapter built there reads this list.
		items = new LinkedList<IndexActivityContentItemBean>();
		initViews();
		return rootView;
	}
	
	// SelectCitys回传选定城市(extra "result")：显示它并按新城市重新加载列表
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only replies to the city request that carry a non-blank result extra change the city; a
		// cancelled picker leaves the current city and list as they were.
		if (requestCode == this.requestCode && data != null && !StringUtil.isBlank(data.getStringExtra("result"))) {
			this.cityText.setText(data.getStringExtra("result"));
			cityId = getCityIdFromConfig(data.getStringExtra("result"));
			loadData();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}

	@Override
	public void onResume() {
		// Refreshes the city label from AppState.currentCity on each resume, unless that value is
		// blank.
		if(!StringUtil.isBlank(AppState.currentCity)){
			this.cityText.setText(AppState.currentCity);
        }
		super.onResume();
		StatService.onResume(this);
	}

	
	
}
