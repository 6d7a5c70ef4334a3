/*
 * Handles the server reply to an order-list request sent by OrderRecordFragment. On status 200 it
 * decrypts and parses the body through the fragment, records the load type, and moves the
 * fragment's page counter. It posts non-empty order lists on EventCenter when the fragment's
 * static flag allows, and changes views directly for empty results. Status 417 opens a re-login
 * dialog and other statuses show the server message as a toast. Every non-200 status also posts an
 * ErrorMessageDataEvent carrying the load type.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class OrderListSuccessCallback implements SuccessCallback {
    final OrderRecordFragment fragment;

    /**
     * 1 for a load-more request and 2 for a refresh, as the fragment's callers pass it; it decides
     * how the page counter and empty results are handled.
     */
    final int loadType;

    OrderListSuccessCallback(OrderRecordFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String info = responseInfo.result;
        int code = JsonHelper.getStatusCode(info);
        if (200 == code) {
            MyOrderFinishedInfoModel orderInfos = fragment.parseOrders(JsonHelper.decryptData(info));
            List<MyOrderFinishedInfoModel.orderRecordInfo> orders = orderInfos.getOrders();
            // Set before the empty check, so even a reply with no orders is recorded.
            fragment.lastLoadType = loadType;
            if (orders != null && orders.size() > 0) {
                // Load-more moves the counter up by one: with pageNum 3, the handler requests page
                // 4 and success makes pageNum 4. Any other load type resets it to 1.
                if (loadType == 1) {
                    fragment.pageNum++;
                } else {
                    fragment.pageNum = 1;
                }
                // Orders reach the list only through this post, so with the flag false a non-empty
                // reply changes only pageNum and lastLoadType.
                if (OrderRecordFragment.eventsEnabled) {
                    EventCenter.getInstance().post(orders);
                }
            } else {
                // An empty refresh hides the list and shows the no-record view; an empty load-more
                // ends the footer as an empty last page.
                if (loadType == 2) {
                    //如果请求到空数据的话 隐藏列表并显示无记录页面
                    fragment.ptrFrame.setVisibility(View.GONE);
                    fragment.no_record_layout.setVisibility(View.VISIBLE);
                } else if (loadType == 1) {
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                }
            }
        } else if (417 == code) {
            // Status 417 gets a re-login dialog instead of a toast, but still posts the error
            // event below.
            DialogUtils.showRelogonDialog(fragment.getActivity());
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(info));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != code) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(info),
                    loadType));
        }
    }
}
