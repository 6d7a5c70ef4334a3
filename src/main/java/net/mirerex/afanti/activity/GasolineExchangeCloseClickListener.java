/*
 * Click listener that finishes the gasoline exchange activity, closing the screen and returning to
 * the activity below it.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class GasolineExchangeCloseClickListener implements View.OnClickListener {
    final GasolineExchangeActivity activity;

    GasolineExchangeCloseClickListener(GasolineExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
