/*
 * Back button handler that finishes the purchase record screen and returns to the previous one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class PurchaseRecordBackListener implements View.OnClickListener {

    final MyPurchaseRecordActivity activity;

    PurchaseRecordBackListener(MyPurchaseRecordActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
