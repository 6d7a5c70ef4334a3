/*
 * Handles the reply to the station request. The status code is read from the raw result. On 200 it
 * shows the form, hides the loader, parses the decrypted payload with Gson into a Response of
 * GasStationBeanWrapper and stores its list on the fragment. Code 417 opens the re-login dialog.
 * Any other code toasts the server's message and leaves the loading area as it was.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.GasStationBeanWrapper;
import net.mirerex.afanti.domain.response.Response;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class StationsResponseHandler implements SuccessCallback {
    final RefuelingCardFragment fragment;

    StationsResponseHandler(RefuelingCardFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int statusCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == statusCode) {
            fragment.formFields.setVisibility(View.VISIBLE);
		    fragment.loadingAndRetry.setVisibility(View.GONE);
            // The body is decrypted before parsing, whereas the status code above is read without
            // decryption.
            String datas = JsonHelper.decryptData(responseInfo.result).toString();
		    Gson gson = new Gson();
		    Response<GasStationBeanWrapper> response = gson.fromJson(datas,
		    		new StationsTypeToken(this).getType());
		    fragment.stations = response.getBody().getInfo();
		    // Shows the first station; an empty list leaves the form blank.
		    if (!fragment.stations.isEmpty()) {
		        fragment.stationId = fragment.stations.get(0).getID();
		        RefuelingCardFragment.displayStation(fragment, fragment.stations.get(0));
		    }
	    } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(fragment.getActivity());
        } else {
	        ToastUtils.showToast(fragment.getActivity(), JsonHelper.getMsg(responseInfo.result));
	    }
    }

}
