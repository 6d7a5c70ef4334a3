/*
 * Handles the return details reply. On status 200 it parses the details into the activity. Only
 * when at least one entry came back does it show the details dialog and bind a new
 * ReturnDetailsAdapter to its list view. Status 417 opens the re-login dialog, and other statuses
 * toast the server message.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.ReturnDetailsAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class GasolineOrderDetailsResponseHandler implements SuccessCallback {
    final GasolineOrderDetailsActivity activity;

    GasolineOrderDetailsResponseHandler(GasolineOrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Dismissed before the status check so the loading dialog closes on every outcome,
        // including an empty list that shows nothing.
        DialogUtils.dismissLoadingDialog();
        if (JsonHelper.getStatusCode(responseInfo.result) == 200) {
            //获取返回详情列表
            activity.returnDetailsList = activity.parseReturnDetails(responseInfo.result);
            //显示详情
            if (activity.returnDetailsList != null && activity.returnDetailsList.size() > 0) {
                activity.showReturnDetailsDialog();
                activity.returnDetailsAdapter = new ReturnDetailsAdapter(activity, activity.returnDetailsList);
                activity.returnListView.setAdapter(activity.returnDetailsAdapter);
            }
        } else if (417 == JsonHelper.getStatusCode(responseInfo.result)) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
    }
}
