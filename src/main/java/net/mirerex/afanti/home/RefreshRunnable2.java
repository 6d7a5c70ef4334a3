package net.mirerex.afanti.home;

/**
 * Starts a pull-to-refresh on the appointment list; false is passed to autoRefresh.
 */
class RefreshRunnable2 implements Runnable {
    final AppointmentFragment owner;

    RefreshRunnable2(AppointmentFragment f) {
        this.owner = f;
    }

    @Override
    public void run() {
        owner.ptrFrame.autoRefresh(false);
    }
}
