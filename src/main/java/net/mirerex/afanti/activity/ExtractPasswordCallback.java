/*
 * Runs once the payment password has been entered: a loading dialog with the extracting string is
 * shown, and then the password is passed to checkPayPassword on the extract money screen.
 */
package net.mirerex.afanti.activity;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.view.InputConfirmCallback;

/**
 * 支付密码输入完成回调
 *
 */
class ExtractPasswordCallback implements InputConfirmCallback {
    final AcountExtractMoneyActivity activity;

    ExtractPasswordCallback(AcountExtractMoneyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPasswordInput(String pwd) {
        DialogUtils.showLoadingDialog(activity,
                AppContextUtils.getString(R.string.extracting));
        activity.checkPayPassword(pwd);
    }
}
