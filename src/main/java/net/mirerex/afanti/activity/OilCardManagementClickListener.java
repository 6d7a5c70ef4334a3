/*
 * Click listener that opens the oil card management screen on top of the receive-gasoline screen,
 * which stays on the back stack.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

class OilCardManagementClickListener implements View.OnClickListener {
    final ReceiveGasolineActivity activity;

    OilCardManagementClickListener(ReceiveGasolineActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, OilCardManagmentActivity.class);
        activity.startActivity(intent);
    }
}
