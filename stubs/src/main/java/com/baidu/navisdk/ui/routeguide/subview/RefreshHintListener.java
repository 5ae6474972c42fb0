// Stand-in for the Baidu navigation SDK's refresh hint listener: closes the hint for good.
package com.baidu.navisdk.ui.routeguide.subview;

import android.view.View;

import com.baidu.navisdk.util.common.PreferenceHelper;

class RefreshHintListener implements View.OnClickListener {
    final RouteGuideButtons subView;
    final PreferenceHelper preferences;

    RefreshHintListener(RouteGuideButtons subView, PreferenceHelper preferences) {
        this.subView = subView;
        this.preferences = preferences;
    }

    @Override
    public void onClick(View view) {
        subView.refreshLayout.setVisibility(View.GONE);
        preferences.putBoolean("sp_net_refresh_newbie_guide", false);
    }
}
