// Stand-in for the Baidu navigation SDK's road condition button listener: switches traffic on or off.
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

class RoadConditionListener implements View.OnClickListener {
    final RouteGuideButtons subView;

    RoadConditionListener(RouteGuideButtons subView) {
        this.subView = subView;
    }

    @Override
    public void onClick(View view) {
        subView.toggleRoadCondition();
    }
}
