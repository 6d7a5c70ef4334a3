/*
 * Connects the pull-to-refresh frame to the fragment: a refresh is allowed only when the list is
 * scrolled to its top, and starting one reloads page 1.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

class MaintainRefreshHandler implements PtrHandler {
    final MaintainAppointmentFragment fragment;

    MaintainRefreshHandler(MaintainAppointmentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean checkCanDoRefresh(
            PtrFrameLayout frame, View content,
            View header) {
        // The check uses the fragment's listView rather than the content view passed in.
        return PtrDefaultHandler
                .checkContentCanBePulledDown(frame,
                        fragment.listView,
                        header);
    }

    /**
     * Load type 2 tells the handlers to replace the list and reset currentPage to 1 on success.
     */
    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // 刷新列表数据.
        fragment.requestRecords(1, 2);
    }
}
