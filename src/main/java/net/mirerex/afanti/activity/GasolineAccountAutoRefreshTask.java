/*
 * Runnable that starts the gasoline account screen's pull-to-refresh from ptrFrame in code rather
 * than by a user pull.
 */
package net.mirerex.afanti.activity;

class GasolineAccountAutoRefreshTask implements Runnable {

    final GasolineAccountActivity activity;

    GasolineAccountAutoRefreshTask(GasolineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrFrame.autoRefresh(false);
    }
}
