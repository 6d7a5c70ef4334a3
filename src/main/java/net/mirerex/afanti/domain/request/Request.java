/*
 * Generic serializable envelope that pairs a RequestHeader with a body of type T. Both fields
 * start null until set, and serialization succeeds only if the header and the body are
 * serializable too.
 */
package net.mirerex.afanti.domain.request;

import java.io.Serializable;

public class Request<T> implements Serializable {

    private RequestHeader header;
    private T body;

    public T getBody() {
        return body;
    }

    public RequestHeader getHeader() {
        return header;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setHeader(RequestHeader header) {
        this.header = header;
    }
}
