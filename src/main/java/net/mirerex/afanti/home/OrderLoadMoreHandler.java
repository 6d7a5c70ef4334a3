/*
 * Load-more handler for the order list: each footer trigger asks the fragment for the page after
 * its current pageNum, with load type 1.
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class OrderLoadMoreHandler implements LoadMoreHandler {
    private final OrderRecordFragment fragment;

    OrderLoadMoreHandler(OrderRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // load more container
        fragment.loadOrders(fragment.pageNum + 1, 1);
    }
}
