/*
 * Handles the reply to one loadCoupons call and is created with that call's request type: 2 for
 * refresh, 1 for load more. A 200 status is decrypted, parsed by the fragment, and turned into
 * paging updates and a posted list. An empty page either shows the no-record view or ends load
 * more. Status 417 prompts a new login; other statuses show the server's message, and both then
 * post an error event for UsedCouponsEventHandler.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import net.mirerex.afanti.domain.CouponsInfo;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

class UsedCouponsResponseCallback implements net.mirerex.afanti.util.SuccessCallback {
	public void onSuccess(ResponseInfo<String> responseinfo) {
		String result = responseinfo.result;
		int code = net.mirerex.afanti.util.JsonHelper.getStatusCode(result);
		if (200 == code) {
			JSONObject data = net.mirerex.afanti.util.JsonHelper.decryptData(result);
			List<CouponsInfo> coupons = fragment.parseCoupons(data);
			// Recorded before the list is posted, because the event handler reads it to decide
			// whether to clear old rows.
			fragment.lastRequestType = requestType;
			if (coupons != null && coupons.size() > 0) {
				// For example, with pageNum 2, a non-empty load-more page makes it 3, while a
				// non-empty refresh sets it back to 1.
				if (requestType == 1) {
					fragment.pageNum ++;
				} else {
					fragment.pageNum = 1 ;
				}
				if (fragment.postEvents) {
					EventCenter.getInstance().post(coupons);
				}
			} else if (requestType == 2) {
				fragment.ptrFrame.setVisibility(View.GONE);
				fragment.noRecordView.setVisibility(View.VISIBLE); // 没有记录
			} else if (requestType == 1) {
				// An empty load-more page ends paging: loading is finished, the result is empty,
				// and no more pages remain.
				fragment.loadMoreContainer.loadMoreFinish(true, false);
			}
		} else if (417 == code) {
			DialogUtils.showRelogonDialog(fragment.getActivity());
		} else {
			ToastUtils.showToast(AppContextUtils.getAppContext(), net.mirerex.afanti.util.JsonHelper.getMsg(result));
		}
		// Any other status ends the refresh header or the load-more footer too.
		if (200 != code) {
			EventCenter.getInstance().post(new ErrorMessageDataEvent(net.mirerex.afanti.util.JsonHelper.getMsg(result),
					requestType));
		}
	}

	UsedCouponsResponseCallback(UsedCouponsFragment fragment, int requestType) {
		this.fragment = fragment;
        this.requestType = requestType;
	}

	final UsedCouponsFragment fragment;
	final int requestType;
}
