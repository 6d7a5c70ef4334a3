/*
 * Success callback for one page of recommended goods, built with a load type of 2 for
 * pull-to-refresh or 1 for load-more. On status 200 it shows and stores the remaining oil volume
 * and parses the goods model into the activity. It then either ends the header or footer for an
 * empty page, or updates pageNum and posts a goods event for the event handler. Other statuses
 * show a re-logon dialog or a toast and post an error event typed with the load type.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.BrandGoodsModel;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.MachineListBean;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RecommendMachineOilQueryResponseHandler implements SuccessCallback {
    final RecommendMachineOilActivity activity;
    /**
     * With load type 2, pageNum resets to 1 on success, and with 1 it advances by one. The same
     * value is stored in totalPageCount and used as the error event type.
     */
    final int loadType;

    RecommendMachineOilQueryResponseHandler(RecommendMachineOilActivity activity, int loadType) {
        this.activity = activity;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(result);
        if (statusCode == 200) {
            //获取加油券剩余加油量并显示
            try {
                JSONObject jdata = JsonHelper.decryptData(result);
                JSONObject jBody = jdata.getJSONObject("body");
                String liter = jBody.getString("count");
                // For example, a count of 12.5 displays as 12.5L, and the raw string is also saved
                // under oil_volume.
                activity.oilVolumeText.setText(liter + "L");
                PreferenceHelper.put(AppContextUtils.getAppContext(), "oil_volume", liter);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // The body is decrypted a second time for the goods model. The fields are read before
            // the null check below, and only when a model was parsed.
            BrandGoodsModel brandGoodsModel = activity.parseGoods(JsonHelper.decryptData(responseInfo.result));
            if (brandGoodsModel != null) {
                activity.recommendGoods = brandGoodsModel.body.goodsinfo;
                activity.allGoods = brandGoodsModel.body.goodsall.list;
            }
            // This is stored before the emptiness check so that the event handler can tell a
            // refresh from a load-more.
            activity.totalPageCount = loadType;

            if (brandGoodsModel == null || (activity.recommendGoods.size() <= 0 && activity.allGoods.size() <= 0)) {
                // No event is posted for an empty page, so the header or footer is ended here.
                if (loadType == 2) {//下拉刷新
                    activity.recommendList.setVisibility(View.GONE);
                    activity.refreshLayout.refreshComplete();
                } else if (loadType == 1) {
                    activity.loadMoreHandlerContainer.loadMoreFinish(true, false);
                }
            } else {
                if (loadType == 1) {
                    activity.pageNum = (activity.pageNum + 1);
                } else {
                    activity.pageNum = (1);
                }
                EventCenter.getInstance().post(new MachineListBean(activity.recommendGoods, activity.allGoods));
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(activity, JsonHelper.getMsg(result));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != statusCode) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(result),
                    loadType));
        }
    }
}
