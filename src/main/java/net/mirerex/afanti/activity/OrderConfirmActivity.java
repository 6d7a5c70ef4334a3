/*
 * Shows the confirmation page for an engine-oil order and starts its payment. onCreate registers
 * with EventBus, builds the views, fills them from the "order_info" and "goods_info" intent extras
 * and asks PayMethodFetcher for payment methods. The reply arrives as a List<PayMethodInfo> event
 * that fills the pay-way list, and a later PayMethodInfo event starts PaymentManager.pay.
 * updateOrderStatus and refreshPage override PayBaseActivity hooks: the first confirms payment
 * with the order number, the inherited yinLianTn and a password, and the second opens
 * OrderlPayStatusActivity with the same two extras. Both event handlers read orderInfo, which
 * fillData sets before it sends the pay-method request.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.PayMethodAdapter;
import net.mirerex.afanti.domain.BrandGoodsModel;
import net.mirerex.afanti.domain.PayMethodInfo;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.pay.PayMethodClickListener;
import net.mirerex.afanti.pay2.PayMethodFetcher;
import net.mirerex.afanti.pay2.PaymentManager;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.PayMethodFilter;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import de.greenrobot.event.EventBus;

/**
 * 机油订单确认页面
 */
public class OrderConfirmActivity extends PayBaseActivity {
    private static int selectedIndex = -1;
    /**
     * Order read from the "order_info" extra in fillData; the discount-row visibility, the
     * displayed totals and both payment calls all read from it.
     */
    private MachineoilOrderInfo orderInfo;
    /**
     * Goods read from "goods_info"; list entries 0 and 1 hold the specs shown in the first and
     * second goods rows, so the list needs two entries whenever the second count is not "0".
     */
    private BrandGoodsModel.BrandGoodsInfo goodsInfo;
    private ListView payWayListView;
    /**
     * Set in fillData: "2" when the intent's radio_id is "2", otherwise "1".
     */
    private String payType;
    private PayMethodAdapter payMethodAdapter;
    private TextView orderNumberText;
    private TextView titleText;
    private ImageView titleLeftButton;
    private TextView firstOilTypeText;
    private TextView secondOilTypeText;
    private TextView firstCouponValueText;
    private TextView firstCouponTypeText;
    private TextView secondCouponValueText;
    private TextView secondCouponTypeText;
    private TextView firstSinglePriceText;
    private TextView secondSinglePriceText;
    private TextView shipmentText;
    private TextView firstGoodsCountText;
    private TextView secondGoodsCountText;
    private TextView totalPriceText;
    private TextView couponDiscountText;
    private TextView returnDiscountText;
    private TextView receiveCouponText;
    private TextView warnText;
    private TextView addressDetailText;
    private TextView phoneNumberText;
    private TextView userNameText;
    private TextView goodsCountText;
    private TextView realPayText;
    private TextView firstOilDescriptionText;
    private TextView secondOilDescriptionText;
    private TextView firstGivingText;
    private TextView secondGivingText;
    private ImageView firstOilIcon;
    private ImageView secondOilIcon;
    private RelativeLayout payLayoutOne;
    private RelativeLayout payLayoutTwo;
    private RelativeLayout returnDiscountLayout;
    private RelativeLayout receiveCouponLayout;
    private View firstGoodsView;
    private View secondGoodsView;
    private ProgressBar progressBar; // 等待进度条
    /**
     * The methods kept by PayMethodFilter, the same list handed to payMethodAdapter.
     */
    private List<PayMethodInfo> payMethods;

    /**
     * Inflates the layout and looks up the views; it must run before fillData, which writes to
     * these fields without null checks.
     */
    private void initViews() {
        setContentView(R.layout.activity_order_confirm);

        // 初始化标题
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(AppContextUtils
                .getString(R.string.title_order_details));
        titleText.setTextColor(Color.BLACK);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);

        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        orderNumberText = (TextView) findViewById(R.id.machineOil_order_number);
        // Both goods rows use the same child ids, so each child is looked up inside its row
        // container (first_goods or second_goods) instead of by a unique id.
        firstOilIcon = (ImageView) findViewById(R.id.first_goods).findViewById(
                R.id.icon_oil);
        firstOilTypeText = (TextView) findViewById(R.id.first_goods)
                .findViewById(R.id.oil_type);
        firstOilDescriptionText = (TextView) findViewById(R.id.first_goods)
                .findViewById(R.id.oil_description);
        firstSinglePriceText = (TextView) findViewById(R.id.first_goods)
                .findViewById(R.id.sigle_price);
        firstGoodsCountText = (TextView) findViewById(R.id.first_goods)
                .findViewById(R.id.goods_count);
        firstGivingText = (TextView) findViewById(R.id.first_goods)
                .findViewById(R.id.giving);
        firstCouponValueText = (TextView) findViewById(R.id.first_goods)
                .findViewById(R.id.coupon_value);
        firstCouponTypeText = (TextView) findViewById(R.id.first_goods)
                .findViewById(R.id.coupon_type);
        secondOilIcon = (ImageView) findViewById(R.id.second_goods)
                .findViewById(R.id.icon_oil);
        secondOilTypeText = (TextView) findViewById(R.id.second_goods)
                .findViewById(R.id.oil_type);
        secondOilDescriptionText = (TextView) findViewById(R.id.second_goods)
                .findViewById(R.id.oil_description);
        secondSinglePriceText = (TextView) findViewById(R.id.second_goods)
                .findViewById(R.id.sigle_price);
        secondGoodsCountText = (TextView) findViewById(R.id.second_goods)
                .findViewById(R.id.goods_count);
        secondGivingText = (TextView) findViewById(R.id.second_goods)
                .findViewById(R.id.giving);
        secondCouponValueText = (TextView) findViewById(R.id.second_goods)
                .findViewById(R.id.coupon_value);
        secondCouponTypeText = (TextView) findViewById(R.id.second_goods)
                .findViewById(R.id.coupon_type);
        firstGoodsView = findViewById(R.id.first_goods);
        secondGoodsView = findViewById(R.id.second_goods);
        userNameText = (TextView) findViewById(R.id.user_name_info);
        phoneNumberText = (TextView) findViewById(R.id.text_phone_number);
        addressDetailText = (TextView) findViewById(R.id.text_address_detail);
        shipmentText = (TextView) findViewById(R.id.shipment);
        totalPriceText = (TextView) findViewById(R.id.total_price);
        couponDiscountText = (TextView) findViewById(R.id.coupon_discount);
        payLayoutOne = (RelativeLayout) findViewById(R.id.rl_pay_one);
        payLayoutTwo = (RelativeLayout) findViewById(R.id.rl_pay_two);
        returnDiscountLayout = (RelativeLayout) findViewById(R.id.rl_return_discount);
        returnDiscountText = (TextView) findViewById(R.id.return_discount);
        receiveCouponLayout = (RelativeLayout) findViewById(R.id.rl_receive_coupon);
        receiveCouponText = (TextView) findViewById(R.id.receive_coupon);
        payWayListView = (ListView) findViewById(R.id.choose_pay_way);
        warnText = (TextView) findViewById(R.id.warn_text);
        goodsCountText = (TextView) findViewById(R.id.count);
        realPayText = (TextView) findViewById(R.id.real_pay);

        titleLeftButton.setOnClickListener(new OrderConfirmCloseListener(this));
    }

    /**
     * 获取订单数据
     */
    private void fillData() {
        // 获取订单
        orderInfo = (MachineoilOrderInfo) getIntent().getSerializableExtra("order_info");
        // The cast assumes the extra is present and is a MachineoilOrderInfo; if the extra is
        // missing, orderInfo is null and this call throws.
        orderNumberText.setText(orderInfo.getOrderNum());

        userNameText.setText(orderInfo.getUserName());
        phoneNumberText.setText(orderInfo.getUserPhoneNumber());
        addressDetailText.setText(orderInfo.getUserAddressDetail());
        totalPriceText.setText("¥" + orderInfo.getOriginalprice());
        couponDiscountText.setText("¥" + orderInfo.getCouponsValue());
        // The discount strings are parsed as doubles, so "0", "0.0" and "0.00" all hide the row; a
        // null or non-numeric string throws from Double.parseDouble.
        if (0.00 == Double.parseDouble(orderInfo.getReturnDiscount())) {
            returnDiscountLayout.setVisibility(View.GONE);
        } else {
            returnDiscountText.setText("¥" + orderInfo.getReturnDiscount());
        }
        if (0.00 == Double.parseDouble(orderInfo.getReceiveCouponsValue())) {
            receiveCouponLayout.setVisibility(View.GONE);
        } else {
            receiveCouponText.setText("¥" + orderInfo.getReceiveCouponsValue());
        }
        // The shipping text comes from a stored preference; when the key is absent, the default ""
        // leaves the field blank.
        shipmentText.setText((String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "index_gmjy_gm_yf", ""));

        // 获取商品
        goodsInfo = (BrandGoodsModel.BrandGoodsInfo) getIntent().getSerializableExtra("goods_info");
        // Both rows show the product's single G_PHOTO image; the second row loads it only when
        // that row is visible.
        BitmapHelper.getBitmapUtils().display(firstOilIcon, goodsInfo.G_PHOTO);

        // Row visibility uses an exact string match, so "0" hides the row but "00" or "" does not;
        // each branch sets VISIBLE or GONE explicitly.
        if ("0".equals(orderInfo.getFirstGoodCount())) {
            firstGoodsView.setVisibility(View.GONE);
        } else {
            firstGoodsView.setVisibility(View.VISIBLE);
            // The title is name, spec and litre unit; e.g. G_NAME "A" with spec "4" gives "A/4L".
            firstOilTypeText.setText(goodsInfo.G_NAME + "/" + goodsInfo.list.get(0).getG_SPEC() + "L");

            // A gift coupon counts only when both its price and its title are non-empty; otherwise
            // the giving label and both coupon texts are hidden. In both branches the coupon value
            // text stays hidden and only the title can be filled.
            if (TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE())
                    || TextUtils.isEmpty(goodsInfo.list.get(0).getC_TITLE())) {
                firstGivingText.setVisibility(View.GONE);
                firstCouponValueText.setVisibility(View.GONE);
                firstCouponTypeText.setVisibility(View.GONE);
            } else {
                firstCouponValueText.setVisibility(View.GONE);
                firstCouponTypeText.setText(goodsInfo.list.get(0).getC_TITLE());
            }
            firstSinglePriceText.setText("¥" + goodsInfo.list.get(0).getG_PRICE());
            firstOilDescriptionText.setText(goodsInfo.list.get(0).getG_TEST());
            firstGoodsCountText.setText("x " + orderInfo.getFirstGoodCount());
        }

        if ("0".equals(orderInfo.getSecondGoodCount())) {
            secondGoodsView.setVisibility(View.GONE);
        } else {
            secondGoodsView.setVisibility(View.VISIBLE);
            BitmapHelper.getBitmapUtils().display(secondOilIcon, goodsInfo.G_PHOTO);
            secondOilTypeText.setText(goodsInfo.G_NAME + "/" + goodsInfo.list.get(1).getG_SPEC() + "L");
            secondSinglePriceText.setText("¥" + goodsInfo.list.get(1).getG_PRICE());
            secondOilDescriptionText.setText(goodsInfo.list.get(1).getG_TEST());

            if (TextUtils.isEmpty(goodsInfo.list.get(1).getC_PRICE())
                    || TextUtils.isEmpty(goodsInfo.list.get(1).getC_TITLE())) {
                secondGivingText.setVisibility(View.GONE);
                secondCouponValueText.setVisibility(View.GONE);
                secondCouponTypeText.setVisibility(View.GONE);
            } else {
                secondCouponValueText.setVisibility(View.GONE);
                secondCouponTypeText.setText(goodsInfo.list.get(1).getC_TITLE());
            }
            secondGoodsCountText.setText("x " + orderInfo.getSecondGoodCount());
        }
        // The actual pay price string is parsed to a double before TextFormatter formats it; a
        // non-numeric value throws here.
        realPayText.setText(TextFormatter.formatDecimal(Double.parseDouble(orderInfo.getActualPayPrice())));

        // radio_id "2" hides both payment layouts and records payType "2"; any other value,
        // including a missing extra (a null string does not equal "2"), gives "1".
        if ("2".equals(getIntent().getStringExtra("radio_id"))) {
            payLayoutOne.setVisibility(View.GONE);
            payLayoutTwo.setVisibility(View.GONE);
            payType = "2";
        } else {
            payType = "1";
        }

        // Both counts must be integer strings; e.g. "2" and "1" give "共3件商品", and a non-numeric
        // count throws NumberFormatException.
        int count = Integer.parseInt(orderInfo.getFirstGoodCount())
                + Integer.parseInt(orderInfo.getSecondGoodCount());
        goodsCountText.setText("共" + count + "件商品");
        warnText.setText((String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                "index_gmjy_ddxq", ""));

        // 获取支付方式
        PayMethodFetcher.requestPayMethods("1");
    }

    /**
     * 绑定支付方式列表点击事件
     */
    private void bindPayWayList() {
        // Item clicks go to a PayMethodClickListener that is built without any reference to this
        // activity.
        payWayListView.setOnItemClickListener(new PayMethodClickListener());
    }

    @Override
    public void updateOrderStatus(String payPassword) {
        // Passes the order number, the yinLianTn inherited from PayBaseActivity, the actual pay
        // price string and the entered password; orderInfo must already be set by fillData.
        PaymentManager.confirmPayment(orderInfo.getOrderNumber(), yinLianTn,
                orderInfo.getActualPayPrice(), payPassword);
    }

    @Override
    public void refreshPage() {
        // Both extras are passed on under the same keys that OrderlPayStatusActivity reads, and
        // "first_share" is stored as true before that page starts; finish removes this page so
        // pressing back does not return here.
        Intent intent = new Intent(this, OrderlPayStatusActivity.class);
        intent.putExtra("order_info", orderInfo);
        intent.putExtra("goods_info", goodsInfo);
        PreferenceHelper.put(AppContextUtils.getAppContext(), "first_share", true);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus 2 throws if the same object registers twice, so any earlier registration is
        // removed first. Priority 20 delivers events here ahead of lower-priority subscribers on
        // the same thread, and registering before fillData means the reply to requestPayMethods is
        // received.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this, 20);
        initViews();
        fillData();
        bindPayWayList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops event delivery to a destroyed activity whose views are no longer
        // shown.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 处理获取支付方式成功事件
     */
    public void onEventMainThread(List<PayMethodInfo> methods) {
        // EventBus calls this on the main thread, which the view updates require; the content
        // replaces the progress bar only once the methods arrive.
        progressBar.setVisibility(View.GONE);
        findViewById(R.id.content).setVisibility(View.VISIBLE);

        // The methods are filtered against the actual pay price, and a new adapter is built from
        // the result each time this event arrives.
        payMethods = PayMethodFilter.filterPayMethods(methods, orderInfo.getActualPayPrice());
        payWayListView.setAdapter(
                payMethodAdapter = new PayMethodAdapter(payMethods));
    }

    /**
     * 处理付款事件
     */
    public void onEventMainThread(PayMethodInfo payMethod) {
        // Resets the flag inherited from PayBaseActivity, then shows a loading dialog with the
        // paying text and calls PaymentManager.pay with this order and the selected method's pay
        // type.
        isHandlingEvent = false;

        // 显示等待对话框
        DialogUtils.showLoadingDialog(this,
                AppContextUtils.getString(R.string.paying));
        PaymentManager.pay(orderInfo, payMethod.getPayType());
    }
}
