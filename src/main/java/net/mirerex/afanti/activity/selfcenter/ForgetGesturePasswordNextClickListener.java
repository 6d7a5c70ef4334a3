/*
 * Starts the code countdown on the forgotten-gesture-password screen when the attached view is
 * tapped; all of the work is left to the activity's startCountdown.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class ForgetGesturePasswordNextClickListener implements View.OnClickListener{

    final ForgetGesturePasswordActivity activity;

    ForgetGesturePasswordNextClickListener(ForgetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startCountdown();
    }
    
}
