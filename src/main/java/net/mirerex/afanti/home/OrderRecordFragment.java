/*
 * Fragment that shows paged order records in a pull-to-refresh list with a load-more footer.
 * loadOrders sends an encrypted orderManage request for ten records per page.
 * OrderListSuccessCallback and OrderRecordErrorCallback handle the reply, updating pageNum and
 * lastLoadType here and posting on EventCenter, where the OrderRecordEventHandler registered in
 * initViews receives it. parseOrders turns the reply body into a model, stores the total page
 * count and passes order counts to the hosting activity. The callbacks touch ptrFrame,
 * no_record_layout and loadMoreContainer, which exist only after createContentView has run.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.MyOrderFinishedRecordActivity;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel.orderRecordInfo;
import net.mirerex.afanti.domain.orders.MyOrderFinishedInfoModel.orderRecordInfo.oilRecordInfo;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderRecordFragment extends BaseListFragment implements
        AdapterView.OnItemClickListener {

    ListView listView;

    PtrClassicFrameLayout ptrFrame;

    LoadMoreListViewContainer loadMoreContainer;

    private LinearLayout requestInfoLayout;

    PhoneFeeRecordAdapter adapter;

    LinearLayout no_record_layout;

    private ImageButton retry;

    /**
     * Page counter: load-more requests pageNum + 1, and the success callback advances it or resets
     * it to 1.
     */
    int pageNum = 1;

    /**
     * Written by parseOrders from total_page; keeps its earlier value when total_page is missing
     * or not a number.
     */
    int totalPages = 1;

    /**
     * Set by OrderListSuccessCallback on each 200 reply to the load type of that request.
     */
    int lastLoadType;

    /**
     * Created empty in createContentView; parseOrders builds its own local list of the same name.
     */
    List<orderRecordInfo> orders;

    /**
     * Static, so shared by all instances; while false, successful replies post no orders.
     */
    public static boolean eventsEnabled = false;

    /**
     * The hosting activity, cast in onCreate; it receives the three counts from each parsed reply.
     */
    private SubmitCallback countsListener;

    //bottomButton
    private TextView bottomButton;

    /**
     * Maps "1" to "9" to status labels, and returns any other value unchanged, e.g. "10" stays
     * "10". A null argument throws NullPointerException.
     */
    String translateStatus(String str) {
        String result_status = str;
        if (str.equals("1")) {
            result_status = "未发货";
        } else if (str.equals("2")) {
            result_status = "已发货";
        } else if (str.equals("3")) {
            result_status = "已完成";
        } else if (str.equals("4")) {
            result_status = "未支付";
        } else if (str.equals("5")) {
            result_status = "审核中";
        } else if (str.equals("6")) {
            result_status = "退款成功";
        } else if (str.equals("7")) {
            result_status = "退款失败";
        } else if (str.equals("8")) {
            result_status = "退款中";
        } else if (str.equals("9")) {
            result_status = "失效订单";
        }

        return result_status;
    }

    /**
     * 加载订单列表
     */
    final void loadOrders(int p, int loadType) {
        // Turns on encryption of parameters and reply through static ApiClient calls before each
        // request.
        ApiClient.setParamEncry(true);
        ApiClient.setReturnEncry(true);
        // The token comes from preferences and defaults to an empty string; page size 10 and type
        // "2" are fixed. Both callbacks receive loadType so they can close the right indicator.
        ApiClient.sendRequest(
                "orderManage",
                JsonHelper.buildRequest("token", (String) PreferenceHelper.get(
                        AppContextUtils.getAppContext(), "token", ""),
                        "page_num", p + "", "page_size", "10", "type", "2"),
                new OrderListSuccessCallback(this, loadType),
                new OrderRecordErrorCallback(this, loadType));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View contentView = View.inflate(getActivity(),
                R.layout.fragment_purchase_gasoline_record, null);
        listView = (ListView) contentView
                .findViewById(R.id.purchase_gasoline_list);
        requestInfoLayout = (LinearLayout) contentView
                .findViewById(R.id.request_info);
        no_record_layout = (LinearLayout) contentView
                .findViewById(R.id.no_record);
        retry = (ImageButton) contentView.findViewById(R.id.retry);

        // The adapter is created after the list and before initViews, because initViews sets it on
        // the ListView.
        orders = new ArrayList<orderRecordInfo>();

        adapter = new PhoneFeeRecordAdapter(this);

        initViews(contentView);
        listView.setOnItemClickListener(this);

        return contentView;
    }

    private void initViews(View rootView) {

        ptrFrame = (PtrClassicFrameLayout) rootView
                .findViewById(R.id.load_more_list_view_ptr_frame);

        //底部button
        ptrFrame.setBottomButton(bottomButton);

        loadMoreContainer = (LoadMoreListViewContainer) rootView
                .findViewById(R.id.load_more_list_view_container);

        // Resistance 2 and a 1.2 header-height threshold; the refresh starts on release rather
        // than during the pull, and the header stays shown while refreshing.
        ptrFrame.setResistance(2);
        ptrFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrFrame.setDurationToClose(200);
        ptrFrame.setDurationToCloseHeader(1000);
        ptrFrame.setPullToRefresh(false);
        ptrFrame.setKeepHeaderWhenRefresh(true);
        // The last-update time is kept per this fragment object.
        ptrFrame.setLastUpdateTimeRelateObject(this);

        //数据加载处理者
        ptrFrame.setPtrHandler(new OrderRecordRefreshHandler(this));
        //预留空间
        View v = new View(getActivity());
        // A 20dp spacer added as a list header, so ListView position 0 is the spacer and every
        // order sits one position later.
        v.setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay
                .dp2px(20)));
        //顶部空间
        listView.addHeaderView(v);
        //放入listview
        listView.setAdapter(adapter);

        // load more container
        final LoadMoreListViewContainer loadMoreListViewContainer = (LoadMoreListViewContainer) rootView
                .findViewById(R.id.load_more_list_view_container);
        loadMoreListViewContainer.useDefaultFooter();

        loadMoreListViewContainer.setLoadMoreHandler(new OrderLoadMoreHandler(this));

        // Binds the event handler to this fragment, so posted order lists and error events reach
        // this list.
        EventCenter.bindContainerAndHandler(OrderRecordFragment.this,
                new OrderRecordEventHandler(this, loadMoreListViewContainer))
                .tryToRegisterIfNot();

        // Posted, so the automatic refresh runs after view creation finishes rather than inside
        // it.
        ptrFrame.postDelayed(new RefreshRunnable(this), 0);
    }

    /**
     * Each key is required: a missing key or non-numeric total_page stops parsing and returns the
     * model as filled so far, possibly with no orders set. The success callback checks the list
     * for null.
     */
    protected MyOrderFinishedInfoModel parseOrders(JSONObject jsonObject) {
        MyOrderFinishedInfoModel result = new MyOrderFinishedInfoModel();
        try {
            int t_p = 1;
            t_p = Integer.parseInt(jsonObject.getJSONObject("body").getString(
                    "total_page"));
            result.setTotal_page(t_p);
            totalPages = t_p;

            String waitpayCount = jsonObject.getJSONObject("body").getString("waitpay_order");

            String finishCount = jsonObject.getJSONObject("body").getString("finish_order");

            String outdateCount = jsonObject.getJSONObject("body").getString("outdate_order");

            // Counts are delivered before the list is read, so they are reported even if parsing
            // the list fails.
            if (countsListener != null) {
                countsListener.onCountsLoaded(waitpayCount, finishCount, outdateCount);
            }

            JSONArray o = jsonObject.getJSONObject("body").getJSONArray("list");
            List<orderRecordInfo> orders = new ArrayList<orderRecordInfo>();

            for (int i = 0; i < o.length(); i++) {
                orderRecordInfo order = new orderRecordInfo();
                order.setCOST_TYPE(o.getJSONObject(i).getString("COST_TYPE"));
                order.setID(o.getJSONObject(i).getString("ID"));

                order.setMONTHLY(o.getJSONObject(i).getString("MONTHLY"));
                order.setORDER_MONRY(o.getJSONObject(i)
                        .getString("ORDER_MONRY"));
                order.setORDER_SN(o.getJSONObject(i).getString("ORDER_SN"));
                order.setPAY_TIME(o.getJSONObject(i).getString("PAY_TIME"));
                order.setPRICE(o.getJSONObject(i).getString("PRICE"));
                order.setR_MONTH(o.getJSONObject(i).getString("R_MONTH"));

                order.setFLOW(o.getJSONObject(i).getString("FLOW"));

                order.setPAY_STATUS(o.getJSONObject(i).getString("PAY_STATUS"));

                // Only cost type "2" carries a nested item list; other orders leave oilOrders
                // unset, and the adapter reads it only for that type.
                if (o.getJSONObject(i).getString("COST_TYPE").equals("2")) {
                    List<oilRecordInfo> oils = new ArrayList<oilRecordInfo>();
                    JSONArray oilS = o.getJSONObject(i).getJSONArray("list");
                    for (int j = 0; j < oilS.length(); j++) {
                        oilRecordInfo oil = new oilRecordInfo();
                        oil.setB_NAME(oilS.getJSONObject(j).getString("B_NAME"));
                        oil.setGOODS_NUMBER(oilS.getJSONObject(j).getString(
                                "GOODS_NUMBER"));
                        oil.setG_NAME(oilS.getJSONObject(j).getString("G_NAME"));
                        oil.setG_SPEC(oilS.getJSONObject(j).getString("G_SPEC"));
                        oil.setD_ICON(oilS.getJSONObject(j).getString("D_ICON"));
                        oil.setNAME(oilS.getJSONObject(j).getString("NAME"));
                        oils.add(oil);
                    }
                    order.setOilOrders(oils);
                }
                orders.add(order);
            }
            result.setOrders(orders);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
            return result;
        }
        return result;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the hosting activity is not a SubmitCallback.
        countsListener = (SubmitCallback) getActivity();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        Intent intent = new Intent(AppContextUtils.getAppContext(),
                MyOrderFinishedRecordActivity.class);
        orderRecordInfo order = (orderRecordInfo) listView
                .getItemAtPosition(position);
        // The header spacer has no data object, so clicking it yields null and is ignored.
        if (order == null) {
            return;
        }
        String cost_type = order.getCOST_TYPE();
        String order_id = order.getID();

        intent.putExtra("order_type", cost_type);
        intent.putExtra("order_id", order_id);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads the current pageNum as a refresh (type 2), in addition to the auto
        // refresh posted from initViews.
        loadOrders(pageNum, 2);
    }
}
