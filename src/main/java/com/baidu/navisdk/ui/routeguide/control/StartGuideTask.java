/*
 * Runs two controller steps in a fixed order: dismissProgress first, then showSimpleGuideView. The
 * progress dialog is therefore closed before the guide panel appears.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Posted by startGuide once the route guider runs: closes the progress dialog and shows the
 * simple guide panel.
 */
class StartGuideTask implements Runnable {
    final RouteGuideController controller;

    StartGuideTask(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.dismissProgress();
        this.controller.showSimpleGuideView();
    }
}
