/*
 * Keeps upKeepType on the appointment screen in step with the radio group: "1" for the
 * maintain_appoint button, and "2" for any other checked id, including -1 when the group is
 * cleared.
 */
package net.mirerex.afanti.activity;

import android.widget.RadioGroup;

import net.mirerex.afanti.R;

/**
 * 保养类型更改
 *
 */
class AppointmentTypeCheckListener implements RadioGroup.OnCheckedChangeListener {
    final MaintainAppointmentActivity activity;

    AppointmentTypeCheckListener(MaintainAppointmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (R.id.maintain_appoint == checkedId) {
            activity.upKeepType = "1";
        } else {
            activity.upKeepType = "2";
        }
    }
}
