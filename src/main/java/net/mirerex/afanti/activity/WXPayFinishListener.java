/*
 * Click handler that passes the payment request on to WXPayActivity.sendPayRequest.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class WXPayFinishListener implements View.OnClickListener {
    final WXPayActivity activity;

    WXPayFinishListener(WXPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.sendPayRequest();
    }
}
