/*
 * On each run, redraws the top view only when the controller has one, while refreshHud is called
 * every time.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Posted by scheduleRefresh: redraws the top guide panel and the HUD.
 */
class RefreshTask implements Runnable {
    final RouteGuideController controller;

    RefreshTask(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        if (this.controller.topView != null) {
            this.controller.updateTopView();
        }
        this.controller.refreshHud();
    }
}
