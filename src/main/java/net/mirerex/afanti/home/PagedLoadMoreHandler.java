/*
 * Load-more handler for AppointmentFragment: each footer trigger asks for the page after its
 * pageNum, with load type 1.
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class PagedLoadMoreHandler implements LoadMoreHandler {
    private final AppointmentFragment fragment;

    PagedLoadMoreHandler(AppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // load more container
        fragment.loadPage(fragment.pageNum + 1, 1);
    }
}
