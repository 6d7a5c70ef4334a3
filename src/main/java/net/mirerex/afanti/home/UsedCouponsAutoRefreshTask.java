/*
 * Runnable that starts UsedCouponsFragment's pull-to-refresh frame from code, and ptrFrame must
 * exist when it runs.
 */
package net.mirerex.afanti.home;

class UsedCouponsAutoRefreshTask implements Runnable {
	/**
	 * Starts a refresh with the header shown, which is the first load of the tab.
	 */
	public void run() {
		fragment.ptrFrame.autoRefresh(false);
	}

    UsedCouponsAutoRefreshTask(UsedCouponsFragment fragment) {
        this.fragment = fragment;
    }

	final UsedCouponsFragment fragment;
}
