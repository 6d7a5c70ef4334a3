/*
 * Hides the city letter overlay after the side bar's 1500 ms delay.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class HideCityLetterRunnable implements Runnable {
    final SelectLocationActivity activity;

    HideCityLetterRunnable(SelectLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }
}
