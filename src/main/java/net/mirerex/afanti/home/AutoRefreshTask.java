/*
 * Starts the fragment's pull-to-refresh from code, so the first page loads without a pull gesture.
 */
package net.mirerex.afanti.home;

class AutoRefreshTask implements Runnable {

	final CouponsFragment fragment;
	
	AutoRefreshTask(final CouponsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		fragment.refreshLayout.autoRefresh(false);
	}

}
