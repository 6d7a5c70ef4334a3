/*
 * Umeng share: plain stand-in (a share service). Share content for one platform.
 */
package com.umeng.socialize.weixin.media;

import com.umeng.socialize.media.BaseShareContent;

public class CircleShareContent extends BaseShareContent {
}
