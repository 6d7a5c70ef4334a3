/*
 * Watches touches on the guide container and asks the controller to schedule the panels' hide
 * after the standard delay.
 */
package com.baidu.navisdk.ui.routeguide.control;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch on the guide screen shows the panels again and restarts their hide timer; the touch
 * itself is left to the map.
 */
class ContainerTouchListener implements View.OnTouchListener {
    final RouteGuideController controller;

    ContainerTouchListener(RouteGuideController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Only ACTION_DOWN counts, so a drag reschedules the hide once rather than on every move
        // event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.controller.scheduleDelayedHide(HideTask.AUTO_HIDE_DELAY_MS);
        }
        return false;
    }
}
