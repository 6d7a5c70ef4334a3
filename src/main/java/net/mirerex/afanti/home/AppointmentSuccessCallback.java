/*
 * Handles a successful HTTP reply for AppointmentFragment's list, using the loadType it was built
 * with. On status 200 it parses the raw reply through the fragment, moves pageNum and posts the
 * list through EventCenter. An empty or null list instead shows the no-record layout when loadType
 * is 2, or ends the load-more footer when it is 1. Status 417 opens the relogon dialog, other
 * statuses show the reply's message as a toast, and any status but 200 also posts an
 * ErrorMessageDataEvent carrying loadType.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import net.mirerex.afanti.domain.AppointInfo;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class AppointmentSuccessCallback implements SuccessCallback {
    final AppointmentFragment fragment;
    final int loadType;

    AppointmentSuccessCallback(AppointmentFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String content = responseInfo.result;
        // The status is read from the raw reply text, and parseAppointments also gets that text as
        // it is.
        int statusCode = JsonHelper.getStatusCode(content);
        if (statusCode == 200) {
            List<AppointInfo> appointInfos = fragment.parseAppointments(content);
            fragment.pageSize = loadType;
            // Only a non-empty list moves pageNum: loadType 1 adds one and any other type resets
            // it to 1. For example, pageNum 3 becomes 4 after a load more.
            if (appointInfos != null && !appointInfos.isEmpty()) {
                if (loadType == 1) {
                    fragment.pageNum += 1;
                } else {
                    fragment.pageNum = 1;
                }
                EventCenter.getInstance().post(appointInfos);
            } else {
                // An empty reply to loadType 2 hides the whole pull frame behind the no-record
                // layout. An empty reply to loadType 1 ends the footer with an empty result and no
                // more pages. Any other loadType changes nothing.
                if (loadType == 2) {
                    fragment.ptrFrame.setVisibility(View.GONE);
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);
                } else if (loadType == 1) {
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                }
            }
        } else if (417 == statusCode) {
            // Status 417 gets the relogon dialog instead of a toast, but it still reaches the
            // error event posted below.
            DialogUtils.showRelogonDialog(fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity(), JsonHelper.getMsg(content));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != statusCode) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(content),
                    loadType));
        }
    }
}
