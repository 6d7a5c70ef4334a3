/*
 * Caches the account province data fetched during splash. A 200 reply is decrypted and written as
 * JSON text to account_province.json in the app cache directory through UpdateFileUtils. Any other
 * status shows the server's message as a toast.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.util.UpdateFileUtils;

class SplashAccountProvinceCallback implements SuccessCallback {
    final SplashActivity activity;

    SplashAccountProvinceCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int statuCode = JsonHelper.getStatusCode(responseInfo.result);
        if (statuCode == 200) {
            // java.io.File treats the leading slash of the child name as a separator, so the file
            // goes directly into the cache directory.
            File file = new File(AppContextUtils.getAppContext().getCacheDir().getAbsolutePath(),
                    "/account_province.json");
            UpdateFileUtils.writeAccountAreaTimeFile(JsonHelper.decryptData(responseInfo.result).toString(), file);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(responseInfo.result));
        }
    }
}
