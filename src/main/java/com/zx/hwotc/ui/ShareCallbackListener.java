/*
 * Share-result callback for InviteFriendsActivity that only logs. A completed share logs the
 * result map and a failed one logs the throwable, both at error level under the activity's TAG;
 * cancellation is ignored.
 */
package com.zx.hwotc.ui;

import android.util.Log;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import java.util.HashMap;

class ShareCallbackListener implements PlatformActionListener {
    final InviteFriendsActivity activity;

    ShareCallbackListener(InviteFriendsActivity inviteFriendsActivity) {
        activity = inviteFriendsActivity;
    }

    @Override
    public void onCancel(Platform platform, int action) {
    }

    @Override
    public void onComplete(Platform platform, int action,
                           HashMap<String, Object> res) {
        Log.e(activity.TAG, "\u5206\u4eab\u6210\u529f:" + res);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        Log.e(activity.TAG, "\u5206\u4eab\u5931\u8d25:" + t);
    }
}
