/*
 * Parses the server reply that carries the ZhifubaoInfo credentials for pay type "1". On status
 * 200 the encrypted data is decrypted, and body.info supplies partner, seller, privateKey and
 * callBackUrl, which are copied onto a new ZhifubaoInfo stored on the activity. A non-200 reply
 * shows the server's message as a toast.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.ZhifubaoInfo;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ZhifubaoResponseCallback implements SuccessCallback {
    final AcountRechargeActivity activity;
    final String payType;

    ZhifubaoResponseCallback(AcountRechargeActivity activity, String payType) {
        this.activity = activity;
        this.payType = payType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        int code = JsonHelper.getStatusCode(result);
        if (200 == code) {
            JSONObject data = JsonHelper.decryptData(result);
            // For any other payType the data is decrypted but not used, and activity.zhifubaoInfo
            // is left as it was.
            if ("1".equals(payType)) {
                // The old object is replaced before parsing. If a key is missing, getString throws
                // at that field, so the setters already called keep their values and the later
                // fields stay unset.
                activity.zhifubaoInfo = new ZhifubaoInfo();
                try {
                    JSONObject info = data.getJSONObject("body").getJSONObject("info");
                    String partner = info.getString("partner");
                    activity.zhifubaoInfo.setPartner(partner);
                    String seller = info.getString("seller");
                    activity.zhifubaoInfo.setSeller(seller);
                    String privateKey = info.getString("privateKey");
                    activity.zhifubaoInfo.setPrivateKey(privateKey);
                    String callBackUrl = info.getString("callBackUrl");
                    activity.zhifubaoInfo.setCallBackUrl(callBackUrl);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        } else {
            // Non-200 replies show the server's msg text through the activity context.
            ToastUtils.showToast(activity, JsonHelper.getMsg(result));
        }
    }
}
