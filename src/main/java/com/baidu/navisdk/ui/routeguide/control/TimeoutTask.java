/*
 * Holds the controller and, when run, opens the count-down dialog through showTimeoutDialog. The
 * task carries no timing of its own.
 */
package com.baidu.navisdk.ui.routeguide.control;

/**
 * Posted by scheduleTimeout: opens the count-down dialog.
 */
class TimeoutTask implements Runnable {
    final RouteGuideController controller;

    TimeoutTask(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        this.controller.showTimeoutDialog();
    }
}
