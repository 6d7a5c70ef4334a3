/*
 * Three buttons drive the steps in order: get_prepay_id, build_pay_request and send_pay_request,
 * each wired to its own listener. prepayResult is the shared state between them: buildPayRequest
 * reads prepay_id from it and fills payReq, which sendPayRequest then hands to the WeChat API.
 * Both the unified order and the pay request are signed by sign over key-sorted parameters.
 */
package net.mirerex.afanti.activity;

import android.os.Bundle;
import android.util.Xml;
import android.widget.TextView;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.Md5Utils;

import org.xmlpull.v1.XmlPullParser;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * WeChat pay from the phone: gets a prepay id from WeChat's unified order, builds the pay request
 * from it and sends it to WeChat.
 */
public class WXPayActivity extends GestureLockBaseActivity {
    private static final String APP_ID = "YOUR_WECHAT_APP_ID";
    private static final String MCH_ID = "";
    private static final String API_KEY = "";

    /**
     * Collects the text shown in prepayIdText, and each buildPayRequest appends its new sign to
     * it.
     */
    StringBuffer logBuffer = new StringBuffer();
    TextView prepayIdText;
    Map<String, String> prepayResult;
    private final PayReq payReq = new PayReq();
    private IWXAPI api;

    /**
     * Joins key=value pairs with '&' in the map's iteration order, appends key= followed by
     * API_KEY, and returns the MD5 hex in upper case. Callers pass a TreeMap so the keys come in
     * ascending order, as the WeChat signing rules require; for example, {appid=a, body=b} signs
     * "appid=a&body=b&key=" followed by the key.
     */
    private String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append("key=").append(API_KEY);
        return Md5Utils.md5Hex(sb.toString().getBytes()).toUpperCase();
    }

    String buildUnifiedOrderXml() {
        // The TreeMap keeps the parameters sorted, and both the signature and the tag order of the
        // XML follow that order.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", APP_ID);
        params.put("body", "order");
        params.put("mch_id", MCH_ID);
        params.put("nonce_str", Long.toHexString(System.nanoTime()));
        params.put("notify_url", "");
        params.put("out_trade_no", String.valueOf(System.currentTimeMillis()));
        params.put("spbill_create_ip", "");
        params.put("total_fee", "1");
        params.put("trade_type", "APP");
        // sign is computed before it is put in the map, so it covers every other parameter but not
        // itself.
        params.put("sign", sign(params));
        StringBuilder xml = new StringBuilder("<xml>");
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Values are written without XML escaping, so none may contain '<' or '&'.
            xml.append('<').append(entry.getKey()).append('>').append(entry.getValue())
                    .append("</").append(entry.getKey()).append('>');
        }
        return xml.append("</xml>").toString();
    }

    /**
     * Reads every element except the root xml tag into a flat map from tag name to text. Nested
     * elements are not expected, and a parse error returns the entries read so far.
     */
    Map<String, String> parseXml(String content) {
        Map<String, String> result = new HashMap<String, String>();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(new StringReader(content));
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && !"xml".equals(parser.getName())) {
                    result.put(parser.getName(), parser.nextText());
                }
                event = parser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    void buildPayRequest() {
        payReq.appId = APP_ID;
        payReq.partnerId = MCH_ID;
        // Without a prepayResult the prepay id stays null.
        payReq.prepayId = prepayResult == null ? null : prepayResult.get("prepay_id");
        payReq.packageValue = "Sign=WXPay";
        // A fresh nonce and a timestamp in seconds are taken on every call, so each build produces
        // a new sign.
        payReq.nonceStr = Long.toHexString(System.nanoTime());
        payReq.timeStamp = String.valueOf(System.currentTimeMillis() / 1000);
        // The app pay request is signed over the lowercase keys appid, noncestr, package,
        // partnerid, prepayid and timestamp, which differ from the PayReq field names.
        Map<String, String> params = new TreeMap<String, String>();
        params.put("appid", payReq.appId);
        params.put("noncestr", payReq.nonceStr);
        params.put("package", payReq.packageValue);
        params.put("partnerid", payReq.partnerId);
        params.put("prepayid", String.valueOf(payReq.prepayId));
        params.put("timestamp", payReq.timeStamp);
        payReq.sign = sign(params);
        logBuffer.append("sign\n").append(payReq.sign).append("\n\n");
        prepayIdText.setText(logBuffer.toString());
    }

    void sendPayRequest() {
        // The app id is registered before each send, and payReq is sent as it was last built.
        api.registerApp(APP_ID);
        api.sendReq(payReq);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay);
        // The API is created with a null app id; registration happens in sendPayRequest.
        api = WXAPIFactory.createWXAPI(this, null);
        prepayIdText = (TextView) findViewById(R.id.prepay_id_text);
        findViewById(R.id.get_prepay_id).setOnClickListener(new WXPayConfirmListener(this));
        findViewById(R.id.build_pay_request).setOnClickListener(new WxPayClickListener(this));
        findViewById(R.id.send_pay_request).setOnClickListener(new WXPayFinishListener(this));
    }
}
