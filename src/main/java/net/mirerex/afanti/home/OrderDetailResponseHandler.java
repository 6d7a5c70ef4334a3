/*
 * Handles the order detail response for a purchase record. The order's cost type picks a parser on
 * PurchaseRecordFragment: "2" for engine oil, "7" for phone fee, and any other value for gasoline
 * or account orders. Each parsed order feeds calcRemainTime. When openRecord is set, the order and
 * the remaining time open UnPaymentRecorderActivity; otherwise the order is converted and stored
 * in a static field of PurchaseRecordFragment before the payment method dialog is shown. Every
 * path closes the loading dialog.
 */
package net.mirerex.afanti.home;

import android.content.Intent;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.activity.selfcenter.UnPaymentRecorderActivity;
import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.domain.PhoneFeeOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderEngineOilOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderManager;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.OrderConverter;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 获取订单详细请求成功Handler.
 */
class OrderDetailResponseHandler implements SuccessCallback {

    final MyOrderManager order;
    /**
     * Passed through unchanged as the "order_type" extra.
     */
    final String orderType;
    /**
     * True opens the unpaid order screen; false goes straight to choosing a payment method.
     */
    final boolean openRecord;
    final PurchaseRecordFragment orderFragment;

    OrderDetailResponseHandler(PurchaseRecordFragment purchaseRecordFragment,
                               MyOrderManager order, boolean openRecord, String orderType) {
        this.orderFragment = purchaseRecordFragment;
        this.order = order;
        this.openRecord = openRecord;
        this.orderType = orderType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        final String jsonString = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(jsonString);

        // Only status 200 carries an order; 417 means the token expired and asks the user to log
        // in again, and any other code shows the server's message.
        if (200 == statusCode) {
            // COST_TYPE is compared as a string, so a null or unexpected value falls through to
            // the gasoline and account parser.
            if ("2".equals(order.getCOST_TYPE())) {
                MyOrderEngineOilOrderInfo o = orderFragment.parseEngineOilOrder(JsonHelper
                        .decryptData(jsonString));
                // calcRemainTime runs before the intent is built because its result,
                // remainingTime, is sent as the "times" extra.
                orderFragment.calcRemainTime(o.getPAY_TIME(),
                        o.getSERVERSTIME());
                if (openRecord) {
                    Intent intent = new Intent(AppContextUtils.getAppContext(),
                            UnPaymentRecorderActivity.class);
                    intent.putExtra("order_info", o);
                    intent.putExtra("order_type", orderType);
                    intent.putIntegerArrayListExtra("times", orderFragment.remainingTime
                            );
                    orderFragment.startActivity(intent);
                    DialogUtils.dismissLoadingDialog();
                } else {
                    DialogUtils.dismissLoadingDialog();
                    // The converted order is stored in static fields before showPayMethodDialog is
                    // called, so both are set by the time the dialog opens; engine oil orders fill
                    // two of these fields.
                    PurchaseRecordFragment.brandGoodsInfo = OrderConverter.toBrandGoodsInfo(o);
                    PurchaseRecordFragment.machineoilOrder = OrderConverter.toMachineoilOrder(o);
                    orderFragment.showPayMethodDialog();
                }

            } else if ("7".equals(order.getCOST_TYPE())) {// 电话费充值订单
                PhoneFeeOrderInfo o = orderFragment.parsePhoneFeeOrder(JsonHelper.decryptData(jsonString));
                orderFragment.calcRemainTime(o.getPAY_TIME(), o.getSERVERSTIME());
                if (openRecord) {
                    Intent intent = new Intent(AppContextUtils.getAppContext(),
                            UnPaymentRecorderActivity.class);
                    intent.putExtra("order_info", o);
                    intent.putExtra("order_type", orderType);
                    intent.putIntegerArrayListExtra("times", orderFragment.remainingTime);
                    orderFragment.startActivity(intent);
                    DialogUtils.dismissLoadingDialog();
                } else {
                    DialogUtils.dismissLoadingDialog();
                    // Phone fee orders fill only flowVolumeOrder.
                    PurchaseRecordFragment.flowVolumeOrder = OrderConverter.toFlowVolumeOrder(o);
                    orderFragment.showPayMethodDialog();
                }
            } else {
                GasolionAndAccountOrderInfo o = orderFragment
                        .parseGasolineAccountOrder(JsonHelper.decryptData(jsonString));
                orderFragment.calcRemainTime(o.getPAY_TIME(), o.getSERVERSTIME());
                if (openRecord) {
                    Intent intent = new Intent(AppContextUtils.getAppContext(),
                            UnPaymentRecorderActivity.class);
                    intent.putExtra("order_info", o);
                    intent.putExtra("order_type", orderType);
                    intent.putIntegerArrayListExtra("times", orderFragment.remainingTime);
                    orderFragment.startActivity(intent);
                    DialogUtils.dismissLoadingDialog();
                } else {
                    DialogUtils.dismissLoadingDialog();
                    OrderConverter wrapHelper = new OrderConverter();
                    // Gasoline and account orders fill only gasoilOrder.
                    PurchaseRecordFragment.gasoilOrder = OrderConverter.toGasoilOrder(o);
                    orderFragment.showPayMethodDialog();
                }
            }
        } else if (417 == statusCode) {// token过期
            // The loading dialog is closed before the relogin dialog opens over the same activity.
            DialogUtils.dismissLoadingDialog();
            DialogUtils.showRelogonDialog(orderFragment.getActivity());

        } else {
            DialogUtils.dismissLoadingDialog();
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(jsonString));
        }

    }
}
