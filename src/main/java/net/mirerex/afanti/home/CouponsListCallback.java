/*
 * Handles the response to a loadCoupons request. On status 200 it parses the page, records
 * loadType, moves currentPage and posts a non-empty page to CouponsEventHandler. Other statuses
 * show a re-login dialog or a message and post an error event.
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

class CouponsListCallback implements SuccessCallback {

	final CouponsFragment fragment;
	
	final int position;
	
	CouponsListCallback(CouponsFragment fragment, final int position) {
		this.fragment = fragment;
		this.position = position;
	}
	
	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String response = responseInfo.result;
		int status = JsonHelper.getStatusCode(response);
		if (200 == status) {
			List<CouponsInfo> couponses = fragment.parseCoupons(JsonHelper.decryptData(response));
			// Set before posting, so the handler knows whether to clear the list first.
			fragment.loadType = position;
			if (null != couponses && couponses.size() > 0) {
				// A load-more of page 3 moves currentPage from 2 to 3, while a refresh always
				// returns it to 1.
				if (position == 1) {
					fragment.currentPage++;
				} else {
					fragment.currentPage = 1;
				}
				if(CouponsFragment.shouldPostEvents) {
					EventCenter.getInstance().post(couponses);
				}
			} else {
				// An empty refresh hides the list and shows the no-record view. An empty load-more
				// ends the footer as an empty last page.
				if(position == 2) {
					fragment.refreshLayout.setVisibility(View.GONE);
					fragment.noRecordLayout.setVisibility(View.VISIBLE);
				} else if(position == 1) {
					fragment.loadMoreContainer.loadMoreFinish(true, false);
				}
			}
		} else if (417 == status) {
			// Status 417 opens the re-login dialog instead of a toast.
			DialogUtils.showRelogonDialog(fragment.getActivity());
		} else {
			ToastUtils.showToast(AppContextUtils.getAppContext(),
					JsonHelper.getMsg(response));
		}
		// Any other status ends the refresh header or the load-more footer too.
		if (200 != status) {
			EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(response),
					position));
		}
	}

}
