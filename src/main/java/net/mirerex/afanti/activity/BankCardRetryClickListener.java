/*
 * Retry button of AddBankCardActivity, which switches the screen back to loading and requests the
 * bank list again.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class BankCardRetryClickListener implements View.OnClickListener {
    final AddBankCardActivity activity;

    BankCardRetryClickListener(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The views are switched before loadBankList so the spinner shows while the request runs
        // and the hint panel no longer covers it.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.hintInfo.setVisibility(View.GONE);
        activity.loadBankList();
    }
}
