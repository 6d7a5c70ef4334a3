/*
 * Click listener for the refund button of a dialog on GasolineAccountActivity. It parses the
 * activity's refundMoney text and refuses with a toast when the amount is zero or less; otherwise
 * it shows the loading dialog, calls requestRefund and closes the dialog.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.view.View;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.ToastUtils;

class GasolineAccountRefundListener implements View.OnClickListener {

    final GasolineAccountActivity activity;

    final AlertDialog dialog;

    GasolineAccountRefundListener(GasolineAccountActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // "0.00" parses to 0.0 and is refused, while "12.5" passes.
        if (Double.parseDouble(activity.refundMoney) <= 0) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "不能退款");
        } else {
            DialogUtils.showLoadingDialog(
                    activity, "加载中……");
            activity.requestRefund();
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    }
}
