/*
 * Pull-to-refresh handler for the station list. It allows a pull only when the list is at its top,
 * and on refresh resets paging and search state before requesting the first page.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class StationRefreshHandler implements PtrHandler {

    /**
     * Parent.
     */
    private final DiscountOilCardStationActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    StationRefreshHandler(final DiscountOilCardStationActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public boolean checkCanDoRefresh(final PtrFrameLayout frame, final View content, final View header) {
        // The check uses the activity's stationList rather than the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, this.parent.stationList, header);
    }

    @Override
    public void onRefreshBegin(final PtrFrameLayout frame) {
        // pageNumber and startPage go back to 1 and searching ends before page 1 is requested with
        // an empty keyword in mode 2, so the response replaces the whole list.
        this.parent.pageNumber = 1;
        this.parent.isSearching = false;
        this.parent.startPage = 1;
        // 2: pull-down refresh
        this.parent.requestStations(this.parent.pageNumber, 2, "");
    }
}
