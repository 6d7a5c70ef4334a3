/*
 * Handles the reply to the coupon request on the order details screen. On status 200 it parses the
 * coupons into the activity and shows either the no-coupon view or the list. Status 417 opens the
 * re-login dialog, and other codes show the server's message as a toast.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

// 加载可用的抵用券成功回调函数
class OrderDetailsCallback implements SuccessCallback {

    final OrderDetailsActivity activity;

    OrderDetailsCallback(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // code 200为访问网络成功
        final int code = JsonHelper.getStatusCode(info.result);
        if (200 == code) { // 获取数据成功
            activity.mPromotionCouponInfos = activity.parseData(info.result);
            // 是否有可使用的抵用券
            if ((activity.mPromotionCouponInfos.size() == 0)) { // 没有数据，显示无数据时的View
                activity.showNoCoupon();
            } else { // 如果有数据，显示列表
                activity.showCouponList();
            }
        } else if (417 == code) { // 如果返回417，需要重新登录
            // 显示重新登陆对话框
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(info.result));
        }
    }
}
