/*
 * Close button of AcountRechargeStatusActivity: any click finishes the activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class RechargeStatusCloseListener implements View.OnClickListener {
    final AcountRechargeStatusActivity activity;

    RechargeStatusCloseListener(AcountRechargeStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
