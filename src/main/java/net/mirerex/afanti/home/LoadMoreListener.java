/*
 * When the footer reaches the end, requests the page after currentPage as a load-more (position
 * 1).
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class LoadMoreListener implements LoadMoreHandler {

	final CouponsFragment fragment;
	
	LoadMoreListener(final CouponsFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onLoadMore(LoadMoreContainer loadMoreContainer) {
		// currentPage advances only in CouponsListCallback, once this page comes back non-empty.
		fragment.loadCoupons(fragment.currentPage + 1, 1);
	}

}
