/*
 * Holds the controller and, on click, ends the count-down before closing the dialog and confirming
 * the exit.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * The count-down dialog's button: stops the count-down and confirms at once what the time-out
 * would have done.
 */
class TimeoutConfirmListener implements BNDialog.OnNaviClickListener {
    final RouteGuideController controller;

    TimeoutConfirmListener(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick() {
        // Removing the handler's pending what=1 messages is what stops the count-down. It is done
        // first so no queued tick runs after the dialog is gone.
        this.controller.handler.removeMessages(1);
        this.controller.dismissTimeoutDialog();
        this.controller.onExitConfirmed();
    }
}
