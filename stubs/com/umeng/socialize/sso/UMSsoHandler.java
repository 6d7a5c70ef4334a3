/*
 * Umeng share: plain stand-in (a share service). A platform's sign-in handler, found by request
 * code. No platform client is installed on this device.
 */
package com.umeng.socialize.sso;

import android.content.Intent;

import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {

    public abstract int getRequestCode();

    public boolean isClientInstalled() {
        // Always false here; Umeng's handler checks whether the platform's app is installed.
        return false;
    }

    public void addToSocialSDK() {
        SocializeConfig.addSsoHandler(this);
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
