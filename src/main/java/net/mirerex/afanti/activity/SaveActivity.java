/*
 * Shows a paged list of savings records with a running total, loaded from the "mySave" API ten
 * records at a time. onCreate inflates the views, then initData creates the empty list and adapter
 * and sets up pull-to-refresh, load-more and an event handler, and finally posts an automatic
 * refresh. Every request goes through requestData, which passes its page number and load type on
 * to the response and failure callbacks. parseIncomeSaves turns a decrypted reply into records,
 * and as a side effect it updates the shared totalPage and totalMoney fields.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.IncomeSaveAdapter;
import net.mirerex.afanti.domain.IncomeSaveInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 节省记录页面(一页最多10条数据)
 */
public class SaveActivity extends GestureLockBaseActivity {
    private TextView titleText, noRecordText;
    private ImageView leftButton;
    ListView listView;
    private LinearLayout requestInfo;
    LinearLayout noRecord;
    private String token;
    IncomeSaveAdapter incomeAdapter;
    ArrayList<IncomeSaveInfo> incomeSaveList;
    String totalMoney;//累计节省金额
    PtrClassicFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;
    int page = 1;//记录当前页
    /**
     * Set from the reply's total_page string each time parseIncomeSaves runs.
     */
    int totalPage;//总页数
    int loadState;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        // initData must come after initViews, because initPtrAndList attaches the header and
        // adapter to listView, and listView is only looked up in initViews.
        initData();
    }

    private void initViews() {
        setContentView(R.layout.activity_income_or_save);
        titleText = (TextView) findViewById(R.id.title_text);
        noRecordText = (TextView) findViewById(R.id.no_record_text);
        listView = (ListView) findViewById(R.id.income_or_save_List);
        leftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText.setText("节省");
        titleText.setTextColor(Color.BLACK);
        noRecordText.setText("暂无节省!");
        leftButton.setImageResource(R.drawable.black_back_arrow_selector);
        requestInfo = (LinearLayout) findViewById(R.id.request_info);
        noRecord = (LinearLayout) findViewById(R.id.no_record);
        leftButton.setOnClickListener(new SaveFinishClickListener(this));
    }

    //请求列表数据
    final void requestData(final int pages, final int loadType) {
        // The token is read from preferences on every request and kept in the token field; it is
        // an empty string when none is stored.
        token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        // Every value is sent as a string, so the page number is turned into text by concatenation
        // (for example, 2 becomes "2"), and the page size is fixed at "10".
        JSONObject jsonObject = JsonHelper.buildRequest("token", token, "page_num", pages + "", "page_size", "10");
        // Both callbacks get this activity and the caller's load type, so each reply is handled
        // according to the kind of load that started it.
        ApiClient.sendRequest(
                "mySave",
                jsonObject,
                new SaveResponseHandler(this, loadType),
                new SaveFailCallback(this, loadType)
        );
    }

    private void initData() {
        incomeSaveList = new ArrayList<>();
        // The adapter is handed this starting total; parseIncomeSaves later replaces the field
        // with the reply's lj_money value.
        totalMoney="0.00";
        incomeAdapter = new IncomeSaveAdapter(this, incomeSaveList,totalMoney);
        initPtrAndList();
    }

    // 初始化下拉刷新和加载更多控件
    private void initPtrAndList() {
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        ptrFrame.setResistance(2.0f);                               // 阻力
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);             // 触发刷新的下拉高度比例
        ptrFrame.setDurationToClose(200);                           // 回弹动画的时间
        ptrFrame.setDurationToCloseHeader(1000);                    // 刷新完成时关闭头部动画的时间
        ptrFrame.setPullToRefresh(false);                           // 松手后才刷新
        ptrFrame.setKeepHeaderWhenRefresh(true);                    // 刷新时保持头部
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new SaveRefreshHandler(this));      // 定义下拉刷新功能

        // A blank 20dp spacer goes in as a list header before setAdapter, since older platform
        // versions refuse headers added after the adapter; it also shifts list positions by one
        // relative to incomeSaveList.
        View headerView = new View(this);
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20));
        headerView.setLayoutParams(params);
        listView.addHeaderView(headerView);
        listView.setAdapter(incomeAdapter);
        // This looks up the same container as loadMoreContainer; it gets the library's default
        // footer and a load-more handler that holds this activity.
        LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new SaveLoadMoreHandler(this));

        // Registers an event handler tied to this activity and the load-more container, only if
        // one is not registered yet.
        EventCenter.bindContainerAndHandler(SaveActivity.this, new SaveEventHandler(this, loadMoreListViewContainer)).tryToRegisterIfNot();

        // Posting with zero delay runs the first refresh after the current UI work, so onCreate
        // finishes setting up the views first.
        ptrFrame.postDelayed(new SaveAutoRefreshTask(this), 0);
    }

    protected ArrayList<IncomeSaveInfo> parseIncomeSaves(String data) {
        ArrayList<IncomeSaveInfo> incomeSaveInfos = new ArrayList<IncomeSaveInfo>();
        JSONObject decryptData = JsonHelper.decryptData(data);
        try {
            JSONArray list = decryptData.getJSONObject("body").getJSONArray("list");
            // The body must hold list, total_page and lj_money; total_page arrives as a string and
            // is parsed, so "3" sets totalPage to 3.
            totalPage=Integer.parseInt(decryptData.getJSONObject("body").getString("total_page"));
            totalMoney=decryptData.getJSONObject("body").getString("lj_money");
            for (int i = 0; i < list.length(); i++) {
                JSONObject temp = list.getJSONObject(i);
                IncomeSaveInfo info = new IncomeSaveInfo();
                info.setName(temp.getString("ORDER_CONTENT"));
                info.setDate(temp.getString("TIME"));
                info.setMoney(temp.getString("ORDER_MONEY"));
                incomeSaveInfos.add(info);
            }
        } catch (JSONException e) {
            // A JSON error ends parsing early, and the records built so far are still returned, so
            // a broken tenth item still yields nine; fields read before the failing key keep their
            // new values.
            e.printStackTrace();
        }
        return incomeSaveInfos;
    }
}
