package net.mirerex.afanti.home;

/**
 * Starts the first refresh from code, the same as a user pull, once the view is posted.
 */
class AutoRefreshTask6 implements Runnable {
    final ExpiredCouponsFragment owner;

    AutoRefreshTask6(ExpiredCouponsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshLayout.autoRefresh(false);
    }
}
