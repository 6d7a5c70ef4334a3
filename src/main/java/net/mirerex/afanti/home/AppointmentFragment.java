/*
 * List screen for appointment records, with pull-to-refresh and load-more paging.
 * createContentView inflates the layout and creates the list and adapter. bindViews then
 * configures the refresh frame, the load-more footer and the event handler, and posts an initial
 * refresh. loadPage sends an encrypted upKeeperRecord request for one page of ten records and
 * hands the load type ltc to both callbacks. parseAppointments turns a response into AppointInfo
 * items and updates totalPages as a side effect.
 */
package net.mirerex.afanti.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.AppointInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentFragment extends BaseListFragment {
    /**
     * Created in createContentView before the adapter and before bindViews run.
     */
    List<AppointInfo> appointments;
    private LinearLayout requestInfoLayout;
    private ProgressBar progressBar;
    ListView listView;
    LinearLayout noRecordLayout;
    AppointRecordAdapter adapter;
    private ImageButton retryButton;
    PtrClassicFrameLayout ptrFrame;
    LoadMoreListViewContainer loadMoreContainer;
    int pageSize;
    int pageNum = 1;
    /**
     * Starts at 1 and is overwritten from body.total_page by each parseAppointments call that
     * reaches that key.
     */
    int totalPages = 1;

    /**
     * 加载界面数据
     *
     * @param pn  页数
     * @param ltc 加载方式
     */
    final void loadPage(int pn, int ltc) {
        // Both encryption flags are set on ApiClient before each request, so parameters go out
        // encrypted and the response matches the decryptData call in parseAppointments.
        ApiClient.setParamEncry(true);
        ApiClient.setReturnEncry(true);
        String action = "upKeeperRecord";
        // The token comes from preferences with an empty default; status is fixed at "2" and page
        // size at "10". For example, pn 3 sends page_num "3".
        JSONObject param = JsonHelper.buildRequest("token",
                (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token",
                        ""),
                "status", "2", "page_size", "10", "page_num", pn + "");
        // ltc goes to both callbacks, so success and failure handling both know which kind of load
        // this was.
        ApiClient.sendRequest(action, param, new AppointmentSuccessCallback(this, ltc), new AppointErrorHandler(this, ltc));
    }

    /**
     * 设置control
     */
    private void bindViews(View view) {
        ptrFrame = (PtrClassicFrameLayout) view.findViewById(R.id.load_more_list_view_ptr_frame);
        loadMoreContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);

        // Sets pull resistance to 2 and the refresh point to 1.2 times the header height, with
        // close animations of 200 ms and 1000 ms. With setPullToRefresh(false) the refresh starts
        // on release, and the header stays visible while refreshing.
        ptrFrame.setResistance(2.f);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        ptrFrame.setLastUpdateTimeRelateObject(this);

        ptrFrame.setPtrHandler(new UnusedCouponsPtrHandler(this));
        // 列表头部留白
        View emptyView = new View(getActivity());
        // A 20 dp blank header gives the list top spacing; it is added before setAdapter, which
        // older ListView versions require for header views.
        emptyView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
        listView.addHeaderView(emptyView);

        // Add an adapter to the view
        listView.setAdapter(adapter);

        // Looks up the same container as the loadMoreContainer field; this local reference is the
        // one handed to the event handler.
        final LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) view.findViewById(R.id.load_more_list_view_container);
        // 底部默认样式
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new PagedLoadMoreHandler(this));

        //======================事件处理==========================================

        // 绑定事件监听器
        EventCenter.bindContainerAndHandler(this, new AppointEventHandler(this, loadMoreListViewContainer)).tryToRegisterIfNot();

        final PtrClassicFrameLayout frame = ptrFrame;
        // postDelayed with zero delay queues the first refresh on the frame's message queue, so it
        // runs after view setup completes rather than inside this call.
        frame.postDelayed(new AppointmentRefreshRunnable(this), 0);
    }

    @Override
    protected View createContentView(LayoutInflater arg0) {
        // 加载布局

        View v = View.inflate(getActivity(),
                R.layout.fragment_appointment_change_oil, null);
        // listView, appointments and adapter are all assigned before bindViews, which attaches the
        // adapter to the list.
        listView = (ListView) (v.findViewById(R.id.appointment_change_list));
        progressBar = (ProgressBar) v.findViewById(R.id.progress_bar);
        requestInfoLayout = (LinearLayout) v.findViewById(R.id.request_info);
        noRecordLayout = (LinearLayout) v.findViewById(R.id.no_record);
        retryButton = (ImageButton) v.findViewById(R.id.retry);
        appointments = new ArrayList<>();
        adapter = new AppointRecordAdapter(this);

        bindViews(v);
        return v;
    }

    /**
     * 结果字符串转为预约记录列表
     *
     * @param resultString 结果字符串
     * @return 预约记录列表
     */
    protected List<AppointInfo> parseAppointments(String resultString) {
        // Parsing stops at the first JSONException; items already added are still returned, and an
        // empty list is returned if body itself is missing.
        List<AppointInfo> appointmentChangeOilList = new ArrayList<>();
        JSONObject jsonObject = JsonHelper.decryptData(resultString);
        JSONObject bodyJson;
        try {
            bodyJson = jsonObject.getJSONObject("body");
            String totalPage = bodyJson.getString("total_page");
            // totalPages changes before the info array is read, so it updates even when that array
            // is missing; e.g. total_page "4" sets it to 4.
            totalPages = Integer.parseInt(totalPage);
            JSONArray appointmentListJson = jsonObject.getJSONObject("body")
                    .getJSONArray("info");
            for (int i = 0; i < appointmentListJson.length(); i++) {

                JSONObject jsonObj = appointmentListJson.getJSONObject(i);

                AppointInfo info = new AppointInfo();

                // Server keys map to fields as follows: ARRVICE_TIME to arrive time, ADD_TIME to
                // add time, U_COMPANY_NAME to shop name, STATUS to status, and KM to miles.
                info.setArriveTime(jsonObj.getString("ARRVICE_TIME"));
                info.setAddTime(jsonObj.getString("ADD_TIME"));
                info.setShopName(jsonObj.getString("U_COMPANY_NAME"));
                info.setStatus(jsonObj.getString("STATUS"));
                info.setMiles(jsonObj.getString("KM"));
                appointmentChangeOilList.add(info);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return appointmentChangeOilList;
    }
}
