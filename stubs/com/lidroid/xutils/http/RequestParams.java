/*
 * xUtils: working replacement (the library is not served). Headers and body of one request, as
 * HttpUtils.send writes them.
 */
package com.lidroid.xutils.http;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;

/**
 * Holds only headers and one body entity, unlike xUtils, whose RequestParams also builds
 * query-string and form parameters.
 */
public class RequestParams {

    private final String charset;
    private final List<String[]> headers = new ArrayList<String[]>();
    private HttpEntity bodyEntity;

    public RequestParams() {
        this("UTF-8");
    }

    public RequestParams(String charset) {
        this.charset = charset;
    }

    public void addHeader(String name, String value) {
        headers.add(new String[]{name, value});
    }

    public void setBodyEntity(HttpEntity bodyEntity) {
        this.bodyEntity = bodyEntity;
    }

    public String getCharset() {
        return charset;
    }

    public List<String[]> getHeaders() {
        return headers;
    }

    public HttpEntity getEntity() {
        return bodyEntity;
    }
}
