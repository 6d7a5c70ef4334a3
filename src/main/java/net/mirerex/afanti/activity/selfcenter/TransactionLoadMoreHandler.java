/*
 * Load-more callback that requests the page after the current one in mode 1. For example,
 * currentPage 3 requests page 4, and the success handler then advances currentPage to 4.
 */
package net.mirerex.afanti.activity.selfcenter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class TransactionLoadMoreHandler implements LoadMoreHandler {

    final TransactionRecordsActivity activity;

    TransactionLoadMoreHandler(TransactionRecordsActivity act) {
        activity = act;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // 加载更多
        activity.requestRecords(activity.currentPage + 1, 1);
    }
}
