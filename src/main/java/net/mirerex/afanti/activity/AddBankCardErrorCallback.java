/*
 * On failure, closes the loading dialog, clears the area row's click listener and shows the
 * network toast. With the listener cleared, taps on the area row do nothing until a new listener
 * is set.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * The province list did not load: the area picker is switched off.
 */
class AddBankCardErrorCallback implements ErrorCallback {
    final AddBankCardActivity activity;

    AddBankCardErrorCallback(AddBankCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException exception, String msg) {
        DialogUtils.dismissLoadingDialog();
        activity.areaRow.setOnClickListener(null);
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
