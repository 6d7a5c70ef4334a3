/*
 * Stand-in API server (working replacement for the app's server): one request of the app, with
 * its decrypted parameters (the "body" of util/JsonHelper.buildRequest).
 */
package apiserver;

import org.json.JSONObject;

public class ApiRequest {

    private final ApiServer server;
    private final String action;
    private final JSONObject data;

    ApiRequest(ApiServer server, String action, JSONObject data) {
        this.server = server;
        this.action = action;
        this.data = data;
    }

    public String action() {
        return action;
    }

    public JSONObject data() {
        return data;
    }

    /** The parameter's value as text, "" if absent. */
    public String param(String key) {
        Object value = data.opt(key);
        return value == null || value == JSONObject.NULL ? "" : String.valueOf(value);
    }

    /** The account of parameter "token", or null. */
    public Account account() {
        return server.accountByToken(param("token"));
    }

    public ApiServer server() {
        return server;
    }
}
