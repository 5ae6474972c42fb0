// Stand-in for the Baidu navigation SDK's route refresh button listener.
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

class RefreshButtonListener implements View.OnClickListener {
    RefreshButtonListener(RouteGuideButtons subView) {
    }

    @Override
    public void onClick(View view) {
        // The stand-in has no route to fetch again.
    }
}
