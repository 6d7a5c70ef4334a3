/*
 * Back button handler that finishes the finished-order detail screen and returns to the previous
 * one.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

class FinishedRecordBackListener implements View.OnClickListener {

    final MyOrderFinishedRecordActivity activity;

    FinishedRecordBackListener(MyOrderFinishedRecordActivity act) {
        activity = act;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
