/*
 * Handles the submission reply and keeps the values that were sent, so the status panel can show
 * them without another request. On 200 it hides the form and shows the status panel with the
 * pending-audit icon. It then calls hideDiscountWay on the host and fills the panel from the saved
 * values. Code 417 asks the user to log in again, and other codes toast the server message.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class SubmitSuccessHandler implements SuccessCallback {
    final RefuelingCardFragment fragment;
    final String userName;
    final String phone;
    final String idCard;
    final String carNumber;

    SubmitSuccessHandler(RefuelingCardFragment fragment, String userName, String phone, String idCard, String carNumber) {
        this.fragment = fragment;
        this.userName = userName;
        this.phone = phone;
        this.idCard = idCard;
        this.carNumber = carNumber;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == statusCode) {
            fragment.formFields.setVisibility(View.GONE);
            fragment.statusInfo.setVisibility(View.VISIBLE);
            fragment.statusIcon.setBackgroundResource(R.drawable.icon_pending_audit);
            fragment.activity.hideDiscountWay();
            fragment.showSubmittedInfo(userName, phone, idCard, carNumber);
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
