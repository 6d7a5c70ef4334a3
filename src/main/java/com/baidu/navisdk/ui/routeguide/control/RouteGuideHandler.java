/*
 * Handler bound to the controller that acts on message codes. Code 1 is the countdown dialog's
 * once-per-second tick: it decrements the controller's shared countdown, rewrites the dialog text
 * and re-sends itself one second later. When the count reaches 0, it dismisses the dialog and
 * calls onExitTimeout. Code 2 pushes assist-guide data into the bottom view.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.os.Handler;
import android.os.Message;

import com.baidu.navisdk.ui.routeguide.BNavConfig;
import com.baidu.navisdk.ui.routeguide.model.RGAssistGuideModel;
import com.baidu.navisdk.util.jar.JarUtils;

import net.mirerex.afanti.R;

class RouteGuideHandler extends Handler {
    final RouteGuideController controller;

    RouteGuideHandler(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // Starting from the 5 set by showTimeoutDialog, the ticks show 4, 3, 2 and 1, and
                // the fifth tick reaches 0 and ends the chain without re-queuing.
                this.controller.countdown--;
                if (this.controller.countdown == 0) {
                    this.controller.dismissTimeoutDialog();
                    this.controller.onExitTimeout();
                    return;
                }
                if (this.controller.countdownText != null) {
                    int confirmId = R.string.alp_42447968_pkey_display_min_wired_dots;
                    if (BNavConfig.pRGLocateMode == 2) {
                        confirmId = R.string.alp_42447968_pkey_display_stealth_mode;
                    }
                    String confirmString = JarUtils.getResources().getString(confirmId, Integer.valueOf(this.controller.countdown));
                    this.controller.countdownText.setText(confirmString);
                    if (this.controller.timeoutDialog != null && this.controller.activity != null && !this.controller.activity.isFinishing()) {
                        this.controller.timeoutDialog.setContentMessage(this.controller.countdownText.getText().toString());
                    }
                }
                // Remove-then-send keeps one pending tick even if another message 1 was queued in
                // the meantime.
                this.controller.handler.removeMessages(1);
                this.controller.handler.sendEmptyMessageDelayed(1, 1000L);
                return;
            case 2:
                if (this.controller.bottomView != null) {
                    // The message's arg1 and arg2 are passed unchanged, together with 3, to
                    // RGAssistGuideModel.getData; without a bottom view the message is dropped.
                    this.controller.bottomView.updateData(RGAssistGuideModel.getInstance().getData(3, msg.arg1, msg.arg2));
                    return;
                }
                return;
            default:
                return;
        }
    }
}
