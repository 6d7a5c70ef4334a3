/*
 * Forwards every touch on its view to the discount pager, so swipes there turn the pager, and
 * returns whether the pager consumed it.
 */
package net.mirerex.afanti.activity;

import android.view.MotionEvent;
import android.view.View;

class ScrollTouchListener implements View.OnTouchListener {
    final BuyGasolineActivity activity;

    ScrollTouchListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return activity.discountPager.dispatchTouchEvent(event);
    }
}
