/*
 * Error callback for the profile edit request: clears the activity's photoPending flag, closes the
 * shared loading dialog and shows the activity's failure toast.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;

/**
 * 编辑信息失败回调
 */
class EditInfoFailureCallback implements ErrorCallback {
    final EditSelfInfoActivity activity;

    EditInfoFailureCallback(EditSelfInfoActivity av) {
        this.activity = av;
    }

    @Override
    public void onError(HttpException httpException, String s) {
        activity.photoPending = false;
        DialogUtils.dismissLoadingDialog();
        activity.showFailToast();
    }
}
