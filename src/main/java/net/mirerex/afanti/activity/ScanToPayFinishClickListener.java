/*
 * Click handler that closes the scan-to-pay screen without setting a result.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ScanToPayFinishClickListener implements View.OnClickListener {
    final ScanToPayActivity activity;

    ScanToPayFinishClickListener(ScanToPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
