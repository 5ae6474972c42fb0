// Stand-in for the Baidu navigation SDK's zoom button listener.
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

class ZoomButtonListener implements View.OnClickListener {
    ZoomButtonListener(RouteGuideButtons subView) {
    }

    @Override
    public void onClick(View view) {
        // The stand-in navigation map has no zoom to change.
    }
}
