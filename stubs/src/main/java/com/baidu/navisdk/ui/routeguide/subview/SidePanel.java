// Stand-in for the Baidu navigation SDK's SidePanel (the route-guide side buttons); it keeps its
// shown and night-mode flags.
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

public class SidePanel {
    private boolean shown;
    private boolean nightMode;

    public SidePanel(Context context, View root) {
    }

    public void show() {
        shown = true;
    }

    public void dismiss() {
        shown = false;
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
