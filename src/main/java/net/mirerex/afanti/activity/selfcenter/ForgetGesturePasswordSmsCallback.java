/*
 * Reads the status code from the SMS-sending response on the forgotten-gesture-password screen. A
 * toast appears only for two refusal codes, and 206 and 207 each map to their own fixed
 * sending-limit message.
 */
package net.mirerex.afanti.activity.selfcenter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ForgetGesturePasswordSmsCallback implements SuccessCallback{

    final ForgetGesturePasswordActivity activity;

    ForgetGesturePasswordSmsCallback(ForgetGesturePasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int stateCode = JsonHelper.getStatusCode(responseInfo.result);
        String msg = null;
        // A 200 status and any other status, such as 500, pass through here with no toast and no
        // other action.
        if (stateCode != 200) {
            if (stateCode == 206) {
                msg = "一小时内不能发送超过3条短信";
                ToastUtils.showToast(AppContextUtils.getAppContext(), msg);
            } else if (stateCode == 207){
                msg = "24小时内不能发送超过5条短信";
                ToastUtils.showToast(AppContextUtils.getAppContext(), msg);
            }
        } 
    }
    
}
