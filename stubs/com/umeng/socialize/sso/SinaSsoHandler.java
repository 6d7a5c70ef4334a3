/*
 * Umeng share: plain stand-in (a share service). Sina Weibo sign-in handler.
 */
package com.umeng.socialize.sso;

public class SinaSsoHandler extends UMSsoHandler {

    @Override
    public int getRequestCode() {
        return 5650;
    }
}
