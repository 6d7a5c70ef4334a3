/*
 * Back button handler that finishes the unpaid-order screen and returns to the previous one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class UnPaymentBackListener implements View.OnClickListener {

    final UnPaymentRecorderActivity activity;

    UnPaymentBackListener(UnPaymentRecorderActivity act) {
        activity = act;
    }
    
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
