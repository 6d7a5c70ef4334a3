/*
 * Pull-to-refresh handler for the income list that reloads from page 1 with load type 2.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class IncomeRefreshHandler implements PtrHandler {
    final IncomeActivity activity;

    IncomeRefreshHandler(IncomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Checks the activity's incomeListView instead of the content view passed in, so a pull
        // starts only when that list cannot scroll further up.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.incomeListView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.requestIncome(1, 2);
    }
}
