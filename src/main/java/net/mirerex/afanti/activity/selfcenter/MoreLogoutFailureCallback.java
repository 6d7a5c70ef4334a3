/*
 * Handles a failed logout request from the More screen. It closes the loading dialog that
 * MoreLogoutDialogListener opened and shows the network-problem toast, and it leaves stored user
 * data and the activity untouched.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class MoreLogoutFailureCallback implements ErrorCallback{

    final MoreLogoutDialogListener outer;

    MoreLogoutFailureCallback(MoreLogoutDialogListener outer) {
        this.outer = outer;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.net_problem));
    }
    
}
