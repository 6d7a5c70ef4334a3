/*
 * Global network settings filled in by initDefaults: server URL, app code and request timeout.
 */
package net.mirerex.afanti.config;

/**
 * 项目配置
 */
public class AppConfig {

    public static String serverUrl;

    public static String appCode;

    // 设置网络的timeout
    public static long timeoutMillis;

    /**
     * 设置默认的配置
     */
    public static void initDefaults() {
        // The afanti.server system property, when set, overrides the built-in default.
        serverUrl = System.getProperty("afanti.server", "https://app.api.carservice.example");
        appCode = "00";
        timeoutMillis = 60000;
    }
}
