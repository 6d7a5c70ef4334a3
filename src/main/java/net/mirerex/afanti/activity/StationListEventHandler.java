/*
 * Applies station list events posted through EventCenter to DiscountOilCardStationActivity. A list
 * of stations ends the refresh and tells the load-more container whether the result was empty and
 * whether more pages remain. For a pull-down refresh it clears the old rows first, then appends
 * the new ones. An error event in mode 2 is toasted and ends the refresh; any other mode shows the
 * error in the load-more footer.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.GasStationBean;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public class StationListEventHandler extends SimpleEventHandler {

    private final DiscountOilCardStationActivity activity;
    private final LoadMoreListViewContainer container;

    StationListEventHandler(final DiscountOilCardStationActivity activity,
                            final LoadMoreListViewContainer container) {
        super();
        this.activity = activity;
        this.container = container;
    }

    public void onEvent(final List<GasStationBean> info) {
        activity.refreshLayout.refreshComplete();
        // The second argument is pageNumber < startPage, where startPage is the "num" value from
        // the last response. For example, pageNumber 2 with startPage 5 reports more pages, while
        // 5 with 5 reports none.
        container.loadMoreFinish(info.size() == 0, activity.pageNumber < activity.startPage);
        // 2: pull-down refresh replaces the list
        if (activity.pageCount == 2) {
            container.removeFooterView();
            // Clearing before addStations makes a refresh replace the list instead of extending
            // it.
            activity.stationAdapter.getStations().clear();
        }
        activity.stationAdapter.addStations(info);
        activity.stationAdapter.notifyDataSetChanged();
        activity.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    public void onEvent(final ErrorMessageDataEvent eventData) {
        if (eventData.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), eventData.errInfo);
            activity.refreshLayout.refreshComplete();
        } else {
            // Load-more errors appear in the footer, and the refresh header is left alone.
            container.loadMoreError(0, eventData.errInfo);
        }
    }
}
