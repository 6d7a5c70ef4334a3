/*
 * Pull-to-refresh handler for the records list. A pull is allowed only when recordsList, not the
 * content view the library passes in, can be pulled down, and a started refresh reloads page 1
 * with load type 2 so the reply replaces the list.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class ExchangeGasolineRecordsPtrHandler implements PtrHandler {

    final ExchangeGasolineRecordsActivity activity;

    ExchangeGasolineRecordsPtrHandler(ExchangeGasolineRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content,
            View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame,
                activity.recordsList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadRecords(1, 2);
    }
}
