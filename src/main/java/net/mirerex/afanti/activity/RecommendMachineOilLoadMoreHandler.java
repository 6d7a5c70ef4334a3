/*
 * Load-more handler for the recommend list. It requests the page after pageNum with load type 1,
 * and pageNum advances only once that page arrives with goods.
 */
package net.mirerex.afanti.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class RecommendMachineOilLoadMoreHandler implements LoadMoreHandler {
    final RecommendMachineOilActivity activity;

    RecommendMachineOilLoadMoreHandler(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.loadGoodsPage(activity.pageNum + 1, 1);
    }

}
