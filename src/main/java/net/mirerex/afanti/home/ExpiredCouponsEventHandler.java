/*
 * Applies events posted by the coupon callbacks to the fragment's views. A coupon list ends the
 * pull refresh and updates the footer's more-pages state; on a refresh it also clears the old
 * items, then appends the new ones. An error event either ends the refresh with a toast (type 2)
 * or puts the footer into its error state.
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

public class ExpiredCouponsEventHandler extends SimpleEventHandler{
    final ExpiredCouponsFragment fragment;
    final LoadMoreListViewContainer container;

    ExpiredCouponsEventHandler(ExpiredCouponsFragment fragment, LoadMoreListViewContainer container) {
        this.fragment = fragment;
        this.container = container;
    }

    public void onEvent(List<CouponsInfo> coupons){
        fragment.refreshLayout.refreshComplete();

        // hasMore uses the pageIndex the callback has just updated; with totalPages 3 it is true
        // after a refresh (1 < 3) and false after two load-mores (3 < 3). The emptyResult argument
        // is false here, since the callback posts only non-empty lists.
        container.loadMoreFinish(coupons.size() == 0, fragment.pageIndex < fragment.totalPages);
        // Clearing the fragment's list before addItems makes a refresh replace the rows rather
        // than add to them.
        if(fragment.requestType == 2){
            container.removeFooterView();
            fragment.coupons.clear();
        }
        fragment.adapter.addItems(coupons);

        fragment.loadMoreContainer.setVisibility(View.VISIBLE);
    }
    public void onEvent(ErrorMessageDataEvent data) {
        if (data.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.ptr_fail));
            fragment.refreshLayout.refreshComplete();
        }else {
            // Any type other than 2 is treated as a load-more failure and shown on the footer with
            // error code 0.
            container.loadMoreError(0, data.errInfo);
        }
    }
}
