/*
 * Umeng share: plain stand-in (a share service). Share content for one platform.
 */
package com.umeng.socialize.media;

public class SinaShareContent extends BaseShareContent {
}
