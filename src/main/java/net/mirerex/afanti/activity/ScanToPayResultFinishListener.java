/*
 * Click handler that closes the payment result screen, the same action as its back listener.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ScanToPayResultFinishListener implements View.OnClickListener {
    final ScanToPayResultActivity activity;

    ScanToPayResultFinishListener(ScanToPayResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
