/*
 * Drives the route-guidance screen through a lazily created singleton. init builds the top,
 * bottom, route-info, space-search and map-message views. Guidance data and visibility changes are
 * forwarded to whichever views exist, and the controller shows the countdown, confirm, exit and
 * progress dialogs. Delayed work runs as Runnable tasks posted on a RouteGuideHandler, which also
 * drives the countdown dialog's once-per-second tick. The activity, context and views are shared
 * state set by init and cleared by destroy, so init must run before methods that use topView,
 * bottomView or routeInfoView without a null check. Most other methods do nothing when the view or
 * callback they need is absent.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.baidu.navisdk.comapi.routeguide.BNRouteGuider;
import com.baidu.navisdk.model.NaviDataEngine;
import com.baidu.navisdk.model.RoutePlanModel;
import com.baidu.navisdk.model.datastruct.RoutePlanNode;
import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.BNavigator;
import com.baidu.navisdk.ui.routeguide.fsm.RouteGuideFSM;
import com.baidu.navisdk.ui.routeguide.model.ContinueNaviHistoryHelper;
import com.baidu.navisdk.ui.routeguide.model.RGHUDDataModel;
import com.baidu.navisdk.ui.routeguide.model.RGSimpleGuideModel;
import com.baidu.navisdk.ui.routeguide.subview.AssistGuideView;
import com.baidu.navisdk.ui.routeguide.subview.MapMessageView;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideBottomView;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideCallback;
import com.baidu.navisdk.ui.routeguide.subview.RouteGuideTopView;
import com.baidu.navisdk.ui.routeguide.subview.RouteInfoView;
import com.baidu.navisdk.ui.routeguide.subview.SimpleGuideView;
import com.baidu.navisdk.ui.routeguide.subview.SpaceSearchView;
import com.baidu.navisdk.ui.routeguide.subview.hud.HudGuideView;
import com.baidu.navisdk.ui.widget.BNCommonProgressDialog;
import com.baidu.navisdk.ui.widget.BNDialog;
import com.baidu.navisdk.ui.widget.NewerGuideDialog;
import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.jar.JarUtils;
import com.baidu.navisdk.util.logic.RoutePlanUtil;
import com.baidu.nplatform.comapi.map.MapGLSurfaceView;

import net.mirerex.afanti.R;

public class RouteGuideController {
    /**
     * Application context taken from the activity in init; the listener classes in this package
     * reach it through the controller, and releaseViews clears it.
     */
    Context appContext;
    private ViewGroup container;
    private boolean running;
    /**
     * Flag last passed to setDisplayMode; simple-guide and assist views created later copy it when
     * they are built, so they match the views that already existed.
     */
    private boolean showEnabled = true;
    RouteGuideTopView topView = null;
    RouteGuideBottomView bottomView = null;
    RouteInfoView routeInfoView = null;
    SpaceSearchView spaceSearchView = null;
    MapMessageView mapMessageView = null;
    private HudGuideView hudView = null;
    private SimpleGuideView simpleGuideView = null;
    private AssistGuideView assistView = null;
    private RouteGuideCallback callback = null;
    /**
     * Countdown dialog from showTimeoutDialog; it is package-visible because RouteGuideHandler
     * rewrites its message on each tick.
     */
    BNDialog timeoutDialog = null;
    /**
     * Inflated TextView used to format the countdown string; its text is copied into the dialog's
     * content message rather than shown itself.
     */
    TextView countdownText = null;
    /**
     * Seconds left on the countdown dialog: showTimeoutDialog resets it to 5 and RouteGuideHandler
     * message 1 decrements it until it reaches 0.
     */
    int countdown = 5;
    Activity activity = null;
    private BNDialog confirmDialog = null;
    private BNCommonProgressDialog progressDialog = null;
    /**
     * True between onHudResume and onHudPause; refreshHud redraws only while it is set.
     */
    private boolean hudShowing = false;
    private BNDialog exitConfirmDialog = null;
    private NewerGuideDialog newerGuideDialog = null;
    /**
     * Handles message 1 (countdown tick) and message 2 (bottom view assist data) and runs the
     * posted tasks; the no-argument Handler constructor binds it to the thread that constructs the
     * controller.
     */
    public Handler handler = new RouteGuideHandler(this);
    public RouteGuideBottomView.GuideViewListener viewListener = new BottomViewListener(this);
    /**
     * Each task is created once per instance, so removeCallbacks can find and cancel an earlier
     * post of the same object.
     */
    final Runnable hideTask = new HideTask(this);
    private Runnable showTask = new ShowTask(this);
    private Runnable refreshTask = new RefreshTask(this);
    private Runnable timeoutTask = new TimeoutTask(this);
    /**
     * volatile, so the double-checked locking in getInstance hands other threads a fully
     * constructed controller.
     */
    private static volatile RouteGuideController sInstance = null;

    /**
     * Replaces the stored continue-navigation history with the current route nodes. The loop
     * starts at index 1, so the first node in sNavNodeList is not saved, and a list of one node or
     * fewer leaves the history empty.
     */
    final void saveNavHistory() {
        ContinueNaviHistoryHelper.getInstance(this.appContext).clearAllHistories();
        for (int i = 1; i < RoutePlanModel.sNavNodeList.size(); i++) {
            ContinueNaviHistoryHelper.getInstance(this.appContext).addHistory(RoutePlanModel.sNavNodeList.get(i));
        }
    }

    /**
     * Closes the countdown dialog and drops the reference only while the activity is alive; if the
     * activity is null or finishing, the field keeps its value. A failed dismiss is logged, and
     * the reference is still cleared.
     */
    final void dismissTimeoutDialog() {
        if (this.timeoutDialog != null && this.activity != null && !this.activity.isFinishing()) {
            if (this.timeoutDialog.isShowing()) {
                try {
                    this.timeoutDialog.dismiss();
                } catch (Exception e) {
                    LogUtil.e("test", e.toString());
                }
            }
            this.timeoutDialog = null;
        }
    }

    /**
     * The unsynchronized check skips the lock once the instance exists; the second check inside
     * the lock stops two racing threads from each creating one.
     */
    public static RouteGuideController getInstance() {
        if (sInstance == null) {
            synchronized (RouteGuideController.class) {
                if (sInstance == null) {
                    sInstance = new RouteGuideController();
                }
            }
        }
        return sInstance;
    }

    /**
     * Releases the current instance's views and dialogs and drops it, so the next getInstance
     * builds a new controller that needs init again.
     */
    public static void destroy() {
        if (sInstance != null) {
            synchronized (RouteGuideController.class) {
                if (sInstance != null) {
                    sInstance.releaseViews();
                }
            }
        }
        sInstance = null;
    }

    /**
     * Tears down subviews and dialogs and nulls their references. Dialogs are dismissed only while
     * the activity is alive. timeoutDialog and newerGuideDialog are cleared in every case, whereas
     * confirmDialog and progressDialog are cleared only inside the activity-alive branch.
     * bottomView is left untouched.
     */
    private void releaseViews() {
        if (this.topView != null) {
            this.topView.release();
            this.topView = null;
        }
        if (this.routeInfoView != null) {
            this.routeInfoView.release();
            this.routeInfoView = null;
        }
        if (this.spaceSearchView != null) {
            this.spaceSearchView.release();
            this.spaceSearchView = null;
        }
        this.mapMessageView = null;
        if (this.simpleGuideView != null) {
            this.simpleGuideView.release();
            this.simpleGuideView = null;
        }
        this.callback = null;
        // A failure to dismiss is swallowed here so the rest of the teardown still runs.
        if (this.timeoutDialog != null && this.activity != null && !this.activity.isFinishing()) {
            try {
                this.timeoutDialog.dismiss();
            } catch (Exception e) {
            }
        }
        this.timeoutDialog = null;
        this.countdownText = null;
        if (this.confirmDialog != null && this.activity != null && !this.activity.isFinishing()) {
            if (this.confirmDialog.isShowing()) {
                this.confirmDialog.dismiss();
            }
            this.confirmDialog = null;
        }
        if (this.progressDialog != null && this.activity != null && !this.activity.isFinishing()) {
            if (this.progressDialog.isShowing()) {
                this.progressDialog.dismiss();
            }
            this.progressDialog = null;
        }
        if (this.hudView != null) {
            this.hudView.hide();
        }
        this.hudView = null;
        if (this.newerGuideDialog != null && this.activity != null && !this.activity.isFinishing()) {
            this.newerGuideDialog.dismiss();
        }
        this.newerGuideDialog = null;
        if (this.assistView != null) {
            this.assistView.release();
            this.assistView = null;
        }
        // Cleared last because each dialog check above reads the activity.
        this.activity = null;
        this.appContext = null;
    }

    // Maps a guide icon resource to the icon used by the HUD; other icons pass through unchanged.
    private int convertIconRes(int backIcon) {
        switch (backIcon) {
            case R.drawable.ic_launcher:
            case R.drawable.ic_richpush_actionbar_back:
                return R.drawable.cry_face;
            case R.drawable.ic_richpush_actionbar_divider:
            case R.drawable.icon_about:
                return R.drawable.cube_dialog_button;
            case R.drawable.icon_about_uu_coin:
            case R.drawable.icon_add:
                return R.drawable.cube_material_card;
            case R.drawable.icon_add_oilcard:
            case R.drawable.icon_application_steps:
                return R.drawable.cube_material_card_nos_pressed;
            case R.drawable.icon_buy_gasoliine_discount:
                return R.drawable.cube_mints_icon_top_back;
            case R.drawable.icon_buy_insurance:
            case R.drawable.icon_buy_machine_oil:
                return R.drawable.cube_mints_update_progressbar;
            case R.drawable.icon_car_car_type_none:
            case R.drawable.icon_check_form:
                return R.drawable.dash_dot;
            case R.drawable.icon_car_car_type_selected:
            case R.drawable.icon_car_check_remind:
                return R.drawable.dash_dot_vertical;
            case R.drawable.icon_car_num_query:
            case R.drawable.icon_charge:
                return R.drawable.cube_mints_update_progressbar;
            case R.drawable.icon_check_in_default:
            case R.drawable.icon_check_in_status_unchecked:
                return R.drawable.dash_line;
            case R.drawable.icon_check_in_pressed:
            case R.drawable.icon_check_in_record:
                return R.drawable.default_address_button_selector;
            case R.drawable.icon_check_in_status_bg:
            case R.drawable.icon_check_in_status_checked:
                return R.drawable.definite_icon;
            case R.drawable.icon_chip:
            case R.drawable.icon_discount:
                return R.drawable.delete;
            case R.drawable.icon_driving_license_remind:
            case R.drawable.icon_home_about:
                return R.drawable.discount_handle_default;
            case R.drawable.icon_chip_renminbi:
            case R.drawable.icon_city:
                return R.drawable.dialog_bg;
            case R.drawable.icon_conver_u_coin:
            case R.drawable.icon_coupons:
                return R.drawable.discount_handle_checked;
            case R.drawable.icon_feedback:
            case R.drawable.icon_get_cash:
                return R.drawable.discount_remove_checked;
            case R.drawable.icon_handle_fail:
            case R.drawable.icon_handle_sucessful:
                return R.drawable.discount_remove_default;
            case R.drawable.icon_add_disable:
            case R.drawable.icon_add_oil_card:
                return R.drawable.cube_material_card_nos;
            case R.drawable.icon_bank_card:
            case R.drawable.icon_btn_statue_bg:
                return R.drawable.cube_material_dialog_window;
            case R.drawable.icon_invite_code:
            case R.drawable.icon_invite_friends:
                return R.drawable.doing_description_icon;
            // An id that is not listed is returned unchanged; listed ids are grouped in pairs that
            // share one target.
            default:
                return backIcon;
        }
    }

    public boolean isRunning() {
        return this.running;
    }

    /**
     * Menu actions are forwarded to the callback and ignored when none is set, as before init or
     * after destroy.
     */
    public void openRouteDetail() {
        if (this.callback != null) {
            this.callback.onMenuSelectedRouteDetail();
        }
    }

    public void openRoutePlan() {
        if (this.callback != null) {
            this.callback.onMenuSelectedRoutePlan();
        }
    }

    /**
     * Dismisses without clearing the field, so a later showProgressDialog reuses the same dialog.
     */
    public void dismissProgress() {
        if (this.progressDialog != null && this.activity != null && !this.activity.isFinishing()) {
            this.progressDialog.dismiss();
        }
    }

    /**
     * No null checks here, so this must only be called between init and destroy.
     */
    public void resetViews() {
        this.topView.reset();
        this.bottomView.reset();
    }

    /**
     * Builds the simple-guide view once and reuses it while it exists; a new one takes the current
     * showEnabled. The route info view is shown on every call, even when the simple guide already
     * existed.
     */
    public void showSimpleGuideView() {
        if (this.simpleGuideView == null) {
            this.simpleGuideView = new SimpleGuideView(this.activity, this.container, this.callback);
            this.simpleGuideView.show();
            this.simpleGuideView.setShowEnabled(this.showEnabled);
        }
        this.routeInfoView.show();
    }

    /**
     * Hides, releases and drops the view, so the next showSimpleGuideView builds a fresh one.
     */
    public void hideSimpleGuideView() {
        if (this.simpleGuideView != null) {
            this.simpleGuideView.hide();
            this.simpleGuideView.release();
            this.simpleGuideView = null;
        }
    }

    public void pauseSimpleGuide() {
        if (this.simpleGuideView != null) {
            this.simpleGuideView.pause();
        }
    }

    public void resumeSimpleGuide() {
        if (this.simpleGuideView != null) {
            this.simpleGuideView.resume();
        }
    }

    public void updateTopView() {
        this.topView.refresh();
    }

    /**
     * Needs both a HUD view and hudShowing, so a HUD built by showHud but not yet resumed is not
     * refreshed.
     */
    public void refreshHud() {
        if (this.hudShowing && this.hudView != null) {
            this.hudView.refresh();
        }
    }

    public void updateSimpleGuide() {
        if (this.simpleGuideView != null) {
            this.simpleGuideView.update();
        }
    }

    public void resetAssist() {
        if (this.assistView != null) {
            this.assistView.reset();
        }
    }

    /**
     * Unlike scheduleRefresh and scheduleDelayedHide, this does not remove an earlier post first,
     * so each call adds another run of timeoutTask 300 ms later.
     */
    public void scheduleTimeout() {
        if (this.handler != null && this.timeoutTask != null) {
            this.handler.postDelayed(this.timeoutTask, 300L);
        }
    }

    public void onStop() {
    }

    /**
     * Builds the assist view once and reuses it while it exists; a new one takes the current
     * showEnabled.
     */
    public void showAssistView() {
        if (this.assistView == null) {
            this.assistView = new AssistGuideView(this.activity, this.container, this.callback);
            this.assistView.show();
            this.assistView.setShowEnabled(this.showEnabled);
        }
    }

    /**
     * Hides, releases and drops the assist view so the next showAssistView creates a new one.
     */
    public void hideAssistView() {
        if (this.assistView != null) {
            this.assistView.hide();
            this.assistView.release();
            this.assistView = null;
        }
    }

    /**
     * Converts a simple-guide bundle into HUD keys. remain_dist is formatted with Chinese units
     * into hud_remaindist, resid is mapped by convertIconRes into hud_resid, and road_name is
     * copied to hud_nextroad. hud_head_angle is copied from the current HUD data model. resid and
     * road_name are written only when present in the input, while the distance is always written;
     * Bundle.getInt reads a missing remain_dist as 0.
     */
    public Bundle simpleGuideToHud(Bundle simpleData) {
        LogUtil.e("RouteGuide", "simpleGuideToHUD");
        Bundle bundle = new Bundle();
        simpleData.getInt("updatetype");
        int remainDist = simpleData.getInt("remain_dist");
        StringBuffer remainBuffer = new StringBuffer();
        RoutePlanUtil.formatDistance(remainDist, RoutePlanUtil.UnitLangEnum.ZH, remainBuffer);
        if (remainBuffer != null) {
            LogUtil.e("hud", "containKey RemainDist");
            bundle.putString("hud_remaindist", remainBuffer.toString());
        }
        if (simpleData.containsKey("resid")) {
            LogUtil.e("hud", "containKey ResId");
            // For example, an input resid of R.drawable.icon_about becomes
            // R.drawable.cube_dialog_button, and an id not handled by convertIconRes passes
            // through unchanged.
            bundle.putInt("hud_resid", convertIconRes(simpleData.getInt("resid")));
        }
        if (simpleData.containsKey("road_name")) {
            LogUtil.e("hud", "containKey RoadName");
            bundle.putString("hud_nextroad", simpleData.getString("road_name"));
        }
        bundle.putString("hud_head_angle", RGHUDDataModel.getInstance().getData().getString("hud_head_angle"));
        return bundle;
    }

    /**
     * Shows the route info and the top panel now, then restarts the hide timer. Removing the
     * pending hideTask first means only the latest delay counts: calls with 5000 and then 3000 run
     * hideTask 3000 ms after the second call.
     */
    public void scheduleDelayedHide(int delayMs) {
        if (this.routeInfoView != null) {
            this.routeInfoView.show();
        }
        if (this.topView != null) {
            this.topView.showPanel();
        }
        if (this.handler != null && this.hideTask != null) {
            this.handler.removeCallbacks(this.hideTask);
            this.handler.postDelayed(this.hideTask, delayMs);
        }
    }

    /**
     * Exceptions from the map message view are caught and dropped, so a failing update does not
     * reach the caller.
     */
    public void updateMapProgress(int carX, int carY) {
        try {
            if (this.mapMessageView != null) {
                this.mapMessageView.updateProgress(carX, carY);
            }
        } catch (Exception e) {
        }
    }

    public void onResume() {
    }

    /**
     * Stores the activity, its application context, the container and the callback, then builds
     * the subviews against the container; the map message view is built against the map surface
     * instead. The top, space-search and map-message views receive the activity, while the bottom
     * and route-info views receive the application context.
     */
    public void init(Activity activity, ViewGroup container, MapGLSurfaceView mapView, RouteGuideCallback callback) {
        this.appContext = activity.getApplicationContext();
        this.activity = activity;
        this.container = container;
        this.callback = callback;
        this.topView = new RouteGuideTopView(this.activity, container, callback);
        this.bottomView = new RouteGuideBottomView(this.appContext, container, callback);
        this.routeInfoView = new RouteInfoView(this.appContext, container, callback);
        this.spaceSearchView = new SpaceSearchView(this.activity, container, callback);
        this.mapMessageView = new MapMessageView(this.activity, mapView, callback);
        // Container touches and bottom-view events come back to this controller through listener
        // objects that hold it.
        this.container.setOnTouchListener(new ContainerTouchListener(this));
        this.bottomView.setGuideViewListener(this.viewListener);
    }

    public void onPause() {
    }

    /**
     * While the FSM is in the SpaceSearch state, only the compass is repositioned. Otherwise the
     * space-search and bottom views also get the new configuration, and the HUD is refreshed when
     * the FSM is in the HUD state.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        if (!"SpaceSearch".equals(RouteGuideFSM.getInstance().getCurrentState())) {
            if (this.spaceSearchView != null) {
                this.spaceSearchView.onConfigurationChanged(newConfig);
            }
            if ("HUD".equals(RouteGuideFSM.getInstance().getCurrentState())) {
                refreshHud();
            }
            if (this.bottomView != null) {
                this.bottomView.onConfigurationChanged(newConfig);
            }
        }
        BNavigator.getInstance().updateCompassLocation(this.appContext);
    }

    /**
     * Errors are swallowed as in updateMapProgress.
     */
    public void updateMapMessage(String message) {
        try {
            if (this.mapMessageView != null) {
                this.mapMessageView.updateMessage(message);
            }
        } catch (Exception e) {
        }
    }

    public void setRouteInfoVisible(boolean visible) {
        if (this.routeInfoView != null) {
            this.routeInfoView.setVisible(visible);
        }
    }

    /**
     * Returns false when no space-search view exists; otherwise returns whatever the view reports.
     */
    public boolean handleSpaceSearch(String spaceSearchStatus, String spaceSearchScene) {
        return this.spaceSearchView != null ? this.spaceSearchView.handleSpaceSearch(spaceSearchStatus, spaceSearchScene) : false;
    }

    /**
     * Reuses one progress dialog, updating its message and making it cancelable on every call.
     * show is tried only when the dialog is not already showing and the activity is alive, and a
     * failure there is ignored. The dialog is returned so the caller can adjust it further.
     */
    public BNCommonProgressDialog showProgressDialog(String message) {
        if (this.progressDialog == null) {
            this.progressDialog = new BNCommonProgressDialog(this.activity);
        }
        if (this.progressDialog != null) {
            this.progressDialog.setMessage(message).setCancelable(true);
        }
        if (!this.progressDialog.isShowing() && this.activity != null && !this.activity.isFinishing()) {
            try {
                this.progressDialog.show();
            } catch (Exception e) {
            }
        }
        return this.progressDialog;
    }

    public void updateRouteInfo(int routeTime) {
        if (this.routeInfoView != null) {
            this.routeInfoView.updateRouteInfo(routeTime);
        }
    }

    public void updateTopGuide(Bundle data) {
        if (this.topView != null) {
            this.topView.updateGuideInfo(data);
        }
    }

    /**
     * Ignored unless BNavConfig.pRGNetRefreshEnable is set.
     */
    public void setNetRefresh(boolean refresh) {
        if (BNavConfig.pRGNetRefreshEnable && this.routeInfoView != null) {
            this.routeInfoView.setNetRefresh(refresh);
        }
    }

    /**
     * Builds the HUD view only once and seeds it immediately. remain_dist and start_dist are read
     * from sSimpleGuideBundle and passed with the argument 1 to RGSimpleGuideModel.getData; the
     * result goes through simpleGuideToHud and then updateHud. Making the HUD visible is left to
     * onHudResume.
     */
    public void showHud() {
        if (this.hudView == null) {
            this.hudView = new HudGuideView(this.activity, this.container);
            Bundle simpleData = RGSimpleGuideModel.sSimpleGuideBundle;
            int remainDist = simpleData.getInt("remain_dist");
            int startDist = simpleData.getInt("start_dist");
            Bundle hudData = simpleGuideToHud(RGSimpleGuideModel.getInstance().getData(1, remainDist, startDist));
            getInstance().updateHud(hudData);
        }
    }

    /**
     * Cancels any pending refreshTask before posting, so one stays queued and it runs delay ms
     * after the latest call.
     */
    public void scheduleRefresh(int delay) {
        if (this.handler != null && this.refreshTask != null) {
            this.handler.removeCallbacks(this.refreshTask);
            this.handler.postDelayed(this.refreshTask, delay);
        }
    }

    public void updateHud(Bundle data) {
        if (this.hudView != null) {
            this.hudView.update(data);
        }
    }

    public void setSimpleGuideVisible(boolean visiable) {
        if (this.simpleGuideView != null) {
            this.simpleGuideView.setVisible(visiable);
        }
    }

    public void onDetach() {
    }

    public void onSpare(Bundle data) {
    }

    /**
     * Ignored unless BNavConfig.pRGRoadConditionEnable is set.
     */
    public void setRoadCondition(boolean enable) {
        if (BNavConfig.pRGRoadConditionEnable && this.routeInfoView != null) {
            this.routeInfoView.setRoadCondition(enable);
        }
    }

    /**
     * A stateCode of -1 means no state and is ignored.
     */
    public void updateTopState(int stateCode) {
        if (stateCode != -1 && this.topView != null) {
            this.topView.updateState(Integer.valueOf(stateCode));
        }
    }

    /**
     * Starts a five-second countdown. It formats the countdown string with 5, using the alternate
     * string when BNavConfig.pRGLocateMode is 2, and replaces any open countdown dialog with a new
     * one carrying that text. It then queues message 1 one second later, and RouteGuideHandler
     * takes over from there. The button click goes to a TimeoutConfirmListener holding this
     * controller.
     */
    public void showTimeoutDialog() {
        this.countdown = 5;
        this.countdownText = (TextView) JarUtils.inflate(this.activity, R.layout.activity_ads, null);
        int confirmId = R.string.alp_42447968_pkey_display_min_wired_dots;
        if (BNavConfig.pRGLocateMode == 2) {
            confirmId = R.string.alp_42447968_pkey_display_stealth_mode;
        }
        String confirmString = JarUtils.getResources().getString(confirmId, Integer.valueOf(this.countdown));
        this.countdownText.setText(confirmString);
        // The previous countdown dialog is dismissed before the field is overwritten, so it does
        // not stay on screen without a reference.
        dismissTimeoutDialog();
        this.timeoutDialog = new BNDialog(this.activity).enableBackKey(true).setTitleText(JarUtils.getResources().getString(R.string.alp_42447968_lockscreen_access_pattern_detected)).setContentMessage(this.countdownText.getText().toString()).setFirstBtnText(JarUtils.getResources().getString(R.string.alp_42447968_cmd_retry)).setOnFirstBtnClickListener(new TimeoutConfirmListener(this));
        if (!this.timeoutDialog.isShowing() && this.activity != null && !this.activity.isFinishing()) {
            try {
                this.timeoutDialog.show();
            } catch (WindowManager.BadTokenException e) {
                LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
            }
        }
        // Removing pending message 1 first keeps a single tick chain, so a second call restarts
        // the count at 5 instead of ticking twice per second.
        this.handler.removeMessages(1);
        this.handler.sendEmptyMessageDelayed(1, 1000L);
    }

    public void updateSimpleGuideState(int status) {
        if (this.simpleGuideView != null) {
            this.simpleGuideView.updateState(status);
        }
    }

    public void updateBottomInfo(Bundle data) {
        if (this.bottomView != null) {
            this.bottomView.updateData(data);
        }
    }

    public void setTrafficVisible(boolean visible) {
        if (this.routeInfoView != null) {
            this.routeInfoView.setTrafficVisible(visible);
        }
    }

    /**
     * RouteGuideHandler calls this when the countdown reaches 0; it forwards to the callback's
     * timeout handler.
     */
    public void onExitTimeout() {
        if (this.callback != null) {
            this.callback.onExitDialogTimeOut();
        }
    }

    public void onSpareCode(int code) {
    }

    public void updateAssistInfo(Bundle data) {
        if (this.spaceSearchView != null) {
            this.spaceSearchView.updateData(data);
        }
    }

    /**
     * Stores the flag for views created later and pushes it to the existing top, route info,
     * simple guide and assist views; the bottom, space-search and map-message views are not
     * updated.
     */
    public void setDisplayMode(boolean show) {
        this.showEnabled = show;
        if (this.topView != null) {
            this.topView.setShowEnabled(show);
        }
        if (this.routeInfoView != null) {
            this.routeInfoView.setShowEnabled(show);
        }
        if (this.simpleGuideView != null) {
            this.simpleGuideView.setShowEnabled(this.showEnabled);
        }
        if (this.assistView != null) {
            this.assistView.setShowEnabled(this.showEnabled);
        }
    }

    public void onExitConfirmed() {
        if (this.callback != null) {
            this.callback.onExitDialogConfirm();
        }
    }

    public void setPathVisible(boolean visible) {
        if (this.routeInfoView != null) {
            this.routeInfoView.setPathVisible(visible);
        }
    }

    /**
     * Builds a new two-button confirm dialog on each call and chooses its message by whether
     * pRGLocateMode is 2. It shows the dialog only while the activity is alive and does nothing
     * when no activity is set. Clicks go to ConfirmFirstListener and ConfirmSecondListener, each
     * holding this controller.
     */
    public void showSecondDialog() {
        if (this.activity != null) {
            this.confirmDialog = new BNDialog(this.activity).enableBackKey(true).setTitleText(JarUtils.getResources().getString(R.string.alp_42447968_lockscreen_access_pattern_detected)).setContentMessage(BNavConfig.pRGLocateMode == 2 ? JarUtils.getResources().getString(R.string.alp_42447968_lockscreen_access_pattern_cleared) : JarUtils.getResources().getString(R.string.alp_42447968_lockscreen_access_pattern_cell_added)).setSecondBtnText(JarUtils.getResources().getString(R.string.alp_42447968_cmd_retry)).setOnSecondBtnClickListener(new ConfirmSecondListener(this)).setFirstBtnText(JarUtils.getResources().getString(R.string.alp_42447968_lockscreen_access_pattern_start)).setOnFirstBtnClickListener(new ConfirmFirstListener(this));
            if (!this.confirmDialog.isShowing() && this.activity != null && !this.activity.isFinishing()) {
                this.confirmDialog.show();
            }
        }
    }

    /**
     * Creates the exit dialog once and reuses it until dismissExitDialog clears it. Its second
     * button uses LoadEmptyToastListener, which shows a toast. Show failures are logged, not
     * thrown.
     */
    public void showExitDialog() {
        if (this.exitConfirmDialog == null) {
            this.exitConfirmDialog = new BNDialog(this.activity).setTitleText(JarUtils.getResources().getString(R.string.alp_42447968_lockscreen_access_pattern_detected)).setContentMessage(JarUtils.getResources().getString(R.string.cube_views_load_more_click_to_load_more)).setFirstBtnText(JarUtils.getResources().getString(R.string.cube_views_load_more_error)).setOnFirstBtnClickListener(new ExitFirstListener(this)).setSecondBtnText(JarUtils.getResources().getString(R.string.alp_42447968_lockscreen_access_pattern_start)).setOnSecondBtnClickListener(new LoadEmptyToastListener(this));
        }
        if (this.activity != null && !this.activity.isFinishing()) {
            try {
                this.exitConfirmDialog.show();
            } catch (Exception e) {
                LogUtil.e("RouteGuide", "dialog show failed because activity is NOT running!");
            }
        }
    }

    /**
     * The reference is dropped only while the activity is alive; otherwise the next showExitDialog
     * shows the same dialog object again.
     */
    public void dismissExitDialog() {
        if (this.exitConfirmDialog != null && this.activity != null && !this.activity.isFinishing()) {
            if (this.exitConfirmDialog.isShowing()) {
                this.exitConfirmDialog.dismiss();
            }
            this.exitConfirmDialog = null;
        }
    }

    public void cancelScheduledHide() {
        if (this.handler != null && this.hideTask != null) {
            this.handler.removeCallbacks(this.hideTask);
        }
    }

    public void onStart() {
    }

    /**
     * Reads the car position and the route plan type, preference and scene from
     * RoutePlanInfoProvider. It merges the route-result guide data into the shared
     * sSimpleGuideBundle, where putAll overwrites keys already present, and initializes the top
     * view from that bundle. It then updates map progress and the destination label, saves the
     * route input nodes and starts RouteReadyTask on a new thread.
     */
    public void onRouteReady() {
        int carX = RoutePlanInfoProvider.getInstance().getCarX();
        int carY = RoutePlanInfoProvider.getInstance().getCarY();
        int curRoutePlanType = RoutePlanInfoProvider.getInstance().getRoutePlanType();
        String curRoutePlanPreference = RoutePlanInfoProvider.getInstance().getRoutePlanPreference();
        int curRoutePlanScene = RoutePlanInfoProvider.getInstance().getRoutePlanScene();
        Bundle simpleGuideFromRouteResult = RGSimpleGuideModel.getInstance().getDataFromRouteResult(curRoutePlanScene, curRoutePlanType, curRoutePlanPreference, carX, carY);
        Bundle bundle = RGSimpleGuideModel.sSimpleGuideBundle;
        bundle.putAll(simpleGuideFromRouteResult);
        this.topView.initGuideInfo(RGSimpleGuideModel.sSimpleGuideBundle);
        RoutePlanModel model = (RoutePlanModel) NaviDataEngine.getInstance().getModel("RoutePlanModel");
        updateMapProgress(carX, carY);
        RoutePlanNode endNode = model.getEndNode();
        // The destination label is updated only when the model has an end node.
        if (endNode != null) {
            String line2 = model.getNodeName(this.appContext, endNode, false);
            updateMapMessage(line2);
        }
        // Assigned before Thread.start, so the started thread sees this list when it reads
        // sNavNodeList.
        RoutePlanModel.sNavNodeList = model.getRouteInput();
        new Thread(new RouteReadyTask(this)).start();
    }

    /**
     * Starts guidance in BNRouteGuider, then posts StartGuideTask 500 ms later; onStart has an
     * empty body.
     */
    public void startGuide() {
        getInstance().onStart();
        BNRouteGuider.getInstance().startRouteGuide();
        try {
            this.handler.postDelayed(new StartGuideTask(this), 500L);
        } catch (Exception e) {
            LogUtil.e("test", e.toString());
        }
    }

    public void showBottomView() {
        if (this.bottomView != null) {
            this.bottomView.show();
        }
    }

    public void hideBottomView() {
        if (this.bottomView != null) {
            this.bottomView.hide();
        }
    }

    public void showSpaceSearch() {
        if (this.spaceSearchView != null) {
            this.spaceSearchView.show();
        }
    }

    public void hideSpaceSearch() {
        if (this.spaceSearchView != null) {
            this.spaceSearchView.hide();
        }
    }

    /**
     * Runs showTask on the activity's UI thread; the activity must be set, since only the handler
     * and task are checked.
     */
    public void showOnUiThread() {
        if (this.handler != null && this.showTask != null) {
            this.activity.runOnUiThread(this.showTask);
        }
    }

    /**
     * Removes only a pending refreshTask; a run already in progress is not affected.
     */
    public void cancelRefresh() {
        if (this.handler != null && this.refreshTask != null) {
            this.handler.removeCallbacks(this.refreshTask);
        }
    }

    public void showRouteInfo() {
        if (this.routeInfoView != null) {
            this.routeInfoView.showInfo();
        }
    }

    /**
     * Resets the top, bottom and route info views without null checks, so init must have run.
     */
    public void pauseAll() {
        this.topView.reset();
        this.bottomView.reset();
        this.routeInfoView.reset();
    }

    public void resumeTop() {
        this.topView.resume();
    }

    /**
     * Sets hudShowing even when no HUD view exists or the activity is finishing, so a HUD built
     * later by showHud is still refreshed by refreshHud.
     */
    public void onHudResume() {
        if (this.hudView != null && this.activity != null && !this.activity.isFinishing()) {
            this.hudView.show();
        }
        this.hudShowing = true;
    }

    /**
     * Clears hudShowing even when no HUD view exists, which stops refreshHud from redrawing.
     */
    public void onHudPause() {
        if (this.hudView != null && this.activity != null && !this.activity.isFinishing()) {
            this.hudView.hide();
        }
        this.hudShowing = false;
    }

    public boolean isHudShowing() {
        return this.hudShowing;
    }
}
