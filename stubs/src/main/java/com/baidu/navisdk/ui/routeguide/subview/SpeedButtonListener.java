// Stand-in for the Baidu navigation SDK's guidance speed button listener: steps the speed.
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

class SpeedButtonListener implements View.OnClickListener {
    final RouteGuideButtons subView;

    SpeedButtonListener(RouteGuideButtons subView, Context context) {
        this.subView = subView;
    }

    @Override
    public void onClick(View view) {
        subView.cycleGuidanceSpeed();
    }
}
