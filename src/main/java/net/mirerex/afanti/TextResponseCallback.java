/*
 * Handles the success reply of the text request. When the status parsed from the reply body is
 * 200, the whole body is stored through ConfigStore.saveConfig; otherwise the message from the
 * body is shown as a toast. Any exception thrown while parsing or saving is printed and dropped.
 */
package net.mirerex.afanti;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ConfigStore;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 拉取text
 */
class TextResponseCallback implements SuccessCallback {

    final AFanTiApplication application;

    TextResponseCallback(AFanTiApplication application) {
        this.application = application;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            int statusCode = JsonHelper.getStatusCode(responseInfo.result);
            if (200 == statusCode) {
                ConfigStore.saveConfig(responseInfo.result);
            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
