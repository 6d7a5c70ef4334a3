/*
 * Responds to the gesture-password switch by choosing a screen based on whether a pattern is
 * already saved. If one is saved, the forgot-pattern screen opens; if not, the set-pattern screen
 * opens. The state of the WiperSwitch passed in is never read.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.Intent;

import net.mirerex.afanti.util.GesturePasswordHelper;
import net.mirerex.afanti.view.OnSwitchChangedListener;
import net.mirerex.afanti.view.WiperSwitch;

class GesturePasswordToggleListener implements OnSwitchChangedListener{

    final GesturePasswordManagementActivity activity;

    GesturePasswordToggleListener(GesturePasswordManagementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSwitchChanged(WiperSwitch wiperSwitch) {
        if (GesturePasswordHelper.hasSavedPattern()) {
            Intent intent = GesturePasswordHelper.createForgotPatternIntent();
            // The extra's key and value are both close_gesture_psw. Results from this launch
            // return under request code 200, kept apart from the 100 used when a pattern is set.
            intent.putExtra("close_gesture_psw", "close_gesture_psw");
            activity.startActivityForResult(intent, 200);
        } else {
            Intent intent = GesturePasswordHelper.createSetPatternIntent();
            activity.startActivityForResult(intent, 100);
        }
    }
    
}
