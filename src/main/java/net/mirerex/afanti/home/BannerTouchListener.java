/*
 * Pauses the banner auto-scroll while a finger is on the ServiceFragment pager and restarts it on
 * release or cancel.
 */
package net.mirerex.afanti.home;

import android.view.MotionEvent;
import android.view.View;

class BannerTouchListener implements View.OnTouchListener {
    final ServiceFragment owner;

    BannerTouchListener(ServiceFragment f) {
        this.owner = f;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                owner.bannerScroller.stopAutoScroll();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                owner.bannerScroller.startAutoScroll();
                break;
            case MotionEvent.ACTION_MOVE:
                break;
        }
        // Returning false leaves the event unconsumed, so the ViewPager still handles its own
        // swiping.
        return false;
    }
}
