/*
 * Called by the load-more container when more rows are needed. It asks for the page after pageNum
 * with loadType 1, so pageNum 4 leads to a request for page 5.
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class IncomeRecordLoadMoreHandler implements LoadMoreHandler {
    final IncomeRecordFragment fragment;

    IncomeRecordLoadMoreHandler(IncomeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadPage(fragment.pageNum + 1, 1);
    }
}
