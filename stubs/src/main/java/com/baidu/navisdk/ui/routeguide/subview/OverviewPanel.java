// Stand-in for the Baidu navigation SDK's OverviewPanel (the route overview button): a plain view
// that is shown, hidden and clicked.
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

public class OverviewPanel {
    private final View view;
    private boolean nightMode;

    public OverviewPanel(Context context, View root) {
        view = new View(context);
    }

    public View getView() {
        return view;
    }

    public void setListener(View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public void show() {
        view.setVisibility(View.VISIBLE);
    }

    public void hide() {
        view.setVisibility(View.INVISIBLE);
    }

    public void dismiss() {
        view.setVisibility(View.GONE);
    }

    public void setVisible(boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setNightMode(boolean nightMode) {
        this.nightMode = nightMode;
    }
}
