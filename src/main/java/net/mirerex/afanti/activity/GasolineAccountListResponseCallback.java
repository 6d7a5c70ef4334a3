/*
 * Handles the reply to the installment records request on GasolineAccountActivity. On status 200
 * it parses the records, opens the account dialog for costType, updates the refund state with the
 * record count, and then sets a new GasolineAccountAdapter on accountList. Status 417 and other
 * codes return early after the relogon dialog or the server message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.GasolineAccountAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class GasolineAccountListResponseCallback implements SuccessCallback {

    final GasolineAccountActivity activity;

    GasolineAccountListResponseCallback(GasolineAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        if (200 == JsonHelper.getStatusCode(responseInfo.result)) {
            activity.installmentRecords = activity.parseInstallmentRecords(responseInfo.result);
            activity.showAccountDialog(activity.costType);
            GasolineAccountActivity.callUpdateRefundState(activity, activity.installmentRecords.size());
        } else if (417 == JsonHelper.getStatusCode(responseInfo.result)) {
            DialogUtils.showRelogonDialog(activity);
            return;
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(responseInfo.result));
            return;
        }
        // An adapter is built only when at least one record came back, so an empty reply keeps the
        // adapter the list already had.
        if (null != activity.installmentRecords && activity.installmentRecords.size() > 0) {
            activity.installmentAdapter = new GasolineAccountAdapter(
                    activity, activity.installmentRecords);
            activity.accountList.setAdapter(activity.installmentAdapter);
        }
    }
}
