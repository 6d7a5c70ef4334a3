/*
 * Shows the user's messages in a pull-to-refresh list with load-more paging, an edit mode with
 * select-all, and deletion of checked messages on the server. Pages of ten are requested with the
 * stored token. The replies are parsed by parseMessages, which also records the total page count.
 * The adapter owns the list of MessageInfo objects, and selection, ID collection and local removal
 * all walk that list and its checked flags. onCreate builds the adapter before initListView binds
 * it and schedules the first automatic refresh.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.adapter.MessageAdapter;
import net.mirerex.afanti.domain.MessageInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的消息
 */
public class MyMessageActivity extends GestureLockBaseActivity {

    TextView editButton;
    ListView messageList;
    LinearLayout selectAllAndDeleteBar;
    MessageAdapter messageAdapter;
    List<MessageInfo> messages;
    boolean editMode = false;
    private ImageView titleLeftButton;
    private String token;
    private LinearLayout noRecordLayout;
    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;
    /**
     * Paging state is kept in package-visible fields, and totalPages is set from each parsed
     * reply.
     */
    int currentPage = 1;//当前页
    int totalPages;//总页数
    int loadedPage;//已加载页数

    /**
     * 解析消息集合
     */
    List<MessageInfo> parseMessages(String response) {
        List<MessageInfo> messages = new ArrayList<MessageInfo>();
        // The reply is decrypted into JSON first. A missing or badly typed field throws
        // JSONException, which is caught below, and the messages parsed up to that point are
        // returned. If body or list is absent, the list comes back empty and totalPages keeps its
        // previous value.
        JSONObject response1 = JsonHelper.decryptData(response);
        try {
            JSONArray datas = response1.getJSONObject("body").getJSONArray("list");
            totalPages = Integer.parseInt(response1.getJSONObject("body").getString("total_page"));

            for (int i = 0; i < datas.length(); i++) {
                JSONObject rawMessage = datas.getJSONObject(i);
                MessageInfo messageInfo = new MessageInfo();
                messageInfo.setMessageId(rawMessage.getString("ID"));
                messageInfo.setMessageTitle(rawMessage.getString("TITLE"));
                messageInfo.setMessageContent(rawMessage.getString("MSG"));
                messageInfo.setMessageType(rawMessage.getString("M_TYPE"));
                messageInfo.setMessageDate(rawMessage.getString("TIME"));
                // Every parsed message starts unchecked, so a refresh or a new page never arrives
                // already selected.
                messageInfo.setIsChecked(false);

                messages.add(messageInfo);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }


        return messages;
    }

    /**
     * 取消全部选中
     */
    final void uncheckAll() {
        // Only the flags on the adapter's own list objects are cleared. The list is not redrawn
        // here, so the adapter must be notified for the change to show.
        List<MessageInfo> messages = messageAdapter.getMessages();


        for (int i = 0; i < messages.size(); i++) {
            MessageInfo info = messages.get(i);
            info.setIsChecked(false);
        }
    }

    /**
     * 请求消息数据
     */
    final void requestMessages(int currentPage, final int type) {
        // The token is read afresh on every call. Without one, the relogin dialog is shown and no
        // request is sent.
        token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        if (TextUtils.isEmpty(token) || token == null) {
            DialogUtils.showRelogonDialog(this);
            return;
        }

        // type is passed unchanged to both the success and the error callback. The page size is
        // fixed at 10.
        ApiClient.sendRequest("myMessage", JsonHelper.buildRequest("token", token, "actions", "list", "page_num", currentPage + "", "page_size", 10 + ""), new MyMessageLoadCallback(this, type), new MyMessageErrorHandler(this, type));
    }

    /**
     * 更新空状态
     */
    void updateEmptyState(List<MessageInfo> messageInfoList) {
        // When the list is empty the refresh layout is hidden and the empty view is shown; the
        // non-empty branch reverses this.
        if (messageInfoList.size() == 0) {

            editButton.setVisibility(View.INVISIBLE);
            refreshLayout.setVisibility(View.GONE);
            noRecordLayout.setVisibility(View.VISIBLE);
        } else {
            editButton.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
            noRecordLayout.setVisibility(View.GONE);

            editButton.setText("编辑");
        }
    }

    /**
     * 初始化ListView
     */
    private void initListView() {
        // 下拉刷新
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);

        // 上拉加载更多
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        // 下拉刷新参数设置
        refreshLayout.setResistance(2.0f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts when the user releases the pull. The
        // release must come past 1.2 times the header height, as set above.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);

        refreshLayout.setPtrHandler(new MyMessagePullRefreshHandler(this));

        // 列表顶部添加20dp高的空白头部
        View header = new View(this);
        header.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (LocalDisplay.dp2px(20))));
        // This blank 20dp header is added before setAdapter and takes list position 0. Every
        // message row is therefore one position further down in the ListView.
        messageList.addHeaderView(header);

        // 绑定Adapter
        messageList.setAdapter(messageAdapter);

        // 上拉加载更多
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        // Next, an EventCenter handler is bound with the same container, and the auto-refresh task
        // is posted with zero delay. The first load therefore runs on a later pass of the main
        // thread, after onCreate has returned.
        loadMoreContainer.setLoadMoreHandler(new MyMessageLoadMoreHandler(this));

        // 绑定EventCenter
        EventCenter.bindContainerAndHandler(this, new MyMessageEventHandler(this, loadMoreContainer)).tryToRegisterIfNot();

        // 自动刷新
        refreshLayout.postDelayed(new MyMessageAutoRefreshTask(this), 0);
    }

    /**
     * 删除消息
     */
    private void deleteMessages(String messageIds) {

        // The checked IDs go to the server as one comma-separated string under idlist, using the
        // same myMessage action as listing but with actions set to del.
        token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        //得到token
        ApiClient.sendRequest("myMessage", JsonHelper.buildRequest("token", token, "actions", "del", "idlist", messageIds), new MyMessageDeleteResponseHandler(this), new MyMessageFailureCallback(this));
    }

    /**
     * 删除选中消息
     */
    final void deleteCheckedMessages() {
        List<MessageInfo> messages = messageAdapter.getMessages();

        // Walking from the end lets remove(i) drop an item without shifting items not yet visited.
        // A forward loop would skip the element that follows each removal.
        for (int i = messages.size() - 1; i >= 0; i--) {
            MessageInfo message = messages.get(i);
            if (message.isChecked() == true) {
                messages.remove(i);
            }
        }

        // Removal is local only: it updates the empty state, leaves edit mode, hides the
        // select/delete bar and then redraws the list.
        updateEmptyState(messages);
        editMode = false;
        messageAdapter.exitEditMode();


        selectAllAndDeleteBar.setVisibility(View.GONE);

        messageAdapter.notifyDataSetChanged();
    }

    /**
     * 获取选中消息ID
     */
    private String getCheckedIds() {
        List<MessageInfo> messageList = messageAdapter.getMessages();
        StringBuilder ids = new StringBuilder();
        for (int i = 0; i < messageList.size(); i++) {
            MessageInfo message = messageList.get(i);
            if (message.isChecked() == true) {
                ids.append(message.getMessageId() + ",");
            }
        }


        String idString = ids.toString();
        // Each ID is followed by a comma, so the final one is cut off. Checked IDs 7 and 9 give
        // "7,9," and then "7,9". With nothing checked, the result stays empty.
        if (idString.length() > 0) {
            idString = idString.substring(0, idString.length() - 1);
        }
        return idString;
    }

    /**
     * 删除消息
     */
    public void deleteMessage(View view) {
        //获取选中的ID


        String removeCaseIds = getCheckedIds();


        // An empty ID string means nothing is checked, so a prompt is shown instead of a request.
        if (removeCaseIds.length() > 0) {
            deleteMessages(removeCaseIds);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请选择删除的消息");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        // 设置显示布局
        setContentView(R.layout.activity_my_message);

        // 初始化控件
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        noRecordLayout = (LinearLayout) findViewById(R.id.no_record);
        titleLeftButton.setOnClickListener(new MyMessageBackListener(this));
        editButton = (TextView) findViewById(R.id.edit_message);
        editButton.setVisibility(View.INVISIBLE);
        selectAllAndDeleteBar = (LinearLayout) findViewById(R.id.select_all_and_delete);
        editButton.setOnClickListener(new MyMessageEditClickListener(this));
        messageList = (ListView) findViewById(R.id.message_list);

        // 初始化数据
        messages = new ArrayList<MessageInfo>();

        // The adapter is created here, and the list is bound to it in initListView, which runs
        // once from onCreate.
        messageAdapter = new MessageAdapter(this, messages);
        initListView();
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
    }

    @Override
    protected void onResume() {


        super.onResume();
    }

    /**
     * 全选所有消息
     */
    public void selectAll(View view) {
        messageAdapter.selectAll();
    }
}
