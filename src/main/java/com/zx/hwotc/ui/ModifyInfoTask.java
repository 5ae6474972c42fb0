/*
 * Sends the name typed into ModifyInformationActivity to the server and, on success, returns it to
 * the caller and closes the screen. doWork reads the edit box and posts the request, leaving
 * infoBean null on any failure. onStart checks the status and the content's success flag. On
 * success it sets the activity result, updates the static pending fields and AppState.userName,
 * shows a toast and finishes.
 */
package com.zx.hwotc.ui;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.MotifyInfoBean;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.Map;

class ModifyInfoTask extends NetworkTask {

    private MotifyInfoBean infoBean;

    final ModifyInformationActivity activity;

    ModifyInfoTask(ModifyInformationActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        if (infoBean != null) {
            if (infoBean.getStatus() == 200) {
                // statusFlag is stored on the activity for every 200 reply. Only "Y" counts as
                // success; null or any other flag shows the failure toast and keeps the screen
                // open.
                activity.statusFlag = infoBean.getContent().getIsSuccess();
                if ("Y".equals(activity.statusFlag)) {
                    Intent intent = new Intent();
                    // The result extra and pendingText use trimmedInput. pendingType and
                    // AppState.userName instead take the edit box text as read at this moment.
                    intent.putExtra("result", activity.trimmedInput);

                    // activity.requestCode is passed in the result-code slot of setResult, so the
                    // caller must match on that value.
                    activity.setResult(activity.requestCode, intent);

                    ModifyInformationActivity.pendingType = activity.messageEdit.getText().toString();
                    AppState.userName = ModifyInformationActivity.pendingType;
                    Toast.makeText(activity, "资料修改成功", Toast.LENGTH_SHORT).show();
                    ModifyInformationActivity.pendingText = activity.trimmedInput;
                    activity.finish();
                } else {
                    Toast.makeText(activity, "资料修改失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, infoBean.getMessage(), Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(activity, R.string.server_busy, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void doWork() {
        Map<String, Object> content = new HashMap<String, Object>();
        content.put("userId", AppState.userId);
        // The name is sent exactly as the edit box holds it; this method performs no trimming or
        // blank check.
        content.put("userName", activity.messageEdit.getText().toString());

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("inCode", "20001");
        requestParams.put("tokenId", AppState.tokenId);
        requestParams.put("content", content);

        try {
            String josnBody = HttpManager.postJson(activity, requestParams);
            infoBean = HttpManager.parseBean(josnBody, MotifyInfoBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
