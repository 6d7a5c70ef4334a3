/*
 * Confirm button handler that creates and executes a new PrepayTask for WXPayActivity on every
 * click.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class WXPayConfirmListener implements View.OnClickListener {
    final WXPayActivity activity;

    WXPayConfirmListener(WXPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        new PrepayTask(activity).execute();
    }
}
