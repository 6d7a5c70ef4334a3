/*
 * Runs when the load-more footer asks for more rows: it requests the page after pageIndex with
 * type 1, so the response callback appends that page and advances the index.
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ExpiredCouponsLoadMore implements LoadMoreHandler {
    final ExpiredCouponsFragment owner;

    ExpiredCouponsLoadMore(ExpiredCouponsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        owner.requestCoupons(owner.pageIndex + 1, 1);
    }
}
