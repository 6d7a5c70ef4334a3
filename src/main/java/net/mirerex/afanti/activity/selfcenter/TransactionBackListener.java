/*
 * Back button handler that finishes the transaction record screen and returns to the previous one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class TransactionBackListener implements View.OnClickListener {

    final TransactionRecordsActivity activity;

    TransactionBackListener(TransactionRecordsActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
