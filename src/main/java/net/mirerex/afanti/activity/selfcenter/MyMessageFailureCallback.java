/*
 * Handles a failed network request on the messages screen by showing the app's network-problem
 * string as a toast through the application context; the error and message passed in are not read.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

class MyMessageFailureCallback implements ErrorCallback{
    
    final MyMessageActivity activity;

    MyMessageFailureCallback(MyMessageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.net_problem));
    }

}
