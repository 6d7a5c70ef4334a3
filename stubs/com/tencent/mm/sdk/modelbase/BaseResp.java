/*
 * WeChat SDK: plain stand-in (billing / sign-in). WeChat's answer: errCode 0 done, -2 cancelled by
 * the user.
 */
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {

    public int errCode;
    public String errStr;

    public abstract int getType();
}
