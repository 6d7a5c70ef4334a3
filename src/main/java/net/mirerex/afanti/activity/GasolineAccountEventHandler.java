/*
 * Receives oil account records and error events posted on EventCenter and applies them to
 * GasolineAccountActivity's list, refresh frame and load-more footer. It reads pageIndex,
 * totalPage and pageLimit from the activity, so those must already hold the values for the reply
 * before the records are posted.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.OilAccountInfo;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public class GasolineAccountEventHandler extends SimpleEventHandler {

    final GasolineAccountActivity activity;
    
    final LoadMoreListViewContainer container;
    GasolineAccountEventHandler(GasolineAccountActivity activity, LoadMoreListViewContainer container) {
        this.activity = activity;
        this.container = container;
    }

    // For BUS
    public void onEvent(List<OilAccountInfo> list) {
        activity.ptrFrame.refreshComplete();
        // More pages remain while pageIndex is below totalPage: page 1 of 4 keeps the footer
        // active, and page 4 of 4 ends it.
        container.loadMoreFinish(list.size() == 0, activity.pageIndex < activity.totalPage);
        // pageLimit 2 matches the load type the refresh handler passes, so the footer is removed
        // and old rows are cleared for the new first page.
        if(activity.pageLimit == 2) {
        	container.removeFooterView();
        	activity.oilAdapter.getRecords().clear();
        }
        // An empty list only updates the header and footer. Generic types are erased at run time,
        // so the check on the first element is this method's only test that the rows are
        // OilAccountInfo.
        if (list.size() > 0) {
            if (list.get(0) instanceof OilAccountInfo) {
                activity.oilAdapter.addRecords(list);
                activity.loadMoreContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    // For BUS
    public void onEvent(ErrorMessageDataEvent obj) {
        // errType 2 marks a failed refresh; any other value is handled as a failed load-more.
        if (obj.errType == 2) {
            //下拉刷新失败
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    AppContextUtils.getResources().getString(R.string.ptr_fail));
            activity.ptrFrame.refreshComplete();
        } else{
            //上拉加载失败
            container.loadMoreError(0, obj.errInfo);
        }
    }
}
