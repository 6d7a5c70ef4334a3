/*
 * Closes the gesture-password management screen when its back control is tapped, by finishing the
 * activity supplied at construction.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class GesturePasswordManagementBackListener implements View.OnClickListener{

    final GesturePasswordManagementActivity activity;

    GesturePasswordManagementBackListener(GesturePasswordManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
