/*
 * Success callback for the check-in record request. It closes the loading dialog, then on 200
 * fills the day count and the record grid for the chosen month, on 417 shows the log-in-again
 * dialog, and otherwise toasts the server's message.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import org.json.JSONException;
import org.json.JSONObject;

import net.mirerex.afanti.adapter.CheckInAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class CheckInResponseHandler implements SuccessCallback {

    final CheckInRecordActivity activity;

    CheckInResponseHandler(CheckInRecordActivity act) {
        activity = act;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        // A JSONException, such as a missing body or sign_day key, is only logged, so the screen
        // keeps its previous values.
        try {
            int code = JsonHelper.getStatusCode(responseInfo.result);
            if (200 == code) {
                JSONObject bodyObject = JsonHelper.decryptData(responseInfo.result).getJSONObject("body");
                activity.dayCount.setText(bodyObject.getString("sign_day"));
                // The parsed records are kept on the activity as well as passed to the adapter
                // below.
                activity.records = activity.parseRecords(bodyObject);
                // The adapter is rebuilt on every response, using the month text currently shown
                // in monthInput.
                activity.recordGrid.setAdapter(new CheckInAdapter(activity, activity.records, activity.monthInput.getText().toString()));
            } else if (417 == code){
                DialogUtils.showRelogonDialog(activity);
            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
