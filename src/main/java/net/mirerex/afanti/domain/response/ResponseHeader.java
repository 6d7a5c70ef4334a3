/*
 * Serializable holder for a response's message text and status code, both kept as strings, whereas
 * JsonHelper.getStatusCode reads the statusCode JSON field as an int.
 */
package net.mirerex.afanti.domain.response;

import java.io.Serializable;

public class ResponseHeader implements Serializable {

    private String msg;
    private String statusCode;

    public String getMsg() {
        return msg;
    }

    public String getStatusCode() {
        return statusCode;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setStatusCode(String statusCode) {
        this.statusCode = statusCode;
    }
}
