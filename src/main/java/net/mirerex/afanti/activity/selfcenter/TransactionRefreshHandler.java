/*
 * Pull-to-refresh callbacks for the transaction list. A refresh reloads page 1 in mode 2, which
 * the response and event handlers treat as replacing the whole list.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class TransactionRefreshHandler implements PtrHandler {

    final TransactionRecordsActivity activity;

    TransactionRefreshHandler(TransactionRecordsActivity act) {
        activity = act;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The check uses the activity's recordListView rather than the frame's content view, so a
        // pull starts only when that list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.recordListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
        // 刷新
        activity.requestRecords(1, 2);
    }
}
