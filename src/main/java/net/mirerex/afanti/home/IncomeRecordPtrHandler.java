/*
 * Links the pull frame to IncomeRecordFragment. Pulling is allowed only while the fragment's list
 * is at its top and can be pulled down, and each refresh that starts loads page 1 with loadType 2.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class IncomeRecordPtrHandler implements PtrHandler {
    final IncomeRecordFragment fragment;

    IncomeRecordPtrHandler(IncomeRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, fragment.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        fragment.loadPage(1, 2);
    }
}
