/*
 * On click, calls resumeSimpleGuide on the controller it was given. That controller reference is
 * the only thing the listener holds.
 */
package com.baidu.navisdk.ui.routeguide.control;

import com.baidu.navisdk.ui.widget.BNDialog;

/**
 * Second button of the second confirm dialog: the dialog closes and guidance goes on.
 */
class ConfirmSecondListener implements BNDialog.OnNaviClickListener {
    final RouteGuideController controller;

    ConfirmSecondListener(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick() {
        this.controller.resumeSimpleGuide();
    }
}
