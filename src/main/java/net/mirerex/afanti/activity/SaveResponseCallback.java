/*
 * Runs after a successful request. It stores the raw response body at filePath, but only when the
 * embedded status code is 200.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

class SaveResponseCallback implements SuccessCallback {
    final AcountRechargeActivity activity;
    final String filePath;

    SaveResponseCallback(AcountRechargeActivity activity, String filePath) {
        this.activity = activity;
        this.filePath = filePath;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {

        int code = JsonHelper.getStatusCode(response.result);
        // Any other status is dropped silently: nothing is saved and no message is shown.
        if (200 == code) {
            DialogUtils.saveUserInfo(response.result, filePath);
        }
    }
}
