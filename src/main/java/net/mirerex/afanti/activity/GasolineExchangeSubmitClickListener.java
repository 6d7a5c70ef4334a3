/*
 * Click listener that passes the call-service button's current text, read at click time, to the
 * activity's static callShowCallServiceDialog.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class GasolineExchangeSubmitClickListener implements View.OnClickListener {
    final GasolineExchangeActivity activity;

    GasolineExchangeSubmitClickListener(GasolineExchangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        GasolineExchangeActivity.callShowCallServiceDialog(activity, activity.callServiceButton.getText().toString());
    }
}
