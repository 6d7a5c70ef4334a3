/*
 * Dismisses the exit dialog first and only then calls onExitConfirmed on the controller it was
 * built with.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * First button of the exit dialog: closes it and confirms the exit.
 */
class ExitFirstListener implements BNDialog.OnNaviClickListener {
    final RouteGuideController controller;

    ExitFirstListener(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick() {
        this.controller.dismissExitDialog();
        this.controller.onExitConfirmed();
    }
}
