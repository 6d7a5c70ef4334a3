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

/**
 * 获取预约记录请求成功Handler.
 */
class MaintainListResponseHandler implements SuccessCallback {
    final MaintainAppointmentFragment fragment;
    final int loadType;

    MaintainListResponseHandler(MaintainAppointmentFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        final String jsonString = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(jsonString);

        if (200 == statusCode) {
            List<AppointInfo> list = fragment.parseAppoints(jsonString);
            // loadType is stored before the event fires, because the event handler reads it to
            // choose between clearing and appending.
            fragment.loadType = loadType;
            // An empty result on refresh hides the list and shows the no-record view; an empty
            // load-more page ends the footer as the last page.
            if (null != list && list.size() > 0) {
                if (loadType == 1) {
                    fragment.currentPage++;
                } else {
                    fragment.currentPage = 1;
                }
                EventCenter.getInstance().post(list);
            } else {
                if (loadType == 2) {
                    fragment.ptrFrame.setVisibility(View.GONE);
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);
                } else if (loadType == 1) {
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                }
            }
        } else if (417 == statusCode) {// token过期
            // On a 417 or any other failure the error event below ends the refresh or load-more
            // indicator.
            DialogUtils.showRelogonDialog(fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity(), JsonHelper.getMsg(jsonString));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != statusCode) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(jsonString),
                    loadType));
        }
    }
}
