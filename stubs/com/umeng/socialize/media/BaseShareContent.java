/*
 * Umeng share: plain stand-in (a share service). The content of a share for one platform.
 */
package com.umeng.socialize.media;

public class BaseShareContent {

    public String shareContent;
    public String title;
    public String targetUrl;
    public UMImage shareImage;

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
