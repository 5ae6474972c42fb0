// Stand-in for the Baidu navigation SDK's map mode button listener.
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

class ModeButtonListener implements View.OnClickListener {
    ModeButtonListener(RouteGuideButtons subView, Context context) {
    }

    @Override
    public void onClick(View view) {
        // The stand-in map has no view modes to switch between.
    }
}
