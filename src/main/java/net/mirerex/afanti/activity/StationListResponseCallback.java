/*
 * Handles the station list response, first closing the loading dialog. On status 200 it decrypts
 * the payload and parses it with Gson into Response<GasStationBeanWrapper>. It then stores the
 * body's num in startPage, the stations in stations and the request mode in pageCount, updates
 * pageNumber, and posts either the list or an error event for StationListEventHandler. For any
 * other status it shows the re-logon dialog or a toast and then posts an error event as well.
 */
package net.mirerex.afanti.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;

import java.lang.reflect.Type;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.GasStationBeanWrapper;
import net.mirerex.afanti.domain.response.Response;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class StationListResponseCallback implements SuccessCallback {

    /**
     * Parent.
     */
    private final DiscountOilCardStationActivity parent;

    /**
     * Pull or push.
     */
    private final int pushOrPull;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    StationListResponseCallback(final DiscountOilCardStationActivity parent, final int pushOrPull) {
        super();
        this.parent = parent;
        this.pushOrPull = pushOrPull;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> info) {
        DialogUtils.dismissLoadingDialog();
        String objectString = info.result;
        int statusCode = JsonHelper.getStatusCode(objectString);
        if (200 == statusCode) {
            // The decrypted object is turned back into a string so Gson can parse it.
            objectString = JsonHelper.decryptData(objectString).toString();
            Gson gson = new Gson();
            // The TypeToken subclass keeps the generic type Response<GasStationBeanWrapper>
            // available at runtime, which Gson needs to build the nested body.
            final Type responseType = new StationListTypeToken(this).getType();
            Response<GasStationBeanWrapper> response = gson.fromJson(objectString, responseType);
            this.parent.startPage = response.getBody().getNum();
            this.parent.stations = response.getBody().getInfo();
            // pageCount is set before anything is posted, so the event handler sees this
            // response's mode when deciding whether to clear the list.
            this.parent.pageCount = this.pushOrPull;
            // 如果获取的数据不为空，则加到界面中
            if (this.parent.stations != null && this.parent.stations.size() > 0) {
                // 如果是上拉加载，则页码累加
                if (this.pushOrPull == 1) {
                    // For example, a load more after page 3 moves pageNumber to 4, while a refresh
                    // resets it to 1. An empty result leaves pageNumber unchanged.
                    this.parent.pageNumber ++;
                } else {
                    this.parent.pageNumber = 1;
                }
                EventCenter.getInstance().post(this.parent.stations);
            } else {
                // 如果是刷新而且没有数据
                if (this.pushOrPull == 2 || this.pushOrPull == 1) {
                    EventCenter.getInstance().post(new ErrorMessageDataEvent("\u6682\u65e0\u4fe1\u606f",
                            this.pushOrPull));
                }
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(this.parent);
        } else {
            // After this toast, or the 417 dialog, the block below still posts the error event.
            ToastUtils.showToast(this.parent, JsonHelper.getMsg(objectString));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != statusCode) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(objectString),
                    this.pushOrPull));
        }
    }
}
