/*
 * Click listener for the back control of ExchangeUbStatusActivity; a click ends it with finish().
 */
package net.mirerex.afanti.activity;

import android.view.View;

class ExchangeUbStatusBackListener implements View.OnClickListener {

    final ExchangeUbStatusActivity activity;

    ExchangeUbStatusBackListener(ExchangeUbStatusActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick (View view) {
        activity.finish();
    }
}
