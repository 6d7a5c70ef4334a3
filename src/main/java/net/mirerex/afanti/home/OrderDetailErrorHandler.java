/*
 * Handles a network failure while loading an order's details by closing the loading dialog and
 * showing the network problem message as a toast.
 */
package net.mirerex.afanti.home;

import com.lidroid.xutils.exception.HttpException;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ErrorCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
*获取订单详情网络错误Handler.
 *
*/
class OrderDetailErrorHandler implements ErrorCallback {

    final PurchaseRecordFragment fragment;

    OrderDetailErrorHandler(PurchaseRecordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(HttpException e, String s) {
        // 关闭等待对话框
        DialogUtils.dismissLoadingDialog();

        ToastUtils.showToast(AppContextUtils
                .getString(R.string.net_problem));
    }
}
