/*
 * Ignores a failed background version check, so the user sees nothing.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.exception.HttpException;

/**
 * 静默下载版本信息失败回调
 */
final class SilentVersionErrorCallback implements ErrorCallback
{
    @Override
    public void onError(HttpException error, String msg)
    {
    }
}
