/*
 * Click listener that finishes the gasoline order details activity, closing that screen. It holds
 * no state beyond the activity reference.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class GasolineOrderDetailsCloseClickListener implements View.OnClickListener {
    final GasolineOrderDetailsActivity activity;

    GasolineOrderDetailsCloseClickListener(GasolineOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
