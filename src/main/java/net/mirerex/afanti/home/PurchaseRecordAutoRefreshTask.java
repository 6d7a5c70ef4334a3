/*
 * Runnable that starts PurchaseRecordFragment's pull-to-refresh frame from code, so the first load
 * goes through the same path as a user pull. refreshLayout must already exist when run executes.
 */
package net.mirerex.afanti.home;

/**
 * Starts the header refresh animation without the automatic header close. The refresh handler then
 * runs the first load.
 */
final class PurchaseRecordAutoRefreshTask implements Runnable{

    final PurchaseRecordFragment fragment;

    PurchaseRecordAutoRefreshTask(PurchaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh(false);
    }
}
