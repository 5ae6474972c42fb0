// Stand-in for the Baidu navigation SDK's BNavigator; it keeps the night style flag.
package com.baidu.navisdk.ui.routeguide;

public class BNavigator {
    private boolean nightStyle;

    public void updateNightStyle(boolean nightStyle) {
        this.nightStyle = nightStyle;
    }
}
