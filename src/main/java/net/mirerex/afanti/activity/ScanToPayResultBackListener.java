/*
 * Back button handler that closes the payment result screen.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ScanToPayResultBackListener implements View.OnClickListener {
    final ScanToPayResultActivity activity;

    ScanToPayResultBackListener(ScanToPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
