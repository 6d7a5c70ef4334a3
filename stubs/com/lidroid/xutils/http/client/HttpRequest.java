/*
 * xUtils: working replacement (the library is not served). Only the request methods the app names.
 */
package com.lidroid.xutils.http.client;

public class HttpRequest {

    public enum HttpMethod {
        GET, POST, PUT, DELETE
    }
}
