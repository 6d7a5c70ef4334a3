/*
 * Stand-in API server (working replacement for the app's server): a reply, sent as
 * {"header":{"statusCode","msg"},"body"} (encrypted with the app's AesUtils when return_encry=1).
 */
package apiserver;

public class ApiReply {

    public final int code;
    public final String msg;
    /** A JSONObject, a JSONArray or null. */
    public final Object body;

    private ApiReply(int code, String msg, Object body) {
        this.code = code;
        this.msg = msg;
        this.body = body;
    }

    public static ApiReply ok(Object body) {
        return new ApiReply(200, "成功", body);
    }

    public static ApiReply status(int code, String msg) {
        return new ApiReply(code, msg, null);
    }

    public static ApiReply status(int code, String msg, Object body) {
        return new ApiReply(code, msg, body);
    }
}
