/*
 * Holds the request and page URLs, each built by appending a fixed path to the server URL.
 */
package net.mirerex.afanti.config;

/**
 * api请求Url
 */
public final class ApiUrls {

    /**
     * Copied from AppConfig when this class is first initialized, so AppConfig.initDefaults must
     * run before any URL here is read; otherwise every URL begins with null.
     */
    public static String baseUrl = AppConfig.serverUrl;

    public static String appCode = AppConfig.appCode;

    public static final String requestUrl = baseUrl + "/api/request.php";

    public static final String bankDealUrl = baseUrl + "/api/bank_deal.html";

    public static final String oilDealUrl = baseUrl + "/api/oil_deal.html";

    public static final String buyDealUrl = baseUrl + "/api/buy_deal.html";

    public static final String questionsUrl = baseUrl + "/api/questions.html";

    public static final String jyQuestionUrl = baseUrl + "/api/jyquestion.html";

    public static final String wzcxDataUrl = baseUrl + "/data/wzcx.json";

    public static final String regInfoUrl = baseUrl + "/api/reginfo.html";

    public static final String helpUrl = baseUrl + "/api/help.html";

}
