/*
 * Pull-to-refresh handler for the oil records list. A pull is allowed only when oilRecordList, not
 * the content view the library passes in, can be pulled down. A started refresh requests page 1
 * with load type 2 so the reply replaces the list.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class GasolineAccountRefreshHandler implements PtrHandler {

    final GasolineAccountActivity activity;

    GasolineAccountRefreshHandler(GasolineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                activity.oilRecordList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        activity.requestOilRecords(1, 2);
    }
}
