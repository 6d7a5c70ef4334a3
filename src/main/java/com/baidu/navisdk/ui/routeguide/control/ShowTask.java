/*
 * Shows the bottom bar first and then schedules the hide with AUTO_HIDE_DELAY_MS, so every show is
 * followed by a scheduled hide.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Run on the UI thread by showOnUiThread: shows the bottom bar and the panels, which hide again
 * after the usual delay.
 */
class ShowTask implements Runnable {
    final RouteGuideController controller;

    ShowTask(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.showBottomView();
        this.controller.scheduleDelayedHide(HideTask.AUTO_HIDE_DELAY_MS);
    }
}
