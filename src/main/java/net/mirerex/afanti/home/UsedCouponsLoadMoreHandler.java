/*
 * When the footer asks for more, requests the page after pageNum as a load more (type 1).
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/** 加载更多监听 */
class UsedCouponsLoadMoreHandler implements LoadMoreHandler {
	UsedCouponsLoadMoreHandler(UsedCouponsFragment fragment) {
		this.fragment = fragment;
	}

	public void onLoadMore(LoadMoreContainer loadmorecontainer) {
		// pageNum only moves when a non-empty page arrives, so after a failed request the next
		// attempt asks for the same page again.
		fragment.loadCoupons(fragment.pageNum + 1, 1);
	}

	final UsedCouponsFragment fragment;
}
