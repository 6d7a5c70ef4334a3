/*
 * Generic serializable envelope that pairs a ResponseHeader with a body of type T. Both fields
 * stay null until set, and serializing needs a serializable body as well.
 */
package net.mirerex.afanti.domain.response;

import java.io.Serializable;

public class Response<T> implements Serializable {

    private ResponseHeader header;
    private T body;

    public T getBody() {
        return body;
    }

    public ResponseHeader getHeader() {
        return header;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public void setHeader(ResponseHeader header) {
        this.header = header;
    }
}
