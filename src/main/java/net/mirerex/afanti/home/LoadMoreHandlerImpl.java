/*
 * Bridges the container's load-more callback to the fragment. It requests the page after
 * currentPage as request type 1, which OrdersResponseCallback counts as load-more and uses to
 * advance currentPage.
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

final class LoadMoreHandlerImpl implements LoadMoreHandler{

    final PurchaseRecordFragment fragment;

    LoadMoreHandlerImpl(PurchaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadOrders(fragment.currentPage + 1, 1);
    }
}
