/*
 * Click handler that ends the gasoline purchase screen by finishing its activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    FinishClickListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
