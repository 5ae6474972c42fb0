/*
 * Listens for incoming SMS broadcasts, joins the parts of a message from one sender, and pulls out
 * a six-digit code when the text contains a marker phrase. The code goes to the listener
 * registered through setListener, so setListener must be called before a matching message arrives.
 */
package com.zx.hwotc.sms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 短信广播接收者
 */
public class SmsReceiver extends BroadcastReceiver {
    /**
     * Static, so a listener set through any instance is seen by every receiver instance the system
     * creates.
     */
    private static SmsCodeListener listener;

    private String extractCode(String message) {
        if (!TextUtils.isEmpty(message)) {
            // Matches six digits that do not touch other digits: "code 123456." matches, while
            // "1234567" does not.
            Pattern pattern = Pattern.compile("(?<!\\d)\\d{6}(?!\\d)");
            Matcher matcher = pattern.matcher(message);
            boolean check = matcher.find();
            if (check) {
                // Only the first six-digit run is returned, and only when the body contains the
                // marker phrase; otherwise the result is null and no callback is made.
                if (message.contains("示例应用")) {
                    return matcher.group();
                }
            }
        }
        return null;
    }

    public void setListener(SmsCodeListener listener) {
        SmsReceiver.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
            Bundle bundle = intent.getExtras();
            Object[] pdus = (Object[]) bundle.get("pdus");
            String sender = "";
            String body = "";
            // A long SMS arrives as several PDUs. The first part with a non-empty address fixes
            // the sender, and later parts from other addresses are left out of the body.
            for (Object m : pdus) {
                byte[] pdu = (byte[]) m;
                SmsMessage message = SmsMessage.createFromPdu(pdu);
                String address = message.getDisplayOriginatingAddress();
                String contend = message.getDisplayMessageBody();
                if ("".equals(sender)) {
                    if (!TextUtils.isEmpty(address)) {
                        sender = address;
                        body += contend;
                    }
                } else {
                    if (sender.equals(address)) {
                        body += contend;
                    }
                }
            }
            String code = "";
            if (!TextUtils.isEmpty(sender)) {
                code = extractCode(body);
                if (!TextUtils.isEmpty(code)) {
                    listener.onCodeReceived(code);
                }
            }
        }
    }

}
