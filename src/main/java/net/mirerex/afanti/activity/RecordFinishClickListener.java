/*
 * Finishes the maintenance appointment record screen when the attached view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

/**
 * 关闭当前activity
 *
 */
class RecordFinishClickListener implements View.OnClickListener {
    final MaintainAppointmentRecordActivity activity;

    RecordFinishClickListener(MaintainAppointmentRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
