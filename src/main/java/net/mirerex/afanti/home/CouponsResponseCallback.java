/*
 * Handles a coupon-list response. On status 200 it decrypts and parses the body, records the
 * request type on the fragment, moves pageIndex forward or back to 1, and posts the non-empty list
 * to the event bus. An empty list instead shows the empty view (refresh) or closes the footer
 * (load-more). Status 417 opens the re-login dialog, and any other status shows the server message
 * in a toast. Every non-200 response also posts an error event.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import net.mirerex.afanti.domain.CouponsInfo;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

class CouponsResponseCallback implements SuccessCallback {
    final ExpiredCouponsFragment fragment;
    final int requestType;

    CouponsResponseCallback(ExpiredCouponsFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String resultCode = responseInfo.result;
        int code = JsonHelper.getStatusCode(resultCode);
        if(200 == code){
            JSONObject json = JsonHelper.decryptData(resultCode);

            List<CouponsInfo> coupons = fragment.parseCoupons(json);
            // This is stored before posting so the event handler knows whether to clear the old
            // items first.
            fragment.requestType = requestType;
            if(coupons != null && coupons.size() > 0){
                // Type 1 is a load-more. For example, after a refresh pageIndex is 1, the
                // load-more asks for page 2, and a non-empty reply sets pageIndex to 2.
                if(requestType == 1){
                    fragment.pageIndex++;
                }
                else {
                    fragment.pageIndex = 1;
                }
                // The post depends on the static eventsEnabled flag; while it is false the parsed
                // page is dropped and no view is updated.
                if(ExpiredCouponsFragment.eventsEnabled) EventCenter.getInstance().post(coupons);
            }else {

                // On an empty refresh the list is hidden and the empty view is shown. On an empty
                // load-more the footer finishes with emptyResult true and hasMore false.
                if(requestType == 2){
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.emptyView.setVisibility(View.VISIBLE);
                }else if (requestType == 1){
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                }
            }
        }else if(417 == code){
            DialogUtils.showRelogonDialog(fragment.getActivity());
        }else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(resultCode));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != code) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(resultCode),
                    requestType));
        }
    }
}
