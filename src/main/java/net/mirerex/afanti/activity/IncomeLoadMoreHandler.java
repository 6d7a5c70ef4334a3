/*
 * Load-more callback requesting page currentPage + 1 with load type 1. Because currentPage only
 * rises after a non-empty reply, a failed attempt retries the same page.
 */
package net.mirerex.afanti.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class IncomeLoadMoreHandler implements LoadMoreHandler {
    final IncomeActivity activity;

    IncomeLoadMoreHandler(IncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.requestIncome(activity.currentPage + 1, 1);
    }
}
