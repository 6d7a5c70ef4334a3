/*
 * Click listener that closes the receive-gasoline screen by finishing its activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class GasolineFinishClickListener implements View.OnClickListener{
    final ReceiveGasolineActivity activity;

    GasolineFinishClickListener(ReceiveGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
