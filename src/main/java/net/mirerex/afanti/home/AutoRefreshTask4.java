package net.mirerex.afanti.home;

/**
 * Starts the header refresh animation without the automatic header close. The refresh handler then
 * runs the first load.
 */
final class AutoRefreshTask4 implements Runnable{

    final PurchaseRecordFragment fragment;

    AutoRefreshTask4(PurchaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.autoRefresh(false);
    }
}
