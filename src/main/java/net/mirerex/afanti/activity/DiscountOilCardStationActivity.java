/*
 * Search page for discount gas stations. It lists stations near the stored coordinates within the
 * area passed in "flag_area_id", ten per page, through the "getoilstation" request.
 * Pull-to-refresh, load-more and list events are handled by helper objects built with this
 * activity, and they share the page counters, isSearching, keyword and the station list kept here.
 * onCreate runs initViews before initData because initData's list setup needs the views found
 * there. Tapping a station posts its GasStationBean on EventBus and closes the page.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.view.inputmethod.EditorInfo;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.GasStationAdapter;
import net.mirerex.afanti.domain.GasStationBean;
import net.mirerex.afanti.event.CallbackEvent;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.event.EventHandler;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import de.greenrobot.event.EventBus;

import org.json.JSONObject;

/**
 * 优惠加油卡站点的搜索页
 */
public class DiscountOilCardStationActivity extends GestureLockBaseActivity implements AdapterView.OnItemClickListener {
    private TextView titleText;
    private ImageView titleLeftButton;
    /**
     * Area ID from the intent, sent as "area" with every station request.
     */
    private String areaId;

    /* 显示搜索匹配的结果 */
    ListView stationList;
    GasStationAdapter stationAdapter;

    /* 用于搜索的关键词 */
    private EditText searchKeyWord;

    /* 用于动画 */
    private LinearLayout searchLayout;
    ViewPropertyAnimator searchLayoutAnimator;

    /* 当前的位置信息 */
    private TextView positionInfo;

    /**
     * 是否正在搜索中
     */
    boolean isSearching = false;

    /**
     * Pull-to-refresh frame. StationRefreshHandler reacts to its refresh gesture.
     */
    PtrClassicFrameLayout refreshLayout;

    LoadMoreListViewContainer loadMoreContainer;

    //没搜索关键字是pagenumber；搜索关键字是startPage
    int pageNumber = 1;
    int startPage = 1;
    int pageCount;

    /**
     * The last submitted search text, kept so later pages use the same query.
     */
    String keyword;

    /**
     * The same list object is given to the adapter, and onItemClick reads stations back through
     * the adapter.
     */
    List<GasStationBean> stations;


    /**
     * 初始化基础数据
     */
    private void initData() {
        // positionInfo is set here, so initViews must have run first.
        areaId = getIntent().getStringExtra("flag_area_id");
        positionInfo.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                "current_address", AppContextUtils.getString(R.string.default_position)));

        // The adapter is created before initListView, which attaches it to the list.
        stations = new ArrayList<GasStationBean>();
        stationAdapter = new GasStationAdapter(this, stations);
        initListView();
    }

    /**
     * 加载站点信息
     */
    final void requestStations(int page, final int type, String keyword) {

        // type=1加载更多 type=2第一次加载
        ApiClient.sendRequest("getoilstation", JsonHelper.buildRequest(
                "lng", PreferenceHelper.get(
                        AppContextUtils.getAppContext(), "current_longitude", ""),
                "lat", PreferenceHelper.get(
                        AppContextUtils.getAppContext(), "current_latitude", ""),
                "name", keyword,
                "area", areaId,
                "page", "" + page,
                "pageSize", "10"), new StationListResponseCallback(this, type), new StationListErrorCallback(this, type));
    }

    private void initViews() {
        setContentView(R.layout.activity_discount_oil_card_station);

        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText.setText(AppContextUtils.getString(R.string.title_discount_oil_card_station));
        titleText.setTextColor(Color.BLACK);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);

        searchLayout = (LinearLayout) findViewById(R.id.search_layout);
        stationList = (ListView) findViewById(R.id.gas_station_info_list);
        stationList.setOnItemClickListener(this);

        titleLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        positionInfo = (TextView) findViewById(R.id.position_info);
        searchKeyWord = (EditText) findViewById(R.id.search_key_word);
        // Pressing search on the keyboard runs onSearch. The true return value consumes the
        // action, and other actions are passed on.
        searchKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    onSearch(v);
                    return true;
                }
                return false;
            }
        });
        // Gets the search bar's ViewPropertyAnimator for later use.
        searchLayoutAnimator = searchLayout.animate();
    }

    private void initListView() {
        refreshLayout = (PtrClassicFrameLayout) findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        // pull to refresh
        refreshLayout.setResistance(2.0f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        // The refresh handler gets this activity, so it can use the page state kept here.
        refreshLayout.setPtrHandler(new StationRefreshHandler(this));

        // A blank 20dp header is added as not selectable, which shifts every list position by one.
        // onItemClick subtracts it again.
        View headerView = new View(this);
        AbsListView.LayoutParams iconParams = new AbsListView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20));
        headerView.setLayoutParams(iconParams);
        stationList.addHeaderView(headerView, null, false);
        // The header is added before setAdapter. Older Android versions require this order for
        // header views.
        stationList.setAdapter(stationAdapter);

        final LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) findViewById(R.id
                .load_more_list_view_container);

        // use default footer
        loadMoreListViewContainer.useDefaultFooter();

        // Load-more is handled by StationLoadMoreHandler, built with this activity.
        loadMoreListViewContainer.setLoadMoreHandler(new StationLoadMoreHandler(this));

        // Binds the list event handler to this activity and registers it unless it is already
        // registered.
        EventCenter.bindContainerAndHandler(this, new StationListEventHandler(this, loadMoreListViewContainer)).tryToRegisterIfNot();

        // A zero delay puts the first load on the main thread's queue, so it runs after onCreate
        // returns. It shows the loading dialog and asks for page 1, type 2, with no keyword.
        refreshLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                DialogUtils.showLoadingDialog(DiscountOilCardStationActivity.this, "");
                pageNumber = 1;
                requestStations(pageNumber, 2, "");
            }
        }, 0);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews sets the content view and finds the views that initData and initListView use.
        super.onCreate(savedInstanceState);

        initViews();
        initData();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header is added as not selectable, so the index is never -1.
        GasStationBean stationBean = (GasStationBean) stationAdapter.getStations().get(position -
                stationList.getHeaderViewsCount());
        // The chosen station goes to whatever EventBus subscriber is listening, then this page
        // finishes.
        EventBus.getDefault().post(stationBean);
        // Finish current activity
        finish();
    }

    /**
     * 搜索站点信息
     */
    public void onSearch(View view) {


        // An empty field only shows a toast. No request is sent and the paging state stays as it
        // was.
        if (TextUtils.isEmpty(searchKeyWord.getText())) {
            ToastUtils.showToast(AppContextUtils.getString(R.string.hint_please_enter_search_key_word));
        } else {
            /* Get the search key word */
			pageNumber = 1;
            // Both page counters go back to 1 and isSearching is set, so the paging helpers follow
            // the keyword search. The keyword is kept for later pages, and the first page is
            // requested as type 2.
            isSearching = true;
            startPage = 1;
            keyword = searchKeyWord.getText().toString();
            DialogUtils.showLoadingDialog(DiscountOilCardStationActivity.this, "");
            requestStations(pageNumber, 2, keyword);
        }
    }

}
