/*
 * Opens the return way selection screen for a result with request code 1, so the choice comes back
 * through the activity's onActivityResult.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

class ReturnWayClickListener implements View.OnClickListener {
    final BuyGasolineActivity activity;

    ReturnWayClickListener(BuyGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, SelectReturnWayActivity.class);
        activity.startActivityForResult(intent, 1);
    }
}
