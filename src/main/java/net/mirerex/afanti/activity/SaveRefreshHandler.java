/*
 * Pull-to-refresh handler for the save screen. A refresh is allowed only when the activity's list
 * view can be pulled down, and starting one requests page 1 with load type 2.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class SaveRefreshHandler implements PtrHandler {

    final SaveActivity activity;

    SaveRefreshHandler(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        return PtrDefaultHandler.checkContentCanBePulledDown(frame, activity.listView, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        activity.requestData(1, 2);
    }
}
