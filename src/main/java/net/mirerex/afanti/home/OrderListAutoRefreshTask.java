/*
 * Starts the order list fragment's ptrFrame refresh when run; ptrFrame must be assigned before
 * then.
 */
package net.mirerex.afanti.home;

/**
 * Starts the initial pull-to-refresh programmatically. Passing false means the header is not held
 * at full height.
 */
final class OrderListAutoRefreshTask implements Runnable {
	final OrderListFragment fragment;


	OrderListAutoRefreshTask(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		fragment.ptrFrame.autoRefresh(false);
	}
}
