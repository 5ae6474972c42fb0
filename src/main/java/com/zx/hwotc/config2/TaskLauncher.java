/*
 * Starts a SystemConfigSyncTask on a new background thread only when AppState.tokenId is not
 * blank; otherwise it does nothing.
 */
package com.zx.hwotc.config2;

import com.zx.hwotc.config.AppState;
import com.zx.hwotc.util.StringUtil;

/**任务启动器
 */
public class TaskLauncher {
    
    /**启动任务
     */
    public static void startTask() {   
        if(!StringUtil.isBlank(AppState.tokenId))
            new Thread(new SystemConfigSyncTask()).start();   
    }
}
