/*
 * Handles the reply to the WeChat prepay request. After closing the loading dialog, it decrypts a
 * status-200 reply, maps it onto WXPayInfo by passing the JSON through its string form, and hands
 * the result to PaymentManager.callWXPay. Any other status shows the server's message as a toast.
 */
package net.mirerex.afanti.pay2;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.response.WXPayInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.JsonUtil;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

final class WeixinOrderSuccessHandler implements SuccessCallback {
    @Override
    public void onSuccess(ResponseInfo<String> response) {
        DialogUtils.dismissLoadingDialog();
        String result = response.result;
        if (200 == JsonHelper.getStatusCode(result)) {
            JSONObject jsonObject = JsonHelper.decryptData(result);
            WXPayInfo wxPayInfo = JsonUtil.fromJson(jsonObject.toString(), WXPayInfo.class);
            PaymentManager.callWXPay(wxPayInfo);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
        }
    }
}
