/*
 * System settings screen: toggles message receiving (saved in SharedPreferences and sent to the
 * server), logs out, opens About Us, and checks for, downloads and installs app updates. onClick
 * starts SettingsSaveTask, LogoutTask and CheckVersionTask2, each handed this activity.
 * showUpdateDialog, showImportantUpdateDialog, showDownloadDialog, installOrDownload,
 * showNotification and clearLoginInfo are not called within this class and serve as entry points
 * for other classes in the package. The static isChecking and isDownloading flags are shared by
 * every instance and gate new update checks. Both update paths reuse an already downloaded APK
 * when it parses as a package; otherwise they download it either through a notification task or
 * through a dialog whose progress bar is fed via downloadHandler.
 */
package com.zx.hwotc.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.NotificationCompat;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RemoteViews;
import android.widget.TextView;

import com.baidu.mobstat.StatService;
import com.zx.hwotc.R;
import com.zx.hwotc.bean.UpdateVersionContentBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.download.DownloadTask;
import com.zx.hwotc.download.DownloadTaskBase;
import com.zx.hwotc.download.NotificationDownloadTask;
import com.zx.hwotc.util.AppUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.FileUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

import java.io.File;

public class SystemSettingsActivity extends BaseActivity
{
    private LinearLayout aboutUsLayout, receivesMessageLayout;
    private LinearLayout updateVersionLayout;
    private TextView versionTextView;
    private TextView receivesTextView;
    private ImageButton receivesOnButton, receivesOffButton;
    private Button breakLoginButton;
    String logoutFlag = "N";
    /**
     * The "is_massage" preferences file; its "isMassage" boolean decides which toggle button is
     * visible.
     */
    private SharedPreferences messagePrefs;
    private SharedPreferences.Editor messageEditor;
    private final String helpUrl = "http://help.example/help/app/help_sj_index.html";
    ProgressDialog progressDialog;
    private boolean messageEnabled = true;
    private int onStatus = 1;
    
    /**
     * Arguments for SettingsSaveTask: both toggle buttons send optionOpen, with codeOpen from the
     * receivesOpIB click and codeClose from the receivesOffIB click.
     */
    private int optionOpen = 2;
    private int codeOpen = 1;
    private int codeClose = 2;
    private SystemConfigDbUtil configManager;
    private HomeKeyReceiver2 homeReceiver;
    private NotificationCompat.Builder notificationBuilder;
    Dialog downloadDialog;
    Intent defaultIntent;
    private PendingIntent pendingIntent;
    private String updateMessage;
    ProgressBar downloadProgressBar;
    TextView downloadSpeedTV;
    TextView downloadProgressTV;
    DownloadTask downloadTask;
    String downloadTaskKey;
    private String apkPath;
    private NotificationDownloadTask notifyDownloadTask;
    
    /**
     * Static, so the state outlives this activity and is seen by every instance; onClick refuses a
     * new check while isChecking is true.
     */
    public static boolean isDownloading = false;
    public static boolean isChecking = false;
    /**
     * Read in onResume; no method in this class assigns them, so the forced-update exit there
     * stays inactive until lastVersionCode is set and versionStatus becomes 1.
     */
    int lastVersionCode = -1;
    int versionStatus = -1;
    
    /**
     * A fixed id, so each showNotification call replaces the previous notification instead of
     * adding another.
     */
    private int notificationId = 102;
    
    private NotificationManager notificationManager = null;
    
    /**
     * This activity is the click listener for all six views, and onClick dispatches on their ids;
     * hideAboutUs only hides the About Us row, while its listener is still attached.
     */
    private void initViews() {
        aboutUsLayout = (LinearLayout)findViewById(R.id.about_us_ll);
        versionTextView = (TextView)findViewById(R.id.versionTV);
        updateVersionLayout = (LinearLayout)findViewById(R.id.updateVersionLL);
        breakLoginButton = (Button)findViewById(R.id.break_login_but);
        receivesMessageLayout = (LinearLayout)findViewById(R.id.receives_message_ll);
        receivesTextView = (TextView)findViewById(R.id.receivesText);
        receivesOnButton = (ImageButton)findViewById(R.id.receivesOpIB);
        receivesOffButton = (ImageButton)findViewById(R.id.receivesOffIB);
        if(AppState.hideAboutUs) {
            aboutUsLayout.setVisibility(View.GONE);
        }
        breakLoginButton.setOnClickListener(this);
        updateVersionLayout.setOnClickListener(this);
        aboutUsLayout.setOnClickListener(this);
        receivesMessageLayout.setOnClickListener(this);
        receivesOnButton.setOnClickListener(this);
        receivesOffButton.setOnClickListener(this);
        String versionName = "v" + AppUtil.getVersionName(getApplicationContext());
        versionTextView.setText(versionName);
        // Must run after the toggle buttons are found, because it sets their visibility.
        loadMessageSetting();
    }
    
    private void setMessageReceive(int option, int code) {
        // progressDialog has to exist before this shows it without a null check; both toggle
        // branches in onClick create it first.
        progressDialog.show();
        SettingsSaveTask task = new SettingsSaveTask(this, this, option, code);
        task.startTask();
    }
    
    /**
     * Posts a notification with a custom layout that shows the app name and puts the ticker text
     * in the "prepare download" view while hiding the downloading view. Tapping the notification
     * opens the given intent, or defaultIntent when intent is null.
     */
    final void showNotification(String content, String ticker, Intent intent) {
        if (intent == null) {
            this.pendingIntent = PendingIntent.getActivity(this,
                    0, this.defaultIntent, PendingIntent.FLAG_IMMUTABLE);
        }
        else {
            this.pendingIntent = PendingIntent.getActivity(this,
                    0, intent, PendingIntent.FLAG_IMMUTABLE);
        }
        RemoteViews contentView = new RemoteViews(this.getPackageName(),
                R.layout.notification_main);
        contentView.setImageViewResource(R.id.appIcon, R.drawable.about_logo);
        contentView.setTextViewText(R.id.appNameTV,
                getString(R.string.app_name));
        contentView.setViewVisibility(R.id.appPrepareDownloadTV,
                View.VISIBLE);
        contentView.setViewVisibility(R.id.downloading, View.GONE);
        contentView.setTextViewText(R.id.appPrepareDownloadTV, ticker);
        notificationBuilder
                .setTicker(ticker, contentView)
                .setSmallIcon(R.drawable.about_logo)
                .setContentIntent(pendingIntent);
        Notification notification = notificationBuilder.getNotification();
        notification.contentView = contentView;
        // Assigning replaces any flags the builder set, leaving only auto-cancel, so the
        // notification disappears when tapped.
        notification.flags = Notification.FLAG_AUTO_CANCEL;
        notificationManager.notify(this.notificationId,
                notification);
    }
    
    /**
     * Requires content with a non-empty cfgRemark; otherwise both flags are cleared and a busy
     * toast is shown. The file name comes from cfgValue, so cfgValue 25 gives the download
     * directory string followed by hwotc_25.apk.
     */
    void installOrDownload(UpdateVersionContentBean content) {
        if ((content != null)
                && (!TextUtils.isEmpty(content.getCfgRemark())))
        {
            apkPath = FileUtil
                    .getAppDirectory("download")
                    + "hwotc_"
                    + content.getCfgValue()
                    + ".apk";
            File file = new File(apkPath);
            if (file != null)
            {
                // getPackageArchiveInfo returns null when the file is missing or is not a readable
                // package, so only an existing valid APK is installed directly and anything else
                // starts a new download.
                PackageInfo packageInfo = getPackageManager()
                        .getPackageArchiveInfo(file.getAbsolutePath(),
                                PackageManager.GET_ACTIVITIES);
                if (packageInfo != null)
                {
                    // Both flags are cleared because no download will run for this update.
                    isDownloading = false;
                    isChecking = false;
                    AppUtil.installApk(file);
                }
                else
                {
                    // Removes any leftover file at the path before NotificationDownloadTask writes
                    // there; the task receives cfgRemark, the path and "3".
                    file.delete();
                    notifyDownloadTask = new NotificationDownloadTask(
                            this, notificationManager);
                    this.notifyDownloadTask.execute(new String[] {content.getCfgRemark(), apkPath, "3"});
                }
            }
        }
        else
        {
            isDownloading = false;
            AppUtils.showToast("服务器忙，请稍后再试....", getApplicationContext());
            isChecking = false;
        }
    }

    private void loadMessageSetting() {
        // 读取上次设置信息
        messagePrefs = getSharedPreferences("is_massage", 0);
        // A missing key defaults to true, so messages count as on until the user turns them off;
        // the editor is kept for onClick's writes.
        boolean isMassage = messagePrefs.getBoolean("isMassage", true);
        messageEditor = messagePrefs.edit();
        if (isMassage){
            receivesOnButton.setVisibility(View.VISIBLE);
            receivesOffButton.setVisibility(View.GONE);
            receivesTextView.setText("消息已开启");
        }else {
            receivesOnButton.setVisibility(View.GONE);
            receivesOffButton.setVisibility(View.VISIBLE);
            receivesTextView.setText("消息已关闭");
        }
    }
    
    private void logout() {
        LogoutTask task = new LogoutTask(this, this);
        task.startTask();
    }
    
    /**
     * Blanks the stored token, phone number and user id in the "register" preferences rather than
     * removing the keys, so readers get empty strings; commit writes synchronously.
     */
    final void clearLoginInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("register",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = sharedPreferences.edit();
        edit.putString("tokenId", "");
        edit.putString("loginPhoneNumber", "");
        edit.putString("userId", "");
        edit.commit();
    }
    /** 强制更新时取消：退出应用 */
    void openSettings() {
        // Clears the static flag before exiting so it is not left set for another instance in the
        // same process.
        isChecking = false;
        exitApp();
    }

    /** 强制更新回来后仍未安装新版本：退出应用 */
    private void checkInstallState() {
        exitApp();
    }

    /**
     * Only onClick calls this, and only after setting isChecking, so this screen runs one check at
     * a time.
     */
    private void checkVersionUpdate() {
        CheckVersionTask2 task = new CheckVersionTask2(this, this);
        task.startTask();
    }
    
    /**
     * Shows an optional-update dialog: the cancel button goes to DialogDismissListener, confirm
     * goes to UpdateConfirmListener2 with the content, and cancelling the dialog goes to
     * DialogCancelListener.
     */
    @SuppressWarnings("deprecation")
    public void showUpdateDialog(Activity activity,
            UpdateVersionContentBean content)
    {
        Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.update_dialog_view);
        TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
        // updateMessage is a shared field, so whichever dialog fills it first supplies the text
        // the other two dialogs reuse instead of their own defaults.
        if (StringUtil.isBlank(updateMessage))
        {
            updateMessage = activity
                    .getString(R.string.update_version_tips);
        }
        dialog.setOnCancelListener(new DialogCancelListener(this));
        message.setText(Html
                .fromHtml(updateMessage));
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
        Button okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText(getString(R.string.confirm));
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setText(getString(R.string.cancel));
        cancelButton.setOnClickListener(new DialogDismissListener(this, dialog));
        okButton.setOnClickListener(new UpdateConfirmListener2(this, content, dialog));
        dialog.show();
    }

    /**
     * Shows a non-cancelable progress dialog and, like installOrDownload, installs a valid APK
     * already at the versioned path or downloads it with DownloadTask, which receives
     * downloadHandler and downloadProgressBar. The dialog is shown before the content check, so
     * when cfgRemark is missing it stays open while downloadHandler receives a code-3 message.
     */
    protected void showDownloadDialog(UpdateVersionContentBean content)
    {
        downloadDialog = new Dialog(this, R.style.theme_dialog_common);
        downloadDialog.setCancelable(false);
        downloadDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        downloadDialog.setContentView(R.layout.download_dialog_view);
        // These views are package-visible fields, reachable from DownloadProgressHandler2, which
        // is constructed with this activity.
        this.downloadProgressBar = (ProgressBar) downloadDialog
                .findViewById(R.id.downloadManagerPB);
        this.downloadSpeedTV = (TextView) downloadDialog
                .findViewById(R.id.appDownloadSpeedTV);
        this.downloadProgressTV = (TextView) downloadDialog
                .findViewById(R.id.appDownloadProgressTV);
        
        TextView downloadNotes = (TextView) downloadDialog
                .findViewById(R.id.updateMessageTV);
        String versionDesc = this.configManager.getConfigValue("UPDATE_VERSION_DESC");
        // The release-notes view becomes visible only when UPDATE_VERSION_DESC holds something
        // other than the empty string.
        if(!"".equals(versionDesc)) {
            downloadNotes.setVisibility(View.VISIBLE);
            downloadNotes.setText(Html.fromHtml(versionDesc));
        }
        TextView message = (TextView) downloadDialog
                .findViewById(R.id.messageTV);
        if (StringUtil.isBlank(updateMessage))
        {
            updateMessage = getString(R.string.constraint_update_message);
        }
        message.setText(Html
                .fromHtml(updateMessage));
        message.setMovementMethod(ScrollingMovementMethod.getInstance());
        downloadDialog.show();
        if ((content != null)
                && (!TextUtils.isEmpty(content.getCfgRemark())))
        {
            apkPath = FileUtil
                    .getAppDirectory("download")
                    + "hwotc_"
                    + content.getCfgValue()
                    + ".apk";
            File file = new File(apkPath);
            if (file != null)
            {
                PackageInfo packageInfo = getPackageManager()
                        .getPackageArchiveInfo(file.getAbsolutePath(),
                                PackageManager.GET_ACTIVITIES);
                if (packageInfo != null)
                {
                    AppUtil.installApk(file);
                    downloadDialog.dismiss();
                }
                else
                {
                    content.getCfgRemark();
                    downloadTask = new DownloadTask(downloadHandler,
                            downloadProgressBar);
                    downloadTask.execute(new String[] {content.getCfgRemark(), apkPath, "3"});
                }
            }
        }
        else
        {
            Message serverError = Message.obtain();
            serverError.what = 3;
            downloadHandler.sendMessage(serverError);
        }
    }
    
    /**
     * Created along with the activity instance, so it exists before any dialog method posts to it.
     */
    private Handler downloadHandler = new DownloadProgressHandler2(this);
    
    /**
     * Shows a dialog titled important_tips: cancel goes to SettingsClickListener, and confirm goes
     * to UpdateVersionListener with the content and dialog. Unlike showUpdateDialog, it sets no
     * cancel listener and no scrolling on the message.
     */
    @SuppressWarnings("deprecation")
    public void showImportantUpdateDialog(Activity activity,
            UpdateVersionContentBean content)
    {
        Dialog dialog = new Dialog(activity, R.style.theme_dialog_common);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.r_okcanceldialogview);
        TextView title = (TextView) dialog.findViewById(R.id.dialog_title);
        title.setText(activity.getString(R.string.important_tips));
        TextView message = (TextView) dialog.findViewById(R.id.dialog_message);
        if (StringUtil.isBlank(updateMessage))
        {
            updateMessage = activity
                    .getString(R.string.important_update_tips);
        }
        message.setText(Html
                .fromHtml(updateMessage));
        Button okButton = (Button) dialog.findViewById(R.id.ok);
        okButton.setText(getString(R.string.confirm));
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        cancelButton.setText(getString(R.string.cancel));
        cancelButton.setOnClickListener(new SettingsClickListener(this));
        okButton.setOnClickListener(new UpdateVersionListener(this, content, dialog));
        dialog.show();
    }

    @Override
    public void onClick(View v)
    {
        switch(v.getId()){
            case R.id.btn_left_ll:
            case R.id.btn_left:
                this.finish();
                break;
            case R.id.receivesOpIB:
                // A new ProgressDialog is made on each toggle because setMessageReceive shows
                // progressDialog unconditionally.
                this.progressDialog = new ProgressDialog(SystemSettingsActivity.this);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("更改中...");
                // 现在状态信息开启，需要关闭
                this.messageEnabled = false;
                receivesOnButton.setVisibility(View.GONE);
                receivesOffButton.setVisibility(View.VISIBLE);
                receivesTextView.setText("消息已关闭");
                messageEditor.putBoolean("isMassage", messageEnabled);
                messageEditor.commit();
                setMessageReceive(optionOpen, codeOpen);
                break;

            case R.id.receivesOffIB:
                this.progressDialog = new ProgressDialog(SystemSettingsActivity.this);
                progressDialog.setCancelable(true);
                progressDialog.setMessage("更改中...");
                // 现在状态信息关闭，需要开启
                this.messageEnabled = true;
                receivesOnButton.setVisibility(View.VISIBLE);
                receivesOffButton.setVisibility(View.GONE);
                receivesTextView.setText("消息已开启");
                messageEditor.putBoolean("isMassage", messageEnabled);
                messageEditor.commit();
                setMessageReceive(optionOpen, codeClose);
                break;
            case R.id.updateVersionLL:
                StatService.onEvent(this, "UpdateVersion", "版本更新", 1);
                // isChecking is set before the task starts, so later taps only get a toast; while
                // AppState.canCheckUpdate is false, a tap does nothing.
                if (!isChecking){
                    if(AppState.canCheckUpdate) {
                        isChecking = true;
                        checkVersionUpdate();
                    }
                } else {
                    if(isDownloading) {
                        AppUtils.showToast("正在下载新版本，请稍后...", getApplicationContext());
                    } else {
                        AppUtils.showToast("正在检查版本更新，请稍后...", getApplicationContext());
                    }
                }
                break;

            case R.id.about_us_ll:
                StatService.onEvent(this, "AboutUs", "关于我们", 1);
                startActivity(new Intent(this, AboutUsActivity.class));
                break;

            case R.id.break_login_but:
                StatService.onEvent(this, "BreakLogin", "注销退出", 1);
                logout();

                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_system_settings);
        setHeaderBar(0, SystemSettingsActivity.this, "系统设置", null, null);
        // configManager must be ready before showDownloadDialog reads UPDATE_VERSION_DESC.
        configManager=SystemConfigDbUtil.getInstance(this);
        // Registered here and unregistered in onDestroy, which nulls the reference so a second
        // pass skips unregistering.
        IntentFilter filter = new IntentFilter("android.intent.action.CLOSE_SYSTEM_DIALOGS");
        this.homeReceiver = new HomeKeyReceiver2(this);
        registerReceiver(homeReceiver, filter);

        // "notification" is the value of Context.NOTIFICATION_SERVICE.
        this.notificationManager = ((NotificationManager) getSystemService("notification"));
        this.notificationBuilder = new NotificationCompat.Builder(this);
        initViews();
    }
    
    @Override
    protected void onDestroy() {
        if (this.homeReceiver != null)
        {
            unregisterReceiver(this.homeReceiver);
            this.homeReceiver = null;
        }
        super.onDestroy();
    }
    
    @Override
    protected void onResume() {
        // All three conditions must hold, a version code recorded, that version still not
        // installed and versionStatus 1, before the app exits.
        if( this.lastVersionCode != -1
                && !AppUtil.isInstalled(getPackageManager(), getPackageName(), this.lastVersionCode)
                && this.versionStatus == 1) {
            checkInstallState();
        }
        super.onResume();
    }
    
    @Override
    protected void onStop() {
       // While versionStatus is 1, leaving the screen resets both static flags so a later check
       // can start.
       if(this.versionStatus == 1) {
           isChecking = false;
           isDownloading = false;
       }
        // A showing download dialog is closed and the downloader registered under downloadTaskKey
        // is cancelled, so no download continues without its dialog.
        if ((this.downloadDialog != null) && (this.downloadDialog.isShowing()))
        {
            LogUtil.logDebug(
                    "SystemSettingsActivity",
                    "onStop HomeBroadcastReceiver");
            this.downloadDialog.dismiss();
            this.downloadDialog = null;
            if ((this.downloadTask != null)
                    && (this.downloadTask.getDownloaders().get(this.downloadTaskKey) != null))
            {
                ((DownloadTaskBase) this.downloadTask.getDownloaders().get(this.downloadTaskKey)).cancel();
            }
        }
        super.onStop();
    }

}
