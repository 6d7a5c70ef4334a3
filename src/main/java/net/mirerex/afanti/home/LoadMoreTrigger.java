/*
 * Asks the fragment for the page after its current pageIndex whenever the load-more footer fires,
 * as an append (load type 1).
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class LoadMoreTrigger implements LoadMoreHandler {
	final OrderListFragment fragment;

	LoadMoreTrigger(OrderListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		fragment.loadOrderList((fragment.pageIndex + 1), 1);
	}
}
