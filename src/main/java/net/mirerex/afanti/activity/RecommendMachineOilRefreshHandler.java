/*
 * Pull-to-refresh handler for the recommend screen. A refresh is allowed only when the recommend
 * list can be pulled down, and starting one requests page 1 with load type 2.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class RecommendMachineOilRefreshHandler implements PtrHandler {
    final RecommendMachineOilActivity activity;

    RecommendMachineOilRefreshHandler(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // The activity's recommend list is checked in place of the content view passed in.
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.recommendList, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.loadGoodsPage(1, 2);
    }
}
