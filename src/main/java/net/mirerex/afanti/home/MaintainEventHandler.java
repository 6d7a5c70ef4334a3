/*
 * Applies results posted through EventCenter to MaintainAppointmentFragment. A record list fills
 * the list view and ends the refresh or load-more state, and an error event ends that state and
 * shows the failure.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.AppointInfo;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public class MaintainEventHandler extends SimpleEventHandler {
    final MaintainAppointmentFragment fragment;
    final LoadMoreListViewContainer container;

    MaintainEventHandler(MaintainAppointmentFragment fragment, LoadMoreListViewContainer container) {
        this.fragment = fragment;
        this.container = container;
    }

    @SuppressWarnings("unused")
    public void onEvent(List<AppointInfo> list) {
        fragment.ptrFrame.refreshComplete();
        // The first argument marks an empty page; the second reports more pages while currentPage
        // is below totalPage, so page 1 of 3 gives true and page 3 of 3 gives false.
        container.loadMoreFinish(list.size() == 0,
                fragment.currentPage < fragment.totalPage);
        // Load type 2 is a refresh, so the old records are cleared and page 1 replaces them
        // instead of being appended.
        if (fragment.loadType == 2) {
            container.removeFooterView();
            fragment.appoints.clear();
        }
        fragment.adapter.addAppointments(list);
        fragment.adapter.notifyDataSetChanged();
        fragment.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    @SuppressWarnings("unused")
    public void onEvent(ErrorMessageDataEvent event) {
        // Error type 2 marks a failed refresh; any other type is treated as a failed load more.
        if (event.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.ptr_fail));
            fragment.ptrFrame.refreshComplete();
        } else {
            container.loadMoreError(0, event.errInfo);
        }
    }
}
