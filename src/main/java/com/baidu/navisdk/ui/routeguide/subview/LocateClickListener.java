/*
 * Handles clicks on the route-guide locate button. Each click restarts the shared RouteGuideTimer
 * with 5000. Outside the "SpaceSearch" state, locate mode 2 toggles guidance pause and other modes
 * start the 60000 timer, both through RouteGuideButtons. In "SpaceSearch" it calls onIdle, which
 * is empty, so only the timer restart takes effect.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.view.View;

import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideTimer;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;

class LocateClickListener
  implements View.OnClickListener
{
  final Context context;
  final RouteGuideButtons subView;

  LocateClickListener(RouteGuideButtons paramRouteGuideButtons, Context paramContext)
  {
    this.subView = paramRouteGuideButtons;
    this.context = paramContext;
  }

  @Override
  public void onClick(View paramView) {
    RouteGuideTimer.getInstance().stop();
    RouteGuideTimer.getInstance().start(5000);
    if (!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState()))
    {
      if (BNavConfig.pRGLocateMode == 2)
      {
        RouteGuideButtons.callTogglePause(this.subView, this.context);
      }
      else
      {
        RouteGuideButtons.callResetAutoRefreshTimer(this.subView, this.context);
      }
    }
    else
      this.subView.onIdle();
  }
}
