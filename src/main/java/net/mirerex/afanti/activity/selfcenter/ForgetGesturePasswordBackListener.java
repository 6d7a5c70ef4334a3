/*
 * Closes the forgotten-gesture-password screen when its back control is tapped, by finishing the
 * activity given at construction.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class ForgetGesturePasswordBackListener implements View.OnClickListener{

    final ForgetGesturePasswordActivity activity;

    ForgetGesturePasswordBackListener(ForgetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
    
}
