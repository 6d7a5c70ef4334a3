/*
 * Handles the reply to the UnionPay transaction-number request. It closes the loading dialog
 * first. On status 200 it reads body.banktn from the decrypted data and posts it in a
 * YinLianTnEvent; any other status shows the server's message as a toast.
 */
package net.mirerex.afanti.pay2;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.event.YinLianTnEvent;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

final class UnionPayTnSuccessHandler implements SuccessCallback {
    @Override
    public void onSuccess(ResponseInfo<String> response) {
        DialogUtils.dismissLoadingDialog();
        String result = response.result;
        if (200 == JsonHelper.getStatusCode(result)) {
            try {
                JSONObject jsonObject = JsonHelper.decryptData(result);
                String textNumber = jsonObject.getJSONObject("body").getString("banktn");

                YinLianTnEvent event = new YinLianTnEvent(textNumber);
                EventBus.getDefault().post(event);

            } catch (JSONException e) {
                // If body or banktn is missing, only the trace is printed and no event is posted.
                e.printStackTrace();
            }
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
        }
    }
}
