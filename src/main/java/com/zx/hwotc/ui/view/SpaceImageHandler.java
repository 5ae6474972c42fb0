/*
 * Reacts to the result of a URL check. A valid link is loaded into the activity's image view. A
 * failed large image is retried once as the small image, and any other failure closes the activity
 * with a toast.
 */
package com.zx.hwotc.ui.view;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.zx.hwotc.util.LogUtil;

import java.util.Map;

class SpaceImageHandler extends Handler {

	final SpaceImageDetailActivity activity;

	SpaceImageHandler(SpaceImageDetailActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		@SuppressWarnings("unchecked")
		Map<String, Object> map = (Map<String, Object>) msg.obj;
		// msg.obj must be a Map holding a Boolean isCheck and a String urlStr; a missing isCheck
		// fails on unboxing.
		boolean isCheck = (Boolean) map.get("isCheck");
		String urlStr = (String) map.get("urlStr");
		if (isCheck) {// 链接可用
			ImageLoader.getInstance().displayImage(urlStr, activity.imageView);

		} else {
			// 使用原图大图获取不到的时候,用原图的小图试试
			if (activity.useOriginal) {
				LogUtil.logVerbose("SpaceImageDetailActivity", "替换后的小图url:"+ activity.pictureUrl.replace("_big", ""));
				// Every occurrence of _big is removed, so a_big.jpg becomes a.jpg.
				activity.checkUrlAsync(activity.pictureUrl.replace("_big","")); 
				// Cleared so that a second failure closes the screen instead of retrying again.
				activity.useOriginal = false;
			} else {
				// 链接失效就关闭界面
				if (activity.isFromMyOrder) {
					Intent intent = new Intent();
					intent.putExtra("isFromSpaceImageDetailActivity",true);
					activity.setResult(activity.resultCode, intent);
				}
				activity.finish();
				Toast.makeText(activity, "链接无效!", Toast.LENGTH_SHORT).show();
			}

		}
	}

}
