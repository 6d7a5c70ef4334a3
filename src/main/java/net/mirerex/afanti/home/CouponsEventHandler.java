/*
 * Receives the coupon pages and load errors posted through EventCenter and applies them to the
 * fragment's refresh header, load-more footer and adapter; CouponsFragment.initView binds a new
 * one on each resume.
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

public class CouponsEventHandler extends SimpleEventHandler {
	
	final CouponsFragment fragment;
	
	final LoadMoreListViewContainer container;
	
	CouponsEventHandler(final CouponsFragment fragment, LoadMoreListViewContainer container) {
		this.fragment = fragment;
		this.container = container;
	}

	/**
	 * CouponsListCallback has already set currentPage, totalPages and loadType. With totalPages 3,
	 * a refresh leaves 1 < 3, so the footer stays active; after two load-mores, 3 < 3 ends it. A
	 * refresh (loadType 2) empties fragment.coupons before the page is appended.
	 */
	public void onEvent(List<CouponsInfo> couponses) {
		fragment.refreshLayout.refreshComplete();
		container.loadMoreFinish(couponses.size() == 0, fragment.currentPage < fragment.totalPages);
		if (fragment.loadType == 2) {
			container.removeFooterView();
			fragment.coupons.clear();
		}
		fragment.adapter.appendCoupons(couponses);
		fragment.loadMoreContainer.setVisibility(View.VISIBLE);
	}
	
	public void onEvent(ErrorMessageDataEvent event) {
		// An errType of 2 is handled as a failed refresh; any other value fails the load-more
		// footer with the message.
		if(event.errType == 2) {
			ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.ptr_fail));
			fragment.refreshLayout.refreshComplete();
		} else {
			container.loadMoreError(0, event.errInfo);
		}
	}

}
