/*
 * Click listener that finishes the order pay status activity, closing that screen; it keeps only
 * the activity reference.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class GasolineOrderPayStatusCloseClickListener implements View.OnClickListener {
    final GasolineOrderlPayStatusActivity activity;

    GasolineOrderPayStatusCloseClickListener(GasolineOrderlPayStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
