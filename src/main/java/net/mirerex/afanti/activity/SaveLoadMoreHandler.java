/*
 * Load-more handler for the save list. It requests the page after page with load type 1, and page
 * itself advances only when records arrive.
 */
package net.mirerex.afanti.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class SaveLoadMoreHandler implements LoadMoreHandler {
    final SaveActivity activity;

    SaveLoadMoreHandler(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        activity.requestData(activity.page + 1, 1);
    }
}
