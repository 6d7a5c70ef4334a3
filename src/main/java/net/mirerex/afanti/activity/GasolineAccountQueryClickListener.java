/*
 * Click listener that asks the activity to show its refund confirmation dialog; no request is sent
 * here.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class GasolineAccountQueryClickListener implements View.OnClickListener {
    final GasolineAccountActivity activity;

    GasolineAccountQueryClickListener(GasolineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showRefundConfirmDialog();
    }
}
