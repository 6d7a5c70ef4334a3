/*
 * Receives the events that MyMessageLoadCallback posts through EventCenter and applies them to the
 * messages screen. A list event ends the refresh header and the load-more footer. It then replaces
 * the shown messages if the list came from a pull-down refresh, or appends it after a load-more.
 * An error event ends whichever of the two was running.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.view.View;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ErrorMessageDataEvent;
import net.mirerex.afanti.domain.MessageInfo;
import net.mirerex.afanti.event.SimpleEventHandler;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ToastUtils;

public class MyMessageEventHandler extends SimpleEventHandler{
   final MyMessageActivity activity;
   final LoadMoreListViewContainer container;

    MyMessageEventHandler(MyMessageActivity activity,
            LoadMoreListViewContainer container) {
        this.activity = activity;
        this.container = container;
    }
    
    public void onEvent(List<MessageInfo> list) {
        activity.refreshLayout.refreshComplete();
        // The first argument marks an empty page. The second keeps loading possible while
        // currentPage is below totalPages; for example, page 2 of 3 leaves the footer active.
        container.loadMoreFinish(list.size() == 0, activity.currentPage < activity.totalPages);
        // loadedPage is set to the request mode before the post, so 2 means this list came from a
        // pull-down refresh: old messages are cleared and edit mode is left before the new ones
        // are added.
        if (activity.loadedPage == 2) {
            container.removeFooterView();
            activity.messageAdapter.getMessages().clear();
            activity.editMode = false;// 设置编辑模式
            activity.selectAllAndDeleteBar.setVisibility(View.GONE);
            activity.messageAdapter.exitEditMode();
            // The empty state is judged from the new list before that list is appended.
            activity.updateEmptyState(list);
        }
        activity.messageAdapter.addMessages(list);
        activity.messageAdapter.notifyDataSetChanged();
        activity.loadMoreContainer.setVisibility(View.VISIBLE);
    }
    
    public void onEvent(ErrorMessageDataEvent event) {
        // The event is built with the request mode, so 2 matches the pull-down refresh and any
        // other value is handled as a failed load-more.
        if (event.errType == 2) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), AppContextUtils.getResources().getString(R.string.ptr_fail));
            activity.refreshLayout.refreshComplete();
        } else {
            // 加载更多失败
            container.loadMoreError(0, event.errInfo);
        }
    }
    
}
