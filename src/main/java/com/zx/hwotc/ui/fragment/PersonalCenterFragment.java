/*
 * Builds the personal center page: clickable rows that log a statistics event and open the wallet,
 * notice, invite, settings, common settings, customer service or personal info screens, plus a
 * header with photo, name and phone. onCreateView inflates rootView and sets the static
 * preferences, then onActivityCreated gets the config database, wires the views and starts
 * PersonalCenterTask, which writes the loaded photo URL, name and phone back into this fragment's
 * fields and views. onResume applies any name or photo that PersonalInformationActivity left in
 * its static fields, so edits made there show without a reload.
 */
package com.zx.hwotc.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.ui.ComomSetActivity;
import com.zx.hwotc.ui.InviteFriendsActivity;
import com.zx.hwotc.ui.MyWalletActivity;
import com.zx.hwotc.ui.PersonalInformationActivity;
import com.zx.hwotc.ui.SystemSettingsActivity;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.PayDialogs;
import com.zx.hwotc.util.NoticeNavigator;
import com.zx.hwotc.util.StringUtil;
import com.zx.hwotc.util.WalletPasswordHelper;

public class PersonalCenterFragment extends BaseFragment implements
		View.OnClickListener {

	private LinearLayout walletLayout;// 我的钱包
	private LinearLayout evaluationLayout;// 我的评价

	private LinearLayout noticeLayout;// 货主须知
	private LinearLayout inviteLayout;// 邀请好友
	private LinearLayout settingsLayout;// 系统设置
	private LinearLayout commonlyUsedLayout;// 常用设置
	private LinearLayout serviceLayout;// 联系客服
	private LinearLayout personalInfoLayout;// 个人信息
	ImageView photoView;
    TextView nameText;
    TextView phoneText;
	
	String userName;
	String userPhone;
	String photoUrl;
	private View rootView;
  private  SystemConfigDbUtil configService;
  /**
   * Static and assigned in onCreateView; onClick reads the wallet flag from it, so it must be set
   * before any row is clicked.
   */
  public static SharedPreferences preferences;

  /**
   * Default notice address; each click on the notice row replaces it with the WOTC_INSTRUCT_GOOD
   * config value.
   */
  private String helpUrl = "http://help.example/help/app/help_sj_index.html";
  private String tag = "PersonalCenterFragment";
	/**
	 * Needs rootView from onCreateView; finds each row and the header views and makes this
	 * fragment the click listener of every row, so onClick dispatches on view id.
	 */
	private void initViews() {
	  // 头像的显示配置
	  roundDisplayOptions=new DisplayImageOptions.Builder().showImageOnLoading( R.drawable.default_img_head)
      .showImageForEmptyUri( R.drawable.default_img_head )
      .cacheInMemory(true)
      .cacheOnDisk(true)
      .considerExifParams(true)
      .displayer(new RoundedBitmapDisplayer(130))
      .build();
		walletLayout = (LinearLayout) rootView.findViewById(R.id.ll_my_wallet);// 我的钱包
		evaluationLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_my_evaluation);
		noticeLayout = (LinearLayout) rootView.findViewById(R.id.ll_goods_notice);
		inviteLayout = (LinearLayout) rootView.findViewById(R.id.ll_invite_friends);
		settingsLayout = (LinearLayout) rootView.findViewById(R.id.ll_system_settings);
		commonlyUsedLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_commonly_used);
		serviceLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_customer_ervice);
		personalInfoLayout = (LinearLayout) rootView
				.findViewById(R.id.ll_personal_infor);
		photoView = (ImageView) rootView.findViewById(R.id.image_person_photo);
		nameText = (TextView) rootView.findViewById(R.id.personal_name_text);
		phoneText = (TextView) rootView.findViewById(R.id.personal_phone_text);
		walletLayout.setOnClickListener(this);
		evaluationLayout.setOnClickListener(this);
		noticeLayout.setOnClickListener(this);
		inviteLayout.setOnClickListener(this);
		settingsLayout.setOnClickListener(this);
		commonlyUsedLayout.setOnClickListener(this);
		serviceLayout.setOnClickListener(this);
		personalInfoLayout.setOnClickListener(this);
	}

	/**
	 * A userId of -1 sends no request, so the header keeps its layout values.
	 */
	private void loadUserInfo() {
      if(AppState.userId != -1){
		new PersonalCenterTask(this,getActivity()).startTask();
      }
	}

	@Override
	public void loadData() {
		// loadData is public and may run before onCreateView; without a root view there are no
		// header views for PersonalCenterTask to fill, so nothing is loaded.
		if (rootView != null) {
			loadUserInfo();
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		configService = SystemConfigDbUtil.getInstance(getActivity());
		initViews();
		loadData();
	}

	@Override
	public void onClick(View v) {
		Intent intent=null;
		switch (v.getId()) {
		case R.id.ll_my_wallet:
			StatService.onEvent(getActivity(), "MyWallet", "我的钱包", 1);
			// A missing flag counts as false, so the password check runs until the flag is stored
			// as true.
			if(preferences.getBoolean("isWalletValid", false)){
				startActivity(new Intent(getActivity(), MyWalletActivity.class));
			}else{
				WalletPasswordHelper.validatePayPassword(getActivity());
			}
			
			break;
		case R.id.ll_goods_notice :
			StatService.onEvent(getActivity(), "GoodsNotice", "货主须知", 1);
			helpUrl =  configService.getConfigValue("WOTC_INSTRUCT_GOOD");
			Log.e(tag, helpUrl+"-----------------");
			NoticeNavigator navigator  = new NoticeNavigator(getActivity());
			navigator.openNotice(helpUrl,"货主须知");
			break;
		case R.id.ll_invite_friends:
			StatService.onEvent(getActivity(), "InviteFriends", "邀请好友", 1);
			startActivity(new Intent(getActivity(), InviteFriendsActivity.class));
			break;
		case R.id.ll_system_settings:
			StatService.onEvent(getActivity(), "SystemSettings", "系统设置", 1);
			startActivity(new Intent(getActivity(), SystemSettingsActivity.class));
			break;
		case R.id.ll_commonly_used:
			StatService.onEvent(getActivity(), "CommonlyUsed", "常用设置", 1);
			startActivity(new Intent(getActivity(), ComomSetActivity.class));
			break;
		case  R.id.ll_customer_ervice:
			StatService.onEvent(getActivity(), "CustomerErvice", "联系客服", 1);
			PayDialogs.showCallPhoneDialog(getActivity(), "客服", "4000-123-456");
			break;
		case R.id.ll_personal_infor:
			StatService.onEvent(getActivity(), "PersonalInfor", "用户信息", 1);
			intent = new Intent(getActivity(),PersonalInformationActivity.class);
			// These come from PersonalCenterTask or onResume; until the task has filled them they
			// are still null.
			intent.putExtra("imageurl", photoUrl);
			intent.putExtra("name", userName);
			intent.putExtra("phone", userPhone);
			startActivity(intent);
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_personal_center, null );
		// MODE_MULTI_PROCESS makes the platform reread the file when another process of the app
		// has changed it, so the wallet flag read in onClick is current.
		preferences = AppUtils.getContext().getSharedPreferences("hwotcShareperference", Context.MODE_MULTI_PROCESS);// 获取操作sharedPreferences的对象
		return rootView;
	}
	@Override
	public void onPause() {
		super.onPause();
		StatService.onPause(this);
	}
	@Override
	public void onResume() {
		super.onResume();
		// A blank value means no edit was made in PersonalInformationActivity, so the text from
		// PersonalCenterTask stays.
		if(!StringUtil.isBlank(PersonalInformationActivity.modifiedName)){
			nameText.setText(PersonalInformationActivity.modifiedName);
		}
		if(!StringUtil.isBlank(PersonalInformationActivity.modifiedPhoto)){
			// photoUrl is updated as well, so the personal info row later passes the new photo
			// rather than the one loaded at start.
			photoUrl = PersonalInformationActivity.modifiedPhoto;
			imageLoader.displayImage(PersonalInformationActivity.modifiedPhoto, photoView, roundDisplayOptions);
		}
		StatService.onResume(this);
	}
}
