/*
 * Umeng share: plain stand-in (a share service). No share is made: every post reports, on the main
 * looper, a result that is not 200 (cancelled) unless a test sets another code with setResultCode.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.bean.SocializeEntity;
import com.umeng.socialize.controller.listener.SocializeListeners.SnsPostListener;
import com.umeng.socialize.media.BaseShareContent;

import java.util.ArrayList;
import java.util.List;

public class UMSocialService {

    /** The code a post reports when it is not completed: the user cancelled. */
    public static final int CODE_CANCELLED = 40000;

    private static int resultCode = CODE_CANCELLED;

    private final String descriptor;
    private final SocializeConfig config = new SocializeConfig();
    private final List<BaseShareContent> shareMedia = new ArrayList<BaseShareContent>();
    private final List<SnsPostListener> listeners = new ArrayList<SnsPostListener>();

    UMSocialService(String descriptor) {
        this.descriptor = descriptor;
    }

    /** For tests only: the code every later post reports (200 = shared). */
    public static void setResultCode(int code) {
        resultCode = code;
    }

    public SocializeConfig getConfig() {
        return config;
    }

    public void setShareMedia(BaseShareContent content) {
        shareMedia.add(content);
    }

    public List<BaseShareContent> getShareMedia() {
        return shareMedia;
    }

    public void registerListener(SnsPostListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(SnsPostListener listener) {
        listeners.remove(listener);
    }

    /** The share board: reports for the first configured platform. */
    public void openShare(Activity activity, SnsPostListener listener) {
        SHARE_MEDIA[] platforms = config.getPlatforms();
        // Umeng shows a board for the user to pick a platform; here none appears, and an empty
        // platform list reports a null platform.
        postShare(activity, platforms.length > 0 ? platforms[0] : null, listener);
    }

    public void postShare(Activity activity, final SHARE_MEDIA platform, final SnsPostListener listener) {
        // The activity is ignored and nothing is posted; the code is read now, so a later
        // setResultCode leaves this queued post unchanged.
        final int code = resultCode;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                SocializeEntity entity = new SocializeEntity(descriptor);
                if (listener != null) {
                    listener.onStart();
                    listener.onComplete(platform, code, entity);
                }
                for (SnsPostListener other : new ArrayList<SnsPostListener>(listeners)) {
                    if (other != listener) {
                        other.onStart();
                        other.onComplete(platform, code, entity);
                    }
                }
            }
        });
    }
}
