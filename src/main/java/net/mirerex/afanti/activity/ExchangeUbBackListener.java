/*
 * Click listener for the back control of ExchangeUbActivity; a click ends it with finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ExchangeUbBackListener implements View.OnClickListener {

    final ExchangeUbActivity activity;

    ExchangeUbBackListener(ExchangeUbActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View view) {
        activity.finish();
    }
}
