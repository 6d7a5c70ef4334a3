/*
 * Runnable that starts the pull-to-refresh frame's refresh from code rather than from a user's
 * pull.
 */
package net.mirerex.afanti.activity.selfcenter;

class AutoRefreshTask implements Runnable {

    final TransactionRecordsActivity activity;

    AutoRefreshTask(TransactionRecordsActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        activity.refreshFrame.autoRefresh(false);
    }
}
