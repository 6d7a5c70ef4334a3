/*
 * Error callback for the avatar upload sent by SelfCenterFragment.uploadHeadImage; it closes that
 * method's loading dialog and shows an upload-failed toast.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class AvatarUploadFailureCallback implements ErrorCallback {
    final SelfCenterFragment owner;
    AvatarUploadFailureCallback(SelfCenterFragment f){
        this.owner=f;
    }
    @Override
    public void onError(HttpException error, String s) {
        // Dismiss first so the spinner opened before the request does not stay on screen.
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), "上传头像失败");
    }
}
