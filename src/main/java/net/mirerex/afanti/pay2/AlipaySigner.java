/*
 * Turns an order and the Alipay account data from the server into a signed Alipay payment string
 * and publishes it on EventBus. submitAlipayOrder picks the subject and body text by the order's
 * concrete type. buildOrderParams lays out the quoted key=value pairs, and rsaSign signs that
 * exact text with the private key from the reply. The URL-encoded signature and the sign_type pair
 * are appended last.
 */
package net.mirerex.afanti.pay2;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ZhifubaoInfo;
import net.mirerex.afanti.domain.orders.AccountOrderInfo;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.domain.request.IMakeRequest;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.RsaSigner;

import de.greenrobot.event.EventBus;

public class AlipaySigner {
    /**
     * Appended after the signature, so it is never part of the signed text.
     */
    public static String signTypeParam() {
        return "sign_type=\"RSA\"";
    }

    public static String rsaSign(String content, String privateKey) {
        return RsaSigner.sign(content, privateKey);
    }

    /**
     * Wraps each value in double quotes and joins the pairs with &, in a fixed order; values are
     * inserted as given, with no escaping. For order A1 costing 0.01 the text runs
     * partner="P"&seller_id="S"&out_trade_no="A1" and so on, through &total_fee="0.01", and ends
     * with the constant service, charset and timeout pairs.
     */
    public static String buildOrderParams(String goods_name, String goods_des,
                                          String total_price, String order_num, ZhifubaoInfo info) {

        String orderParam = "partner=" + "\"" + info.getPartner() + "\"";
        orderParam += "&seller_id=" + "\"" + info.getSeller() + "\"";
        orderParam += "&out_trade_no=" + "\"" + order_num + "\"";
        orderParam += "&subject=" + "\"" + goods_name + "\"";
        orderParam += "&body=" + "\"" + goods_des + "\"";
        orderParam += "&total_fee=" + "\"" + total_price + "\"";
        orderParam += "&notify_url=" + "\"" + info.getCallBackUrl() + "\"";
        orderParam += "&service=" + "\"mobile.securitypay.pay\"";
        orderParam += "&payment_type=" + "\"1\"";
        orderParam += "&_input_charset=" + "\"utf-8\"";
        orderParam += "&it_b_pay=" + "\"30m\"";
        orderParam += "&return_url=\"m.alipay.com\"";
        return orderParam;
    }

    /**
     * Subject and body depend on the order type: flow-volume orders send both empty, gasoil orders
     * send the discount as the body, and machine-oil orders send a fixed resource subject with the
     * first goods name as the body.
     */
    public static void submitAlipayOrder(IMakeRequest request, ZhifubaoInfo zhifubaoInfo) {
        String orderParam = "";
        if (request instanceof FlowVolumeOrderBean) {//流量
            orderParam = buildOrderParams("", "", ((FlowVolumeOrderBean) request).getOrderPayMoney(),
                    ((IMakeRequest) request).getOrderNumber(), zhifubaoInfo);
        } else if (request instanceof GasoilOrderInfo) {//加油
            orderParam = buildOrderParams("", "" + ((GasoilOrderInfo) request).getDiscount() + "",
                    ((GasoilOrderInfo) request).getOrderPayMoney(),
                    ((IMakeRequest) request).getOrderNumber(), zhifubaoInfo);
        } else if (request instanceof MachineoilOrderInfo) {//机油
            orderParam = buildOrderParams(AppContextUtils.getString(R.string.buy_machine_oil), "" + ((MachineoilOrderInfo) request).getFirstGoodsName(),
                    ((MachineoilOrderInfo) request).getOrderPayMoney(),
                    ((IMakeRequest) request).getOrderNumber(), zhifubaoInfo);
        } else if (request instanceof AccountOrderInfo) {
        }
        // The signature covers orderParam exactly as built above, so anything appended later,
        // including the sign pair itself, is outside the signed text.
        String sign = rsaSign(orderParam, zhifubaoInfo.getPrivateKey());
        try {
            // The RSA signature is URL-encoded before it is quoted into the string. Every Java
            // platform must support UTF-8, so this catch is not expected to run.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        orderParam += "&sign=" + "\"" + sign + "\"" + "&" + signTypeParam();
        // The finished string is posted as a plain String event, so every String subscriber
        // receives it.
        EventBus.getDefault().post(orderParam);
    }
}
