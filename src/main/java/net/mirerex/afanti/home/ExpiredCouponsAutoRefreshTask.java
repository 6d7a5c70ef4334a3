/*
 * Calls autoRefresh on the fragment's refreshLayout, which must already be assigned when run
 * executes.
 */
package net.mirerex.afanti.home;

/**
 * Starts the first refresh from code, the same as a user pull, once the view is posted.
 */
class ExpiredCouponsAutoRefreshTask implements Runnable {
    final ExpiredCouponsFragment owner;

    ExpiredCouponsAutoRefreshTask(ExpiredCouponsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.autoRefresh(false);
    }
}
