/*
 * Error callback that ignores any failure, so a request that uses it changes nothing on the
 * recommend screen and shows no message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.ErrorCallback;

class RecommendMachineOilNoopFailCallback implements ErrorCallback {
    final RecommendMachineOilActivity activity;

    RecommendMachineOilNoopFailCallback(RecommendMachineOilActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException e, String s) {
        //失败时不做处理
    }
}
