/*
 * Runnable that triggers the save screen's pull-to-refresh frame as if the user had pulled it,
 * passing false to autoRefresh.
 */
package net.mirerex.afanti.activity;

class SaveAutoRefreshTask implements Runnable {
    final SaveActivity activity;

    SaveAutoRefreshTask(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.ptrFrame.autoRefresh(false);
    }
}
