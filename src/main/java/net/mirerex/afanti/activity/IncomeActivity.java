/*
 * Shows the user's income records as a paged list with pull-to-refresh and load-more. initView
 * builds the title and empty-state views. initData creates the adapter and configures the refresh
 * frame, load-more container and event binding. It then posts a refresh, so loading starts on
 * entry. requestIncome sends a "profit" request for one page of 10. Its response and failure
 * handlers receive this activity and the load type. parseIncomeList decodes a page and updates
 * totalPage and totalIncome as it goes.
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
import java.util.Map;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.IncomeAdapter;
import net.mirerex.afanti.domain.IncomeSaveInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IncomeActivity extends GestureLockBaseActivity {

    private TextView titleText;//标题
    private TextView noRecordText;//暂无收益
    private ImageView backButton;

    ListView incomeListView;
    LinearLayout noRecordLayout;

    /**
     * Backing list handed to IncomeAdapter in initData; the adapter is built around this instance.
     */
    ArrayList<IncomeSaveInfo> incomeList;
    IncomeAdapter incomeAdapter;
    private String token;
    /**
     * Reassigning this field changes only the field; the adapter keeps the string it was given in
     * initData unless it is handed the new one.
     */
    String totalIncome;
    private LinearLayout requestInfoLayout;

    PtrClassicFrameLayout refreshFrame;
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * 分页
     */
    int currentPage = 1, totalPage, loadedPage;

    /**
     * 界面相关
     */
    private void initView() {
        setContentView(R.layout.activity_income_or_save);
        titleText = (TextView) findViewById(R.id.title_text);
        noRecordText = (TextView) findViewById(R.id.no_record_text);
        incomeListView = (ListView) findViewById(R.id.income_or_save_List);
        backButton = (ImageView) findViewById(R.id.title_left_btn);

        titleText.setText("收益");
        titleText.setTextColor(Color.BLACK);// 设置字体颜色
        noRecordText.setText("暂无收益!");
        backButton.setImageResource(R.drawable.black_back_arrow_selector);// 设置返回图标
        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);
        noRecordLayout = (LinearLayout) findViewById(R.id.no_record);
        backButton.setOnClickListener(new IncomeCloseClickListener(this));
    }

    /**
     * 数据加载相关
     */
    final void requestIncome(int page, final int loadType) {
        // The token is read fresh on every request. A missing token is sent as "".
        token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        // Type "1" and page size "10" are fixed. The page number is sent as a string, so page 2
        // becomes "2".
        JSONObject params = JsonHelper.buildRequest("token", token, "type", "1", "page_num", page + "", "page_size", "10");
        ApiClient.sendRequest("profit", params, new IncomeResponseHandler(this, loadType), new IncomeFailureHandler(this, loadType));
    }

    private void initData() {
        incomeList = new ArrayList<>();
        // "0.00" is what the adapter shows until a response sets a total.
        totalIncome = "0.00";
        incomeAdapter = new IncomeAdapter(IncomeActivity.this, incomeList, totalIncome);
        incomeListView.setAdapter(incomeAdapter);
        initRefreshView();
    }

    private void initRefreshView() {
        //收益列表
        refreshFrame = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        // 下来刷新控件属性配置
        refreshFrame.setResistance(2f);
        refreshFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshFrame.setDurationToClose(200);
        refreshFrame.setDurationToCloseHeader(1000);
        refreshFrame.setPullToRefresh(false);
        refreshFrame.setKeepHeaderWhenRefresh(true);
        refreshFrame.setLastUpdateTimeRelateObject(this);
        refreshFrame.setPtrHandler(new IncomeRefreshHandler(this));

        // 添加头视图
        View headView = new View(this);
        // An empty 20 dp spacer placed above the first row.
        headView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
        incomeListView.addHeaderView(headView);
        // Set again after addHeaderView so the list wraps the adapter together with the new
        // header.
        incomeListView.setAdapter(incomeAdapter);

        // This local shadows the field of the same name, which was assigned a few lines above from
        // the same id.
        LoadMoreListViewContainer loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreContainer.useDefaultFooter();
        loadMoreContainer.setLoadMoreHandler(new IncomeLoadMoreHandler(this));
        EventCenter.bindContainerAndHandler(this, new IncomeEventHandler(this, loadMoreContainer)).tryToRegisterIfNot();
        //初次进入主动刷新
        refreshFrame.postDelayed(new IncomeAutoRefreshRunnable(this), 0);
    }

    /**
     * 解析收益数据
     *
     * @param response
     * @return
     */
    protected ArrayList<IncomeSaveInfo> parseIncomeList(String response) {
        ArrayList<IncomeSaveInfo> incomeSaveInfoList = new ArrayList<>();
        JSONObject body = JsonHelper.decryptData(response);
        try {
            // totalPage and totalIncome are read before any list entry, so a bad entry later still
            // leaves them updated.
            JSONArray jsonArray = body.getJSONObject("body").getJSONArray("list");
            // A non-numeric total_page throws NumberFormatException, which the JSONException catch
            // below does not handle.
            totalPage = Integer.parseInt(body.getJSONObject("body").getString("total_page"));
            totalIncome = body.getJSONObject("body").getString("lj_money");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                IncomeSaveInfo incomeSaveInfo = new IncomeSaveInfo();
                // Each entry's A_TYPE, TIME and PRICE become the record's name, date and money. A
                // missing key stops the loop, and only the records parsed so far are returned.
                incomeSaveInfo.setName(jsonObject.getString("A_TYPE"));
                incomeSaveInfo.setDate(jsonObject.getString("TIME"));
                incomeSaveInfo.setMoney(jsonObject.getString("PRICE"));
                incomeSaveInfoList.add(incomeSaveInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return incomeSaveInfoList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because initData attaches the adapter to the list view found
        // there.
        initView();
        initData();
    }

}
