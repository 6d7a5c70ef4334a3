/*
 * Handles a successful HTTP reply for the shop list. The page value it was built with is a mode: 2
 * takes the pull-to-refresh path and 1 the load-more path. A 200 reply with shops updates the
 * paging counter and posts the list to EventCenter for SelectShopDataHandler. Empty replies,
 * re-login replies and error replies are settled directly here.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 服务器响应回调
 */
class SelectShopResponseCallback implements SuccessCallback {
    final SelectShopActivity activity;
    final int page;

    SelectShopResponseCallback(SelectShopActivity activity, int page) {
        this.activity = activity;
        this.page = page;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        int statuCode = JsonHelper.getStatusCode(responseInfo.result);
        if (200 == statuCode) {
            // loadedPage is set before the list is posted, so the data handler can tell a refresh
            // from a load-more.
            activity.displayedShops = activity.parseShopResponse(responseInfo);
            activity.loadedPage = page;
            if (activity.displayedShops != null && activity.displayedShops.size() > 0) {
                // A load-more advances the counter, so 2 becomes 3, while a refresh resets it to
                // 1. An empty reply leaves currentPage unchanged.
                if (page == 1) {
                    activity.currentPage++;
                } else {
                    activity.currentPage = 1;
                }
                EventCenter.getInstance().post(activity.displayedShops);
            } else {
                if (page == 2) {
                    ToastUtils.showToast(AppContextUtils.getAppContext(), "没有数据");
                    activity.ptrFrame.refreshComplete();
                } else if (page == 1) {
                    // An empty load-more reply closes the footer as empty, with nothing more to
                    // load.
                    activity.loadMoreContainer.loadMoreFinish(true, false);
                }
            }
        } else if (417 == statuCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseInfo.result));
        }
        // Any other status ends the refresh header or marks the load-more footer failed.
        if (200 != statuCode && page == 2) {
            activity.ptrFrame.refreshComplete();
        } else if (200 != statuCode && page == 1) {
            activity.loadMoreContainer.loadMoreError(0, JsonHelper.getMsg(responseInfo.result));
        }
    }
}
