/*
 * Hides the brand letter overlay; the side bar listener posts this with a 1500 ms delay after each
 * pick.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class HideCarBrandLetterRunnable implements Runnable {
    final SelectCarTypeBrandActivity activity;

    HideCarBrandLetterRunnable(SelectCarTypeBrandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.overlayText.setVisibility(View.GONE);
    }
}
