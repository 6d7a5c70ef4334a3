/*
 * Handles a reply to ConsumeRecordFragment.loadPage. On status 200 it decrypts the body and parses
 * it through the fragment, which also sets totalPage. It then stores the records and loadType on
 * the fragment, and for a non-empty page moves pageNum and posts the records while postEvents is
 * true. An empty page hides the list behind the no-record layout on refresh, or ends the footer on
 * load more. Status 417 opens the relogon dialog, other statuses toast the reply's message, and
 * any status but 200 then posts an ErrorMessageDataEvent so the event handler can end its loading
 * state.
 */
package net.mirerex.afanti.home;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

class ConsumeRecordResponseCallback implements SuccessCallback {
    final ConsumeRecordFragment fragment;
    final int loadType;

    ConsumeRecordResponseCallback(ConsumeRecordFragment fragment, int loadType) {
        this.fragment = fragment;
        this.loadType = loadType;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String content = responseInfo.result;
        int statusCode = JsonHelper.getStatusCode(content);
        if (200 == statusCode) {
            fragment.records = fragment.parseRecords(JsonHelper.decryptData(content));
            // loadType is stored before the post because the event handler reads it from the
            // fragment to choose between replacing and appending rows.
            fragment.loadType = loadType;
            // A null or empty list leaves pageNum unchanged; an empty load more ends the footer as
            // an empty last page.
            if (fragment.records != null && fragment.records.size() > 0) {
                // A load more that returns page 3 moves pageNum from 2 to 3; a refresh sets it
                // back to 1.
                if (loadType == 1) {
                    fragment.pageNum += 1;
                } else {
                    fragment.pageNum = 1;
                }
                if (ConsumeRecordFragment.postEvents) {
                    EventCenter.getInstance().post(fragment.records);
                }
            } else {
                if (loadType == 2) {
                    fragment.ptrFrame.setVisibility(View.GONE);
                    fragment.noRecordLayout.setVisibility(View.VISIBLE);
                } else if (loadType == 1) {
                    fragment.loadMoreContainer.loadMoreFinish(true, false);
                }
            }
        } else if (417 == statusCode) {
            // Status 417 opens the relogon dialog instead of a toast, and it still reaches the
            // error event below.
            DialogUtils.showRelogonDialog(fragment.getActivity());
        } else {
            ToastUtils.showToast(fragment.getActivity(), JsonHelper.getMsg(content));
        }
        // Any other status ends the refresh header or the load-more footer too.
        if (200 != statusCode) {
            EventCenter.getInstance().post(new ErrorMessageDataEvent(JsonHelper.getMsg(content),
                    loadType));
        }
    }
}
