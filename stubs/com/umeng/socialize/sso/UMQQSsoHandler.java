/*
 * Umeng share: plain stand-in (a share service). QQ sign-in handler (request code 5658, as the app
 * looks it up).
 */
package com.umeng.socialize.sso;

import android.app.Activity;

public class UMQQSsoHandler extends UMSsoHandler {

    public UMQQSsoHandler(Activity activity, String appId, String appKey) {
    }

    @Override
    public int getRequestCode() {
        return 5658;
    }
}
