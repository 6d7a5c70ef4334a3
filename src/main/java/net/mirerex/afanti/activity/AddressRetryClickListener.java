/*
 * Retry button handler that reaches the address screen through the error handler that created it,
 * and restarts loading there.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class AddressRetryClickListener implements View.OnClickListener {
    final AddressLoadErrorHandler owner;

    AddressRetryClickListener(AddressLoadErrorHandler owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.showLoading();
    }
}
