/*
 * Starts OilCardManagmentActivity with an explicit intent and no extras, and
 * SelectReturnWayActivity is not finished, so it stays below it.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens oil card management from the return way screen.
 */
class ReturnWayOilCardManagementClickListener implements View.OnClickListener {
    final SelectReturnWayActivity activity;

    ReturnWayOilCardManagementClickListener(SelectReturnWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                OilCardManagmentActivity.class);
        activity.startActivity(intent);
    }
}
