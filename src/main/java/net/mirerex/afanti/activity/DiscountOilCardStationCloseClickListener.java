/*
 * Click handler that finishes DiscountOilCardStationActivity and so closes the screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class DiscountOilCardStationCloseClickListener implements View.OnClickListener {
    /**
     * Activity that is finished on click.
     */
    final DiscountOilCardStationActivity activity;

    DiscountOilCardStationCloseClickListener(DiscountOilCardStationActivity discountoilcardstationactivity) {
        activity = discountoilcardstationactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
