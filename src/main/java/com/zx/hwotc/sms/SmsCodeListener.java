/*
 * Callback through which SmsReceiver hands over a six-digit verification code.
 */
package com.zx.hwotc.sms;

/**
 * 获得短信验证码监听类
 */
public interface SmsCodeListener {
    void onCodeReceived(String code);
}
