/*
 * Starts the maintain-appointment fragment's refresh from code; its ptrFrame must be set before
 * run executes.
 */
package net.mirerex.afanti.home;

class MaintainAppointmentAutoRefreshTask implements Runnable {
    final MaintainAppointmentFragment fragment;

    MaintainAppointmentAutoRefreshTask(MaintainAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Passing false starts the refresh without keeping the header at full height.
        fragment.ptrFrame.autoRefresh(false);
    }
}
