/*
 * Order review screen: onCreate loads the COMMENT_LEVEL names and descriptions from the local
 * static-data store and reads orderId from the intent. It then shows a loading dialog and starts
 * tasks that load the reviewed owner's info and any existing review. The rating bar gets an
 * AppraiseRatingListener, and each of the four check boxes gets an AppraiseCheckListener with its
 * index from 1 to 4. On submit, a positive rating is required; the visible tag texts and the typed
 * experience are joined into commentText, and SubmitAppraiseTask is started behind a new loading
 * dialog. The right header button opens ComplainActivity for the same order.
 */
package com.zx.hwotc.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.zx.hwotc.R;
import com.zx.hwotc.config2.SysStaticDataDbUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.KeyboardUtil;
import com.zx.hwotc.util.StringUtil;

import java.util.HashMap;

public class MyAppraiseActivity extends BaseActivity {

	ImageView ownerIconView;
	TextView ownerNameText;
	RatingBar ownerRatingBar;
	TextView ownerTradeNumText;

	TextView appraiseContentView;
	RatingBar ratingBar;
	
	TextView plateNumText;
	
	Button submitButton;
	EditText experienceEdit;
	
	LinearLayout appraiseContainer;
	CheckBox deliverOntimeBox;
	CheckBox payQuicklyBox;
	CheckBox communicateEasyBox;
	CheckBox attitudeFriendlyBox;
	TextView tag1Text;
	TextView tag2Text;
	TextView tag3Text;
	TextView tag4Text;

	
	
	
	/**
	 * Read from the intent in onCreate, defaulting to 0 when absent, and forwarded to
	 * ComplainActivity.
	 */
	long orderId;
	// 代表星级的变量，默认不评分，则为0
	int ratingScore = 0;
	/**
	 * Rebuilt from scratch on every submit press.
	 */
	String commentText = "";
	/**
	 * Created in onCreate for the two loading tasks and again on submit. The last argument of show
	 * makes it cancelable.
	 */
	ProgressDialog loadingDialog;
	
	private SysStaticDataDbUtil dataStore;
	/**
	 * COMMENT_LEVEL value-to-name lookup, filled in onCreate.
	 */
	HashMap<String, String> commentLevelMap;
	// 选项数据容器,选择有1，2，3，4条
	private HashMap<String, String> commentTextMap;

	private void searchAppraise() {
		new SearchAppraiseTask(this, AppUtils.getContext()).startTask();
	}

	// 根据评价数显示评价
	void fillCheckboxTexts(int level) {
		// Keys are the level as a string, so level 3 looks up "3". A missing or blank description
		// leaves the check box texts unchanged.
		String valueText = commentTextMap.get(level + "");
		
		if(StringUtil.isBlank(valueText)){
			return;
		}
		
		// The description is split on the Chinese enumeration comma "、", and parts 0 to 3 label
		// the four boxes in order.
		String[] valueTextArray = valueText.split("、");
		for (int i = 0; i < valueTextArray.length; i++) {
			deliverOntimeBox.setText(valueTextArray[0]);
			payQuicklyBox.setText(valueTextArray[1]);
			communicateEasyBox.setText(valueTextArray[2]);
			attitudeFriendlyBox.setText(valueTextArray[3]);
		}
	}
	
	
	
	private void loadOwnerInfo() {
		new AppraisedUserInfoTask(this, AppUtils.getContext()).startTask();
	}

	private void initViews() {
		ownerIconView = (ImageView) findViewById(R.id.iv_appraisedUser_icon);
		ownerNameText = (TextView) findViewById(R.id.tv_goodsOwner_Name);
		ownerRatingBar = (RatingBar) findViewById(R.id.rb_goodsOwner_appraise_press);
		ownerTradeNumText = (TextView) findViewById(R.id.tv_goodsOwner_tradeNum);

		plateNumText = (TextView) findViewById(R.id.tv_plateNum); 
		
		ratingBar = (RatingBar) findViewById(R.id.rb_appraise_press);
		appraiseContentView = (TextView) findViewById(R.id.tv_appraise_content);
		
		appraiseContainer = (LinearLayout) findViewById(R.id.ll_appraise_content);
		deliverOntimeBox = (CheckBox) findViewById(R.id.cb_deliver_goods_ontime);
		payQuicklyBox = (CheckBox) findViewById(R.id.cb_pay_quickly);
		communicateEasyBox = (CheckBox) findViewById(R.id.cb_communicate_easy);
		attitudeFriendlyBox = (CheckBox) findViewById(R.id.cb_attitude_friendly);
		// Each box gets its own listener, carrying its position from 1 to 4.
		deliverOntimeBox.setOnCheckedChangeListener(new AppraiseCheckListener(this, 1));
		payQuicklyBox.setOnCheckedChangeListener(new AppraiseCheckListener(this, 2));
		communicateEasyBox.setOnCheckedChangeListener(new AppraiseCheckListener(this, 3));
		attitudeFriendlyBox.setOnCheckedChangeListener(new AppraiseCheckListener(this, 4));
		
		tag1Text = (TextView) findViewById(R.id.tv_cb1_content);
		tag2Text = (TextView) findViewById(R.id.tv_cb2_content);
		tag3Text = (TextView) findViewById(R.id.tv_cb3_content);
		tag4Text = (TextView) findViewById(R.id.tv_cb4_content);
		
		
		experienceEdit = (EditText) findViewById(R.id.et_experience);
		submitButton = (Button) findViewById(R.id.bt_appraise);
		submitButton.setOnClickListener(this);
	}
	
	private void submitAppraise() {
		new SubmitAppraiseTask(this, AppUtils.getContext()).startTask();
	}


	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_left_ll:
		case R.id.btn_left:
			this.finish();
			break;
		case R.id.btn_right_ll:
		case R.id.btn_right:
			Intent intent = new Intent(this, ComplainActivity.class);
			intent.putExtra("orderId", orderId);
			startActivity(intent);
			break;
		// 评价按钮事件
		case R.id.bt_appraise:
			// Cleared first so that repeated presses do not append to the text of an earlier
			// attempt.
			commentText = "";
			float rating = ratingBar.getRating();
			if (rating > 0) {
				// Fractional ratings are truncated, so 3.5 becomes 3.
				ratingScore = (int) rating;
				// Only visible tag views contribute, and each adds its trimmed text plus a comma.
				// For example, tags "A" and "B" with experience "good" give "A,B,good".
				if (tag1Text.getVisibility() == View.VISIBLE) {
					String text = tag1Text.getText().toString().trim();
					commentText += text + ",";
				}
				if (tag2Text.getVisibility() == View.VISIBLE) {
					String text = tag2Text.getText().toString().trim();
					commentText += text + ",";
				}
				if (tag3Text.getVisibility() == View.VISIBLE) {
					String text = tag3Text.getText().toString().trim();
					commentText += text + ",";
				}
				if (tag4Text.getVisibility() == View.VISIBLE) {
					String text = tag4Text.getText().toString().trim();
					commentText += text + ",";
				}
				
				String content2 = experienceEdit.getText().toString().trim();
				commentText += content2;
				
				// A blank result is refused with a toast. When the experience is empty, the last
				// tag's comma is dropped, so "A,B," becomes "A,B".
				if (StringUtil.isBlank(commentText)) {
					AppUtils.showToast("请填写完整评价信息！",
							AppUtils.getContext());
					return;
				} else if(commentText.endsWith(",")){
					commentText = commentText.substring(0, commentText.length()-1);
				}
				
				// A new dialog is stored in the same field, replacing the one from onCreate.
				loadingDialog = ProgressDialog.show(this, "", "正在加载。。。",
						false, true);
				submitAppraise();
			} else {
				AppUtils.showToast("请填写完整评价信息！",
						AppUtils.getContext());
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myappraise);
		setHeaderBar(0, this, "我的评价", "投诉", this);
		
		dataStore = SysStaticDataDbUtil.getInstance(this);
		commentLevelMap = dataStore.getValueToNameMap("COMMENT_LEVEL");
		commentTextMap = dataStore.getValueToDescMap("COMMENT_LEVEL");
		
		initViews();

		Intent activityIntent = getIntent();
		orderId = activityIntent.getLongExtra("orderId", 0);

		// This single dialog covers both the owner-info load and the review search started below.
		loadingDialog = ProgressDialog.show(this, "", "正在加载。。。", false, true);
		loadOwnerInfo();
		searchAppraise();
		ratingBar.setOnRatingBarChangeListener(new AppraiseRatingListener(this));		
		KeyboardUtil.showAndHideKeyboard(appraiseContainer, this);
		// While fewer than one star is given, the four boxes cannot be clicked.
		if(ratingBar.getRating()<1){
			deliverOntimeBox.setClickable(false);
			payQuicklyBox.setClickable(false);
			communicateEasyBox.setClickable(false);
			attitudeFriendlyBox.setClickable(false);
		}
	}
}
