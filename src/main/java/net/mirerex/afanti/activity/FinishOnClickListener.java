/*
 * Closes the maintenance appointment screen when the attached view is clicked, by finishing the
 * activity.
 */
package net.mirerex.afanti.activity;

import android.view.View;

class FinishOnClickListener implements View.OnClickListener {
    final MaintainAppointmentActivity activity;

    FinishOnClickListener(MaintainAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
