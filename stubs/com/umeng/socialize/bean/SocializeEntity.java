/*
 * Umeng share: plain stand-in (a share service). Handed to the post listener with the result.
 */
package com.umeng.socialize.bean;

public class SocializeEntity {

    public final String descriptor;

    public SocializeEntity(String descriptor) {
        this.descriptor = descriptor;
    }
}
