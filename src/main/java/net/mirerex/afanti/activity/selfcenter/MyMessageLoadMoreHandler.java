/*
 * Fetches the next page of messages when the load-more footer asks, by requesting currentPage + 1
 * in mode 1. MyMessageLoadCallback advances currentPage only when that page comes back non-empty.
 */
package net.mirerex.afanti.activity.selfcenter;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class MyMessageLoadMoreHandler implements LoadMoreHandler{

    final MyMessageActivity activity;

    MyMessageLoadMoreHandler(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(LoadMoreContainer loadMoreContainer) {
        // mode 1 = load more
        activity.requestMessages(activity.currentPage + 1, 1);
    }
    
}
