/*
 * Starts payment for an order by pay type and sends each server reply to its matching handler. pay
 * reads the login token into the static token field. It then asks the payOrder endpoint for
 * Alipay, UnionPay or WeChat data, or posts an AccountPayEvent for balance payment. The handlers
 * call back into this class: AlipayOrderSuccessHandler stores parseZhifubaoInfo's result in
 * zhifubaoInfo, and WeixinOrderSuccessHandler passes its reply to callWXPay. Every request method
 * reads the shared token, so pay must run before confirmPayment if that call is to send a current
 * token.
 */
package net.mirerex.afanti.pay2;

import android.text.TextUtils;
import android.util.Log;

import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.LinkedList;
import java.util.List;

import net.mirerex.afanti.AFanTiApplication;
import net.mirerex.afanti.domain.ZhifubaoInfo;
import net.mirerex.afanti.domain.request.IMakeRequest;
import net.mirerex.afanti.domain.response.WXPayInfo;
import net.mirerex.afanti.event.AccountPayEvent;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.Md5Utils;
import net.mirerex.afanti.util.PreferenceHelper;

import de.greenrobot.event.EventBus;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PaymentManager {

    /**
     * Alipay account data from the latest Alipay order reply, written by
     * AlipayOrderSuccessHandler.
     */
    static ZhifubaoInfo zhifubaoInfo;

    /**
     * Login token shared by all the request methods here. Within this class only pay assigns it,
     * so other entry points send whatever value pay last stored.
     */
    public static String token = "";


    /**
     * Joins each pair as name=value& in list order, appends key= and the constant after it, and
     * returns the uppercase hex MD5 of those bytes. For pairs (appid, a) and (noncestr, n), the
     * digested text begins appid=a&noncestr=n&key=. getBytes uses the platform default charset.
     */
    private static String buildSign(List<NameValuePair> params) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < params.size(); i++) {
            sb.append(params.get(i).getName());
            sb.append('=');
            sb.append(params.get(i).getValue());
            sb.append('&');
        }
        sb.append("key=");
        sb.append("");

        String appSign = Md5Utils.md5Hex(sb.toString().getBytes()).toUpperCase();
        Log.e("orion", appSign);
        return appSign;
    }

    /**
     * Reads the four Alipay fields from body.info of the decrypted reply. On a JSONException it
     * prints the trace and still returns the object, with only the fields set before the missing
     * key. If body or info is absent, no field is set.
     */
    static ZhifubaoInfo parseZhifubaoInfo(JSONObject jsonObject) {
        ZhifubaoInfo zhifubaoInfo = new ZhifubaoInfo();
        try {
            JSONObject infoObject = jsonObject.getJSONObject
                    ("body").getJSONObject("info");
            zhifubaoInfo.setPartner(infoObject.getString("partner"));
            zhifubaoInfo.setSeller(infoObject.getString("seller"));
            zhifubaoInfo.setPrivateKey(infoObject.getString("privateKey"));
            zhifubaoInfo.setCallBackUrl(infoObject.getString("callBackUrl"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return zhifubaoInfo;
    }

    /**
     * Requests WeChat prepay data with paytype 3; WeixinOrderSuccessHandler passes the reply on to
     * callWXPay.
     */
    private static void requestWeixinPrepay(String orderId) {
        ApiClient.sendRequest("payOrder",
                JsonHelper.buildRequest("token", token,
                        "orderid", orderId,
                        "paytype", "3"),
                new WeixinOrderSuccessHandler(),
                new WeixinOrderErrorHandler());
    }

    /**
     * Reports a finished payment to the payTure endpoint with the order id, bank transaction
     * number, price and pay type. Both callbacks ignore the outcome.
     */
    public static void confirmPayment(String orderId, String bankTn, String price,
                                      String payType) {
        ApiClient.sendRequest("payTure",
                JsonHelper.buildRequest("token", token,
                        "orderid", orderId,
                        "banktn", bankTn,
                        "price", price,
                        "paytype", payType),
                new ConfirmPaymentSuccessHandler(),
                new ConfirmPaymentErrorHandler());
    }

    /**
     * Requests Alipay data with paytype 1. The request itself goes to the success handler so that
     * signing can use its amount and order number.
     */
    private static void requestAlipayOrder(IMakeRequest request) {
        ApiClient.sendRequest("payOrder",
                JsonHelper.buildRequest("token", token,
                        "orderid", request.getorderid(),
                        "paytype", "1"),
                new AlipayOrderSuccessHandler(request),
                new AlipayOrderErrorHandler());
    }

    /**
     * Pay types map as 1 Alipay, 2 UnionPay, 3 WeChat and 4 account balance. Any other value, or
     * an empty saved token, makes the call do nothing.
     */
    public static void pay(IMakeRequest request, String payType) {
        // Refreshed on every call, so the request methods, and any later confirmPayment, use the
        // token current at payment time.
        token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        if (!TextUtils.isEmpty(token)) {
            if ("1".equals(payType)) {
                requestAlipayOrder(request);
            } else if ("2".equals(payType)) {
                requestUnionPayTn(request.getorderid());
            } else if ("3".equals(payType)) {
                requestWeixinPrepay(request.getorderid());
            } else if ("4".equals(payType)) {//余额/会员卡支付
                // Balance payment needs no server request here, so the dialog closes at once and
                // the order goes to whichever subscriber handles AccountPayEvent.
                DialogUtils.dismissLoadingDialog();
                AccountPayEvent event = new AccountPayEvent(request);
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Requests a UnionPay transaction number with paytype 2; UnionPayTnSuccessHandler posts it as
     * a YinLianTnEvent.
     */
    private static void requestUnionPayTn(String orderId) {
        ApiClient.sendRequest("payOrder",
                JsonHelper.buildRequest("token", token,
                        "orderid", orderId,
                        "paytype", "2"),
                new UnionPayTnSuccessHandler(),
                new UnionPayTnErrorHandler());

    }

    /**
     * Copies the prepay fields from the WeChat order reply into a PayReq and sends it through the
     * application's WeChat API object.
     */
    static void callWXPay(WXPayInfo wxPayInfo) {
        PayReq req = new PayReq();
        req.appId = wxPayInfo.getBody().getAppid();
        req.partnerId = wxPayInfo.getBody().getMch_id();
        req.prepayId = wxPayInfo.getBody().getPrepay_id();
        req.nonceStr = wxPayInfo.getBody().getNonce_str();
        req.packageValue = wxPayInfo.getBody().getPackagevalue();
        req.timeStamp = wxPayInfo.getBody().getTimestamp();
        // Pairs are added in ascending name order, and buildSign keeps list order, so reordering
        // them changes the computed digest.
        List<NameValuePair> signParams = new LinkedList<>();
        signParams.add(new BasicNameValuePair("appid", req.appId));
        signParams.add(new BasicNameValuePair("noncestr", req.nonceStr));
        signParams.add(new BasicNameValuePair("package", req.packageValue));
        signParams.add(new BasicNameValuePair("partnerid", req.partnerId));
        signParams.add(new BasicNameValuePair("prepayid", req.prepayId));
        signParams.add(new BasicNameValuePair("timestamp", req.timeStamp));
        Log.e("payUTils", "callWXPay: " + buildSign(signParams));
        Log.e("payUTils", "callWXPay: " + wxPayInfo.getBody().getSign());
        // The request carries the server's sign from the reply; the local digest is only written
        // to the log beside it.
        req.sign = wxPayInfo.getBody().getSign();
        AFanTiApplication.getWxApi().sendReq(req);
    }

}
