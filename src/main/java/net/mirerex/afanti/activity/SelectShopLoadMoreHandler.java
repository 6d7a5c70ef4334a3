/*
 * Load-more handler that asks SelectShopActivity for the page after currentPage, passing 1, the
 * mode value the shop response callbacks treat as load-more.
 */
package net.mirerex.afanti.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

/**
 * 加载更多处理器
 */
class SelectShopLoadMoreHandler implements LoadMoreHandler {
    final SelectShopActivity activity;

    SelectShopLoadMoreHandler(SelectShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // With currentPage at 3, this requests page 4.
        activity.requestShopList(activity.currentPage + 1, 1);
    }
}
