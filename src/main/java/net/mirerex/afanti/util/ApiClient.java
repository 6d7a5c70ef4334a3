/*
 * Sends each API call as an xUtils POST to one endpoint. The query string carries the action name
 * and two encryption flags, and the request gets fixed client headers plus DeviceInfoHelper values
 * under the ip_address and mac_address headers. The flags are static and shared, so setParamEncry
 * and setReturnEncry affect every later request. buildRequestUrl rewrites one shared buffer that
 * sendRequestWithParams reads right after filling it, and responses are routed through
 * ApiCallback.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import net.mirerex.afanti.config.ApiUrls;

import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 统一请求接口和处理.
 */
public class ApiClient {

    private static HttpUtils httpUtils;
    /**
     * Shared buffer reused by every call; its content matches a request only between
     * buildRequestUrl and the send that follows it.
     */
    private static StringBuilder requestUrl = new StringBuilder();
    /**
     * Holds "1" or "0" and goes into the query string as param_encry; like return_encry it starts
     * at "1".
     */
    private static String paramEncryFlag = "1";
    private static String returnEncryFlag = "1";
    private static String ipAddressHeader = "ip_address";
    private static String macAddressHeader = "mac_address";
    public static boolean enabled = false;
    public static String dialogTypeKey = "dialog_type";

    /**
     * 构建完整的URL地址. <br>
     * 例如：{@link ApiUrls#requestUrl}?action=actionName&param_encry=1&return_encry=1
     */
    public static void buildRequestUrl(String actionName) {
        // Clearing first stops the previous call's URL from being appended to.
        requestUrl.setLength(0);
        // Example: action "login" with both flags on gives requestUrl +
        // "?action=login&param_encry=1&return_encry=1".
        requestUrl.append(ApiUrls.requestUrl)
                .append("?")
                .append("action=" + actionName + "&")
                .append("param_encry=" + paramEncryFlag + "&")
                .append("return_encry=" + returnEncryFlag);
    }

    public static void sendRequestWithParams(String actionName, final JSONObject postDataJson,
                                             RequestParams requestParams, SuccessCallback successCallback,
                                             ErrorCallback errorCallback) {
        // A new HttpUtils is built per call with retries set to zero, so a failed request is
        // reported once to the ErrorCallback rather than resent.
        httpUtils = new HttpUtils();
        httpUtils.configRequestRetryCount(0);
        // Caller-supplied params are changed in place: the headers below are added to that same
        // object.
        if (requestParams == null) {
            requestParams = new RequestParams("utf-8");
        }
        requestParams.addHeader("client-source", "afanty");
        requestParams.addHeader("client-type", "1");
        requestParams.addHeader(ipAddressHeader, DeviceInfoHelper
                .getIpAddress(AppContextUtils.getAppContext()));
        requestParams.addHeader(macAddressHeader, DeviceInfoHelper
                .getMacAddress(AppContextUtils.getAppContext()));
        // With no JSON, the request is posted with whatever body the params already hold.
        if (postDataJson != null) {
            requestParams.setBodyEntity(new StringEntity(postDataJson.toString(), "UTF-8"));
        }
        buildRequestUrl(actionName);
        httpUtils.send(HttpMethod.POST, requestUrl.toString(), requestParams, new ApiCallback(
                errorCallback, successCallback));
    }

    public static void sendRequest(String actionName, final JSONObject postDataJson,
                                   SuccessCallback successCallback, ErrorCallback errorCallback) {
        sendRequestWithParams(actionName, postDataJson, null, successCallback, errorCallback);
    }

    public static void setParamEncry(boolean enabled) {
        if (enabled == false) {
            paramEncryFlag = "0";
        } else {
            paramEncryFlag = "1";
        }
    }

    public static void setReturnEncry(boolean enabled) {
        if (enabled == false) {
            returnEncryFlag = "0";
        } else {
            returnEncryFlag = "1";
        }
    }

}
