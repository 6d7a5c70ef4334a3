/*
 * Caches the six text views of one appointment record row so AppointRecordAdapter can refill a
 * recycled row without looking them up again.
 */
package net.mirerex.afanti.home;

import android.widget.TextView;

public class AppointViewHolder {
    final AppointmentFragment fragment;
    TextView shopNameView;
    TextView arriveTimeView;
    TextView milesView;
    TextView addTimeView;
    TextView statusColorView;
    TextView statusTextView;

    public AppointViewHolder(AppointmentFragment fragment) {
        this.fragment = fragment;
    }
}
