/*
 * Lets the user invite others by an SMS link, a WeChat chat or timeline post, or a QQ share.
 * onCreate registers the WeChat API, records once whether WeChat is installed, and loads the
 * invite text, share text and share URL from the system config store. onClick then routes each
 * button to the matching sharer. The QQ path first writes the share image to external storage
 * because ShareSDK is given a file path, while WeChat receives the image bytes directly.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import com.zx.hwotc.R;
import com.zx.hwotc.config2.SystemConfigDbUtil;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.BitmapUtil;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.PackageUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 邀请好友
 * 
 * */
public class InviteFriendsActivity extends BaseActivity {

	private LinearLayout inviteFriendLayout, inviteQQLayout,
			inviteWeixinTimelineLayout, inviteWeixinSessionLayout;

	private IWXAPI wxApi;

	/**
	 * Set by onClick right before shareToWeixin: true posts to a chat, false to the timeline.
	 */
	private boolean sendToSession = true;

	/**
	 * Fixed path on external storage, used by both saveShareImage and shareToQQ.
	 */
	private static final String SHARE_IMAGE_PATH = Environment
			.getExternalStorageDirectory().getAbsolutePath()
			+ "/share_hzban.png";

	/**
	 * Read once in onCreate and not refreshed afterwards.
	 */
	private boolean weixinInstalled;

	private TextView hadInviteText, registerSuccessText, redPacketText;

	private SystemConfigDbUtil configManager;
	
	String TAG = "InviteFriendsActivity";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", true);// 微信接口导入
		wxApi.registerApp("YOUR_WECHAT_APP_ID");// 微信接口导入
		setContentView(R.layout.activity_invite_friends);
		setHeaderBar(0, this, getString(R.string.invite_friends), null, null);

		weixinInstalled = PackageUtil.isAppInstalled(this,
                "com.tencent.mm");// 判断手机是否已安装微信

		initViews();

		configManager = SystemConfigDbUtil.getInstance(this);

		// Loaded after initViews; the three texts feed shareInviteLink, shareToWeixin and
		// shareToQQ.
		inviteText = configManager.getConfigValue(
				"WOTC_INVITE_HZ_WO");// 邀请文本
		shareText = configManager
				.getConfigValue("WOTC_SHARE_HZ"); // 分享文本
		shareUrl = configManager
				.getConfigValue("WOTC_SHARE_HZ_URL_WO"); // 分享链接

		// ShareSDK初始化
		ShareSDK.initSDK(this);
	}

	private void initViews() {
		inviteFriendLayout = (LinearLayout) findViewById(R.id.inviteFriendLL);
		inviteQQLayout = (LinearLayout) findViewById(R.id.inviteQQLL);
		inviteWeixinSessionLayout = (LinearLayout) findViewById(R.id.inviteWeixin1LL);
		inviteWeixinTimelineLayout = (LinearLayout) findViewById(R.id.inviteWeixin2LL);
		hadInviteText = (TextView) findViewById(R.id.invite_friend_hadinvite_txt);
		registerSuccessText = (TextView) findViewById(R.id.invite_friend_registersuccess_txt);
		redPacketText = (TextView) findViewById(R.id.invite_friend_redpacket_txt);
		inviteFriendLayout.setOnClickListener(this);
		inviteWeixinSessionLayout.setOnClickListener(this);
		inviteWeixinTimelineLayout.setOnClickListener(this);
		inviteQQLayout.setOnClickListener(this);

	}

	/**
	 * 保存分享图标到sdcard中
	 * 
	 * @param context
	 *            上下文实例
	 */
	public static void saveShareImage(Context context) {
		// Writes the image only when the file is missing, so an existing file is reused as it is.
		// The drawable is encoded as PNG in memory and written in one call. Errors are printed,
		// and the stream is closed in finally.
		File file = new File(SHARE_IMAGE_PATH);
		if (!file.exists()) {
			FileOutputStream fos = null;
			try {
				Bitmap bitmap = BitmapFactory.decodeResource(
						context.getResources(), R.drawable.share_hz);
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				// PNG is lossless, so the quality value 100 has no effect.
				bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
				byte[] bitmapByte = baos.toByteArray();
				fos = new FileOutputStream(file);
				fos.write(bitmapByte);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				if (fos != null) {
					try {
						fos.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}

	private String inviteText, shareText, shareUrl;

	/**
	 * WeChat transaction tag made of type followed by the current millis, e.g. "webpage" at 123 ms
	 * gives "webpage123". A null type gives just the digits.
	 */
	private String buildTransactionId(final String type) {
		return (type == null) ? String.valueOf(System.currentTimeMillis())
				: type + System.currentTimeMillis();
	}

	/**
	 * 发送短信
	 * 
	 * @param sms
	 *            短信内容
	 */
	final void sendSms(String sms) {
		// smsto: with no number opens the composer and leaves the recipient to the user.
		Intent intentSMS = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")); // 启动短信程序
		intentSMS.putExtra("sms_body", sms); // 短信的内容
		startActivity(intentSMS);
	}

	/**
	 * Pulls the first link out of the invite text by splitting on "http" and re-adding that
	 * prefix. Null text, or text without "http", does nothing.
	 */
	private void shareInviteLink(String content) {
		if (content == null) {
			return;
		}
		String[] parts = content.split("http");
		if (parts.length < 2) {
			return;
		}
		String url = "http" + parts[1];
		new InviteShareTask(this, this, parts, url).startTask();
	}

	private int shareType = 2;

	/**
	 * 分享到微信
	 */
	private void shareToWeixin() {
		// 初始化一个WXWebpageObject，填写url
		WXWebpageObject webpage = new WXWebpageObject();
		// shareUrl comes from config in onCreate; the title is fixed text and the description is
		// shareText.
		webpage.webpageUrl = shareUrl;

		// 用WXWebpageObject对象初始化一个WXMediaMessage对象
		WXMediaMessage msg = new WXMediaMessage(webpage);
		msg.title = "掌“握同城”,发货找车不用愁！";
		msg.description = shareText;
		LogUtil.logDebug(TAG, webpage.webpageUrl + "--------" + msg.description);

         // 设置分享缩略图
         try {
             // A failing thumbnail is only printed, and the page is still sent without it.
             msg.thumbData = BitmapUtil.toPngBytes(BitmapFactory.decodeResource(
                     getResources(),
                     R.drawable.share_hz), true);
         } catch (Exception e) {
             e.printStackTrace();
         }

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransactionId("webpage");
        req.message = msg;
        if (sendToSession)
            req.scene = SendMessageToWX.Req.WXSceneSession;
        else
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        // 调用api接口发送数据到微信
        wxApi.sendReq(req);
    }

	/**
	 * 分享给qq好友
	 */
	private void shareToQQ() {
		// 分享到QQ
		saveShareImage(this);
		// saveShareImage ran just above because setImagePath expects the file at SHARE_IMAGE_PATH.
		Platform.ShareParams sp = new Platform.ShareParams();
		sp.setTitle("掌“握同城”,发货找车不用愁！");// 标题
		sp.setTitleUrl(shareUrl);
		// The body is shareText immediately followed by shareUrl, with no separator.
		sp.setText(shareText + shareUrl);// 分享内容
		sp.setImagePath(SHARE_IMAGE_PATH);
		Platform platform = ShareSDK.getPlatform(QQ.NAME);// 得到QQ的调用接口
		// The share outcome is reported to ShareCallbackListener.
		platform.setPlatformActionListener(new ShareCallbackListener(this));
		platform.share(sp);// 第三方分享
	}

	/**
	 * 控件对应的方法
	 * 
	 * @param v
	 *            对应的控件
	 */
	@Override
	public void onClick(View v) {
		// Both WeChat buttons set sendToSession before the install check; the QQ button has no
		// install check here.
		switch (v.getId()) {
		case R.id.btn_left:
		case R.id.btn_left_ll:// 头部左边页面返回
			finish();
			break;
		case R.id.inviteFriendLL:// 通过手机号邀请（链接）
			shareInviteLink(inviteText);
			break;
		case R.id.inviteWeixin1LL:// 微信好友分享
			sendToSession = true;
			if (weixinInstalled) {
				shareToWeixin();
			} else {
				AppUtils.showToast("请先安装微信！", this);
			}
			break;
		case R.id.inviteWeixin2LL:// 微信朋友圈分享
			sendToSession = false;
			if (weixinInstalled) {
				shareToWeixin();
			} else {
				AppUtils.showToast("请先安装微信！", this);
			}
			break;
		case R.id.inviteQQLL:// QQ分享
			shareToQQ();
			break;
		default:
			break;
		}
	}
}
