/*
 * Umeng share: plain stand-in (a share service). The share settings; the sign-in handlers are kept
 * by request code, one set for the whole process.
 */
package com.umeng.socialize.bean;

import android.util.SparseArray;

import com.umeng.socialize.sso.UMSsoHandler;

public class SocializeConfig {

    private static final SparseArray<UMSsoHandler> SSO_HANDLERS = new SparseArray<UMSsoHandler>();

    private SHARE_MEDIA[] platforms = SHARE_MEDIA.values();

    public void closeToast() {
    }

    public void setPlatforms(SHARE_MEDIA... platforms) {
        this.platforms = platforms;
    }

    public SHARE_MEDIA[] getPlatforms() {
        return platforms;
    }

    public void setSsoHandler(UMSsoHandler handler) {
        addSsoHandler(handler);
    }

    /** The handler registered for this request code, or null. */
    public UMSsoHandler getSsoHandler(int requestCode) {
        synchronized (SSO_HANDLERS) {
            return SSO_HANDLERS.get(requestCode);
        }
    }

    public static void addSsoHandler(UMSsoHandler handler) {
        synchronized (SSO_HANDLERS) {
            SSO_HANDLERS.put(handler.getRequestCode(), handler);
        }
    }
}
