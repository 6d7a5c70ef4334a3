/*
 * Applies results and errors posted to EventCenter to the used-coupons screen. It closes the
 * refresh header, updates the load-more footer and feeds coupons to the adapter.
 */
package net.mirerex.afanti.home;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.CouponsInfo;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

/** 事件处理 */
public class UsedCouponsEventHandler extends net.mirerex.afanti.event.SimpleEventHandler {

	UsedCouponsEventHandler(
			UsedCouponsFragment fragment,
			LoadMoreListViewContainer loadmorelistviewcontainer) {
		this.fragment = fragment;
		container = loadmorelistviewcontainer;
	}

	public void onEvent(List<CouponsInfo> coupons) {
		fragment.ptrFrame.refreshComplete();
		// pageNum has already been updated by the response callback. With totalPages 3, the second
		// page still leaves more to load (2 < 3), and the third page ends it.
		container.loadMoreFinish(coupons.isEmpty(), fragment.pageNum < fragment.totalPages);
		// For a refresh (last type 2), old rows are dropped before appending, so the first page
		// replaces the list instead of extending it.
		if (fragment.lastRequestType == 2) {
			container.removeFooterView();
			fragment.coupons.clear();
		}
		fragment.adapter.appendCoupons(coupons);
		fragment.loadMoreContainer.setVisibility(View.VISIBLE);
    }

	public void onEvent(net.mirerex.afanti.domain.ErrorMessageDataEvent errMsg) {
		// Type 2 errors come from a refresh and get a toast and a closed header. All other errors
		// are shown on the load-more footer with 0 as the error code.
		int status = errMsg.errType;
		if (status == 2) {
			ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.ptr_fail));
			fragment.ptrFrame.refreshComplete();
		} else {
			container.loadMoreError(0, errMsg.errInfo);
		}
	}

	final UsedCouponsFragment fragment;
	final LoadMoreListViewContainer container;
}
