/*
 * Back button handler that finishes the check-in record screen, returning to the previous one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class CheckInBackListener implements View.OnClickListener {

    final CheckInRecordActivity activity;

    CheckInBackListener(CheckInRecordActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
