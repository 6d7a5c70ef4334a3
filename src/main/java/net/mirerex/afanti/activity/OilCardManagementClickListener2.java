package net.mirerex.afanti.activity;

import android.content.Intent;
import android.view.View;

/**
 * Opens oil card management from the return way screen.
 */
class OilCardManagementClickListener2 implements View.OnClickListener {
    final SelectReturnWayActivity activity;

    OilCardManagementClickListener2(SelectReturnWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity,
                OilCardManagmentActivity.class);
        activity.startActivity(intent);
    }
}
