/*
 * WeChat SDK: plain stand-in (billing / sign-in). A request the app sends to WeChat.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
