// Stand-in for the Baidu navigation SDK's BaseSubView: a part of the route-guide screen that can
// be shown and hidden.
package com.baidu.navisdk.ui.routeguide.subview;

public abstract class BaseSubView {
    protected SubViewListener listener;
    protected boolean shown;

    protected void show() {
        shown = true;
    }

    protected void hide() {
        shown = false;
    }
}
