/*
 * Receives the results of appointment list loads as events and applies them to the appointment
 * fragment's list. A list event ends the pull-to-refresh spinner, updates the load-more footer and
 * appends the items to the adapter. An error event either reports a failed refresh or marks
 * load-more as failed.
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

public class AppointEventHandler extends SimpleEventHandler {
    final AppointmentFragment fragment;
    final LoadMoreListViewContainer loadMoreContainer;

    AppointEventHandler(AppointmentFragment fragment, LoadMoreListViewContainer loadMoreContainer) {
        this.fragment = fragment;
        this.loadMoreContainer = loadMoreContainer;
    }

    // 结束加载(成功)
    public void onEvent(List<AppointInfo> appointList) {
        fragment.ptrFrame.refreshComplete();
        // The first argument says whether the page came back empty and the second whether more
        // pages remain; for example, pageNum 2 of totalPages 5 gives true, and 5 of 5 gives false.
        loadMoreContainer.loadMoreFinish(appointList.size() == 0, fragment.pageNum < fragment.totalPages);
        // A pageSize of 2 is treated as a refresh, so the old rows are cleared before the new page
        // is added; any other value appends to what is already shown.
        if (fragment.pageSize == 2) { // 下拉刷新
            loadMoreContainer.removeFooterView();
            fragment.appointments.clear();
        }
        fragment.adapter.addAppointments(appointList);
        fragment.adapter.notifyDataSetChanged();
        fragment.loadMoreContainer.setVisibility(View.VISIBLE);
    }

    // 结束加载(失败)
    public void onEvent(ErrorMessageDataEvent error) {

        // An errType of 2 is treated as a failed refresh; any other type goes to the load-more
        // footer.
        if (error.errType == 2) {   // 下拉刷新请求失败
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getResources().getString(R.string.ptr_fail));
            fragment.ptrFrame.refreshComplete();

        } else { // 加载更多请求失败
            // The error code passed is always 0, and the server's errInfo is the message shown.
            loadMoreContainer.loadMoreError(0, error.errInfo);
        }
    }
}
