/*
 * Handles the server reply after adding an oil card. It closes the loading dialog and reads the
 * status code from the JSON body. On 200 it reparses the card list, saves the default card,
 * rebuilds the list view and resets the add form. Status 417 opens the re-login dialog, and any
 * other code shows the server's message as a toast.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.OilCardAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

// 添加新的加油卡成功回调函数
class OilCardAddCallback implements SuccessCallback {

    final OilCardManagmentActivity activity;

    OilCardAddCallback(OilCardManagmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        DialogUtils.dismissLoadingDialog();
        int code = JsonHelper.getStatusCode(info.result);
        // 如果返回200则更新View
        if (code == 200) {
            activity.oilCards = activity.parseOilCards(info.result);
            activity.saveDefaultCard(activity.oilCards);
            // The size test holds for any non-null list, so an empty list still gets the list
            // state and the success toast rather than an empty view.
            if ((activity.oilCards != null)
                    && (activity.oilCards.size() >= 0)) {
                activity.oilCardAdapter = new OilCardAdapter(activity,
                        activity.oilCards);
                activity.listView.setAdapter(activity.oilCardAdapter);
                activity.listView.setVisibility(View.VISIBLE);
                activity.showListState();
                activity.carLengthView.setVisibility(View.INVISIBLE);
                activity.addOilCardButton.setVisibility(View.INVISIBLE);
                activity.warnMessageLayout.setVisibility(View.GONE);
                activity.hintView.setVisibility(View.VISIBLE);
                activity.cardNumberInput.setText("");
                ToastUtils.showToast(AppContextUtils.getAppContext(),
                        "添加成功");
            }
        } else if (417 == code) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    JsonHelper.getMsg(info.result));
        }
    }
}
