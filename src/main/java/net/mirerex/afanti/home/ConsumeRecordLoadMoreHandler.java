/*
 * Called by the load-more container when more rows are wanted. It requests the page after pageNum
 * with loadType 1, for example page 3 when pageNum is 2.
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class ConsumeRecordLoadMoreHandler implements LoadMoreHandler {
    final ConsumeRecordFragment fragment;

    ConsumeRecordLoadMoreHandler(ConsumeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        fragment.loadPage(fragment.pageNum + 1, 1);
    }
}
