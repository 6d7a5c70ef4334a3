/*
 * Handles a successful address-list request for the address management screen, turning the JSON
 * reply into the list the screen shows. The progress bar is hidden first, and then the status code
 * chooses the path. Status 200 fills the list or shows the empty state, 417 asks the user to log
 * in again, and any other code toasts the server message.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.adapter.AddressAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 加载地址成功
 *
 */
class AddressListResponseHandler implements SuccessCallback {
    final ManagementAdressActivity activity;

    AddressListResponseHandler(ManagementAdressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        try {
            // The spinner is hidden before any parsing, so it is gone even if a later step throws
            // and the exception is only printed.
            activity.progressBar.setVisibility(View.GONE);

            int statusCode = JsonHelper.getStatusCode(responseInfo.result);
            if (200 == statusCode) {
                activity.addressList = activity.parseAddresses(responseInfo.result);
                if (activity.addressList != null && activity.addressList.size() > 0) {
                    activity.addressListView.setVisibility(View.VISIBLE);
                    // Selection is marked on the list before the adapter is built from it, so the
                    // adapter starts from the marked entries.
                    activity.markSelected(activity.addressList);
                    activity.addressAdapter = new AddressAdapter(activity,
                            activity.addressList);
                    activity.addressListView.setAdapter(activity.addressAdapter);
                    activity.showList();
                } else {
                    activity.showNoRecord();
                }

            } else if (417 == statusCode) {
                DialogUtils.showRelogonDialog(activity);

            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
