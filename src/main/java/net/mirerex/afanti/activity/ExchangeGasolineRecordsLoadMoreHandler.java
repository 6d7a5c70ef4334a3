/*
 * Load-more handler for the records list: reaching the footer requests the page after currentPage
 * with load type 1, which the response callback treats as an append rather than a refresh.
 */
package net.mirerex.afanti.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ExchangeGasolineRecordsLoadMoreHandler implements LoadMoreHandler {

    final ExchangeGasolineRecordsActivity activity;

    ExchangeGasolineRecordsLoadMoreHandler(ExchangeGasolineRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.loadRecords(activity.currentPage + 1,1);
    }
}
