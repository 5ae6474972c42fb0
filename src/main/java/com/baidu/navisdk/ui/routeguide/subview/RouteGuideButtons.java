/*
 * Builds and drives the route-guidance button row on a given root view: mode, locate, zoom,
 * guidance-speed, refresh and road-condition buttons, plus a side panel and an overview panel. The
 * constructor looks up the views and attaches the package's click listeners.
 * BNavConfig.pRGLocateMode and the refresh and road-condition flags decide which widgets are
 * looked up at all, so several fields can stay null and later methods null-check them. The fields
 * pauseState, guidanceSpeedMode, itsEnabled and nightMode choose each button's drawable. show,
 * hide and setNightMode re-apply drawables and visibility from that state, and the listeners reach
 * the private handlers through the static call helpers.
 */
package com.baidu.navisdk.ui.routeguide.subview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.control.MapControl;
import com.baidu.navisdk.ui.routeguide.control.MapStateManager;
import com.baidu.navisdk.ui.routeguide.control.RouteGuideTimer;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.util.TipTool;
import com.baidu.navisdk.util.common.BNStatisticsManager;
import com.baidu.navisdk.util.common.NetworkUtils;
import com.baidu.navisdk.util.common.PreferenceHelper;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.nplatform.comapi.basestruct.GeoPoint;
import com.baidu.nplatform.comapi.basestruct.MapStatus;
import com.baidu.nplatform.comjni.tools.JNITools;
import com.zx.hwotc.R;

public class RouteGuideButtons extends BaseSubView
{
  /**
   * Records which of the three mode-button icons setIconState last applied: 1, 2 or 3.
   */
  int iconState;
  /**
   * Position in the speed cycle; the initial 1 matches the icon set in the constructor, 2 follows
   * speed 20, 3 follows speed 40, and back to 1 follows speed -60.
   */
  private int guidanceSpeedMode = 1;
  private ImageButton guidanceSpeedButton;
  Context context;
  private ProgressBar progressBar;
  private OverviewPanel overviewPanel;
  private SidePanel sidePanel;
  private ImageButton refreshButton;
  private ImageButton modeButton;
  private ImageButton zoomButton;
  private ImageButton roadConditionButton;
  private ImageButton locateButton;
  LinearLayout refreshLayout;
  private ImageView refreshIcon;
  /**
   * 1 means guidance is running and 2 means togglePause has paused it; in locate mode 2 this picks
   * the locate icon in togglePause, show and setNightMode.
   */
  private int pauseState = 1;
  /**
   * Starts true, so the constructor draws the first drawable of every ternary pair until
   * setNightMode(false) is called.
   */
  private boolean nightMode = true;
  /**
   * In-memory copy of the "NAVI_ITS_ON_OFF" preference; toggleRoadCondition acts only when this
   * and the stored value agree.
   */
  private boolean itsEnabled = false;
  /**
   * Lets setIconState send its statistics event only once, on the first call that matches icon
   * state 1 or 2.
   */
  private boolean firstShowStat = true;

  public RouteGuideButtons(Context paramContext, View paramView, SubViewListener paramSubViewListener)
  {
    this.context = paramContext;
    this.listener = paramSubViewListener;
    this.sidePanel = new SidePanel(paramContext, paramView);

    this.modeButton = ((ImageButton)paramView.findViewById(R.id.rg_btn_mode));
    // 4 is View.INVISIBLE, which hides the button but keeps its layout space; show() makes it
    // visible.
    this.modeButton.setVisibility(4);
    this.progressBar = ((ProgressBar)paramView.findViewById(R.id.rg_bottom_progress));
    // 8 is View.GONE, which also removes the bar from layout.
    this.progressBar.setVisibility(8);
    this.modeButton.setOnClickListener(new ModeButtonListener(this, paramContext));

    this.overviewPanel = new OverviewPanel(paramContext, paramView);
    this.overviewPanel.getView().setVisibility(4);
    this.overviewPanel.setListener(new OverviewListener(this));

    this.locateButton = ((ImageButton)paramView.findViewById(R.id.rg_btn_locate));
    this.locateButton.setOnClickListener(new LocateClickListener(this, paramContext));
    // In locate mode 2 the locate button doubles as pause/resume and starts visible with the
    // running icon that matches pauseState 1.
    if (BNavConfig.pRGLocateMode == 2) {
      this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.line_shap) : JarUtils.getResources().getDrawable(R.drawable.list_item_arrow));
      this.locateButton.setVisibility(0);
    }
    else {
      this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.sy_sx) : JarUtils.getResources().getDrawable(R.drawable.tabbar_bg));
      this.locateButton.setVisibility(4);
    }

    this.guidanceSpeedButton = ((ImageButton)paramView.findViewById(R.id.rg_btn_guide_speed));
    this.guidanceSpeedButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.wyyc_xyb) : JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_off));
    this.guidanceSpeedButton.setOnClickListener(new SpeedButtonListener(this, paramContext));
    // In locate mode 2 the refresh and road-condition widgets are never looked up, so
    // refreshButton, refreshLayout, refreshIcon and roadConditionButton stay null for the object's
    // lifetime.
    if (BNavConfig.pRGLocateMode == 2) {
      this.guidanceSpeedButton.setVisibility(0);
    }
    else {
      this.guidanceSpeedButton.setVisibility(4);

      this.refreshButton = ((ImageButton)paramView.findViewById(R.id.rg_btn_refresh));
      this.refreshLayout = ((LinearLayout)paramView.findViewById(R.id.rg_btn_refresh_hint));

      this.refreshIcon = ((ImageView)paramView.findViewById(R.id.refresh_newbie_hint_icon));

      if (BNavConfig.pRGNetRefreshEnable) {
        this.refreshButton.setBackgroundDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.bank_301) : JarUtils.getResources().getDrawable(R.drawable.bank_105));

        this.refreshButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.tips1) : JarUtils.getResources().getDrawable(R.drawable.tips_icon1));

        this.refreshButton.setVisibility(0);
        PreferenceHelper localPreferenceHelper = PreferenceHelper.getInstance(paramContext.getApplicationContext());
        // The newbie hint layout shows when this preference is missing or true; the hint icon's
        // listener gets the same helper instance.
        boolean bool = localPreferenceHelper.getBoolean("sp_net_refresh_newbie_guide", true);
        if (bool) {
          this.refreshLayout.setVisibility(0);
          this.refreshIcon.setOnClickListener(new RefreshHintListener(this, localPreferenceHelper));
        }

        this.refreshButton.setOnClickListener(new RefreshButtonListener(this));
      }
      else
      {
        // Hides the hint layout too, so no hint shows without its button.
        this.refreshButton.setVisibility(4);
        this.refreshLayout.setVisibility(4);
      }
      // Must run after locateButton is assigned, because initRoadCondition hides it when road
      // condition is enabled.
      initRoadCondition(paramView);
    }
    this.zoomButton = ((ImageButton)paramView.findViewById(R.id.rg_btn_zoom));
    this.zoomButton.setOnClickListener(new ZoomButtonListener(this));
    // Zoom starts invisible like the mode button; only show() reveals it.
    this.zoomButton.setVisibility(4);
  }

  /**
   * Two-state toggle: state 1 pauses guidance, draws the paused icon and moves to 2; state 2
   * resumes, draws the running icon and moves to 1. Other values do nothing. The icon pairs here
   * are the same ones show and setNightMode pick from pauseState, so a redraw keeps the button
   * consistent.
   */
  private void togglePause(Context paramContext) {
    if (this.pauseState == 1)
    {
      BNStatisticsManager.onEvent(paramContext, "10116", "10116");

      BNRouteGuider.getInstance().pauseRouteGuide();
      this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.loading) : JarUtils.getResources().getDrawable(R.drawable.map_ico_location));

      this.pauseState = 2;
    }
    else if (this.pauseState == 2)
    {
      BNStatisticsManager.onEvent(paramContext, "10117", "10117");

      BNRouteGuider.getInstance().resumeRouteGuide();
      this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.line_shap) : JarUtils.getResources().getDrawable(R.drawable.list_item_arrow));

      this.pauseState = 1;
    }
  }

  /**
   * Runs only with pRGRoadConditionEnable; reads the stored flag with default false into
   * itsEnabled, sends the statistics event that matches that state and draws the icon.
   */
  private void initRoadCondition(View paramView)
  {
    if (BNavConfig.pRGRoadConditionEnable) {
      this.roadConditionButton = ((ImageButton)paramView.findViewById(R.id.rg_btn_road_condition));
      this.itsEnabled = PreferenceHelper.getInstance(this.context).getBoolean("NAVI_ITS_ON_OFF", false);

      if (this.itsEnabled) {
        BNStatisticsManager.onEvent(this.context, "10153", "10153");
      }
      else {
        BNStatisticsManager.onEvent(this.context, "10154", "10154");
      }
      updateRoadConditionIcon();
      this.roadConditionButton.setOnClickListener(new RoadConditionListener(this));
      // Road condition takes the locate slot; show, hide and setLocateVisible skip the locate
      // button when road condition is enabled and locate mode is 1.
      this.locateButton.setVisibility(4);
    }
  }

  // Lets the click listeners in this package reach the private handlers.
  static void callTogglePause(RouteGuideButtons paramRouteGuideButtons, Context paramContext)
  {
    paramRouteGuideButtons.togglePause(paramContext);
  }

  /**
   * Records the event and starts the shared RouteGuideTimer singleton with 60000, the same timer
   * LocateClickListener has just started with 5000.
   */
  private void resetAutoRefreshTimer(Context paramContext)
  {
    BNStatisticsManager.onEvent(paramContext, "10139", "10139");

    RouteGuideTimer.getInstance().start(60000);
  }

  /**
   * Bridge for resetAutoRefreshTimer, used by LocateClickListener outside locate mode 2.
   */
  static void callResetAutoRefreshTimer(RouteGuideButtons paramRouteGuideButtons, Context paramContext)
  {
    paramRouteGuideButtons.resetAutoRefreshTimer(paramContext);
  }

  private void dismissPanel() {
    this.sidePanel.dismiss();
  }

  private void hideOverview() {
    this.overviewPanel.dismiss();
  }

  /**
   * Trace from the initial mode 1: the first call sets speed 20 and mode 2, the second sets 40 and
   * mode 3, the third sets -60 and returns to 1. Any other mode value leaves speed and icon
   * unchanged. The icons here must match the switch in setNightMode.
   */
  final void cycleGuidanceSpeed()
  {
    switch (this.guidanceSpeedMode) {
    case 1:
      BNRouteGuider.getInstance().setGuidanceSpeed(20);
      this.guidanceSpeedButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_off1) : JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_on));

      this.guidanceSpeedMode = 2;
      break;
    case 2:
      BNRouteGuider.getInstance().setGuidanceSpeed(40);
      this.guidanceSpeedButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_on1) : JarUtils.getResources().getDrawable(R.drawable.wyyc_zhongdian));

      this.guidanceSpeedMode = 3;
      break;
    case 3:
      BNRouteGuider.getInstance().setGuidanceSpeed(-60);
      this.guidanceSpeedButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.wyyc_xyb) : JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_off));

      this.guidanceSpeedMode = 1;
    }
  }

  /**
   * Left empty; LocateClickListener calls it in the "SpaceSearch" state, so a click there has no
   * effect beyond the timer restart.
   */
  final void onIdle()
  {
  }

  /**
   * Resets rotation, overlooking and both offsets, converts the current position with
   * JNITools.LL2MC and uses the returned "MCx" and "MCy" ints as the new centre, applied with 300.
   * Only the map status is null-checked; the current position is used directly. With no map status
   * nothing happens.
   */
  final void centerOnCurrentPosition()
  {
    GeoPoint localGeoPoint = MapStateManager.getInstance().getCurrentPosition();
    MapStatus localMapStatus = MapControl.getInstance().getMapStatus();
    if (localMapStatus != null) {
      localMapStatus._Rotation = 0;
      localMapStatus._Overlooking = 0;

      localMapStatus._Xoffset = 0L;
      localMapStatus._Yoffset = 0L;
      Bundle localBundle = JNITools.LL2MC(localGeoPoint.getLongitudeE6() / 100000.0D, localGeoPoint.getLatitudeE6() / 100000.0D);

      localMapStatus._CenterPtX = localBundle.getInt("MCx");
      localMapStatus._CenterPtY = localBundle.getInt("MCy");
      MapControl.getInstance().setMapStatus(localMapStatus, 300);
    }
  }

  /**
   * Acts on the pair itsEnabled and the stored "NAVI_ITS_ON_OFF". If both are off and the network
   * is available, traffic data and display are switched on, true is stored, the flag is set and a
   * toast and event follow; without a network only a toast shows and the flag stays false. If both
   * are on, traffic display is turned off and false is stored. If the two disagree, neither branch
   * runs.
   */
  final void toggleRoadCondition()
  {
    if ((!this.itsEnabled) && (!PreferenceHelper.getInstance(this.context).getBoolean("NAVI_ITS_ON_OFF", false)))
    {
      boolean bool = NetworkUtils.isNetworkAvailable(this.context);
      if (bool) {
        MapControl.getInstance().enableTrafficData(true);
        MapControl.getInstance().showTraffic(true);
        PreferenceHelper.getInstance(this.context).putBoolean("NAVI_ITS_ON_OFF", true);

        this.itsEnabled = true;
        TipTool.onCreateToastDialog(this.context, JarUtils.getResources().getString(R.id.btn_right));

        BNStatisticsManager.onEvent(this.context, "10153", "10153");
      }
      else {
        TipTool.onCreateToastDialog(this.context, JarUtils.getResources().getString(R.id.btn_right_ll));

        this.itsEnabled = false;
      }
    }
    else if ((this.itsEnabled) && (PreferenceHelper.getInstance(this.context).getBoolean("NAVI_ITS_ON_OFF", false)))
    {
      MapControl.getInstance().showTraffic(false);
      PreferenceHelper.getInstance(this.context).putBoolean("NAVI_ITS_ON_OFF", false);

      this.itsEnabled = false;
      TipTool.onCreateToastDialog(this.context, JarUtils.getResources().getString(R.id.detailAddressET));

      BNStatisticsManager.onEvent(this.context, "10154", "10154");
    }
    // Sent on every call, whichever branch ran, and the icon is redrawn from itsEnabled.
    BNStatisticsManager.onEvent(this.context, "10152", "10152");
    updateRoadConditionIcon();
  }

  /**
   * No-op while roadConditionButton is null, that is in locate mode 2 or with road condition
   * disabled.
   */
  private void updateRoadConditionIcon()
  {
    if (this.roadConditionButton != null)
      if (this.itsEnabled)
        this.roadConditionButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.btn_bg) : JarUtils.getResources().getDrawable(R.drawable.btn_bg_orange_large_selector));
      else
        this.roadConditionButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.bottom_person_center_pressed_selector) : JarUtils.getResources().getDrawable(R.drawable.bottom_use_car_pressed_selector));
  }

  /**
   * Takes a drawable resource id, not a state number: three known ids map to iconState 1, 2 and 3,
   * and any other id is ignored. The drawable pairs match those setNightMode picks for "Car3D",
   * "North2D" and "BrowseMap"/"SpaceSearch". Example: a first call with R.drawable.tips_icon2 in
   * locate mode 2 sends "10121" and clears firstShowStat, so later calls send nothing.
   */
  public void setIconState(int paramInt)
  {
    if (paramInt == R.drawable.register_input_ico4) {
      this.modeButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.register_input_ico4) : JarUtils.getResources().getDrawable(R.drawable.register_phone_clean));

      this.iconState = 1;
      if ((this.firstShowStat) && (this.context != null))
      {
        if (BNavConfig.pRGLocateMode == 2) {
          BNStatisticsManager.onEvent(this.context, "10123", "10123");
        }
        else {
          BNStatisticsManager.onEvent(this.context, "10129", "10129");
        }
        this.firstShowStat = false;
      }
    } else if (paramInt == R.drawable.tips_icon2) {
      this.modeButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.tips_icon2) : JarUtils.getResources().getDrawable(R.drawable.update_icon));

      this.iconState = 2;
      if ((this.firstShowStat) && (this.context != null))
      {
        if (BNavConfig.pRGLocateMode == 2) {
          BNStatisticsManager.onEvent(this.context, "10121", "10121");
        }
        else {
          BNStatisticsManager.onEvent(this.context, "10127", "10127");
        }
        this.firstShowStat = false;
      }
    } else if (paramInt == R.drawable.star_b_yellow) {
      this.modeButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.star_b_yellow) : JarUtils.getResources().getDrawable(R.drawable.star_s_gray));

      this.iconState = 3;
    }
  }

  /**
   * Returns early when road condition is enabled in locate mode 1, keeping the locate button
   * hidden as initRoadCondition left it. Hiding here uses GONE (8), unlike the other setters,
   * which use INVISIBLE.
   */
  public void setLocateVisible(boolean paramBoolean) {
    if ((BNavConfig.pRGRoadConditionEnable) && (BNavConfig.pRGLocateMode == 1))
    {
      return;
    }
    if (this.locateButton != null)
      if (paramBoolean)
        this.locateButton.setVisibility(0);
      else
        this.locateButton.setVisibility(8);
  }

  /**
   * refreshButton is null in locate mode 2, making this a no-op. Showing does not restore the hint
   * layout, while hiding also hides it.
   */
  public void setRefreshVisible(boolean paramBoolean)
  {
    if (this.refreshButton != null)
      if (paramBoolean) {
        this.refreshButton.setVisibility(0);
      } else {
        this.refreshButton.setVisibility(4);
        if (this.refreshLayout != null)
          this.refreshLayout.setVisibility(4);
      }
  }

  /**
   * Closes both panels, side panel first.
   */
  public void dismissAll()
  {
    dismissPanel();
    hideOverview();
  }

  /**
   * No-op when roadConditionButton was never looked up.
   */
  public void setRoadConditionVisible(boolean paramBoolean)
  {
    if (this.roadConditionButton != null)
      if (paramBoolean)
        this.roadConditionButton.setVisibility(0);
      else
        this.roadConditionButton.setVisibility(4);
  }

  /**
   * Loads one entry animation and attaches it only to views not already shown, so visible buttons
   * don't replay it, then makes each view visible. The locate button is skipped under the same
   * condition as setLocateVisible. Locate mode 2 redraws the locate icon from pauseState and shows
   * the speed button. Other modes hide the speed button and show refresh and road condition when
   * enabled and present. The refresh hint layout is not shown here.
   */
  @Override
  protected void show()
  {
    Animation localAnimation = JarUtils.loadAnimation(this.context, R.anim.rg_buttons_in);

    this.sidePanel.show();

    if (!this.modeButton.isShown()) {
      this.modeButton.setAnimation(localAnimation);
    }
    this.modeButton.setVisibility(0);
    if (!this.zoomButton.isShown()) {
      this.zoomButton.setAnimation(localAnimation);
    }
    this.zoomButton.setVisibility(0);

    if (!this.overviewPanel.getView().isShown()) {
      this.overviewPanel.getView().setAnimation(localAnimation);
    }
    this.overviewPanel.show();

    if ((!BNavConfig.pRGRoadConditionEnable) || (BNavConfig.pRGLocateMode != 1))
    {
      if (!this.locateButton.isShown()) {
        this.locateButton.setAnimation(localAnimation);
      }
      this.locateButton.setVisibility(0);
    }
    if (BNavConfig.pRGLocateMode == 2) {
      if (1 == this.pauseState) {
        this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.line_shap) : JarUtils.getResources().getDrawable(R.drawable.list_item_arrow));
      }
      else
      {
        this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.loading) : JarUtils.getResources().getDrawable(R.drawable.map_ico_location));
      }

      if (!this.guidanceSpeedButton.isShown()) {
        this.guidanceSpeedButton.setAnimation(localAnimation);
      }
      this.guidanceSpeedButton.setVisibility(0);
    }
    else {
      this.guidanceSpeedButton.setVisibility(4);

      if (BNavConfig.pRGNetRefreshEnable) {
        if (this.refreshButton != null) {
          if (!this.refreshButton.isShown()) {
            this.refreshButton.setAnimation(localAnimation);
          }
          this.refreshButton.setVisibility(0);
        }
      }
      if ((BNavConfig.pRGRoadConditionEnable) && 
        (this.roadConditionButton != null)) {
        if (!this.roadConditionButton.isShown()) {
          this.roadConditionButton.setAnimation(localAnimation);
        }
        this.roadConditionButton.setVisibility(0);
      }
    }

    // Called after all views are set.
    super.show();
  }

  public void setModeButtonVisible(boolean paramBoolean)
  {
    if (paramBoolean)
      this.modeButton.setVisibility(0);
    else
      this.modeButton.setVisibility(4);
  }

  /**
   * Mirrors show with the exit animation, attached only to views currently shown. The speed button
   * is set invisible in every mode, but animated only in mode 2. The refresh block needs both the
   * button and the hint layout non-null, and hides both.
   */
  @Override
  protected void hide()
  {
    Animation localAnimation = JarUtils.loadAnimation(this.context, R.anim.rg_buttons_out);

    if (this.overviewPanel.getView().isShown()) {
      this.overviewPanel.getView().setAnimation(localAnimation);
    }
    this.overviewPanel.hide();

    if (this.modeButton.isShown()) {
      this.modeButton.setAnimation(localAnimation);
    }
    this.modeButton.setVisibility(4);
    if (this.zoomButton.isShown()) {
      this.zoomButton.setAnimation(localAnimation);
    }
    this.zoomButton.setVisibility(4);

    if ((!BNavConfig.pRGRoadConditionEnable) || (BNavConfig.pRGLocateMode != 1))
    {
      if (this.locateButton.isShown()) {
        this.locateButton.setAnimation(localAnimation);
      }
      this.locateButton.setVisibility(4);
    }
    if ((BNavConfig.pRGLocateMode == 2) && 
      (this.guidanceSpeedButton.isShown())) {
      this.guidanceSpeedButton.setAnimation(localAnimation);
    }
    this.guidanceSpeedButton.setVisibility(4);

    if ((BNavConfig.pRGNetRefreshEnable) && 
      (this.refreshButton != null) && (this.refreshLayout != null)) {
      if (this.refreshButton.isShown()) {
        this.refreshButton.setAnimation(localAnimation);
      }
      if (this.refreshLayout.isShown()) {
        this.refreshLayout.setAnimation(localAnimation);
      }
      this.refreshButton.setVisibility(4);
      this.refreshLayout.setVisibility(4);
    }

    if ((BNavConfig.pRGRoadConditionEnable) && 
      (this.roadConditionButton != null)) {
      if (this.roadConditionButton.isShown()) {
        this.roadConditionButton.setAnimation(localAnimation);
      }
      this.roadConditionButton.setVisibility(4);
    }

    super.hide();
  }

  /**
   * Stores the flag before the null check, so the ternaries below that read nightMode use the new
   * value. If any core view is null, only the flag changes and nothing is redrawn.
   */
  public void setNightMode(boolean paramBoolean)
  {
    this.nightMode = paramBoolean;
    if ((this.sidePanel != null) && (this.modeButton != null) && (this.locateButton != null) && (this.overviewPanel != null) && (this.zoomButton != null))
    {
      // The mode icon follows the guidance state name; any state other than the four listed keeps
      // its current icon.
      String str = RouteGuideFSM.getInstance().getCurrentState();

      this.modeButton.setBackgroundDrawable(paramBoolean ? JarUtils.getResources().getDrawable(R.drawable.bank_301) : JarUtils.getResources().getDrawable(R.drawable.bank_105));

      this.zoomButton.setBackgroundDrawable(paramBoolean ? JarUtils.getResources().getDrawable(R.drawable.bank_301) : JarUtils.getResources().getDrawable(R.drawable.bank_105));

      if ("Car3D".equals(str)) {
        this.modeButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.register_input_ico4) : JarUtils.getResources().getDrawable(R.drawable.register_phone_clean));
      }
      else if ("North2D".equals(str)) {
        this.modeButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.tips_icon2) : JarUtils.getResources().getDrawable(R.drawable.update_icon));
      }
      else if (("BrowseMap".equals(str)) || ("SpaceSearch".equals(str)))
      {
        this.modeButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.star_b_yellow) : JarUtils.getResources().getDrawable(R.drawable.star_s_gray));
      }

      this.locateButton.setBackgroundDrawable(paramBoolean ? JarUtils.getResources().getDrawable(R.drawable.bank_301) : JarUtils.getResources().getDrawable(R.drawable.bank_105));

      // Same icon choice as show: locate mode 2 follows pauseState, and other modes use the plain
      // locate pair.
      if (BNavConfig.pRGLocateMode == 2) {
        if (1 == this.pauseState) {
          this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.line_shap) : JarUtils.getResources().getDrawable(R.drawable.list_item_arrow));
        }
        else
        {
          this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.loading) : JarUtils.getResources().getDrawable(R.drawable.map_ico_location));
        }

      }
      else
      {
        this.locateButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.sy_sx) : JarUtils.getResources().getDrawable(R.drawable.tabbar_bg));
      }

      this.overviewPanel.setNightMode(paramBoolean);
      if (this.guidanceSpeedButton != null) {
        this.guidanceSpeedButton.setBackgroundDrawable(paramBoolean ? JarUtils.getResources().getDrawable(R.drawable.bank_301) : JarUtils.getResources().getDrawable(R.drawable.bank_105));

        // Must stay in step with cycleGuidanceSpeed, which uses the same pair for each mode value.
        switch (this.guidanceSpeedMode) {
        case 1:
          this.guidanceSpeedButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.wyyc_xyb) : JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_off));

          break;
        case 2:
          this.guidanceSpeedButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_off1) : JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_on));

          break;
        case 3:
          this.guidanceSpeedButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.wyyc_xz_on1) : JarUtils.getResources().getDrawable(R.drawable.wyyc_zhongdian));
        }

      }

      if ((BNavConfig.pRGNetRefreshEnable) && 
        (this.refreshButton != null)) {
        this.refreshButton.setBackgroundDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.bank_301) : JarUtils.getResources().getDrawable(R.drawable.bank_105));

        this.refreshButton.setImageDrawable(this.nightMode ? JarUtils.getResources().getDrawable(R.drawable.tips1) : JarUtils.getResources().getDrawable(R.drawable.tips_icon1));
      }

      if ((BNavConfig.pRGRoadConditionEnable) && 
        (this.roadConditionButton != null)) {
        this.roadConditionButton.setBackgroundDrawable(paramBoolean ? JarUtils.getResources().getDrawable(R.drawable.bank_301) : JarUtils.getResources().getDrawable(R.drawable.bank_105));

        // Redraws from itsEnabled with the new nightMode value.
        updateRoadConditionIcon();
      }

      this.sidePanel.setNightMode(paramBoolean);
    }
  }

  /**
   * Left empty; detaching releases nothing here.
   */
  public void onDetach()
  {
  }

  /**
   * Delegates to the overview panel, skipping the call if it is null.
   */
  public void setOverviewVisible(boolean paramBoolean)
  {
    if (this.overviewPanel != null)
      this.overviewPanel.setVisible(paramBoolean);
  }
}
