// Stand-in for the Baidu navigation SDK's SubViewListener (the route-guide screen's listener,
// handed to its sub-views).
package com.baidu.navisdk.ui.routeguide.subview;

public interface SubViewListener {
}
