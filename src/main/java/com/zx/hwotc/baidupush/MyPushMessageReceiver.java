/*
 * Receives Baidu cloud push callbacks. A pass-through message is logged to a file, parsed into a
 * MessageReceiveBean and shown as a system notification through NotificationHelper. Notification
 * and tag callbacks are logged, and most of them also append a timestamped line to the shared
 * PushUtils.logText buffer. On a successful bind, onBind saves the bind flag and copies the app,
 * channel and user ids into BaseActivity.appConfig. If AppState.isPushBindEnabled is set, it then
 * starts a PushBindTask to upload them. The bind Context is kept in a field because PushBindTask
 * reads it back through receiver.context when posting.
 */
package com.zx.hwotc.baidupush;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.zx.hwotc.bean.MessageReceiveBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.ui.BaseActivity;
import com.zx.hwotc.util.AppUtils;
import com.zx.hwotc.util.FileUtil;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.StringUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 百度推送处理 用户继承PushMessageReceiver类
 */
public class MyPushMessageReceiver extends PushMessageReceiver {

	private SharedPreferences prefs;
	/**
	 * Assigned only in onBind, before uploadBindInfo runs. It stays null until this receiver has
	 * seen onBind.
	 */
	Context context;
	private MessageReceiveBean receivedMessage; 

	// 推送消息
	// message：消息内容,可用 JSON 格式进行解析
	// customContentString：推送消息的自定义内容
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		String logMessage ="透传消息 message=\"" + message + "\" customContentString="
				+ customContentString;
		Log.d(TAG, logMessage);
		if(logMessage!=null){
			// Each pass-through message is also written as text to zxlog.txt in the app's private
			// files directory.
			LogUtil.logVerbose(TAG, context.getFilesDir()+"/zxlog.txt");
			FileUtil.writeToFile(logMessage,context.getFilesDir()+"/zxlog.txt");
		}
		prefs = context.getSharedPreferences("hwotcShareperference",
				Context.MODE_MULTI_PROCESS);
		// Null or empty messages are only logged and produce no notification.
		if (!StringUtils.isEmpty(message)) {
			// showNotification reads custom_content, title and description from this bean, so the
			// JSON must carry a custom_content object.
			receivedMessage = HttpManager.parseObject(message, MessageReceiveBean.class);
			LogUtil.logDebug(TAG, "Receive..........."+receivedMessage.toString());
			NotificationHelper.showNotification(receivedMessage);
		}
	}

	// 接收通知点击的函数。
	// title: 通知标题
	// description: 通知内容
	// customContentString: 通知自定义内容，须为空或者json字符串！
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		String logMessage ="通知点击 title=\"" + title + "\" description=\"" + description
				+ "\" customContent=" + customContentString;
		Log.d(TAG, logMessage);

		// 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

	}

	// 接收通知到达的函数。
	// title: 通知标题
	// description: 通知内容
	// customContentString: 通知自定义内容，须为空或者json字符串！
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		String logMessage ="onNotificationArrived  title=\"" + title
				+ "\" description=\"" + description + "\" customContent="
				+ customContentString;
		Log.d(TAG, logMessage);

		// 自定义内容获取方式，mykey对应通知推送时自定义内容中设置的键
		if (!TextUtils.isEmpty(customContentString)) {
			JSONObject customJson = null;
			try {
				customJson = new JSONObject(customContentString);
				if (!customJson.isNull("mykey")) {
					customJson.getString("mykey");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		// Unlike the click callback, an arrival is also recorded in PushUtils.logText.
		appendLog(context, logMessage);
	}

	// setTags() 的回调函数。
	// errorCode
	// 0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	// successTags 设置成功的tag。 failTags 设置失败的tag。
	// requestId
	// 分配给对云推送的请求的id
	@Override
	public void onSetTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onSetTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		// Tag results are only logged here. Whether they succeeded does not change any state.
		appendLog(context, responseString);
	}

	// delTags() 的回调函数。
	// errorCode
	// 0表示某些tag已经删除成功；非0表示所有tag的删除均失败。
	// successTags 成功删除的tag。 failTags 删除失败的tag。
	// requestId
	// 分配给对云推送的请求的id
	@Override
	public void onDelTags(Context context, int errorCode,
			List<String> sucessTags, List<String> failTags, String requestId) {
		String responseString = "onDelTags errorCode=" + errorCode
				+ " sucessTags=" + sucessTags + " failTags=" + failTags
				+ " requestId=" + requestId;
		Log.d(TAG, responseString);
		appendLog(context, responseString);
	}

	// listTags() 的回调函数。
	// errorCode
	// 列举tag的错误码
	// tags
	// 当前应用设置的所有tag。
	// requestId
	// 分配给对云推送的请求的id
	@Override
	public void onListTags(Context context, int errorCode, List<String> tags,
			String requestId) {
		String responseString = "onListTags errorCode=" + errorCode + " tags="
				+ tags;
		Log.d(TAG, responseString);
		appendLog(context, responseString);

	}

	// PushManager.stopWork() 的回调函数。
	// errorCode
	// 错误码。0表示从云推送解绑定成功；非0表示失败。
	// requestId
	// 分配给对云推送的请求的id
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
		String responseString = "onUnbind errorCode=" + errorCode
				+ " requestId = " + requestId;
		Log.d(TAG, responseString);
		// Unbinding does not clear the bind flag or the ids stored in appConfig.
		appendLog(context, responseString);
	}

	@Override
	public void onBind(Context context, int errorCode, String appId,
			String userId, String channelId, String requestId) {
		String responseString = "onBind errorCode=" + errorCode + " appid="
				+ appId + " userId=" + userId + " channelId=" + channelId
				+ " requestId=" + requestId;
		// Stored before any upload, so PushBindTask can post with it.
		this.context = context;
		LogUtil.logDebug(TAG, "responseString:" + responseString);
		// The bind flag is saved on success even when appConfig is not yet available.
		if (errorCode == 0) {
			// 绑定成功
			PushUtils.saveBindFlag(context, true);
		}
		if (null != BaseActivity.appConfig && errorCode == 0) {
			// The ids are stored only when appId and channelId are both non-blank, while userId is
			// stored as given. The stored error code is always "0" because this branch requires
			// success.
			if(!StringUtil.isBlank(appId)&&!StringUtil.isBlank(channelId)){
				BaseActivity.appConfig.putString("pushAppId", appId);
				BaseActivity.appConfig.putString("pushChannelId", channelId);
				BaseActivity.appConfig.putString("pushUserId", userId);
				BaseActivity.appConfig.putString("pushBindErrCode", errorCode+"");
				LogUtil.logDebug(TAG, "pushAppId::::::-----"+appId+
						"pushChannelId::::::::::::"+channelId+
						"pushUserId：：：：：：："+userId+
						"pushBindErrCode：：：：：：："+errorCode);
				LogUtil.logInfo(TAG, "绑定。。。。。。。。。。");
				if (AppState.isPushBindEnabled) {
					// The upload sends appId and channelId. PushBindTask sends AppState.userId as
					// the push user id, not the userId received here.
					uploadBindInfo(appId, userId, channelId);
				}
			}
		}
	}

	// 调用对string的追加操作，每次都会附加一个时间戳表示新的一行
	private void appendLog(Context context, String text) {
		Log.d(TAG, "updateContent");
		String logText = "" + PushUtils.logText;

		// A newline separates entries. With an empty buffer at 14:05:09, the first entry becomes
		// "14-05-09: onBind ...", and each later callback adds one more such line.
		if (!logText.equals("")) {
			logText += "\n";
		}

		SimpleDateFormat sdf = new SimpleDateFormat("HH-mm-ss");
		logText += sdf.format(new Date());
		logText += ": ";
		logText += text;
		PushUtils.logText = logText;
	}
	private void uploadBindInfo(String pushAppId,String pushUserId,String pushChannelId){
		// The application context goes to NetworkTask, while the HTTP post uses the receiver's
		// stored context.
		new PushBindTask(this,AppUtils.getContext(),pushAppId,pushChannelId).startTask();
	}
}
