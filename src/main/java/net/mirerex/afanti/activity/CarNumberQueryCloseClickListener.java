/*
 * Click handler that finishes CarNumberQueryActivity and so closes the screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class CarNumberQueryCloseClickListener implements View.OnClickListener {
    final CarNumberQueryActivity activity;

    CarNumberQueryCloseClickListener(CarNumberQueryActivity carnumberqueryactivity) {
        activity = carnumberqueryactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
