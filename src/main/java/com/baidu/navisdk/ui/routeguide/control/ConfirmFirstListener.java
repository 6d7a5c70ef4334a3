/*
 * On click, hands control straight to the controller's onExitConfirmed. It keeps no state besides
 * the controller reference.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * First button of the second confirm dialog: confirms the exit.
 */
class ConfirmFirstListener implements BNDialog.OnNaviClickListener {
    final RouteGuideController controller;

    ConfirmFirstListener(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick() {
        this.controller.onExitConfirmed();
    }
}
