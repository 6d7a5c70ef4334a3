/*
 * Shows the summary of a paid gasoline order, with a button that opens MainActivity and a row that
 * loads the order's return details. initView looks up the views and attaches listeners. initData
 * then sets the title and fills the order fields, but only when the intent carries an order.
 * Return details are fetched with an "orderList" request whose handlers receive this activity.
 * showReturnDetailsDialog lists whatever returnDetailsList holds at that moment.
 */
package net.mirerex.afanti.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.ReturnDetailsAdapter;
import net.mirerex.afanti.domain.ReturnDetailsInfo;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.ThemedDialog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 付款状态界面
 */
public class GasolineOrderlPayStatusActivity extends GestureLockBaseActivity implements View.OnClickListener {
    /**
     * 数据
     */
    private GasoilOrderInfo orderInfo;

    /**
     * 弹出框
     */
    Dialog returnDetailsDialog;
    /**
     * 返还明细数据
     */
    ReturnDetailsAdapter returnDetailsAdapter;
    /**
     * Filled only inside showReturnDetailsDialog, and replaced each time the dialog opens.
     */
    ListView returnListView;
    /**
     * Read by showReturnDetailsDialog; it stays null until something assigns it.
     */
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
    private TextView formulaModeText;//计算式
    private TextView originalPriceText;//原价
    private TextView discountPriceText;//折扣金额
    private TextView discountText;//几折
    private TextView couponDiscountText;//优惠券抵扣

    private TextView payPriceText;//支付价格

    private Button returnHomeButton;

    private TextView confirmButton;

    private Intent intent;

    /**
     * 解析订单返还明细列表
     *
     * @param jsonStr
     * @return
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

    private void initView() {
        // Unlike the details page, the title is set in initData, so initData must run after this
        // method.
        setContentView(R.layout.activity_gasoline_order_pay_status);

        titleText = (TextView) findViewById(R.id.title_text);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        orderNumberText = (TextView) findViewById(R.id.order_number_text);
        returnDetailsLayout = (LinearLayout) findViewById(R.id.return_details);
        monthCountText = (TextView) findViewById(R.id.month_count);
        formulaModeText = (TextView) findViewById(R.id.formula_mode);
        originalPriceText = (TextView) findViewById(R.id.original_price);
        discountPriceText = (TextView) findViewById(R.id.discount_price);
        discountText = (TextView) findViewById(R.id.discount);
        couponDiscountText = (TextView) findViewById(R.id.coupon_discount);

        payPriceText = (TextView) findViewById(R.id.pay_price);

        returnHomeButton = (Button) findViewById(R.id.return_home);

        //返还明细监听事件
        returnDetailsLayout.setOnClickListener(this);
        //返回首页
        returnHomeButton.setOnClickListener(this);

        //返回监听
        backButton.setOnClickListener(new GasolineOrderPayStatusCloseClickListener(this));
    }

    /**
     * 设置标题栏及订单数据
     */
    private void initData() {

        titleText.setText(AppContextUtils.getString(R.string.title_pay_status));
        titleText.setTextColor(AppContextUtils.getResources().getColor(R.color.coupons_text));// 设置字体颜色
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        // Without an order extra, orderInfo stays null and the fields keep their layout text;
        // onClick checks for this before any request.
        orderInfo = (GasoilOrderInfo) getIntent().getSerializableExtra("order_info");

        if (orderInfo != null) {
            //设置页面控件数据
            orderNumberText.setText(orderInfo.getOrderNum());
            monthCountText.setText("油费分" + orderInfo.getMonth() + "个月到账,首月" + orderInfo.getUnitPrice() + "当天到账");
            // For example, unit price 400, month 3 and original price 1200 read
            // "400元/月X3个月=1200元". The total comes from the order, not from the multiplication.
            formulaModeText.setText(orderInfo.getUnitPrice() + "元/月" + "X" + orderInfo.getMonth() + "个月=" + orderInfo.getOriginalprice() + "元");
            originalPriceText.setText("¥" + orderInfo.getOriginalprice());
            discountPriceText.setText("¥" + orderInfo.getDiscountPrice());
            discountText.setText("(" + orderInfo.getDiscount() + "折)");
            couponDiscountText.setText("¥" + orderInfo.getCouponDeduction());
            payPriceText.setText("¥" + orderInfo.getActualPayPrice());
        }
    }

    /**
     * 获取订单返还明细
     */
    private void requestReturnDetails() {
        String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
        // This dereferences orderInfo, so the caller only runs it when an order was passed in the
        // intent.
        JSONObject body = JsonHelper.buildRequest("token", token, "orderid", orderInfo.getorderid());
        // The request carries the saved token (or "" if none) and the order id.
        ApiClient.sendRequest("orderList", body, new GasolineOrderPayStatusResponseHandler(this), new GasolineOrderPayStatusFailureHandler(this));
    }

    /**
     * Creates a new dialog on each call. The adapter wraps returnDetailsList as it stands at this
     * moment, so the list must be filled before this runs for any rows to appear.
     */
    final void showReturnDetailsDialog() {
        returnDetailsDialog = new ThemedDialog(GasolineOrderlPayStatusActivity.this, R.style.dialog);
        returnDetailsDialog.getWindow().setContentView(R.layout.return_details_dailog);
        returnDetailsDialog.show();
        returnListView = (ListView) returnDetailsDialog.findViewById(R.id.return_list);
        confirmButton = (TextView) returnDetailsDialog.findViewById(R.id.confirm_btn);

        confirmButton.setOnClickListener(new GasolineOrderPayStatusDismissClickListener(this));

        returnDetailsAdapter = new ReturnDetailsAdapter(this, returnDetailsList);
        returnListView.setAdapter(returnDetailsAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_home:
                // Opens the home screen without finishing this activity.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
            case R.id.return_details:
                // Skips both the loading dialog and the request when no order was passed in.
                if (orderInfo == null) {
                    break;
                }
                //获取返还明细
                DialogUtils.showLoadingDialog(GasolineOrderlPayStatusActivity.this, AppContextUtils.getString(R.string.loading));
                // The loading dialog shown above is left open for the response or failure handler
                // to deal with.
                requestReturnDetails();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must come first, because initData writes into the views it looks up.
        initView();
        initData();

    }
}
