/*
 * Click listener that finishes the insurance expiry reminder activity, closing that screen; it
 * keeps no other state.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class InsuranceExpireRemindCloseClickListener implements View.OnClickListener{
    final InsuranceExpireRemindActivity activity;

    InsuranceExpireRemindCloseClickListener(InsuranceExpireRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
