/*
 * Lists the user's fuel exchange records, with pull-to-refresh and load-more. onCreate runs
 * initTitleBar first, because it sets the layout and finds recordsList. initData then creates the
 * records list, builds the adapter from it, and wires the refresh and load-more handlers.
 * loadRecords requests one page of 20 records and passes loadType to both callbacks; it sends
 * nothing when no token is stored. An automatic refresh is posted at the end of setup. Tapping a
 * row opens ReceiveGasolineActivity with that record.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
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
import net.mirerex.afanti.adapter.ExchangeRecordAdapter;
import net.mirerex.afanti.adapter.ItemClickListener;
import net.mirerex.afanti.domain.ExchangeGasolineRecord;
import net.mirerex.afanti.domain.GasolineExchangeInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

public class ExchangeGasolineRecordsActivity extends GestureLockBaseActivity implements ItemClickListener {

    private TextView titleText; // 标题
    private ImageView titleLeftButton; // 左侧按钮

    LinearLayout noRecordLayout; // 没有内容显示
    ListView recordsList;
    ExchangeRecordAdapter recordsAdapter;
    List<ExchangeGasolineRecord> records;

    PtrClassicFrameLayout refreshLayout;
    LoadMoreListViewContainer loadMoreContainer;

    int totalCount; // 总条数
    int currentPage = 1;
    int nextPage = 1;

    private void initData() {
        // Must exist before initListView, which builds the adapter from it.
        records = new ArrayList<>();
        initListView();
    }

    /**
     * 获取兑换记录
     */
    final void loadRecords(int page, final int loadType) {
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        // With no stored token no request is sent, so neither callback runs for that load.
        if (!TextUtils.isEmpty(token)) {
            // The page number is sent as text, so page 3 becomes page_num "3". The page size is
            // fixed at "20".
            ApiClient.sendRequest("exchangerecord",
                    JsonHelper.buildRequest(
                            "token", token,
                            "page_num", page + "",
                            "page_size", "20"),
                    new ExchangeGasolineRecordsResponseCallback(this, loadType),
                    new ExchangeGasolineRecordsErrorCallback(this, loadType));
        }
    }

    private void initListView() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        refreshLayout.setResistance(2f); // 阻力系数
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f); //触发刷新时移动的位置距离与头部的高度的比例
        refreshLayout.setDurationToClose(200); // 回弹延时
        refreshLayout.setDurationToCloseHeader(1000); // 头部回弹延时

        refreshLayout.setPullToRefresh(false); // 刷新的方式：true - pull ,false - keep
        refreshLayout.setKeepHeaderWhenRefresh(true); //刷新时，保持头部

        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new ExchangeGasolineRecordsPtrHandler(this));

        // This blank 20dp header adds top spacing. It also takes list position 0, so record rows
        // start at position 1.
        View view = new View(this);
        view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
        recordsList.addHeaderView(view);
        recordsAdapter = new ExchangeRecordAdapter(records);
        recordsList.setAdapter(recordsAdapter);
        recordsAdapter.setItemClickListener(this);

        // 查询更多
        LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new ExchangeGasolineRecordsLoadMoreHandler(this));

        EventCenter.bindContainerAndHandler(this, new ExchangeGasolineRecordsEventHandler(this, loadMoreListViewContainer)).tryToRegisterIfNot();

        // 延时执行
        refreshLayout.postDelayed(new ExchangeGasolineRecordsAutoRefreshTask(this), 0);
    }

    private void initTitleBar() {
        // The layout is set here, so this must run before initData, whose view lookups depend on
        // it.
        setContentView(R.layout.activity_exchange_gasoline_records);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setTextColor(Color.BLACK);
        titleText.setText(AppContextUtils.getString(R.string.title_exchange_gasoline_records));
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftButton.setOnClickListener(new ExchangeGasolineRecordsBackListener(this));
        recordsList = (ListView) findViewById(R.id.exchange_records_list);
        noRecordLayout = (LinearLayout) findViewById(R.id.no_record);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        initData();
    }

    @Override
    public void onItemClicked(View view) {
        // The tapped record goes on under the "message" key the receiving screen reads.
        ExchangeGasolineRecord record = (ExchangeGasolineRecord) recordsList.getItemAtPosition(recordsList.getPositionForView(view));
        // Only the record's id, code and price are copied into the passed object.
        GasolineExchangeInfo info = new GasolineExchangeInfo();
        info.setId(record.getID());
        info.setCode(record.getCODE());
        info.setPrice(record.getCODE_PRICE());
        startActivity(new Intent(this, ReceiveGasolineActivity.class).putExtra("message", info));
    }
}
