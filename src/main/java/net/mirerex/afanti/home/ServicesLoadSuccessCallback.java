/*
 * Shows the service grid when the reply's status is 200: the spinner and error panel are hidden,
 * the grid is shown, and the reply is parsed into owner.services and bound. Any other status
 * changes nothing, so the views stay as they were.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

class ServicesLoadSuccessCallback implements SuccessCallback {
    final ServiceFragment owner;

    ServicesLoadSuccessCallback(ServiceFragment f) {
        this.owner = f;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int code = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == code) {
            owner.progressBar.setVisibility(View.GONE);
            owner.gridView.setVisibility(View.VISIBLE);
            owner.requestInfoView.setVisibility(View.GONE);
            owner.services = owner.parseServices(responseInfo.result);
            owner.showServices(owner.services);
        }
    }
}
