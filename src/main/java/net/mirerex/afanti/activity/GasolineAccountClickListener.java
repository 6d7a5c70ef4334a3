/*
 * Opens the gasoline account screen with an explicit intent; the purchase screen stays on the back
 * stack beneath it.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

class GasolineAccountClickListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    GasolineAccountClickListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, GasolineAccountActivity.class));
    }
}
