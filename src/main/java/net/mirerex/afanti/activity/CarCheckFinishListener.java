/*
 * Click handler that closes the car-check remind screen by finishing its activity, returning to
 * the screen beneath it.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class CarCheckFinishListener implements View.OnClickListener {
    final CarCheckRemindActivity activity;

    CarCheckFinishListener(CarCheckRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
