/*
 * Closes the recharge screen when the bound view is clicked, by calling finish on the activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class RechargeCloseListener implements View.OnClickListener {
    final AcountRechargeActivity activity;

    RechargeCloseListener(AcountRechargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
