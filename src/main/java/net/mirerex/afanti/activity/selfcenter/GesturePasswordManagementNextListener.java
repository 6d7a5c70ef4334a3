/*
 * Opens gesture setup from the gesture-password management screen when the attached view is
 * tapped; all navigation is left to the activity's openGestureSetup.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class GesturePasswordManagementNextListener implements View.OnClickListener{

    final GesturePasswordManagementActivity activity;

    GesturePasswordManagementNextListener(GesturePasswordManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openGestureSetup();
    }
    
}
