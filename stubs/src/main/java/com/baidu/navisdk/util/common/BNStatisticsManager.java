// Stand-in for the Baidu navigation SDK's BNStatisticsManager; no statistics are sent.
package com.baidu.navisdk.util.common;

import android.content.Context;

public class BNStatisticsManager {
    public static void onEvent(Context context, String eventId, String label) {
    }
}
