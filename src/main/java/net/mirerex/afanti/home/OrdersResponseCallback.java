/*
 * Handles a successful HTTP reply to an order-list request. It reads the status code, decrypts and
 * parses the body through the fragment, then updates the fragment's paging state and views by the
 * request type given at construction: 1 for load-more, 2 for the full reload that onResume sends.
 * A non-200 reply shows a re-login dialog or a toast, and also posts an error event that carries
 * the type.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import java.util.List;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.orders.MyOrderManager;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

final class OrdersResponseCallback implements SuccessCallback{

    final PurchaseRecordFragment fragment;
    final int requestType;

    OrdersResponseCallback(PurchaseRecordFragment fragment, int requestType) {
        this.fragment = fragment;
        this.requestType = requestType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {

        String responseStr = responseInfo.result;

        int status = JsonHelper.getStatusCode(responseStr);
        JsonHelper.decryptData(responseStr);

        if (200 == status) {

            //获取解密后的数据
            JSONObject plainResponse = JsonHelper.decryptData(responseStr);

            List<MyOrderManager> orders = fragment.parseOrderList(plainResponse);
            // lastRequestType is recorded for every status-200 reply, even when the list is empty
            // or parsing returned null.
            fragment.lastRequestType = requestType;//记录上一次请求类型

            // A null list from a failed parse also takes the empty branch. With orders, a
            // load-more advances the page, e.g. from 2 to 3. Any other type resets it to 1, so a
            // reload sent for page 3 leaves currentPage at 1.
            if (orders != null && orders.size() > 0) {
                if (requestType == 1) {
                    fragment.currentPage++;
                } else {
                    fragment.currentPage = 1;
                }

                // The parsed list is only posted while the static eventsEnabled flag is set, and
                // the flag starts false.
                if (PurchaseRecordFragment.eventsEnabled) {
                    EventCenter.getInstance().post(orders);
                }
            } else {
                if (requestType == 2) {
                    fragment.refreshLayout.setVisibility(View.GONE);
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);
                } else if (requestType == 1) {
                    // Reports an empty result with no further pages to the load-more container.
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                }
            }
        } else if (417 == status) {
            DialogUtils.showRelogonDialog(fragment.getActivity());
        } else {
            ToastUtils.showToast(
                    fragment.getActivity(),
                    JsonHelper.getMsg(responseStr));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != status) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(responseStr),
                    requestType));
        }
    }
}
