/*
 * Shows the user's purchase orders in a list with pull-to-refresh and a load-more footer. Each
 * request to the encrypted "orderManage" call fetches ten orders per page, and the response and
 * error callbacks write currentPage, lastRequestType and the view state back into this fragment.
 * Tapping an order requests its details. The pay-method dialog fetches methods, and both the
 * method list and the user's choice arrive as EventBus events on the main thread. The static order
 * fields, chosen by currentOrderType ("2" engine oil, "7" data flow, anything else gasoline),
 * decide which order is priced and paid.
 */
package net.mirerex.afanti.home;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import in.srain.cube.util.LocalDisplay;
import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.MyPurchaseRecordActivity;
import net.mirerex.afanti.adapter.PayMethodAdapter;
import net.mirerex.afanti.domain.BrandGoodsModel;
import net.mirerex.afanti.domain.EngineOilInfo;
import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.domain.OilOrderList;
import net.mirerex.afanti.domain.PayMethodInfo;
import net.mirerex.afanti.domain.PhoneFeeOrderInfo;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderEngineOilOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderManager;
import net.mirerex.afanti.domain.request.IMakeRequest;
import net.mirerex.afanti.event.EventCenter;
import net.mirerex.afanti.pay.PayMethodClickListener;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.CountdownTimeUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PayMethodFilter;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.pay2.PayMethodFetcher;
import net.mirerex.afanti.pay2.PaymentManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PurchaseRecordFragment extends BaseListFragment implements AdapterView.OnItemClickListener{

    /**
     * These statics are shared by every instance and read through getCurrentRequest and the two
     * pay handlers below; only the one matching currentOrderType is used.
     */
    static GasoilOrderInfo gasoilOrder;
    static MachineoilOrderInfo machineoilOrder;
    static BrandGoodsModel.BrandGoodsInfo brandGoodsInfo;
    static FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean flowVolumeOrder;

    /**
     * A cost-type code: "2" selects machineoilOrder, "7" selects flowVolumeOrder, and any other
     * value, null included, selects gasoilOrder.
     */
    static String currentOrderType;

    ListView orderListView;
    PtrClassicFrameLayout refreshLayout;
    PurchaseRecordAdapter orderAdapter;
    List<MyOrderManager> orderList;
    /**
     * Holds hours, minutes and seconds left, in that order, as filled by calcRemainTime; it stays
     * null until the first non-zero result.
     */
    ArrayList<Integer> remainingTime;
    /**
     * One-based number of the last page loaded. OrdersResponseCallback advances it on a non-empty
     * load-more and resets it to 1 on any other reply that has orders.
     */
    int currentPage = 1;
    LoadMoreListViewContainer loadMoreContainer;
    /**
     * Set from body.total_page each time a page is parsed.
     */
    int totalPage;
    /**
     * Written by OrdersResponseCallback after each status-200 reply.
     */
    int lastRequestType;

    private LinearLayout requestInfoLayout;
    private ImageButton retryButton;
    LinearLayout noRecordLayout;
    private TextView bottomButton;
    private ProgressBar progressBar;
    private ListView payMethodListView;
    private List<PayMethodInfo> payMethods;
    private AlertDialog payDialog;
    private PayMethodAdapter payMethodAdapter;

    /**
     * Working values for calcRemainTime; remainingTime carries the result out.
     */
    private int remainHours;
    private int remainMinutes;
    private int remainSeconds;
    /**
     * The host activity, cast in onCreate; it receives the three order-count strings each time a
     * page is parsed.
     */
    private StringTripleCallback pageListener;

    /**
     * Controls whether OrdersResponseCallback posts parsed orders to EventCenter.
     */
    public static boolean eventsEnabled = false;


    /**
     * 获取当前订单
     */
    public static IMakeRequest getCurrentRequest(){
        // The returned order is the same object that the pay handlers pass to PaymentManager for
        // the same currentOrderType.
        if("2".equals(currentOrderType)){   //机油
            return machineoilOrder;
        }else if("7".equals(currentOrderType)){ //流量
            return flowVolumeOrder;
        }else{  //汽油
            return gasoilOrder;
        }
    }

    /**
     * 重新加载订单
     */
    void loadOrders(int page, final int requestType) {

        // Both switches are static on ApiClient and are set just before the send so that they
        // apply to this request; OrdersResponseCallback decrypts the reply.
        ApiClient.setParamEncry(true);   //设置参数加密
        ApiClient.setReturnEncry(true);  //设置返回加密

        // Requests ten orders of type "1" for the given one-based page, using the token kept in
        // preferences. Both callbacks carry requestType, so success and failure are handled as
        // load-more or reload.
        ApiClient.sendRequest(
                "orderManage",
                JsonHelper.buildRequest(
                        "token",
                        (String) PreferenceHelper.get(
                                AppContextUtils.getAppContext(),
                                "token",
                                ""),
                        "page_num",
                        page + "",
                        "page_size",
                        "10",
                        "type",
                        "1"),
                new OrdersResponseCallback(this, requestType),
                new OrdersErrorCallback(this, requestType));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View view = View.inflate(getActivity(), R.layout.fragment_purchase_oil_record, null);
        //初始化订单列表
        orderListView = (ListView) view.findViewById(R.id.purchase_oil_list);
        requestInfoLayout = (LinearLayout) view.findViewById(R.id.request_info);
        noRecordLayout = (LinearLayout) view.findViewById(R.id.no_record);
        retryButton = (ImageButton) view.findViewById(R.id.retry);


        // orderAdapter must exist before initViews, which sets it on the list.
        orderList = new ArrayList<MyOrderManager>();
        orderAdapter = new PurchaseRecordAdapter(this);

        // initViews needs orderListView already found, because it adds the header view and the
        // adapter to it.
        initViews(view);

        orderListView.setOnItemClickListener(this);
        return view;
    }

    /**
     * 解析订单信息JSON数据
     */
    public List<MyOrderManager> parseOrderList(JSONObject jsonData) {
        // A failure before the list is created returns null. A failure partway through the loop
        // returns the orders read so far, because the list is assigned before the loop starts.
        List<MyOrderManager> orderList = null;
        try {
            // A missing or non-numeric total_page throws here, so neither the counts nor the
            // orders are read.
            totalPage = Integer.parseInt(jsonData.getJSONObject("body").getString("total_page"));
            
            String waitingPaymentCounts = jsonData.getJSONObject("body").getString("waitpay_order");
            String finishedCounts = jsonData.getJSONObject("body").getString("finish_order");
            String canceledCounts = jsonData.getJSONObject("body").getString("outdate_order");
            
            // The counts are passed on before the list is read, so the activity gets them even if
            // a later item fails.
            if (pageListener != null) {
                pageListener.onCountsLoaded(waitingPaymentCounts, finishedCounts, canceledCounts);
            }

            JSONArray arrays = jsonData.getJSONObject("body").getJSONArray("list");
            orderList = new ArrayList<MyOrderManager>();

            // Each item must carry every key read below; getString throws JSONException on a
            // missing key, which ends the parse.
            for (int i = 0; i < arrays.length(); i++) {
                JSONObject obj = arrays.getJSONObject(i);

                MyOrderManager orderInfo = new MyOrderManager();
                orderInfo.setCOST_TYPE(obj.getString("COST_TYPE"));
                orderInfo.setID(obj.getString("ID"));
                orderInfo.setMONTHLY(obj.getString("MONTHLY"));
                orderInfo.setORDER_MONRY(obj.getString("ORDER_MONRY"));
                orderInfo.setORDER_SN(obj.getString("ORDER_SN"));
                orderInfo.setPAY_TIME(obj.getString("PAY_TIME"));
                orderInfo.setPRICE(obj.getString("PRICE"));
                orderInfo.setR_MONTH(obj.getString("R_MONTH"));
                orderInfo.setFLOW(obj.getString("FLOW"));   // 流量
                // Only cost type "2" (engine oil) orders carry a nested goods list, which is read
                // from the item's own "list" array.
                if(obj.getString("COST_TYPE").equals("2")){

                    List<OilOrderList> orders = new ArrayList<OilOrderList>();
                    JSONArray orderArrays = arrays.getJSONObject(i).getJSONArray("list");

                    for(int j = 0; j < orderArrays.length(); j++){
                        JSONObject orderObj = orderArrays.getJSONObject(j);
                        OilOrderList order = new OilOrderList();
                        order.setB_NAME(orderObj.getString("B_NAME"));
                        order.setGOODS_NUMBER(orderObj.getString("GOODS_NUMBER"));
                        order.setG_NAME(orderObj.getString("G_NAME"));
                        order.setG_SPEC(orderObj.getString("G_SPEC"));
                        order.setD_ICON(orderObj.getString("D_ICON"));
                        order.setNAME(orderObj.getString("NAME"));

                        orders.add(order);
                    }
                    orderInfo.setOrders(orders);
                }

                orderList.add(orderInfo);
            }

        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderList;
    }

    /**
     * 解析话费/流量订单详情
     */
    final PhoneFeeOrderInfo parsePhoneFeeOrder(JSONObject jsonData) {
        // Returns null if body.list is missing; a later missing key returns the object filled up
        // to that field.
        PhoneFeeOrderInfo orderInfo = null;
        try {
            JSONObject obj = jsonData.getJSONObject("body").getJSONObject("list");
            orderInfo = new PhoneFeeOrderInfo();
            orderInfo.setID(obj.getString("ID"));
            orderInfo.setC_PRICE(obj.getString("C_PRICE"));
            orderInfo.setORDER_MONRY(obj.getString("ORDER_MONRY"));
            orderInfo.setORDER_SN(obj.getString("ORDER_SN"));
            orderInfo.setPAY_STATUS(obj.getString("PAY_STATUS"));
            orderInfo.setPAY_TIME(obj.getString("PAY_TIME"));
            orderInfo.setPRICE(obj.getString("PRICE"));
            orderInfo.setSERVERSTIME(obj.getString("SERVERSTIME"));
            orderInfo.setFLOW(obj.getString("FLOW"));
            orderInfo.setPHONE(obj.getString("PHONE"));
            // The server's C_INTRO value is stored as the coupon content.
            orderInfo.setCOUPON_CONTENT(obj.getString("C_INTRO"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderInfo;
    }

    /**
     * 解析汽油及账户订单详情
     */
    final GasolionAndAccountOrderInfo parseGasolineAccountOrder(JSONObject jsonData) {
        // Same partial-fill rule as parsePhoneFeeOrder: null without body.list, otherwise the
        // fields up to the first missing key.
        GasolionAndAccountOrderInfo orderInfo = null;
        try {
            JSONObject obj = jsonData.getJSONObject("body").getJSONObject("list");
            orderInfo = new GasolionAndAccountOrderInfo();
            orderInfo.setID(obj.getString("ID"));
            orderInfo.setC_PRICE(obj.getString("C_PRICE"));
            orderInfo.setORDER_MONRY(obj.getString("ORDER_MONRY"));
            orderInfo.setORDER_SN(obj.getString("ORDER_SN"));
            orderInfo.setPAY_STATUS(obj.getString("PAY_STATUS"));
            orderInfo.setPAY_TIME(obj.getString("PAY_TIME"));
            orderInfo.setPAY_TYPE(obj.getString("PAY_TYPE"));
            orderInfo.setPRICE(obj.getString("PRICE"));
            orderInfo.setSERVERSTIME(obj.getString("SERVERSTIME"));
            orderInfo.setMONTHLY(obj.getString("MONTHLY"));
            orderInfo.setR_DISCOUNT(obj.getString("R_DISCOUNT"));
            orderInfo.setR_MONTH(obj.getString("R_MONTH"));
            orderInfo.setO_NUM(obj.getString("O_NUM"));
            orderInfo.setUUB(obj.getString("UUB"));
            orderInfo.setTXT(obj.getString("TXT"));
            orderInfo.setBANK_NUM(obj.getString("BANK_NUM"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderInfo;
    }

    /**
     * 解析机油订单详情，包括其中的机油商品列表
     */
    final MyOrderEngineOilOrderInfo parseEngineOilOrder(JSONObject jsonData) {
        // Null without body.list; a missing key later returns a partly filled order.
        MyOrderEngineOilOrderInfo orderInfo = null;
        try {
            JSONObject obj = jsonData.getJSONObject("body").getJSONObject("list");
            orderInfo = new MyOrderEngineOilOrderInfo();
            orderInfo.setID(obj.getString("ID"));
            orderInfo.setADDRESS(obj.getString("ADDRESS"));
            orderInfo.setC_PRICE(obj.getString("C_PRICE"));
            orderInfo.setEXPRESS_NAME(obj.getString("EXPRESS_NAME"));
            orderInfo.setEXPRESS_SN(obj.getString("EXPRESS_SN"));
            orderInfo.setFREIGHT(obj.getString("FREIGHT"));
            orderInfo.setORDER_MONRY(obj.getString("ORDER_MONRY"));
            orderInfo.setORDER_SN(obj.getString("ORDER_SN"));
            orderInfo.setPAY_STATUS(obj.getString("PAY_STATUS"));
            orderInfo.setPAY_TIME(obj.getString("PAY_TIME"));
            orderInfo.setPAY_TYPE(obj.getString("PAY_TYPE"));
            orderInfo.setPEOPLE(obj.getString("PEOPLE"));
            orderInfo.setPHONE(obj.getString("PHONE"));
            orderInfo.setPRICE(obj.getString("PRICE"));
            orderInfo.setSERVERSTIME(obj.getString("SERVERSTIME"));
            orderInfo.setTOTAL(obj.getString("TOTAL"));
            orderInfo.setREBATES_MONEY(obj.getString("REBATES_MONEY"));
            orderInfo.setCARTYPE(obj.getString("CARTYPE"));

            // The goods array sits inside the order object itself, at body.list.list. If it fails,
            // the order comes back without an engine-oil list.
            JSONArray oilArrays = jsonData.getJSONObject("body").getJSONObject("list").getJSONArray("list");
            List<EngineOilInfo> engineOils = new ArrayList<EngineOilInfo>();
            for (int i = 0; i < oilArrays.length(); i++) {
                EngineOilInfo engineOil = new EngineOilInfo();
                JSONObject oilObj = oilArrays.getJSONObject(i);
                engineOil.setB_NAME(oilObj.getString("B_NAME"));
                engineOil.setC_PRICE(oilObj.getString("C_PRICE"));
                engineOil.setC_TITLE(oilObj.getString("C_TITLE"));
                engineOil.setD_ICON(oilObj.getString("D_ICON"));
                engineOil.setGIVECONTENT(oilObj.getString("GIVECONTENT"));
                engineOil.setGOODS_NUMBER(oilObj.getString("GOODS_NUMBER"));
                engineOil.setG_CID(oilObj.getString("G_CID"));
                engineOil.setG_PRICE(oilObj.getString("G_PRICE"));
                engineOil.setG_SPEC(oilObj.getString("G_SPEC"));
                engineOil.setG_UUB(oilObj.getString("G_UUB"));
                engineOil.setNAME(oilObj.getString("NAME"));
                engineOil.setG_NAME(oilObj.getString("G_NAME"));
                engineOils.add(engineOil);
            }
            orderInfo.setEngineOil(engineOils);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering lets greenrobot EventBus deliver the two onEventMainThread overloads on the
        // main thread; onDestroy unregisters so a destroyed fragment gets no events.
        de.greenrobot.event.EventBus.getDefault().register(this);   //注册到事件总线
        // The host activity must implement StringTripleCallback, or this cast throws
        // ClassCastException.
        pageListener = (StringTripleCallback) getActivity();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        de.greenrobot.event.EventBus.getDefault().unregister(this);
    }

    /**
     * Receives the pay-method list requested in showPayMethodDialog. While the dialog is showing,
     * it swaps the spinner for the list and keeps the methods PayMethodFilter allows for the
     * current order's pay amount, choosing the order the same way as getCurrentRequest.
     */
    public void onEventMainThread(List<PayMethodInfo> payMethodInfos){

        if(payDialog.isShowing()){
            progressBar.setVisibility(View.GONE);
            payMethodListView.setVisibility(View.VISIBLE);

            if("2".equals(currentOrderType)){   //机油
                payMethods = PayMethodFilter.filterPayMethods(payMethodInfos, machineoilOrder.getOrderPayMoney());
            }else if("7".equals(currentOrderType)){    // 流量
                payMethods = PayMethodFilter.filterPayMethods(payMethodInfos, flowVolumeOrder.getOrderPayMoney());
            }else{
                payMethods = PayMethodFilter.filterPayMethods(payMethodInfos, gasoilOrder.getOrderPayMoney());
            }

            payMethodAdapter = new PayMethodAdapter(payMethods);
            payMethodListView.setAdapter(payMethodAdapter);
        }



    }

    /**
     * Receives the pay method the user picked. A PayMethodInfo that arrives while no dialog is
     * showing starts no payment.
     */
    public void onEventMainThread(PayMethodInfo payMethodInfo){

        if(payDialog != null && payDialog.isShowing()){ //表示当前到达了支付方式处

            MyPurchaseRecordActivity activity = (MyPurchaseRecordActivity) getActivity();
            // Clears the activity's static isHandlingEvent flag before paying.
            MyPurchaseRecordActivity.isHandlingEvent = false;

            if(payDialog != null){
                payDialog.dismiss();
            }


            DialogUtils.showLoadingDialog(getActivity(),
                    AppContextUtils.getString(R.string.paying));

            // Pays with the order chosen by currentOrderType and the picked method's pay type.
            if("2".equals(currentOrderType)){   //机油
                PaymentManager.pay(machineoilOrder, payMethodInfo.getPayType());
            }else if("7".equals(currentOrderType)){ //流量
                PaymentManager.pay(flowVolumeOrder, payMethodInfo.getPayType());
            }else{
                PaymentManager.pay(gasoilOrder, payMethodInfo.getPayType());
            }
        }

    }

    public static BrandGoodsModel.BrandGoodsInfo getBrandGoodsInfo(){
        return brandGoodsInfo;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

        // Position i counts the 20dp header view added in initViews; a tap on the header yields
        // null here and is ignored.
        MyOrderManager orderInfo = (MyOrderManager) orderListView.getItemAtPosition(i);
        if (orderInfo == null) {
            return;
        }

        loadOrderDetail(orderInfo, true);
    }

    /**
     * 展示支付方式对话框
     */
    final void showPayMethodDialog(){
        // Builds a new dialog and new views on each call, replacing the fields that the pay-method
        // event handlers read.
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View payMethodView = View.inflate(getActivity(), R.layout.dialog_select_pay_method, null);
        payMethodListView = (ListView) payMethodView.findViewById(R.id.pay_method_list);
        progressBar = (ProgressBar) payMethodView.findViewById(R.id.progress_bar);

        // Pay methods of type "1" are requested here; the result arrives through
        // onEventMainThread(List<PayMethodInfo>), which fills payMethodListView and hides
        // progressBar.
        PayMethodFetcher.requestPayMethods("1");
        payMethodListView.setOnItemClickListener(new PayMethodClickListener());

        builder.setView(payMethodView);
        payDialog = builder.create();
        payDialog.setCanceledOnTouchOutside(true); //点对话框以外地方对话框消失
        payDialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads currentPage as type 2, so a successful reply with orders puts
        // currentPage back to 1. For example, after two load-mores, page 3 is fetched and
        // currentPage then becomes 1.
        loadOrders(currentPage, 2);
    }

    /**
     * 初始化列表信息
     */
    private void initViews(View parentView) {

        refreshLayout = (PtrClassicFrameLayout) parentView.findViewById(
                R.id.load_more_list_view_ptr_frame);
        refreshLayout.setBottomButton(bottomButton);
        loadMoreContainer = (LoadMoreListViewContainer) parentView.findViewById(
                R.id.load_more_list_view_container);
        // Sets pull resistance 2, starts a refresh once the pull reaches 1.2 header heights, and
        // uses 200 ms to close and 1000 ms to close the header.
        refreshLayout.setResistance(2);
        refreshLayout.setRatioOfHeaderHeightToRefresh(1.2f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh starts on release, and the header stays shown
        // while the refresh runs.
        refreshLayout.setPullToRefresh(false);
        refreshLayout.setKeepHeaderWhenRefresh(true);
        refreshLayout.setLastUpdateTimeRelateObject(this);
        refreshLayout.setPtrHandler(new PurchaseRecordRefreshHandler(this));

        // A blank 20dp header spacer; it shifts list positions by one, which onItemClick accounts
        // for.
        View headView = new View(getActivity());
        headView.setLayoutParams(
                new AbsListView.LayoutParams(
                        AbsListView.LayoutParams.MATCH_PARENT, LocalDisplay.dp2px(20)));
        // The header is added before setAdapter, which older Android versions require.
        orderListView.addHeaderView(headView);
        orderListView.setAdapter(orderAdapter);

        LoadMoreListViewContainer loadMoreListViewContainer =
                (LoadMoreListViewContainer) parentView.findViewById(
                        R.id.load_more_list_view_container);
        // The footer's load-more requests go to LoadMoreHandlerImpl, which asks for page
        // currentPage + 1.
        loadMoreListViewContainer.useDefaultFooter();
        loadMoreListViewContainer.setLoadMoreHandler(new LoadMoreHandlerImpl(this));

        // Binds PurchaseRecordEventHandler to this fragment along with the load-more container;
        // the error events posted by both callbacks carry the request type.
        EventCenter.bindContainerAndHandler(this, new PurchaseRecordEventHandler(this, loadMoreListViewContainer)).tryToRegisterIfNot();

        // A zero delay still queues the task on the view's message queue, so it runs after the
        // current setup returns.
        refreshLayout.postDelayed(new PurchaseRecordAutoRefreshTask(this), 0);
    }

    /**
     * 通过提供的查询所有的订单查询单个订单的详细信息
     */
    void loadOrderDetail(final MyOrderManager orderInfo, final boolean showPayMethod){

        DialogUtils.showLoadingDialog(getActivity(),
                AppContextUtils.getString(R.string.loading));    //加载订单更多信息时触发

        final String orderType;

        // Maps the list's cost type to the detail request type: "2" stays "2", "7" becomes "3",
        // and any other value becomes "1". For example, a data-flow order with COST_TYPE "7" is
        // requested as type "3".
        if("2".equals(orderInfo.getCOST_TYPE())){
            orderType = "2";
        }else if("7".equals(orderInfo.getCOST_TYPE())){
            orderType = "3";
        }else{
            orderType = "1";
        }

        // OrderDetailResponseHandler receives the order, showPayMethod and the mapped orderType;
        // failures go to OrderDetailErrorHandler.
        ApiClient.sendRequest(
                "orderInfo",
                JsonHelper.buildRequest(
                        "token",
                        (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                                "token",
                                ""),
                        "type",
                        orderType,
                        "orderid",
                        orderInfo.getID()),
                new OrderDetailResponseHandler(this, orderInfo, showPayMethod, orderType),
                new OrderDetailErrorHandler(this));

    }

    /**
     * Splits the time left in a 24-hour (86400 s) window starting at orderTime, measured at
     * serverTime, into remainHours, remainMinutes and remainSeconds; both times are parsed with
     * the pattern yyyy-MM-dd HH:mm:ss.
     */
    void calcRemainTime(String orderTime, String serverTime){

        Long currTime = CountdownTimeUtils.toUnixTime(serverTime, "yyyy-MM-dd HH:mm:ss");
        Long orderUnixTime = CountdownTimeUtils.toUnixTime(orderTime, "yyyy-MM-dd HH:mm:ss");

        // 24个小时减 （当前时间 - 订单时间）得到余下的时间 与前台减一进行倒计时
        Long remaingTime = 86400 - (currTime - orderUnixTime);

        // Example: order at 10:00:00 and server at 12:30:15 give 9015 s elapsed and 77385 s left,
        // so 21 hours, then (77385 − 75600) / 60 = 29 minutes, then 1785 − 1740 = 45 seconds.
        remainHours = Integer.parseInt(remaingTime / 3600 + "");

        remainMinutes = Integer.parseInt(
                (remaingTime - remainHours * 3600) / 60 + "");

        remainSeconds = Integer.parseInt(
                (remaingTime - (remainHours * 3600 + remainMinutes * 60)) + "");

        // An exact zero leaves remainingTime as it was. Past the window the parts go negative:
        // 90000 s elapsed gives −3600, so −1 h 0 m 0 s, and the list is still filled.
        if (remainHours != 0 || remainMinutes != 0 || remainSeconds != 0) {
            remainingTime = new ArrayList<Integer>();
            remainingTime.add(remainHours);
            remainingTime.add(remainMinutes);
            remainingTime.add(remainSeconds);
        }
    }

}
