/*
 * Forwards each of the bottom bar's three button callbacks to one call on the controller it was
 * built with. The listener keeps no state of its own.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.routeguide.subview.RouteGuideBottomView;

/**
 * Buttons of the bottom bar: quit asks first, the menu entries go to the callback.
 */
class BottomViewListener implements RouteGuideBottomView.GuideViewListener {
    final RouteGuideController controller;

    BottomViewListener(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onQuitClick() {
        this.controller.showExitDialog();
    }

    @Override
    public void onRouteDetailClick() {
        this.controller.openRouteDetail();
    }

    @Override
    public void onRoutePlanClick() {
        this.controller.openRoutePlan();
    }
}
