/*
 * Shows the user's U coin income records in a pull-to-refresh list with a load-more footer.
 * createContentView inflates the layout, binds an adapter over an empty list, and sets up the pull
 * frame, a 20dp spacer header, the load-more handler and an EventCenter handler. It finishes by
 * posting an automatic refresh. Both kinds of load go through loadPage. Its callbacks write
 * pageNum, totalPage, records and loadType back here before posting to IncomeRecordEventHandler,
 * which reads totalPage and loadType again.
 */
package net.mirerex.afanti.home;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.UCoinRecordAdapter;
import net.mirerex.afanti.domain.UCoinRecordModel;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.JsonUtil;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 收入U币流水列表
 *
 */
public class IncomeRecordFragment extends BaseListFragment {

    UCoinRecordAdapter adapter;
    ListView listView;
    private LinearLayout requestInfoLayout;
    LinearLayout noRecordLayout;
    private ImageButton retryButton;
    PtrClassicFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;

    /**
     * The last page that came back non-empty. Load more requests pageNum + 1, and a non-empty
     * refresh sets it back to 1.
     */
    int pageNum = 1;
    /**
     * Set from body.total_page on each parsed reply. A missing or non-numeric value leaves the
     * previous count in place.
     */
    int totalPage = 1;

    // 1: 加载更多, 2: 下拉刷新
    int loadType;

    /**
     * First the adapter's backing list, then overwritten by the response callback with each parsed
     * page, which is what gets posted.
     */
    List<UCoinRecordModel.UCoinRecordInfo> records;
    /**
     * Static, so all instances share it. Parsed records are posted only while it is true.
     */
    public static boolean postEvents = false;

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = View.inflate(getActivity(), R.layout.fragment_u_coin_income_record, null);
        listView = (ListView) view.findViewById(R.id.income_record_list);
        requestInfoLayout = (LinearLayout) view.findViewById(R.id.request_info);
        noRecordLayout = (LinearLayout) view.findViewById(R.id.no_record);
        retryButton = (ImageButton) view.findViewById(R.id.retry);

        records = new ArrayList<UCoinRecordModel.UCoinRecordInfo>();
        adapter = new UCoinRecordAdapter(getActivity(), records);

        initViews(view);

        return view;
    }

    private void initViews(View view) {
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        // 下拉刷新框架
        ptrFrame.setResistance(2.0f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh begins on release once the pull passes 1.2 times
        // the header height, not during the pull.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new IncomeRecordPtrHandler(this));

        /**
         *  设置头部view
         */

        View headerView = new View(getActivity());
        // 设置Y轴方向的间距20dp
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20));
        headerView.setLayoutParams(params);
        listView.addHeaderView(headerView);

        // The spacer header is added before setAdapter, as older ListView versions require for
        // header views.
        listView.setAdapter(adapter);

        // 底部加载更多
        LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) view
                .findViewById(R.id.load_more_list_view_container);
        // This is the same view as loadMoreContainer, found again by id. This reference is the one
        // handed to the event handler.
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new IncomeRecordLoadMoreHandler(this));

        // 注册事件回调
        EventCenter.bindContainerAndHandler(this,
                new IncomeRecordEventHandler(this, loadMoreListViewContainer)).tryToRegisterIfNot();

        // A zero delay still defers autoRefresh to a later pass of the main thread's message loop,
        // after createContentView returns. The refresh then calls onRefreshBegin and thus
        // loadPage(1, 2).
        ptrFrame.postDelayed(new IncomeRecordRefreshTask(this), 0);
    }

    /**
     * loadType is 1 for load more and 2 for refresh, and both callbacks keep it. The request asks
     * for type 0 with page_size 100 and sends curPage as page_num.
     */
    final void loadPage(int curPage, int loadType) {
        // These are static calls, so the encryption settings live on ApiClient, not on this
        // request, and are set again before each send.
        ApiClient.setParamEncry(true);
        ApiClient.setReturnEncry(true);
        // 发送请求
        ApiClient.sendRequest("myUb",
                JsonHelper.buildRequest("token", (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""), "type", "0", "page_size", "100", "page_num", curPage + ""),
                new IncomeRecordResponseCallback(this, loadType),
                new IncomeRecordErrorCallback(this, loadType));
    }

    /**
     * Reads body.total_page into totalPage; a missing field or non-numeric text is printed and the
     * old count is kept. It then maps the full object onto UCoinRecordModel and returns body.list.
     */
    protected List<UCoinRecordModel.UCoinRecordInfo> parseRecords(JSONObject jsonObject) {
        try {
            totalPage = Integer.parseInt(jsonObject.getJSONObject("body").getString("total_page"));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return JsonUtil.fromJson(jsonObject.toString(), UCoinRecordModel.class).body.list;
    }

}
