/*
 * Retry button listener that reloads the oil-card list through the activity held by the failure
 * callback that created it.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class GasolineListRetryClickListener implements View.OnClickListener {
    final GasolineListFailCallback callback;

    GasolineListRetryClickListener(GasolineListFailCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        callback.activity.loadOilCards();
    }
}
