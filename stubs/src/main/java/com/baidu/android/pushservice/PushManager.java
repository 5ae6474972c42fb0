// Stand-in for the Baidu push SDK's PushManager: binding answers at once, by a broadcast to the
// app's own PushMessageReceiver, with ids made for this device (bind) or the unbind result.
// deliverMessage is how a test plays the push server sending a message.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class PushManager {
    private static final String channelId = Long.toString(UUID.randomUUID().getMostSignificantBits() >>> 1);

    public static void startWork(Context context, int loginType, String apiKey) {
        String appId = Integer.toString((apiKey == null ? context.getPackageName() : apiKey).hashCode() >>> 1);
        send(context, new Intent(PushConstants.ACTION_RECEIVE).putExtra("method", "bind")
                .putExtra("app_id", appId)
                .putExtra("user_id", Integer.toString((appId + channelId).hashCode() >>> 1))
                .putExtra("channel_id", channelId));
    }

    public static void stopWork(Context context) {
        send(context, new Intent(PushConstants.ACTION_RECEIVE).putExtra("method", "unbind"));
    }

    /** Test hook: the push server sends this message (with no custom content) to the app. */
    public static void deliverMessage(Context context, String message) {
        send(context, new Intent(PushConstants.ACTION_MESSAGE).putExtra("message", message));
    }

    private static void send(Context context, Intent intent) {
        context.sendBroadcast(intent.setPackage(context.getPackageName())
                .putExtra("request_id", Long.toString(System.currentTimeMillis())));
    }
}
