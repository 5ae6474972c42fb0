/*
 * Asks the server for the splash picture list and hands one picture address to MainActivity for
 * download. When no usable reply arrives, it falls back to the bundled guide5 background. doWork
 * posts a multipart request and parses the reply into staticBean. onStart picks an item by screen
 * size, sets the activity's imageUrl and calls downloadImage; every path ends with showPropaganda.
 */
package com.zx.hwotc.ui;

import android.content.Context;

import com.zx.hwotc.R;
import com.zx.hwotc.bean.SystemStaticBean;
import com.zx.hwotc.bean.SystemStaticInfo;
import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.HttpManager;
import com.zx.hwotc.util.LogUtil;
import com.zx.hwotc.util.NetworkTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 加载闪屏图片异步任务
 */
class LoadSplashImageTask extends NetworkTask {
    private SystemStaticBean staticBean;

    final MainActivity activity;

    LoadSplashImageTask(MainActivity activity, Context context) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onStart() {
        // Four failure cases end in the same guide5 background: no bean, a non-200 status, null
        // content, or an empty or null item list.
        if (staticBean != null) {
            if (staticBean.getStatus() == 200) {
                if (staticBean.getContent() != null) {
                    List<SystemStaticInfo> codeInfos = staticBean.getContent().getItems();
                    // A one-item list serves every screen size, because the size test is skipped
                    // when fewer than two items exist.
                    if (codeInfos != null && codeInfos.size() > 0) {
                        SystemStaticInfo info = null;
                        // Screens within 720 by 1080 in both dimensions take the first item. A
                        // larger width or height takes the second when present, e.g. 1080 by 1920.
                        if ((activity.screenWidth <= 720 && activity.screenHeight <= 1080)
                                || codeInfos.size() < 2) {
                            info = codeInfos.get(0);
                        } else {
                            info = codeInfos.get(1);
                        }

                        // The address is stored on the activity before the download starts. The
                        // guide5 background is not set on this path.
                        activity.imageUrl = info.getCodeValue();
                        activity.downloadImage();
                    } else {
                        activity.propagandaView.setBackgroundResource(R.drawable.guide5);
                    }
                } else {
                    activity.propagandaView.setBackgroundResource(R.drawable.guide5);
                }
            } else {
                activity.propagandaView.setBackgroundResource(R.drawable.guide5);
            }
        } else {
            activity.propagandaView.setBackgroundResource(R.drawable.guide5);
        }

        // showPropaganda runs on every path, whether a download was started or the fallback
        // background was set.
        activity.showPropaganda();
    }

    @Override
    public void doWork() {
        Map<String, Object> content = new HashMap<String, Object>();
        // The code type selects the picture set requested. Unlike the other requests here, this
        // one is sent through postMultipart rather than postJson.
        content.put("codeType", "ANDROID_LOAD_PICTURE_WO");

        Map<String, Object> requestParams = new HashMap<String, Object>();
        requestParams.put("inCode", "10002");
        requestParams.put("tokenId", AppState.tokenId);
        requestParams.put("content", content);

        try {
            String josnBody = HttpManager.postMultipart(activity, requestParams);
            // The raw reply is logged before parsing, so a reply that fails to parse still appears
            // in the log.
            LogUtil.logInfo("MainActivity", "josnBody:" + josnBody);
            staticBean = HttpManager.parseBean(josnBody, SystemStaticBean.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
