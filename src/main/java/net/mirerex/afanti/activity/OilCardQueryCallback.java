/*
 * Handles the reply to a lookup of a typed card number. On status 200 it decrypts the body and
 * stores the card type and holder name on the activity. It then shows the matching company logo
 * and name and reveals the holder name, warning panel and add button. Status 417 opens the
 * re-login dialog and other codes show the server's message as a toast. Exceptions, such as a
 * missing body field, are caught and printed.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

// 根据卡号查询成功
class OilCardQueryCallback implements SuccessCallback {

    final OilCardManagmentActivity activity;

    OilCardQueryCallback(OilCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        // The dialog is dismissed before parsing, so it closes even when handling the response
        // throws.
        DialogUtils.dismissLoadingDialog();
        try {
            int code = JsonHelper.getStatusCode(info.result);
            if (200 == code) { // 网络请求成功
                JSONObject json = JsonHelper.decryptData(info.result);
                //根据解析出来的数据,判断卡类型
                activity.cardType = json.getJSONObject("body").getString("TYPE");
                activity.username = json.getJSONObject("body").getString("USERNAME");

                // Only TYPE "1" selects the first company; every other value, including unexpected
                // ones, falls through to the second.
                if ("1".equals(activity.cardType)) { // 中石化
                    activity.oilCompanyLogo.setImageResource(R.drawable.logo_zhong_shi_hua);
                    activity.oilCompanyNameView.setText("中石化");
                } else { // 中石油
                    activity.oilCompanyLogo.setImageResource(R.drawable.logo_zhong_shi_you);
                    activity.oilCompanyNameView.setText("中石油");
                }
                activity.warnMessageLayout.setVisibility(View.VISIBLE);

                activity.addOilCardButton.setVisibility(View.VISIBLE);
                activity.oilUserNameView.setText(activity.username);

                activity.addOilCardButton.setImageResource(R.drawable.icon_oil_card_right);
            } else if (417 == code) {
                DialogUtils.showRelogonDialog(activity);
            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(),
                        JsonHelper.getMsg(info.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
