package net.mirerex.afanti.domain.request;

import java.io.Serializable;

/**
 * 请求头
 */
public class RequestHeader implements Serializable {
}
