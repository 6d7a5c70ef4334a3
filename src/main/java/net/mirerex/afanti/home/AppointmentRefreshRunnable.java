/*
 * Reads the fragment's ptrFrame field when run executes, so that field must be assigned before
 * this is posted.
 */
package net.mirerex.afanti.home;

/**
 * Starts a pull-to-refresh on the appointment list; false is passed to autoRefresh.
 */
class AppointmentRefreshRunnable implements Runnable {
    final AppointmentFragment owner;

    AppointmentRefreshRunnable(AppointmentFragment f) {
        this.owner = f;
    }

    @Override
    public void run() {
        owner.ptrFrame.autoRefresh(false);
    }
}
