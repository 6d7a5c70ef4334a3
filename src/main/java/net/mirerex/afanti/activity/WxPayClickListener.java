/*
 * Starts building the payment request on the WXPayActivity when the bound view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class WxPayClickListener implements View.OnClickListener {
    final WXPayActivity activity;

    WxPayClickListener(WXPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.buildPayRequest();
    }
}
