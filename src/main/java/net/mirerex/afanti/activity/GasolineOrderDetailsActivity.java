/*
 * Shows a gasoline order taken from the intent and lets the user pay for it. onCreate registers on
 * the EventBus, builds the views and then fills them from the order. It also asks PayMethodFetcher
 * for pay methods, which arrive as a List<PayMethodInfo> event that reveals the content and fills
 * the list. Tapping a pay method delivers a PayMethodInfo event that starts PaymentManager.pay.
 * After payment, refreshPage hands the same order to GasolineOrderlPayStatusActivity. Tapping the
 * return-details row sends an "orderList" request whose response and failure handlers receive this
 * activity.
 */
package net.mirerex.afanti.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.PayMethodAdapter;
import net.mirerex.afanti.adapter.ReturnDetailsAdapter;
import net.mirerex.afanti.domain.PayMethodInfo;
import net.mirerex.afanti.domain.ReturnDetailsInfo;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.pay.PayMethodClickListener;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PayMethodFilter;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.pay2.PayMethodFetcher;
import net.mirerex.afanti.pay2.PaymentManager;
import net.mirerex.afanti.view.ThemedDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 加油订单详情界面
 */
public class GasolineOrderDetailsActivity extends PayBaseActivity implements View.OnClickListener {

    /**
     * 数据
     */
    private GasoilOrderInfo orderInfo;

    /**
     * Pay methods left after filtering against the order's actual pay price; replaced on each list
     * event.
     */
    private List<PayMethodInfo> payMethods;

    private TextView warnText;//提示文字

    /**
     * 弹出框
     */
    Dialog returnDetailsDialog;
    /**
     * 返还明细列表
     */
    ReturnDetailsAdapter returnDetailsAdapter;
    ListView returnListView;
    List<ReturnDetailsInfo> returnDetailsList;


    /**
     * 标题栏
     */
    private TextView titleText;
    private ImageView backButton;

    /**
     * 控件
     */
    private TextView orderNumberText;//订单号
    private LinearLayout returnDetailsLayout;//返还明细
    private TextView monthCountText;//加油月份
    private TextView formulaModeText;
    private TextView packagePriceText;//套餐总价
    private TextView discountPriceText;//折扣金额
    private TextView discountText;//几折
    private TextView couponsDeductionText;//优惠券抵扣
    private TextView realPayMoneyText;//实际支付
    private ListView payWayListView; //支付方式列表
    private ProgressBar progressBar;


    private TextView confirmButton;

    private PayMethodAdapter payMethodAdapter;

    /**
     * Must run before initData, which writes the order's values into the views looked up here.
     */
    private void initView() {
        setContentView(R.layout.activity_gasoline_order_details);
        // 标题栏
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(AppContextUtils.getString(R.string.title_order_details));
        titleText.setTextColor(AppContextUtils.getResources().getColor(R.color.record_card_text_second));// 设置字体颜色
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        progressBar=(ProgressBar)findViewById(R.id.progress_bar);
        // 控件
        orderNumberText = (TextView) findViewById(R.id.order_number);
        returnDetailsLayout = (LinearLayout) findViewById(R.id.return_details);
        monthCountText = (TextView) findViewById(R.id.month_count);
        formulaModeText = (TextView) findViewById(R.id.formula_mode);
        packagePriceText = (TextView) findViewById(R.id.package_price);
        discountPriceText = (TextView) findViewById(R.id.discount_price);
        discountText = (TextView) findViewById(R.id.discount);
        couponsDeductionText = (TextView) findViewById(R.id.coupons_deduction);
        realPayMoneyText = (TextView) findViewById(R.id.real_pay_money);
        payWayListView = (ListView) findViewById(R.id.choose_pay_way);
        warnText=(TextView)findViewById(R.id.warn_text);
        //返回监听
        backButton.setOnClickListener(new GasolineOrderDetailsCloseClickListener(this));
        // 返还明细监听事件
        returnDetailsLayout.setOnClickListener(this);
        progressBar=(ProgressBar)findViewById(R.id.progress_bar);
    }

    private void initData() {
        // The intent must carry a GasoilOrderInfo under "order_info"; it is dereferenced on the
        // next line with no null check.
        orderInfo = (GasoilOrderInfo) getIntent().getSerializableExtra("order_info");
        orderNumberText.setText(orderInfo.getOrderNum());
        // 获取订单 包涵的 月数  单价 设置值
        packagePriceText.setText("¥" + orderInfo.getOriginalprice());
        discountPriceText.setText("¥" + orderInfo.getDiscountPrice());
        discountText.setText("(" + orderInfo.getDiscount() + "折)");
        couponsDeductionText.setText("¥" + orderInfo.getCouponDeduction());
        realPayMoneyText.setText("¥" + orderInfo.getActualPayPrice());
        // For example, month 6 and unit price 500 give "油费分6个月到账,首月500当天到账".
        monthCountText.setText("油费分" + orderInfo.getMonth() + "个月到账,首月" + orderInfo.getUnitPrice() + "当天到账");
        // Shows the order's stored original price as the product rather than computing unit price
        // × months. For example, 500, 6 and 3000 read "500元/月X6个月=3000元".
        formulaModeText.setText(orderInfo.getUnitPrice() + "元/月" + "X" + orderInfo.getMonth() + "个月=" + orderInfo.getOriginalprice() + "元");
        
        // The reply is not returned here; it comes back through onEventMainThread(List), which is
        // why onCreate registers on the bus before calling initData.
        PayMethodFetcher.requestPayMethods("1");

        //提示文字
        String warnContent=(String)PreferenceHelper.get(AppContextUtils.getAppContext(), "index_wyjy_ddxq", "");
        warnText.setText(warnContent);
    }

    private void initListener() {
        payWayListView.setOnItemClickListener(new PayMethodClickListener());
    }

    /**
     * Decrypts the response with JsonHelper and walks body.list, copying MONTH, NUMBER and TYPE
     * into one ReturnDetailsInfo per entry. Money is not read from the response; every row gets
     * the order's unit price. For example, three entries with unit price 300 give three rows of
     * 300. If an entry or key is missing, the JSONException is printed and the rows parsed so far
     * are returned. An empty list gives an empty result.
     */
    final List<ReturnDetailsInfo> parseReturnDetails(String jsonStr) {
        List<ReturnDetailsInfo> list = new ArrayList<>();
        JSONObject body = JsonHelper.decryptData(jsonStr);
        try {
            JSONArray jsonArray = body.getJSONObject("body").getJSONArray("list");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ReturnDetailsInfo returnDetailsInfo = new ReturnDetailsInfo();
                returnDetailsInfo.setMoney(orderInfo.getUnitPrice());
                returnDetailsInfo.setMONTH(jsonObject.getString("MONTH"));
                returnDetailsInfo.setNUMBER(jsonObject.getString("NUMBER"));
                returnDetailsInfo.setTYPE(jsonObject.getString("TYPE"));
                list.add(returnDetailsInfo);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return list;
    }

    private void requestReturnDetails() {
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        // The server is sent the order id together with the token saved in preferences. A missing
        // token is sent as "".
        JSONObject body = JsonHelper.buildRequest("token", token, "orderid", orderInfo.getOrderid());
        ApiClient.sendRequest("orderList", body, new GasolineOrderDetailsResponseHandler(this), new GasolineOrderDetailsFailureHandler(this));
    }

    /**
     * Builds a new dialog on every call and reassigns the field. The list and confirm button are
     * looked up inside the dialog's content view once it is shown.
     */
    final void showReturnDetailsDialog() {
        returnDetailsDialog = new ThemedDialog(this, R.style.dialog);
        returnDetailsDialog.getWindow().setContentView(R.layout.return_details_dailog);
        returnDetailsDialog.show();
        returnListView = (ListView) returnDetailsDialog.findViewById(R.id.return_list);
        confirmButton = (TextView) returnDetailsDialog.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(new GasolineOrderDetailsDismissClickListener(this));
    }

    @Override
    public void updateOrderStatus(String data) {
        // Passes the order number, the yinLianTn value held by PayBaseActivity, the actual pay
        // price and the data string to PaymentManager.confirmPayment.
        PaymentManager.confirmPayment(orderInfo.getOrderNumber(), yinLianTn, orderInfo.getActualPayPrice(), data);
    }

    @Override
    public void refreshPage() {
        // Hands the same order to the status page and finishes this one, so going back skips this
        // page.
        Intent intent = new Intent(this, GasolineOrderlPayStatusActivity.class);
        intent.putExtra("order_info", orderInfo);
        startActivity(intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_details:
                // The loading dialog is shown before the request goes out; closing it is left to
                // the response and failure handlers.
                DialogUtils.showLoadingDialog(GasolineOrderDetailsActivity.this, AppContextUtils.getString(R.string.loading));
                requestReturnDetails();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus refuses to register a subscriber twice, so any earlier registration is dropped
        // first. Priority 20 makes this subscriber receive a posted event before subscribers with
        // lower priority.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this, 20);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread when a pay-method list is posted. It hides the progress bar, shows
     * the content and builds a fresh adapter over the methods that pass the price filter.
     */
    public void onEventMainThread(List<PayMethodInfo> payMethods) {
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);
        this.payMethods = PayMethodFilter.filterPayMethods(payMethods, orderInfo.getActualPayPrice());
        payMethodAdapter = new PayMethodAdapter(this.payMethods);
        payWayListView.setAdapter(payMethodAdapter);
    }

    /**
     * Runs when a pay method is posted. It clears the inherited isHandlingEvent flag, shows the
     * paying dialog and starts payment with that method's pay type.
     */
    public void onEventMainThread(PayMethodInfo payMethod) {
        isHandlingEvent = false;
        DialogUtils.showLoadingDialog(GasolineOrderDetailsActivity.this, AppContextUtils.getString(R.string.paying));
        PaymentManager.pay(orderInfo, payMethod.getPayType());
    }
}
