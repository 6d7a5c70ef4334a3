package net.mirerex.afanti.adapter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

/**
 * On a loaded oil-card response, closes the loading dialog and passes the body to the adapter's
 * showOilCards only when the JSON status is 200; any other status is dropped without a message.
 */
class LoadSuccessCallback implements SuccessCallback {

    final OilCardAdapter adapter;

    LoadSuccessCallback(OilCardAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        DialogUtils.dismissLoadingDialog();
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (statusCode == 200) {
            adapter.showOilCards(responseInfo.result);
        }
    }
}
