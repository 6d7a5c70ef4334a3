/*
 * Reads the controller's topView and routeInfoView when it runs and hides each one that is set.
 * AUTO_HIDE_DELAY_MS is the delay that other tasks and listeners pass to scheduleDelayedHide.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Posted by scheduleDelayedHide: when the delay ends, hides the top panel and the route info that
 * it showed.
 */
class HideTask implements Runnable {
    /** How long the panels stay up after they are shown. */
    static final int AUTO_HIDE_DELAY_MS = 10000;

    final RouteGuideController controller;

    HideTask(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        // Either view may still be null when the task fires, so each one is checked on its own.
        if (this.controller.topView != null) {
            this.controller.topView.hidePanel();
        }
        if (this.controller.routeInfoView != null) {
            this.controller.routeInfoView.setVisible(false);
        }
    }
}
