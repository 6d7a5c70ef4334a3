/*
 * Finishes the maintenance reminder screen when the attached view is clicked.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class RemindFinishClickListener implements View.OnClickListener {
    final MaintainRemindActivity activity;

    RemindFinishClickListener(MaintainRemindActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
