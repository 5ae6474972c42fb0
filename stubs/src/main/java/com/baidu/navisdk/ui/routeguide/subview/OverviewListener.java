// Stand-in for the Baidu navigation SDK's route overview listener.
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

class OverviewListener implements View.OnClickListener {
    OverviewListener(RouteGuideButtons subView) {
    }

    @Override
    public void onClick(View view) {
        // The stand-in has no route to show in full.
    }
}
