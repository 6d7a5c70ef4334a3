/*
 * Click handler that finishes CarTypeBrandDetailActivity, closing the brand detail screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

//- CarTypeBrandDetailActivity

class CarTypeBrandDetailCloseClickListener implements View.OnClickListener {
    /**
     * Activity that is finished on click.
     */
    final CarTypeBrandDetailActivity activity;

    CarTypeBrandDetailCloseClickListener(CarTypeBrandDetailActivity cartypebranddetailactivity) {
        activity = cartypebranddetailactivity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();

    }
}
