/*
 * Umeng share: plain stand-in (a share service). The listener the app gives to a share post.
 */
package com.umeng.socialize.controller.listener;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeEntity;

public interface SocializeListeners {

    interface SnsPostListener {
        void onStart();

        /** code 200 means the post was made; any other code means it was not. */
        void onComplete(SHARE_MEDIA platform, int code, SocializeEntity entity);
    }
}
