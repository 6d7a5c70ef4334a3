/*
 * Handles a failed user-started version check by closing the loading dialog and showing a failure
 * toast.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;

/**
 * 手动下载版本信息失败回调
 */
final class ManualVersionErrorCallback implements ErrorCallback
{
    @Override
    public void onError(HttpException error, String msg)
    {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.fail_to_get_version_info));
    }
}
