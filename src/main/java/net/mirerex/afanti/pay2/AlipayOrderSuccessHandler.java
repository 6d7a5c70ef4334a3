/*
 * Handles the server reply to the Alipay order request. It closes the loading dialog. On status
 * 200 it decrypts the reply, stores the parsed Alipay account data in PaymentManager's shared
 * static field, and passes that data with the original order to AlipaySigner. Any other status
 * shows the server's message as a toast.
 */
package net.mirerex.afanti.pay2;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.request.IMakeRequest;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

final class AlipayOrderSuccessHandler implements SuccessCallback {
    /**
     * The order that started the request, kept so that signing can read its amount and order
     * number once the reply arrives.
     */
    final IMakeRequest request;

    AlipayOrderSuccessHandler(IMakeRequest request) {
        this.request = request;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        DialogUtils.dismissLoadingDialog();
        String result = response.result;
        if (200 == JsonHelper.getStatusCode(result)) {
            JSONObject jsonObject = JsonHelper.decryptData(result);
            PaymentManager.zhifubaoInfo = PaymentManager.parseZhifubaoInfo(jsonObject);//收集获得支付宝返回信息
            // Reads the static field right after it is assigned, so the order is signed with the
            // data from this reply.
            AlipaySigner.submitAlipayOrder(request, PaymentManager.zhifubaoInfo);
        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result));
        }
    }
}
