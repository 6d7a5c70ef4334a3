/*
 * Click listener for the back control of ExchangeGasolineRecordsActivity; a click ends that
 * activity with finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ExchangeGasolineRecordsBackListener implements View.OnClickListener {

    final ExchangeGasolineRecordsActivity activity;

    ExchangeGasolineRecordsBackListener(ExchangeGasolineRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View view) {
        activity.finish();
    }
}
