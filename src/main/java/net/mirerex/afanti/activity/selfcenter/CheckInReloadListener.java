/*
 * Reload tap that reopens the month picker rather than refetching, so the user picks the month
 * first.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class CheckInReloadListener implements View.OnClickListener {

    final CheckInRecordActivity activity;

    CheckInReloadListener(CheckInRecordActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.showDatePicker();
    }
}
