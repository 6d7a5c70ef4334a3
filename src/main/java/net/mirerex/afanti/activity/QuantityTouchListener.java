/*
 * Routes touches on the minus and add buttons to the activity's step handler with the raw action
 * code, tagged "mius" or "plus"; touches on other views are ignored. Returning true consumes every
 * touch, so the buttons' own click handling never sees them.
 */
package net.mirerex.afanti.activity;

import android.view.MotionEvent;
import android.view.View;

import net.mirerex.afanti.R;

class QuantityTouchListener implements View.OnTouchListener {
    final BuyGasolineActivity activity;

    QuantityTouchListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        switch (v.getId()) {
            case R.id.minus:
                activity.handleStepPress("mius", event.getAction());
                break;
            case R.id.add:
                activity.handleStepPress("plus", event.getAction());
                break;
            default:
                break;
        }
        return true;
    }
}
