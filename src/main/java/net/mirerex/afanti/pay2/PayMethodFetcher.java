/*
 * Fetches the payment methods the server offers for a given type and publishes them on EventBus.
 * requestPayMethods sends the request. PayMethodSuccessHandler calls parsePayMethods on a
 * status-200 reply, and subscribers then receive the resulting list of PayMethodInfo.
 */
package net.mirerex.afanti.pay2;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.domain.PayMethodInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import de.greenrobot.event.EventBus;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayMethodFetcher {
    public static void requestPayMethods(String type) {
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");

        // With no saved token, no request is sent and subscribers receive nothing.
        if (!TextUtils.isEmpty(token)) {
            ApiClient.sendRequest("payMode",
                    JsonHelper.buildRequest("token", token, "type", type),
                    new PayMethodSuccessHandler(),
                    new PayMethodErrorHandler());
        }
    }

    static void parsePayMethods(String result) {
        try {
            // Expects the decrypted reply to hold body.list; if either is missing, a JSONException
            // skips straight to the catch.
            JSONObject bodyObject = JsonHelper.decryptData(result).getJSONObject("body");

            List<PayMethodInfo> allMethoods = new ArrayList<>();
            JSONArray methodArray = bodyObject.getJSONArray("list");
            for (int i = 0; i < methodArray.length(); i++) {
                JSONObject payObject = methodArray.getJSONObject(i);
                PayMethodInfo payMethodInfo = new PayMethodInfo();
                payMethodInfo.setPayIconUrl(payObject.getString("payIcon"));
                payMethodInfo.setPayName(payObject.getString("payName"));
                payMethodInfo.setPayType(payObject.getString("payType"));
                // Balance is read only for entries of pay type 4, so other entries need no balance
                // key.
                if ("4".equals(payObject.getString("payType"))) {//余额支付
                    payMethodInfo.setBalance(payObject.getString("balance"));
                }

                allMethoods.add(payMethodInfo);
            }

            // Posted only after every entry has parsed. A JSONException on any entry skips the
            // post, so subscribers see the full list or nothing.
            EventBus.getDefault().post(allMethoods);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
