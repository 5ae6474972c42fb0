/*
 * Hosts the app's main screen, where four radio buttons drive a view pager whose tab fragments are
 * created lazily and cached by index; tabs 1 to 3 open only for logged-in users. Each resume
 * re-syncs the checked radio and runs a version check. That check either enforces a known minimum
 * version or, at most once per calendar day, starts CheckVersionTask. The update dialogs built
 * here lead to downloadOrInstall or showDownloadDialog, which install an APK already on disk if it
 * carries this app's signatures, or download it otherwise. Connectivity and close-system-dialogs
 * receivers are registered in onCreate and released in onDestroy, and a second back press within
 * two seconds exits.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.method.ScrollingMovementMethod;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.android.pushservice.PushManager;
import com.baidu.location.BDLocation;
import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.UpdateVersionContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.download.DownloadTask;
import com.zx.hwotc.download.DownloadTaskBase;
import com.zx.hwotc.download.NotificationDownloadTask;
import com.zx.hwotc.service.SysStaticDataService;
import com.zx.hwotc.ui.fragment.BaseFragment;
import com.zx.hwotc.ui.fragment.IndexFragment;
import com.zx.hwotc.ui.fragment.MessageCenterFragment;
import com.zx.hwotc.ui.fragment.MyOrderFragment;
import com.zx.hwotc.ui.fragment.PersonalCenterFragment;
import com.zx.hwotc.ui.view.IndexViewPager;
import com.zx.hwotc.util.AppUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.FileUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkUtil;
import com.zx.hwotc.util.StringUtil;
import com.zx.hwotc.config2.MessageDao;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;

public class IndexActivity extends BaseActivity {

	public static BDLocation currentLocation;

	static String TAG = "IndexActivity";

	/**
	 * Filled from the default display in onCreate and shared statically; zero until the first
	 * onCreate has run.
	 */
	public static int screenWidth;

	public static int screenHeight;

	private ImageView messageFlagImage;

	/**
	 * checkedRadio holds the radio of the tab actually shown, so a rejected or double click can
	 * restore it.
	 */
	RadioButton useCarRadio, myOrderRadio, messageCenterRadio,
			personCenterRadio, checkedRadio;

	private IndexViewPager viewPager;

	private IndexPagerAdapter pagerAdapter;

	/**
	 * Handles clicks on the four tab radios; a double click is ignored by re-checking the
	 * remembered radio. Tabs 1 to 3 need AppState.isLoggedIn. Without it, RegisterActivity opens
	 * and checkedRadio is left unchanged, so onResume re-checks the previous tab's radio on
	 * return.
	 */
	@Override
	public void onClick(View v) {

		if (AppUtils.isDoubleClick()) {
			checkedRadio.setChecked(true);
		} else {
			switch (v.getId()) {
			// 我要用车
			case R.id.useCarRB:
				StatService.onEvent(IndexActivity.this, "UserCar", "我要用车切换",
						1);
				checkedRadio = useCarRadio;
				selectTab(0);
				break;
			// 我的订单
			case R.id.myOrderRB:
				StatService.onEvent(IndexActivity.this, "MyOrder", "我的订单切换", 1);
				if (AppState.isLoggedIn) {
					checkedRadio = myOrderRadio;
					selectTab(1);
				} else {
					startActivity(new Intent(IndexActivity.this,
							RegisterActivity.class));
				}
				break;
			// 消息中心
			case R.id.messageCenterRB:
				StatService.onEvent(IndexActivity.this, "MessageCenter",
						"消息中心切换", 1);
				if (AppState.isLoggedIn) {
					selectTab(2);
					checkedRadio = messageCenterRadio;
				} else {
					startActivity(new Intent(IndexActivity.this,
							RegisterActivity.class));
				}

				break;
			// 个人中心
			case R.id.personCenterRB:
				StatService.onEvent(IndexActivity.this, "PersonCenter",
						"个人中心切换", 1);
				if (AppState.isLoggedIn) {
					checkedRadio = personCenterRadio;
					selectTab(3);
				} else {
					startActivity(new Intent(IndexActivity.this,
							RegisterActivity.class));
				}
				break;
			default:
				break;
			}

		}
	}

	private FragmentManager fragmentManager;

	private MessageDao messageStore;

	/**
	 * 手机返回按钮时间
	 */
	private long lastBackPressTime = 0;

	/*
	 * 各标签页的Fragment缓存
	 */
	private SparseArray<BaseFragment> fragments;

	/**
	 * Switches pages without the scroll animation; callers update checkedRadio themselves.
	 */
	private void selectTab(int index) {
		viewPager.setCurrentItem(index, false);
	}

	/**
	 * Accepts an archive only if it parsed, names this app's package, and carries exactly the
	 * installed app's signature set. The sets are compared as sets, so order is ignored. A null
	 * info, as from a truncated download, or a missing installed package gives false.
	 */
	private boolean hasOwnSignature(PackageInfo archiveInfo) {
		if (archiveInfo == null || archiveInfo.signatures == null
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			Signature[] own = getPackageManager().getPackageInfo(
					getPackageName(), PackageManager.GET_SIGNATURES).signatures;
			return own != null && own.length > 0
					&& new HashSet<Signature>(Arrays.asList(own))
							.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	/**
	 * Handed to DownloadTask in showDownloadDialog, and sent message code 3 when the version info
	 * has no cfgRemark.
	 */
	private Handler handler = new DownloadProgressHandler(this);

	/**
	 * 网络变化广播
	 */
	private BroadcastReceiver connectivityReceiver;

	/**
	 * 关闭弹出框
	 */
	private BroadcastReceiver closeDialogReceiver;

	private boolean loginSucceeded = false;

	private SystemConfigDbUtil configManager;

	/**
	 * Guards against overlapping version checks: checkVersion sets it before starting one, and the
	 * update methods clear it when the version info lacks a cfgRemark.
	 */
	boolean updating = false;

	/**
	 * Stays -1 until CheckVersionTask has read the server's version, so checkVersion takes the
	 * date-based branch first.
	 */
	int minVersion = -1; // 配置的版本号，-1表示按日期检查更新
	int versionStatus; // 为1时当前版本不满足要求则退出应用

	/**
	 * app更新描述
	 */
	private String updateMessage;

	private NotificationManager notificationManager = null;

	private String apkPath;

	/**
	 * 下载任务(APKs)
	 */
	private NotificationDownloadTask apkDownloadTask;

	/**
	 * onStop looks this key up in downloadTask's downloaders; this class never assigns it.
	 */
	String downloadKey;

	/**
	 * Lazily creates the fragment for a tab index and caches it in fragments, so each tab keeps a
	 * single instance. An index outside 0 to 3 caches and returns null.
	 */
	BaseFragment getFragment(int index) {
		BaseFragment fragment = fragments.get(index);
		if (fragment == null) {
			switch (index) {
			case 0:
				fragment = new IndexFragment();
				break;
			case 1:
				fragment = new MyOrderFragment();
				break;
			case 2:
				fragment = new MessageCenterFragment();
				break;
			case 3:
				fragment = new PersonalCenterFragment();
				break;
			default:
				break;
			}
			fragments.put(index, fragment);

		}
		return fragment;
	}

	/**
	 * 安装已下载的APK，或在通知栏中下载新版本
	 * 
	 * @param updateVersionContentBean
	 *            版本信息
	 */
	void downloadOrInstall(UpdateVersionContentBean updateVersionContentBean) {
		// A blank cfgRemark means nothing to fetch: updating is cleared so a later resume may
		// check again, and message 3 goes to the handler. Otherwise cfgRemark becomes the download
		// task's first argument.
		if (updateVersionContentBean != null
				&& !TextUtils.isEmpty(updateVersionContentBean.getCfgRemark())) {
			// The name is appended to the download directory string as "hwotc_" + cfgValue +
			// ".apk". For example, cfgValue 42 gives a path ending in hwotc_42.apk, so each
			// version has its own file.
			apkPath = FileUtil.getAppDirectory("download") + "hwotc_"
					+ updateVersionContentBean.getCfgValue() + ".apk";
			File apkFile = new File(apkPath);
			if (apkFile != null) {
				PackageInfo info = getPackageManager().getPackageArchiveInfo(
						apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES
								| PackageManager.GET_SIGNATURES);
				// 下载中途断开，可能未下载完整，导致解析失败
				if (hasOwnSignature(info)) {
					AppUtil.installApk(apkFile);
				} else {
					// A file that fails the signature check, including a partial one, is deleted.
					// It is then downloaded again to the same path, with progress in the
					// notification bar.
					apkFile.delete();
					apkDownloadTask = new NotificationDownloadTask(
							IndexActivity.this, notificationManager);
					apkDownloadTask.execute(new String[] {updateVersionContentBean.getCfgRemark(),
							apkPath, "3"});
				}
			}
		} else {
			updating = false;
			Message msg = Message.obtain();
			msg.what = 3;
			handler.sendMessage(msg);
		}
	}

	private void initRadioButtons() {
		messageStore = new MessageDao(this);
		useCarRadio = (RadioButton) findViewById(R.id.useCarRB);
		myOrderRadio = (RadioButton) findViewById(R.id.myOrderRB);
		messageCenterRadio = (RadioButton) findViewById(R.id.messageCenterRB);
		personCenterRadio = (RadioButton) findViewById(R.id.personCenterRB);

		messageFlagImage = (ImageView) findViewById(R.id.index_message_flag_img);

		messageCenterRadio.setOnClickListener(this);
		useCarRadio.setOnClickListener(this);
		myOrderRadio.setOnClickListener(this);
		personCenterRadio.setOnClickListener(this);

		// Unread badge: shown when the total exceeds the read count and hidden when they are
		// equal. A read count above the total throws IllegalArgumentException.
		if (messageStore.countTotalMessages() > messageStore.countReadMessages()) {
			messageFlagImage.setVisibility(View.VISIBLE);
		} else if (messageStore.countTotalMessages() == messageStore
				.countReadMessages()) {
			messageFlagImage.setVisibility(View.GONE);
		} else {
			throw new IllegalArgumentException("消息总数不能小于已读消息数");
		}
	}

	/**
	 * 清空临时修改的个人信息，并保留最近选定城市
	 */
	private void clearUserSession() {
		PersonalInformationActivity.modifiedName = "";
		PersonalInformationActivity.modifiedPhoto = "";
		// currentCity is reset to SysStaticDataService.displayCity only when the two differ.
		if (!AppState.currentCity.equals(SysStaticDataService.displayCity)) {
			AppState.currentCity = SysStaticDataService.displayCity;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_index);

		// Created before anything can call getFragment, which reads this cache.
		fragments = new SparseArray<BaseFragment>();

		configManager = SystemConfigDbUtil.getInstance(this);

		fragmentManager = getSupportFragmentManager();

		// Must come before initViewPager, which assigns checkedRadio from a radio found here.
		initRadioButtons();

		Bundle bundle = getIntent().getExtras();
		if (bundle != null) {
			// Absent extras or an absent key leave loginSucceeded false, so the screen opens on
			// tab 0.
			loginSucceeded = bundle.getBoolean("isSucess");
		}

		registerNetworkReceiver();

		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		// 首页(主页)的点击事件监听
	    IntentFilter homeFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
		closeDialogReceiver = new HomeKeyReceiver(this);
		registerReceiver(closeDialogReceiver, homeFilter);

		initViewPager();

		// 注册成功后自动跳转到我的订单
		if (loginSucceeded) {
			// Runs after initViewPager, so it overrides the default tab 0 selection.
			checkedRadio = myOrderRadio;
			selectTab(1);
		}

		// 获取屏幕宽高
		WindowManager windowManager = getWindowManager();
		screenWidth = windowManager.getDefaultDisplay().getWidth();
		screenHeight = windowManager.getDefaultDisplay().getHeight();
	}

	@Override
	protected void onDestroy() {
		// The null checks keep unregisterReceiver from being called for a receiver that was never
		// registered or is already released.
		if (closeDialogReceiver != null) {
			unregisterReceiver(closeDialogReceiver);
			closeDialogReceiver = null;
		}

		if (connectivityReceiver != null) {
			unregisterReceiver(connectivityReceiver);
			connectivityReceiver = null;
		}
		LogUtil.logDebug(TAG, "onDestroy");
		super.onDestroy();
	}

	public void initViewPager() {

		viewPager = (IndexViewPager) findViewById(R.id.viewpager);

		pagerAdapter = new IndexPagerAdapter(this,
				getSupportFragmentManager());

		viewPager.setAdapter(pagerAdapter);

		viewPager.setOnPageChangeListener(new IndexPageChangeListener(this));

		// Starts on tab 0 and records its radio as the checked one.
		viewPager.setCurrentItem(0);

		checkedRadio = useCarRadio;

	}

	/**
	 * checkVersion sets updating to true before calling this.
	 */
	final void startVersionCheck() {
		new CheckVersionTask(IndexActivity.this, this).startTask();
	}

	private void registerNetworkReceiver() {
		connectivityReceiver = new NetworkChangeReceiver(this);
		IntentFilter filter = new IntentFilter(
                ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(connectivityReceiver, filter);
	}

	public void showUpdateDialog(Activity context, final UpdateVersionContentBean updateVersionContentBean) {
		final Dialog dialog = new Dialog(context, R.style.theme_dialog_common);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.update_dialog_view);

        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);

        // The fallback text is stored in updateMessage, so later dialogs in this activity see it
        // as non-blank and show it instead of their own fallback.
        if (StringUtil.isBlank(updateMessage)) {
            updateMessage = context.getString(R.string.update_version_tips);
        }
        dialogMessage.setText(Html.fromHtml(updateMessage));
        dialogMessage.setMovementMethod(ScrollingMovementMethod.getInstance());

        ((Button) dialog.findViewById(R.id.ok)).setText(getString(R.string.confirm));
        ((Button) dialog.findViewById(R.id.cancel)).setText(getString(R.string.cancel));

        ((Button) dialog.findViewById(R.id.cancel)).setOnClickListener(new DismissDialogListener(this, dialog));

        ((Button) dialog.findViewById(R.id.ok)).setOnClickListener(new UpdateConfirmListener(this, updateVersionContentBean, dialog));
        dialog.show();

        // 记录本次检查版本的时间
        SharedPreferences.Editor editor = preferences.edit();
        // Saved when the dialog is shown, not when accepted, so checkVersion treats today as
        // checked even if the user cancels.
        editor.putLong("lastCheckVersionTime", System.currentTimeMillis());
        editor.commit();
    }

    /**
     * Shows a non-cancelable progress dialog, kept in the dialog field so onStop can dismiss it
     * and cancel the download.
     */
    protected void showDownloadDialog(UpdateVersionContentBean updateVersionContentBean) {
        // 创建下载更新版本进度条
        dialog = new Dialog(this, R.style.theme_dialog_common);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.download_dialog_view);

        downloadProgressBar = (ProgressBar) dialog.findViewById(R.id.downloadManagerPB);

        TextView dialogMessage = (TextView) dialog.findViewById(R.id.messageTV);
        if (StringUtil.isBlank(updateMessage)) {
            updateMessage = getString(R.string.constraint_update_message);
        }
        dialogMessage.setText(Html.fromHtml(updateMessage));
        dialogMessage.setMovementMethod(ScrollingMovementMethod.getInstance());
        
        downloadSpeedText = (TextView) dialog.findViewById(R.id.appDownloadSpeedTV);
        downloadProgressText = (TextView) dialog.findViewById(R.id.appDownloadProgressTV);
        TextView updateMessageTV = (TextView) dialog.findViewById(R.id.updateMessageTV);
        String descStr = configManager.getConfigValue("UPDATE_VERSION_DESC");
        // An empty UPDATE_VERSION_DESC leaves updateMessageTV at its layout visibility.
        if (!"".equals(descStr)) {
        	updateMessageTV.setVisibility(View.VISIBLE);
        	updateMessageTV.setText(Html.fromHtml(descStr));
        }

        dialog.show();

        if (updateVersionContentBean != null && !TextUtils.isEmpty(updateVersionContentBean.getCfgRemark())) {
            apkPath = FileUtil.getAppDirectory("download") + "hwotc_"
                    + updateVersionContentBean.getCfgValue() + ".apk";
            File apkFile = new File(apkPath);
            if (apkFile != null) {
                PackageInfo info = getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
                // 下载中途断开，可能未下载完整，导致解析失败
                if (hasOwnSignature(info)) {
                    // An APK for this version that passes the signature check is installed at
                    // once, and the progress dialog is closed.
                    AppUtil.installApk(apkFile);
                    dialog.dismiss();
                } else {
                    // DownloadTask gets the handler and bar plus the same three arguments as the
                    // notification download. Unlike downloadOrInstall, the existing file is not
                    // deleted first here.
                    downloadTask = new DownloadTask(handler, downloadProgressBar);
                    downloadTask.execute(new String[] {updateVersionContentBean.getCfgRemark(), apkPath, "3"});
                }
            }
        } else {
            // Same no-remark path as in downloadOrInstall.
            updating = false;
            Message msg = Message.obtain();
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Back cannot dismiss this alert, so the user must pick StartUpdateListener or
     * CancelUpdateListener.
     */
    public void showImportantUpdateDialog(Activity context, final UpdateVersionContentBean updateVersionContentBean) {
        // 重要更新提示框，不可取消
        AlertDialog.Builder alterDialogBuilder = new AlertDialog.Builder(context);
        alterDialogBuilder.setTitle(context.getString(R.string.important_tips));

        if (StringUtil.isBlank(updateMessage)) {
            updateMessage = context.getString(R.string.important_update_tips);
        }
        alterDialogBuilder.setMessage(Html.fromHtml(updateMessage));

        alterDialogBuilder.setCancelable(false);

        alterDialogBuilder.setPositiveButton(getString(R.string.confirm),
                new StartUpdateListener(this, updateVersionContentBean));

        alterDialogBuilder.setNegativeButton(getString(R.string.cancel),
                new CancelUpdateListener(this));
        alterDialogBuilder.show();
    }

	/**
	 * 双击退出函数
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Example: a press at 10000 ms after one at 8500 ms differs by 1500, within 2000, so the
		// app exits. A press at 11000 ms would differ by 2500 and only re-arm with a toast.
		// lastBackPressTime starts at 0, so the first press always toasts.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {// 当系统时间与上一次点击退出按钮的时间超过2秒才有效
				lastBackPressTime = System.currentTimeMillis(); // 记录本次点击事件
				AppUtils.showToast("再按一次退出应用", IndexActivity.this);
				return true;
			} else {
				// 切换到后台之前，清空之前选定的城市数据， 保留最近选定城市
				clearUserSession();
				
				//注销推送服务
				PushManager.stopWork(AppUtils.getContext());
				
				// After exitApp the event still reaches super.onKeyDown.
				exitApp();
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onResume() {
		// Restores the radio for the visible tab, for example after a login-gated click opened
		// RegisterActivity.
		if (checkedRadio != null) {
			checkedRadio.setChecked(true);
		}
		// 检查APP版本是否更新
		checkVersion();
		super.onResume();
	}

	/**
	 * 检查APP版本是否更新
	 */
	private void checkVersion() {
		LogUtil.logDebug(TAG, "checkVersion cfgValue:" + minVersion);
		// Once minVersion is known the check stays local. An install older than it exits only when
		// versionStatus is 1; otherwise nothing happens.
		if (minVersion != -1) {
			if (!AppUtil.isVersionLatest(getPackageManager(), getPackageName(), minVersion)) { //当前版本低于最低版本
				if (versionStatus == 1) {
					exitApp();
				}
			}
		} else {
			// The default -1 is never today, so the first launch checks. showUpdateDialog stores
			// the time, which suppresses further checks until the date changes.
			long lastCheckTime = preferences.getLong("lastCheckVersionTime", -1);//上次检查时间
			if (!DateUtils.isToday(lastCheckTime)) {
                LogUtil.logDebug(TAG, "Isn't today! check version");
                // Skipped when offline or while updating is still true from an earlier check.
                if (NetworkUtil.isNetworkAvailable(getApplicationContext()) && !updating) {
                    updating = true;
                    startVersionCheck();
                }
            }
		}
	}

	@Override
	protected void onStop() {
		LogUtil.logDebug(TAG, "onStop");
        // Leaving the screen tears down the download dialog. It also cancels the downloader
        // registered under downloadKey, if there is one.
        if (dialog != null && dialog.isShowing()) {
            LogUtil.logDebug(TAG, "onStop HomeBroadcastReceiver");
            dialog.dismiss();
            dialog = null;
            if (downloadTask != null && downloadTask.getDownloaders().get(downloadKey) != null) {
                ((DownloadTaskBase) downloadTask.getDownloaders().get(downloadKey)).cancel();
            }
        }
		super.onStop();
	}

	/**
	 * Set in showDownloadDialog from the dialog's layout.
	 */
	ProgressBar downloadProgressBar;

	TextView downloadSpeedText, downloadProgressText;

	/**
	 * Shared by showDownloadDialog, which creates it, and onStop, which dismisses and clears it.
	 */
	Dialog dialog = null;

	/**
	 * 下载任务(APK)
	 */
	DownloadTask downloadTask;

}
