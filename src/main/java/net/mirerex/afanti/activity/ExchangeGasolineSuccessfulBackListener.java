/*
 * Click listener for the back control of ExchangeGasolineSuccessfulActivity; a click ends that
 * activity with finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ExchangeGasolineSuccessfulBackListener implements View.OnClickListener {

    final ExchangeGasolineSuccessfulActivity activity;

    ExchangeGasolineSuccessfulBackListener(ExchangeGasolineSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
