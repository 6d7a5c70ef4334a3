/*
 * Handles a successful address-delete response. On status 200, it treats the response body as the
 * remaining address list and rebuilds the adapter from it.
 */
package net.mirerex.afanti.adapter;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.activity.ManagementAdressActivity;
import net.mirerex.afanti.domain.AddressInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class DeleteResponseListener implements SuccessCallback {
    final AddressAdapter adapter;
    final AddressInfo address;

    DeleteResponseListener(AddressAdapter adapter, AddressInfo address) {
        this.adapter = adapter;
        this.address = address;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        try {
            // A status other than 200 shows the server's message and leaves the list as it is.
            if (JsonHelper.getStatusCode(responseInfo.result) == 200) {
                // The list is replaced with a new one, not edited in place. The deleted address's
                // checked flag decides whether the default entry stays ticked.
                adapter.addresses = adapter.parseAddresses(responseInfo.result, address);
                // An empty result switches the activity to its no-record state instead of
                // refreshing the list.
                if (adapter.addresses.size() == 0) {
                    ((ManagementAdressActivity)(adapter.context)).showNoRecord();
                } else {
                    adapter.notifyDataSetChanged();
                }
                // The success toast appears in both branches above.
                ToastUtils.showToast(AppContextUtils.getAppContext(), "删除成功");
            } else {
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
            }
        } catch (Exception ex) {
            // Any failure, including a context that is not a ManagementAdressActivity, is only
            // logged.
            ex.printStackTrace();
        }
    }
}
