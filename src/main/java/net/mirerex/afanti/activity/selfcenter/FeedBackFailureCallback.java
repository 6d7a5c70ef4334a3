/*
 * Handles a failed feedback request in two steps: it closes the shared loading dialog, then asks
 * FeedBackActivity to show its failure toast. It does this for any error that is passed in.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;

class FeedBackFailureCallback implements ErrorCallback{

    final FeedBackActivity activity;

    FeedBackFailureCallback(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(HttpException error, String msg) {
        DialogUtils.dismissLoadingDialog();
        activity.showFailToast();
    }
    
}
