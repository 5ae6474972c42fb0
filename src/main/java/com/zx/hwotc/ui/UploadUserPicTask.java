/*
 * Saves the user's userPic and userPicUrl with inCode 20001 and reports the outcome on
 * PersonalInformationActivity. doWork posts them with AppState.userId and parses a MotifyInfoBean.
 * For status 200, onStart copies the content's isSuccess into the activity's uploadFlag and shows
 * the success toast only when it is "Y". Any other status shows the server message, and a missing
 * reply shows server_busy.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MotifyInfoBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class UploadUserPicTask extends NetworkTask {
    final PersonalInformationActivity personalInfoActivity;
    private final String userPic;
    private final String userPicUrl;
    private MotifyInfoBean motifyResponse;

    UploadUserPicTask(PersonalInformationActivity personalInfoActivity, Context context, String userPic, String userPicUrl) {
        super(context);
        this.personalInfoActivity = personalInfoActivity;
        this.userPic = userPic;
        this.userPicUrl = userPicUrl;
    }

    @Override
    public void onStart() {
        if (motifyResponse != null) {
            if (motifyResponse.getStatus() == 200) {
                // uploadFlag is written before the check, so the activity keeps the latest value,
                // including values other than "Y".
                personalInfoActivity.uploadFlag = motifyResponse.getContent().getIsSuccess();
                if ("Y".equals(personalInfoActivity.uploadFlag)) {
                    Toast.makeText(personalInfoActivity, "\u8d44\u6599\u4e0a\u4f20\u6210\u529f!", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(personalInfoActivity, "\u8d44\u6599\u4e0a\u4f20\u5931\u8d25!", Toast.LENGTH_SHORT).show();
                }
            } else {
                // Every status other than 200, including 500 and 501, shows getMessage as the
                // toast text.
                Toast.makeText(personalInfoActivity, motifyResponse.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(personalInfoActivity, R.string.server_busy, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> contentMap = new HashMap<String, Object>();
        contentMap.put("userId", AppState.userId);
        contentMap.put("userPic", userPic);
        contentMap.put("userPicUrl", userPicUrl);
        Map<String, Object> requestMap = new HashMap<String, Object>();
        requestMap.put("inCode", "20001");
        requestMap.put("tokenId", AppState.tokenId);
        requestMap.put("content", contentMap);

        try {
            // Exceptions are printed and leave motifyResponse null, which is the server_busy
            // branch.
            String jsonBody = HttpManager.postJson(personalInfoActivity, requestMap);
            motifyResponse = HttpManager.parseBean(jsonBody, MotifyInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
