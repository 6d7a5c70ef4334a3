/*
 * Load-more handler for the station list. It requests page pageNumber + 1 in mode 1, keeping the
 * keyword only while a search is active and otherwise clearing it to "".
 */
package net.mirerex.afanti.activity;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

class StationLoadMoreHandler implements LoadMoreHandler {

    /**
     * Parent.
     */
    private final DiscountOilCardStationActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    StationLoadMoreHandler(final DiscountOilCardStationActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onLoadMore(final LoadMoreContainer container) {
        // 如果不是搜索状态，则清空关键词
        if (!this.parent.isSearching) {
            this.parent.keyword = "";
        }
        // 1: pull-up load more
        this.parent.requestStations(this.parent.pageNumber + 1, 1,
                this.parent.keyword);
    }
}
