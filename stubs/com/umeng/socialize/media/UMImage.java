/*
 * Umeng share: plain stand-in (a share service). An image to share, from a resource.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    public final int resId;

    public UMImage(Context context, int resId) {
        this.resId = resId;
    }
}
