/*
 * Network-failure callback for the card submission. It shows the generic network-problem toast and
 * leaves the form as it was, so the user can submit again.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class SubmitFailureHandler implements ErrorCallback {
    final RefuelingCardFragment fragment;

    SubmitFailureHandler(RefuelingCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException error, String msg) {
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }
}
