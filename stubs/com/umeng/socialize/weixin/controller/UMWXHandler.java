/*
 * Umeng share: plain stand-in (a share service). WeChat sign-in handler: request code 10086, or
 * 10085 for WeChat Moments, as the app looks them up.
 */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {

    private boolean toCircle;

    public UMWXHandler(Context context, String appId, String appSecret) {
    }

    public void setToCircle(boolean toCircle) {
        this.toCircle = toCircle;
    }

    @Override
    public int getRequestCode() {
        return toCircle ? 10085 : 10086;
    }
}
