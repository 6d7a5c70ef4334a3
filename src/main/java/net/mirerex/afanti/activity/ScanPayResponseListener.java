/*
 * Handles a scan-to-pay reply. Status 200 parses the decrypted reply into ScanPayInfo, opens the
 * result screen with it and closes this screen. Status 417 asks for a new login, and any other
 * status shows the server message.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.ScanPayInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

class ScanPayResponseListener implements SuccessCallback {
    final ScanToPayActivity activity;

    ScanPayResponseListener(ScanToPayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        DialogUtils.dismissLoadingDialog();

        String jsonData = responseInfo.result;

        // Decryption runs before the status check, so it happens on every reply.
        JSONObject json = JsonHelper.decryptData(jsonData);
        int status = JsonHelper.getStatusCode(jsonData);

        if (200 == status) {
            // 成功
            ScanPayInfo info = activity.parseScanPayInfo(json);

            Intent intent = new Intent(activity, ScanToPayResultActivity.class);
            intent.putExtra("params", info);
            activity.startActivity(intent);
            // Because this screen finishes after the result screen starts, going back from the
            // result screen skips the pay screen.
            activity.finish();
        } else if (417 == status) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(jsonData));
        }
    }
}
