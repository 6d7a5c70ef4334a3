/*
 * Loads the next page when the list footer asks for more records.
 */
package net.mirerex.afanti.home;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class MaintainLoadMoreHandler implements LoadMoreHandler {
    final MaintainAppointmentFragment fragment;

    MaintainLoadMoreHandler(MaintainAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * currentPage only advances after a successful response, so a failed load asks for the same
     * page again; from page 2 this requests page 3.
     */
    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // 加载更多.
        fragment.requestRecords(fragment.currentPage + 1, 1);
    }
}
