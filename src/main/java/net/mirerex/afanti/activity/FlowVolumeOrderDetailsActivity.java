/*
 * Displays a data-flow package order taken from the "order_details" extra and drives its payment
 * through EventBus. onCreate registers this subscriber at priority 20, binds the views, fills them
 * from the order and wires the listeners. onResume then requests payment methods. The resulting
 * List<PayMethodInfo> arrives at one onEventMainThread overload, which filters it by the order
 * amount and shows it. A PayMethodInfo event, delivered to the other overload, starts
 * PaymentManager.pay. The overrides updateOrderStatus and refreshPage confirm the payment and move
 * on to the pay-status screen.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.List;

import de.greenrobot.event.EventBus;
import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.PayMethodAdapter;
import net.mirerex.afanti.domain.PayMethodInfo;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo;
import net.mirerex.afanti.pay.PayMethodClickListener;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.PayMethodFilter;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.pay2.PayMethodFetcher;
import net.mirerex.afanti.pay2.PaymentManager;

public class FlowVolumeOrderDetailsActivity extends PayBaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleText;
    private ProgressBar progressBar;
    private LinearLayout requestInfo;
    private ImageButton retryBtn;

    private ListView payWayList;
    private TextView warnText;

    private TextView orderNumber;
    private TextView packageName;
    private TextView marketPrice;
    private TextView discountPrice;
    private TextView couponContentHint;
    private TextView couponContent;

    /**
     * Set once in showSetPayPasswordDialog; every later handler reads it, so it must not be null
     * after onCreate.
     */
    private FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean orderBean;

    private PayMethodAdapter payMethodAdapter;
    private List<PayMethodInfo> payMethods;

    /**
     * Despite its name, this inflates the layout and looks up the views. It must run before
     * showSetPayPasswordDialog and initListeners, which use these fields.
     */
    private void hasRealNameAndCard() {
        setContentView(R.layout.activity_flow_volume_order_detail);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        requestInfo = (LinearLayout) findViewById(R.id.request_info);
        retryBtn = (ImageButton) findViewById(R.id.retry);
        payWayList = (ListView) findViewById(R.id.choose_pay_way);

        warnText = (TextView) findViewById(R.id.warn_text);
        orderNumber = (TextView) findViewById(R.id.order_number);
        packageName = (TextView) findViewById(R.id.package_name);
        marketPrice = (TextView) findViewById(R.id.market_price);
        discountPrice = (TextView) findViewById(R.id.discount_price);
        couponContentHint = (TextView) findViewById(R.id.coupon_content_hint);
        couponContent = (TextView) findViewById(R.id.coupon_content);
    }

    private void showSetPayPasswordDialog() {
        // The caller must put the order bean under "order_details"; otherwise this is null and the
        // setText calls below throw.
        orderBean = (FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean) getIntent().getSerializableExtra("order_details");

        titleText.setText(AppContextUtils.getString(R.string.title_order_details));
        titleText.setTextColor(Color.BLACK);
        titleLeftBtn.setImageResource(R.drawable.black_back_arrow_selector);

        orderNumber.setText(orderBean.getORDER_SN());
        packageName.setText(orderBean.getFLOW());
        marketPrice.setText("¥" + orderBean.getPRICE());
        discountPrice.setText("¥" + orderBean.getORDER_MONRY());

        // With no coupon text, both the hint and the value are hidden rather than showing an empty
        // row.
        if (TextUtils.isEmpty(orderBean.getCOUPON_CONTENT())) {
            couponContentHint.setVisibility(View.GONE);
            couponContent.setVisibility(View.GONE);
        } else {
            couponContent.setText(orderBean.getCOUPON_CONTENT());
        }

        // The notice text comes from the preference key "fw_llzc_ddxq" and is empty if that key
        // was never stored.
        warnText.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(), "fw_llzc_ddxq", ""));
    }

    private void initListeners() {
        payWayList.setOnItemClickListener(new PayMethodClickListener());
        retryBtn.setOnClickListener(new FlowVolumeOrderDetailsActionListener(this));
        titleLeftBtn.setOnClickListener(new FlowVolumeOrderDetailsBackListener(this));
    }

    /**
     * Hides the retry area and shows the spinner before requesting; the list-event handler hides
     * the spinner again when the result arrives.
     */
    final void loadPayMethods() {
        showLoading();
        PayMethodFetcher.requestPayMethods("1");
    }

    private void showLoading() {
        requestInfo.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void updateOrderStatus(String payWay) {
        // yinLianTn is not declared in this class, so it comes from PayBaseActivity or above. The
        // amount sent is ORDER_MONRY, the discounted price shown on screen, not PRICE.
        PaymentManager.confirmPayment(orderBean.getOrderNumber(), yinLianTn, orderBean.getORDER_MONRY(), payWay);
    }

    @Override
    public void refreshPage() {
        // Passes the same bean under "order_info", the key FlowVolumeOrderPayStatusActivity reads.
        // finish() keeps back navigation from returning to this paid order.
        Intent intent = new Intent(FlowVolumeOrderDetailsActivity.this, FlowVolumeOrderPayStatusActivity.class);
        intent.putExtra("order_info", orderBean);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Unregistering first means the register call below never adds this subscriber a second
        // time. Priority 20 makes EventBus deliver matching events to this activity before
        // subscribers with a lower priority.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this, 20);

        hasRealNameAndCard();
        showSetPayPasswordDialog();
        initListeners();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops events from reaching this activity after it is destroyed; the handlers touch views
        // and orderBean.
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus picks this overload by the posted type and runs it on the main thread, so it may
     * change views. It hides the spinner but does not bring back requestInfo.
     */
    public void onEventMainThread(List<PayMethodInfo> payMethods) {
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);

        // 过滤支付方式
        this.payMethods = PayMethodFilter.filterPayMethods(payMethods, orderBean.getORDER_MONRY());

        payWayList.setAdapter(payMethodAdapter = new PayMethodAdapter(this.payMethods));
    }

    public void onEventMainThread(PayMethodInfo payMethod) {
        // isHandlingEvent is inherited and is cleared here before the payment starts.
        isHandlingEvent = false;

        DialogUtils.showLoadingDialog(this, "支付中...");
        // The loading dialog shown just above is not closed in this class.
        PaymentManager.pay(orderBean, payMethod.getPayType());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after onCreate, so methods are requested on first display and
        // again on each return to this screen. It calls the fetcher directly rather than
        // loadPayMethods, so no spinner is shown on these refreshes.
        PayMethodFetcher.requestPayMethods("1");
    }
}
