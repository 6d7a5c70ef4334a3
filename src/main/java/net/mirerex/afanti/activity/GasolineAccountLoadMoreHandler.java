/*
 * Load-more handler for the oil records list: reaching the footer requests the page after
 * pageIndex with load type 1, so the new rows are appended.
 */
package net.mirerex.afanti.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class GasolineAccountLoadMoreHandler implements LoadMoreHandler {

    final GasolineAccountActivity activity;

    GasolineAccountLoadMoreHandler(GasolineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.requestOilRecords(activity.pageIndex + 1, 1);
    }
}
