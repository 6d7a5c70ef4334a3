/*
 * Runnable that starts the income list's pull-to-refresh from code when it is posted and run.
 */
package net.mirerex.afanti.activity;

class IncomeAutoRefreshRunnable implements Runnable {
    final IncomeActivity activity;

    IncomeAutoRefreshRunnable(IncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshFrame.autoRefresh(false);
    }
}
