/*
 * Click handler that finishes the AcountExtractMoneyStatusActivity it was built with, which closes
 * that screen whenever the bound view is tapped.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ExtractMoneyStatusCloseListener implements View.OnClickListener {
    final AcountExtractMoneyStatusActivity activity;

    ExtractMoneyStatusCloseListener(AcountExtractMoneyStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
