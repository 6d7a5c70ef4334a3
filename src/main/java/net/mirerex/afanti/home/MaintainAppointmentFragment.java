/*
 * Shows the user's maintenance appointment records in a pull-to-refresh list that loads further
 * pages as the user scrolls. requestRecords sends a paged request tagged with a load type, 1 for
 * load more and 2 for refresh. The response handler parses the reply through parseAppoints and
 * posts either the list or an error event, and MaintainEventHandler applies that event to the list
 * and its indicators. currentPage, totalPage, loadType and appoints are shared state that these
 * handlers read and write directly.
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
import net.mirerex.afanti.domain.AppointInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MaintainAppointmentFragment extends BaseListFragment {
    // 预约信息列表.
    List<AppointInfo> appoints;

    // 预约记录Adapter.
    AppointmentAdapter adapter;

    ListView listView;
    PtrClassicFrameLayout ptrFrame;

    LoadMoreListViewContainer loadMoreContainer;

    /**
     * Set by the response handler to the load type of the last successful request, so
     * MaintainEventHandler knows whether to clear the list before adding a page.
     */
    int loadType;
    /**
     * 当前页.
     */
    int currentPage = 1;

    /**
     * 总页数.
     */
    int totalPage = 1;

    private LinearLayout requestInfoLayout;
    private ImageButton retryButton;
    LinearLayout noRecordLayout;

    /**
     * 请求预约记录.
     */
    final void requestRecords(int pageCount, final int loadType) {
        // 启用参数加密和返回参数加密.
        ApiClient.setParamEncry(true);
        ApiClient.setReturnEncry(true);

        // Pages are fixed at 10 records and pageCount becomes page_num; the loadType passed to
        // both handlers decides how a result or a failure is applied later.
        ApiClient.sendRequest(
                "upKeeperRecord",
                JsonHelper.buildRequest(
                        "token",
                        (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                                "token",
                                ""),
                        "page_size",
                        "10",
                        "page_num",
                        pageCount + ""),
                new MaintainListResponseHandler(this, loadType),
                new MaintainErrorHandler(this, loadType));

    }

    /**
     * Must run after listView is found, since it adds a header and the adapter to it; it ends by
     * scheduling an automatic refresh for the first load.
     */
    private void setupViews(View contentView) {
        ptrFrame = (PtrClassicFrameLayout) contentView
                .findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) contentView
                .findViewById(R.id.load_more_list_view_container);

        ptrFrame.setResistance(2);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, a refresh starts on release once the header is pulled past 1.2
        // times its height, and the header stays shown while the request runs.
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);

        ptrFrame.setLastUpdateTimeRelateObject(this);
        ptrFrame.setPtrHandler(new MaintainRefreshHandler(this));

        // A blank 20dp header view gives the list top spacing; it is added before setAdapter,
        // which older Android versions require for header views.
        View view = new View(getActivity());
        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                LocalDisplay.dp2px(20));
        view.setLayoutParams(params);
        listView.addHeaderView(view);
        listView.setAdapter(adapter);

        // 加载更多监听器.
        LoadMoreListViewContainer loadMoreContainer = (LoadMoreListViewContainer) contentView
                .findViewById(R.id.load_more_list_view_container);
        // This local lookup finds the same container as the field, and that container gets the
        // default footer and the load-more handler.
        loadMoreContainer.useDefaultFooter();

        loadMoreContainer.setLoadMoreHandler(new MaintainLoadMoreHandler(this));

        // Registers the handler that receives the record lists and error events that this
        // fragment's requests post through EventCenter.
        EventCenter.bindContainerAndHandler(this,
                new MaintainEventHandler(this, loadMoreContainer)).tryToRegisterIfNot();

        // 首次load数据, 使用 autoRefresh
        ptrFrame.postDelayed(new MaintainAppointmentAutoRefreshTask(this), 0);
    }

    // 创建Fragment视图.
    @Override
    protected View createContentView(LayoutInflater inflater) {
        // 填充Fragment视图.
        View contentView = View.inflate(getActivity(),
                R.layout.fragment_maintain_appointment, null);

        // 解析Fragment页面的UI组件.
        listView = (ListView) contentView.findViewById(R.id.maintain_appointment_list);

        requestInfoLayout = (LinearLayout) contentView.findViewById(R.id.request_info);
        noRecordLayout = (LinearLayout) contentView.findViewById(R.id.no_record);
        retryButton = (ImageButton) contentView.findViewById(R.id.retry);

        // 初始化
        appoints = new ArrayList<>();
        // appoints and adapter are created before setupViews because that method attaches the
        // adapter and triggers the first refresh.
        adapter = new AppointmentAdapter(this);

        setupViews(contentView);

        return contentView;
    }

    /**
     * 解析预约记录列表信息.
     */
    protected List<AppointInfo> parseAppoints(String jsonString) {
        // Returns an empty list when the body has no records or parsing fails at the start; if one
        // record lacks a field, the records before it are kept and the rest are dropped.
        List<AppointInfo> list = new ArrayList<>();

        JSONObject info = JsonHelper.decryptData(jsonString);
        JSONObject body;
        try {
            // 提取总页数信息.
            body = info.getJSONObject("body");
            // totalPage is updated here as a side effect; with total_page "3" and currentPage 2,
            // MaintainEventHandler still reports that more pages exist.
            totalPage = Integer.parseInt(body.getString("total_page"));

            JSONArray jsonArray = info.getJSONObject("body").getJSONArray("info");

            // 解析预约信息.
            JSONObject orderJson;
            for (int i = 0; i < jsonArray.length(); i++) {
                orderJson = jsonArray.getJSONObject(i);
                AppointInfo appoint = new AppointInfo();

                appoint.setArriveTime(orderJson.getString("ARRVICE_TIME"));
                appoint.setAddTime(orderJson.getString("ADD_TIME"));
                appoint.setShopName(orderJson.getString("U_COMPANY_NAME"));
                appoint.setStatus(orderJson.getString("STATUS"));
                // The distance text gets the "公里" unit appended here.
                appoint.setMiles(orderJson.getString("KM") + "公里");

                list.add(appoint);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return list;
    }
}
