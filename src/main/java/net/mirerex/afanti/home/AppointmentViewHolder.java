/*
 * Keeps the six text views of one appointment row, plus the owning fragment, so AppointmentAdapter
 * can reuse them through the row's tag.
 */
package net.mirerex.afanti.home;

import android.widget.TextView;

public class AppointmentViewHolder {
    final MaintainAppointmentFragment owner;
    TextView shopName;
    TextView arriveTime;
    TextView miles;
    TextView addTime;
    TextView statusColor;
    TextView statusText;

    public AppointmentViewHolder(MaintainAppointmentFragment owner) {
        this.owner = owner;
    }
}
