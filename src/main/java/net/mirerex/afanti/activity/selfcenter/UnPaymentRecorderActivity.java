/*
 * Shows the details of one unpaid order, which is an engine-oil, phone-fee or gasoline order
 * chosen by the "order_type" extra, and lets the user cancel it or pay for it while a countdown
 * runs. onCreate builds the layout, registers with EventBus, fills the matching panel from the
 * serialized "order_info" extra, converts that order into the payment-side model kept in a static
 * field, and starts a one-second Timer. The pay button opens a dialog and requests pay methods;
 * EventBus then delivers the method list and later the chosen method, which goes to
 * PaymentManager.pay. The overrides updateOrderStatus and refreshPage confirm the payment and open
 * the matching status screen. The remaining time lives in static fields that use -1 as an "unset"
 * sentinel, and onDestroy resets them.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONObject;
import java.util.Timer;
import java.util.TimerTask;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.FlowVolumeOrderPayStatusActivity;
import net.mirerex.afanti.activity.GasolineOrderlPayStatusActivity;
import net.mirerex.afanti.activity.OrderlPayStatusActivity;
import net.mirerex.afanti.activity.PayBaseActivity;
import net.mirerex.afanti.adapter.PayMethodAdapter;
import net.mirerex.afanti.domain.BrandGoodsModel.BrandGoodsInfo;
import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.domain.PayMethodInfo;
import net.mirerex.afanti.domain.PhoneFeeOrderInfo;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderEngineOilOrderInfo;
import net.mirerex.afanti.pay.PayMethodClickListener;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.OrderConverter;
import net.mirerex.afanti.util.PayMethodFilter;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.pay2.PayMethodFetcher;
import net.mirerex.afanti.pay2.PaymentManager;

/**
 * @desc 未支付订单详情界面
 */
public class UnPaymentRecorderActivity extends PayBaseActivity implements View.OnClickListener {

    private ImageView backButton;

    private TextView titleText;

    private LinearLayout phoneFeeLayout;

    private LinearLayout engineOilLayout;

    private LinearLayout gasolineLayout;

    private TextView hoursView;

    private TextView minutesView;

    private TextView secondsView;

    /**
     * The three remaining-time fields are static, so they outlive this instance. A value of -1 in
     * all three means "not loaded yet", which makes initCountdown read fresh times from the
     * intent; onDestroy writes -1 back.
     */
    static int remainingHours = -1;

    static int remainingMinutes = -1;

    static int remainingSeconds = -1;

    TextView payButton;

    private TextView cancelButton;

    /**
     * Only one of these three order models is filled per screen, chosen by orderType; the other
     * two stay null.
     */
    private MyOrderEngineOilOrderInfo engineOilOrder;

    private PhoneFeeOrderInfo phoneFeeOrder;

    private GasolionAndAccountOrderInfo gasolineOrder;

    private RelativeLayout firstOilItemLayout;

    private RelativeLayout secondOilItemLayout;

    private LinearLayout orderDetailLayout;

    private TextView firstGoodsCount;

    private TextView firstSinglePrice;

    private TextView firstCouponValue;

    private TextView secondGoodsCount;

    private TextView secondSinglePrice;

    private TextView secondCouponValue;

    // 手机充值订单变量

    private TextView phoneFeeDate;

    private TextView phoneFeeOrderNumber;

    private TextView phoneNumber;

    private TextView mealType;

    private TextView marketPrice;

    private TextView phoneDiscountMoney;

    private TextView phoneCouponInfo;

    private TextView phoneCouponContent;

    private TextView phoneStatus;

    private TextView phonePayWay;

    private TextView phoneMode;

    private TextView phonePayMoneyCount;

    private TextView phoneDetail;

    // 汽油订单变量

    private TextView gasolineDate;

    private TextView gasolineOrderNumber;

    private TextView cardName;

    private TextView cardNumber;

    private TextView gasolineMoneyCount;

    private TextView gasolineDiscountMoney;

    private TextView gasolineDiscount;

    private TextView gasolineCouponsLargess;

    private TextView gasolineStatus;

    private TextView gasolinePayWay;

    private TextView gasolineMode;

    private TextView gasolinePayMoneyCount;

    private TextView gasolineDetail;

    // 机油订单变量
    private TextView engineOilDate;

    private TextView engineOilOrderNumber;

    private ImageView firstOilIcon;

    private TextView firstOilType;

    private ImageView secondOilIcon;

    private TextView secondOilType;

    private TextView engineOilTotalPrice;

    private TextView engineOilShipment;

    private TextView engineOilCouponDiscount;

    private TextView engineOilCount;

    private TextView engineOilRealPay;
    /**
     * 选择支付方式对话框
     */
    private AlertDialog payMethodDialog;

    private ListView payMethodList;

    private ProgressBar payProgressBar;

    private List<PayMethodInfo> payMethods;

    private PayMethodAdapter payMethodAdapter;

    /**
     * Order kind from the "order_type" extra: "2" selects engine oil, "3" selects phone fee, and
     * any other value, null included, selects gasoline. Every per-type branch below uses this same
     * three-way split.
     */
    private String orderType;

    private BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils();

    /**
     * Payment-side forms of the displayed order, built by OrderConverter in setPayPasswordSuccess.
     * They are static and each is overwritten only when an order of its own type is opened.
     */
    private static FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean flowVolumeOrder;

    private static GasoilOrderInfo gasoilOrder;

    private static MachineoilOrderInfo machineOilOrder;

    private static BrandGoodsInfo brandGoodsInfo;

    /**
     * ID of the displayed order, copied from whichever model the order type selected.
     */
    String orderId;

    Timer countdownTimer;

    TimerTask countdownTask;

    Handler giftHandler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistering before registering leaves exactly one EventBus registration, at priority
        // 20, which serves the two onEventMainThread handlers at the bottom of the class.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this, 20);
        // The layout and its shared views must exist before setDateSource runs, because it fills
        // panels and countdown views found here.
        hasRealNameAndCard();
        setDateSource();
    }

    /**
     * 初始化布局
     */
    private void hasRealNameAndCard() {
        setContentView(R.layout.activity_un_payment_recorder);

        backButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(AppContextUtils.getString(R.string.title_order_details));
        titleText.setTextColor(Color.BLACK);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        // Title bar reused with black text and a dark back arrow; the back press is handled by
        // UnPaymentBackListener.
        backButton.setOnClickListener(new UnPaymentBackListener(this));

        // Three sibling panels, of which setPayPasswordSuccess leaves exactly one visible.
        phoneFeeLayout = (LinearLayout) findViewById(R.id.phone_fee);
        engineOilLayout = (LinearLayout) findViewById(R.id.engineoil);
        gasolineLayout = (LinearLayout) findViewById(R.id.gasoline);

        hoursView = (TextView) findViewById(R.id.hours);
        minutesView = (TextView) findViewById(R.id.minute_time);
        secondsView = (TextView) findViewById(R.id.second_time);

        payButton = (TextView) findViewById(R.id.topay);
        cancelButton = (TextView) findViewById(R.id.cancel);

        // Both buttons route to onClick, which switches on the view ID.
        payButton.setOnClickListener(this);

        cancelButton.setOnClickListener(this);
    }

    /**
     * 将订单状态码转换为状态文字
     * 
     * @param number
     */
    private String checkPayPassword(String number) {
        // Maps an order status code "1" to "9" to its display text. Any other string is returned
        // unchanged, so "10" or "null" shows as is. A null argument would throw, because equals is
        // called on it.
        if (number.equals("1")) {
            number = "未发货";
        }
        else if (number.equals("2")) {
            number = "已发货";
        }
        else if (number.equals("3")) {
            number = "已完成";
        }
        else if (number.equals("4")) {
            number = "未支付";
        }
        else if (number.equals("5")) {
            number = "审核中";
        }
        else if (number.equals("6")) {
            number = "退款成功";
        }
        else if (number.equals("7")) {
            number = "退款失败";
        }
        else if (number.equals("8")) {
            number = "退款中";
        }
        else if (number.equals("9")) {
            number = "失效订单";
        }
        return number;
    }

    /**
     * 取消订单
     */
    final void payOrder(String orderID) {
        // Sends the cancel request for orderID with the stored login token, or an empty token when
        // none is saved. The result arrives asynchronously in CancelOrderResponseHandler or
        // CancelOrderErrorHandler, and both hold this activity.
        JSONObject params = JsonHelper.buildRequest(
                "token",
                (String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                        "token", ""), "orderid", orderID);

        // 发送取消订单请求
        ApiClient.sendRequest("cancelOrder", params,
                new CancelOrderResponseHandler(this),
                new CancelOrderErrorHandler(this));

    }

    /**
     * 加载订单详情数据并启动倒计时
     */
    private void setDateSource() {
        // Fills the order panel first, then starts the countdown that updates the time views bound
        // in hasRealNameAndCard.
        setPayPasswordSuccess();
        initCountdown();
    }

    // 根据订单类型显示对应的订单详情
    private void setPayPasswordSuccess() {
        // Each branch shows one panel, binds that panel's views, reads the "order_info" extra as
        // its own model class, converts it and fills the views. The views must be bound before
        // filling, or the fill methods hit null fields. A model of the wrong class for the order
        // type makes the cast throw.
        orderType = getIntent().getStringExtra("order_type");
        if ("2".equals(orderType)) {
            phoneFeeLayout.setVisibility(View.GONE);
            gasolineLayout.setVisibility(View.GONE);
            engineOilLayout.setVisibility(View.VISIBLE);
            bindEngineOilViews();
            engineOilOrder = (MyOrderEngineOilOrderInfo) getIntent()
                    .getSerializableExtra("order_info");
            // Engine-oil orders need two converted forms: the order itself for payment, and the
            // goods info that refreshPage passes on to the status screen.
            machineOilOrder = OrderConverter.toMachineoilOrder(engineOilOrder);
            brandGoodsInfo = OrderConverter.toBrandGoodsInfo(engineOilOrder);
            orderId = engineOilOrder.getID();
            fillEngineOilInfo();
        }
        else if ("3".equals(orderType)) {
            phoneFeeLayout.setVisibility(View.VISIBLE);
            gasolineLayout.setVisibility(View.GONE);
            engineOilLayout.setVisibility(View.GONE);
            bindPhoneFeeViews();
            phoneFeeOrder = (PhoneFeeOrderInfo) getIntent()
                    .getSerializableExtra("order_info");
            flowVolumeOrder = OrderConverter.toFlowVolumeOrder(phoneFeeOrder);
            orderId = phoneFeeOrder.getID();
            fillPhoneFeeInfo();
        }
        else {
            phoneFeeLayout.setVisibility(View.GONE);
            gasolineLayout.setVisibility(View.VISIBLE);
            engineOilLayout.setVisibility(View.GONE);
            bindGasolineViews();
            gasolineOrder = (GasolionAndAccountOrderInfo) getIntent()
                    .getSerializableExtra("order_info");
            gasoilOrder = OrderConverter.toGasoilOrder(gasolineOrder);
            orderId = gasolineOrder.getID();
            fillGasolineInfo();
        }
    }

    private void initCountdown() {

        // Intent times are used only while all three fields are still -1; otherwise the static
        // values left from earlier are kept. The "times" list must hold at least three entries in
        // hours, minutes, seconds order, or get fails. A missing extra makes times null.
        if (remainingHours == -1 && remainingMinutes == -1
                && remainingSeconds == -1) {
            ArrayList<Integer> times = getIntent()
                    .getIntegerArrayListExtra("times");
            remainingHours = times.get(0);
            remainingMinutes = times.get(1);
            remainingSeconds = times.get(2);

        }
        // These first values are written without zero padding. refreshCountdownText pads them, for
        // example 5 becomes "05".
        hoursView.setText("" + remainingHours);
        minutesView.setText("" + remainingMinutes);
        secondsView.setText("" + remainingSeconds);

        // Delay 0 and period 1000 ms make the task run at once and then once per second on the
        // Timer's own background thread until onDestroy cancels it.
        countdownTask = new UnPaymentCountdownTask(this);
        countdownTimer = new Timer();
        // 1000毫秒执行1次 每秒更新一次
        countdownTimer.schedule(countdownTask, 0, 1000);
    }

    private void fillPhoneFeeInfo() {
        phoneFeeDate.setText(phoneFeeOrder.getPAY_TIME());
        phoneFeeOrderNumber.setText(phoneFeeOrder.getORDER_SN());
        phoneNumber.setText(phoneFeeOrder.getPHONE());
        mealType.setText(phoneFeeOrder.getFLOW());
        marketPrice.setText("\u00A5" + phoneFeeOrder.getPRICE());
        phoneDiscountMoney.setText("\u00A5" + phoneFeeOrder.getORDER_MONRY());
        // Concatenating with "" turns the status into a string for checkPayPassword, so a null
        // status becomes "null" and is shown unchanged.
        String payStatus = "" + phoneFeeOrder.getPAY_STATUS();
        phoneStatus.setText(checkPayPassword(payStatus));

        // The pay-way and mode rows are always hidden on this screen.
        phonePayWay.setVisibility(View.GONE);
        phoneMode.setVisibility(View.GONE);

        phonePayMoneyCount
                .setText("\u00A5" + phoneFeeOrder.getORDER_MONRY());
        // The note under the phone-fee panel comes from a stored preference and is empty when that
        // key is unset.
        phoneDetail.setText((String) PreferenceHelper.get(this,
                "grzx_wddd_lldd_ddxq", ""));
        // With no coupon content, both the coupon label and its value are hidden rather than shown
        // blank.
        if (TextUtils.isEmpty(phoneFeeOrder.getCOUPON_CONTENT())) {

            phoneCouponInfo.setVisibility(View.GONE);
            phoneCouponContent.setVisibility(View.GONE);
        }
        else {
            phoneCouponContent.setText(phoneFeeOrder.getCOUPON_CONTENT());
        }
    }

    private void fillGasolineInfo() {
        gasolineDate.setText(gasolineOrder.getPAY_TIME());
        gasolineOrderNumber.setText(gasolineOrder.getORDER_SN());
        // Card display rule: when O_NUM is "0" and BANK_NUM is not the literal text "null", the
        // bank card number is shown. When O_NUM is "0" and BANK_NUM is "null", the account-refuel
        // label is shown. Otherwise O_NUM itself is shown under the layout's default label.
        if ("0".equals(gasolineOrder.getO_NUM())
                && !"null".equals(gasolineOrder.getBANK_NUM())) {
            cardName.setText("银行卡号:");
            cardNumber.setText(gasolineOrder.getBANK_NUM());
        }
        else if ("0".equals(gasolineOrder.getO_NUM())
                && "null".equals(gasolineOrder.getBANK_NUM())) {

            cardName.setText("账户加油");
            // INVISIBLE hides the number but keeps its space, so the row layout does not shift.
            cardNumber.setVisibility(View.INVISIBLE);
        }
        else {
            cardNumber.setText(gasolineOrder.getO_NUM());
        }

        gasolineMoneyCount.setText("\u00A5" + gasolineOrder.getPRICE());
        // 根据实际数据计算
        Double money = Double.parseDouble(gasolineOrder.getORDER_MONRY())
                * (10 * Double.parseDouble(gasolineOrder.getR_DISCOUNT())) / 100;
        // A Double prints with Java's default formatting, so 95 shows as "¥95.0", and values with
        // long fractions show every digit.
        gasolineDiscountMoney.setText("\u00A5" + money);
        gasolineDiscount.setText("(" + gasolineOrder.getR_DISCOUNT() + "折)");
        gasolineCouponsLargess.setText("\u00A5" + gasolineOrder.getC_PRICE());

        String payStatus = "" + gasolineOrder.getPAY_STATUS();
        gasolineStatus.setText(checkPayPassword(payStatus));

        gasolinePayWay.setVisibility(View.GONE);
        gasolineMode.setVisibility(View.GONE);

        gasolinePayMoneyCount.setText("\u00A5"
                + gasolineOrder.getORDER_MONRY());
        gasolineDetail.setText("*" + gasolineOrder.getTXT());
    }

    private void fillEngineOilInfo() {
        engineOilDate.setText(engineOilOrder.getPAY_TIME());
        engineOilOrderNumber.setText(engineOilOrder.getORDER_SN());

        // The panel has two item rows. With two or more goods, the first two fill them and any
        // further goods are not shown. With one item, the second row is hidden. An empty list
        // makes get(0) throw.
        if (engineOilOrder.getEngineOil().size() > 1) {
            bitmapUtils.display(firstOilIcon, engineOilOrder.getEngineOil()
                    .get(0).getD_ICON());

            firstOilType.setText(engineOilOrder.getEngineOil().get(0).getNAME());
            firstCouponValue.setText(engineOilOrder.getEngineOil().get(0)
                    .getGIVECONTENT());
            firstGoodsCount.setText("x"
                    + engineOilOrder.getEngineOil().get(0).getGOODS_NUMBER());
            firstSinglePrice.setText("\u00A5"
                    + engineOilOrder.getEngineOil().get(0).getG_PRICE());

            bitmapUtils.display(secondOilIcon, engineOilOrder.getEngineOil()
                    .get(1).getD_ICON());
            secondOilType.setText(engineOilOrder.getEngineOil().get(1).getNAME());
            secondCouponValue.setText(engineOilOrder.getEngineOil().get(1)
                    .getGIVECONTENT());
            secondGoodsCount.setText("x"
                    + engineOilOrder.getEngineOil().get(1).getGOODS_NUMBER());
            secondSinglePrice.setText("\u00A5"
                    + engineOilOrder.getEngineOil().get(1).getG_PRICE());
        }
        else {
            secondOilItemLayout.setVisibility(View.GONE);
            bitmapUtils.display(firstOilIcon, engineOilOrder.getEngineOil()
                    .get(0).getD_ICON());
            firstOilType.setText(engineOilOrder.getEngineOil().get(0).getNAME());
            firstCouponValue.setText(engineOilOrder.getEngineOil().get(0)
                    .getGIVECONTENT());
            firstGoodsCount.setText("x"
                    + engineOilOrder.getEngineOil().get(0).getGOODS_NUMBER());
            firstSinglePrice.setText("\u00A5"
                    + engineOilOrder.getEngineOil().get(0).getG_PRICE());
        }
        engineOilTotalPrice.setText("\u00A5" + engineOilOrder.getPRICE());
        engineOilShipment.setText("\u00A5" + engineOilOrder.getFREIGHT());
        engineOilCouponDiscount.setText("\u00A5"
                + engineOilOrder.getC_PRICE());
        // Total item count comes from the order's TOTAL field, not from the size of the engine-oil
        // list.
        engineOilCount.setText("共计" + engineOilOrder.getTOTAL() + "商品");
        engineOilRealPay.setText("\u00A5" + engineOilOrder.getORDER_MONRY());
    }

    private void showCancelDialog() {
        // Confirmation dialog built from a custom content view holding only the question text.
        Builder dialogBuilder = new Builder(this);
        View dialogContentView = View.inflate(this, R.layout.dialog_remind,
                null);
        TextView remindContent = (TextView) dialogContentView
                .findViewById(R.id.remind_content);
        remindContent.setText("确定取消该笔订单？");
        // 设置确认按钮的单击事件
        dialogBuilder.setPositiveButton("确认取消", new CancelOrderDialogListener(
                this));
        // 设置取消按钮的单击事件
        dialogBuilder.setNegativeButton("我再想想", null);
        dialogBuilder.setView(dialogContentView);
        // 创建并显示对话框
        dialogBuilder.create().show();
    }

    /**
     * 显示选择支付方式对话框
     */
    private void showPayMethodDialog() {
        // The dialog opens with a progress bar. payMethodList and payProgressBar are stored in
        // fields here because the List event handler below swaps them once the methods arrive.
        Builder payMethodBuilder = new Builder(this);
        // 获取对话框布局视图
        View payMethodView = View.inflate(this,
                R.layout.dialog_select_pay_method, null);
        payMethodList = (ListView) payMethodView
                .findViewById(R.id.pay_method_list);
        payProgressBar = (ProgressBar) payMethodView
                .findViewById(R.id.progress_bar);
        // 获取支付方式
        PayMethodFetcher.requestPayMethods("1");
        // 设置支付方式项单击事件
        payMethodList.setOnItemClickListener(new PayMethodClickListener());
        payMethodBuilder.setView(payMethodView);
        // 获取对话框对象
        payMethodDialog = payMethodBuilder.create();
        // 设置点击外部可以取消对话框
        payMethodDialog.setCanceledOnTouchOutside(true);
        payMethodDialog.show();
    }

    private void bindGasolineViews() {
        // Lookups are scoped to the gasoline container because the phone-fee panel reuses the same
        // child IDs, such as discount_money, statue, pay_way and detail. An unscoped findViewById
        // could return the other panel's view.
        gasolineDate = (TextView) findViewById(R.id.gasoline).findViewById(
                R.id.gaseoline_date);
        gasolineOrderNumber = (TextView) findViewById(R.id.gasoline)
                .findViewById(R.id.gaseoline_order_number);
        cardName = (TextView) findViewById(R.id.gasoline).findViewById(
                R.id.card_name);
        cardNumber = (TextView) findViewById(R.id.gasoline).findViewById(
                R.id.card_number);
        gasolineMoneyCount = (TextView) findViewById(R.id.gasoline)
                .findViewById(R.id.money_count);
        gasolineDiscountMoney = (TextView) findViewById(R.id.gasoline)
                .findViewById(R.id.discount_money);
        gasolineDiscount = (TextView) findViewById(R.id.gasoline).findViewById(
                R.id.discount);
        gasolineCouponsLargess = (TextView) findViewById(R.id.gasoline)
                .findViewById(R.id.coupons_largess_count);
        gasolineStatus = (TextView) findViewById(R.id.gasoline).findViewById(
                R.id.statue);
        gasolinePayWay = (TextView) findViewById(R.id.gasoline).findViewById(
                R.id.pay_way);
        gasolineMode = (TextView) findViewById(R.id.gasoline).findViewById(
                R.id.mode);
        gasolinePayMoneyCount = (TextView) findViewById(R.id.gasoline)
                .findViewById(R.id.pay_money_count);
        gasolineDetail = (TextView) findViewById(R.id.gasoline).findViewById(
                R.id.detail);
    }

    private void bindPhoneFeeViews() {
        // Same scoping as the gasoline binder, for the phone-fee panel's copies of the shared
        // child IDs.
        phoneFeeDate = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.fee_date);
        phoneFeeOrderNumber = (TextView) findViewById(R.id.phone_fee)
                .findViewById(R.id.fee_order_number);
        phoneNumber = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.phone_number);
        mealType = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.meal_type);
        marketPrice = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.market_price);
        phoneDiscountMoney = (TextView) findViewById(R.id.phone_fee)
                .findViewById(R.id.discount_money);
        phoneCouponInfo = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.coupon_info);
        phoneCouponContent = (TextView) findViewById(R.id.phone_fee)
                .findViewById(R.id.coupon_content);
        phoneStatus = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.statue);
        phonePayWay = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.pay_way);
        phoneMode = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.mode);
        phonePayMoneyCount = (TextView) findViewById(R.id.phone_fee)
                .findViewById(R.id.pay_money_count);
        phoneDetail = (TextView) findViewById(R.id.phone_fee).findViewById(
                R.id.detail);
    }

    private void bindEngineOilViews() {
        engineOilDate = (TextView) findViewById(R.id.engineoil).findViewById(
                R.id.date);
        engineOilOrderNumber = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.order_number);
        // The two item rows include the same item layout, so each child lookup goes through its
        // own row, purchase_first_one or purchase_first_two, to keep the rows apart.
        firstOilItemLayout = (RelativeLayout) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_one);
        firstOilIcon = (ImageView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_one)
                .findViewById(R.id.icon_oil);
        firstOilType = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_one)
                .findViewById(R.id.oil_type);
        firstCouponValue = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_one)
                .findViewById(R.id.coupon_value);
        firstGoodsCount = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_one)
                .findViewById(R.id.goods_count);
        firstSinglePrice = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_one)
                .findViewById(R.id.sigle_price);
        secondOilItemLayout = (RelativeLayout) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_two);
        secondOilIcon = (ImageView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_two)
                .findViewById(R.id.icon_oil);
        secondOilType = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_two)
                .findViewById(R.id.oil_type);
        secondCouponValue = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_two)
                .findViewById(R.id.coupon_value);
        secondGoodsCount = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_two)
                .findViewById(R.id.goods_count);
        secondSinglePrice = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.purchase_first_two)
                .findViewById(R.id.sigle_price);
        engineOilTotalPrice = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.total_price);
        engineOilShipment = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.shipment);
        engineOilCouponDiscount = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.coupon_discount);
        engineOilCount = (TextView) findViewById(R.id.engineoil).findViewById(
                R.id.count);
        engineOilRealPay = (TextView) findViewById(R.id.engineoil)
                .findViewById(R.id.real_pay);
        // The separate order-detail section is hidden for engine-oil orders only; the other order
        // types never touch it.
        orderDetailLayout = (LinearLayout) findViewById(R.id.order_detail_info);
        orderDetailLayout.setVisibility(View.GONE);
    }

    /**
     * Writes the remaining time with two-digit padding: values under 10 get a leading "0", for
     * example 7 becomes "07" and 42 stays "42". It touches views, so it must run on the main
     * thread, not on the Timer thread.
     */
    final void refreshCountdownText() {
        if (remainingSeconds >= 10) {
            secondsView.setText("" + remainingSeconds);
        }
        else {
            secondsView.setText("0" + remainingSeconds);
        }

        if (remainingMinutes >= 10) {
            minutesView.setText("" + remainingMinutes);
        }
        else {
            minutesView.setText("0" + remainingMinutes);
        }
        if (remainingHours >= 10) {
            hoursView.setText("" + remainingHours);
        }
        else {
            hoursView.setText("0" + remainingHours);
        }
    }

    @Override
    public void updateOrderStatus(String payPassword) {
        if ("2".equals(orderType)) {
            PaymentManager.confirmPayment(machineOilOrder.getOrderNumber(),
                    yinLianTn, machineOilOrder.getActualPayPrice(),
                    payPassword);
        }
        else if ("3".equals(orderType)) {
            // Phone-fee orders pass ORDER_MONRY as the amount, while the other two types pass
            // their actual pay price.
            PaymentManager.confirmPayment(flowVolumeOrder.getOrderNumber(),
                    yinLianTn, flowVolumeOrder.getORDER_MONRY(),
                    payPassword);
        }
        else {
            PaymentManager.confirmPayment(gasoilOrder.getOrderNumber(),
                    yinLianTn, gasoilOrder.getActualPayPrice(),
                    payPassword);
        }
    }

    @Override
    public void refreshPage() {
        Intent intent;
        if ("2".equals(orderType)) {
            intent = new Intent(UnPaymentRecorderActivity.this,
                    OrderlPayStatusActivity.class);
            intent.putExtra("order_info", machineOilOrder);
            intent.putExtra("goods_info", brandGoodsInfo);
            startActivity(intent);
        }
        else if ("3".equals(orderType)) {
            intent = new Intent(UnPaymentRecorderActivity.this,
                    FlowVolumeOrderPayStatusActivity.class);
            intent.putExtra("order_info", flowVolumeOrder);
            startActivity(intent);
        }
        else {
            intent = new Intent(UnPaymentRecorderActivity.this,
                    GasolineOrderlPayStatusActivity.class);
            intent.putExtra("order_info", gasoilOrder);
            startActivity(intent);
        }
        // Finishing removes this unpaid-order screen, so going back from the status screen skips
        // it.
        finish();
    }

    @Override
    public void onClick(View v) {
        // Only the pay and cancel buttons use this listener; other IDs are ignored.
        switch (v.getId()) {
            case R.id.topay:
                showPayMethodDialog();
                break;
            case R.id.cancel:
                showCancelDialog();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the Timer stops any further runs of the countdown task after the activity is
        // gone.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        if (countdownTask != null) {
            countdownTask = null;
        }
        // Resetting the static fields to -1 makes the next opened order read its own times from
        // its intent instead of reusing these.
        remainingHours = -1;
        remainingMinutes = -1;
        remainingSeconds = -1;
    }

    /**
     * Receives the fetched pay methods on the main thread, swaps the progress bar for the list,
     * and keeps only the methods that PayMethodFilter accepts for the order's pay amount. It
     * relies on showPayMethodDialog having already set payProgressBar and payMethodList.
     */
    public void onEventMainThread(List<PayMethodInfo> eventArgs) {
        payProgressBar.setVisibility(View.GONE);
        payMethodList.setVisibility(View.VISIBLE);
        if ("2".equals(orderType)) {
            payMethods = PayMethodFilter.filterPayMethods(eventArgs,
                    machineOilOrder.getOrderPayMoney());
        }
        else if ("3".equals(orderType)) {
            payMethods = PayMethodFilter.filterPayMethods(eventArgs,
                    flowVolumeOrder.getOrderPayMoney());
        }
        else {
            payMethods = PayMethodFilter.filterPayMethods(eventArgs,
                    gasoilOrder.getOrderPayMoney());
        }
        // A new adapter is built for every list event, so the list always shows the latest
        // filtered result.
        payMethodList.setAdapter(payMethodAdapter = new PayMethodAdapter(
                payMethods));
    }

    /**
     * Handles the chosen pay method: clears the inherited isHandlingEvent flag, closes the
     * selection dialog if one was created, shows the paying dialog, and hands the converted order
     * of the current type to PaymentManager.pay with the chosen pay type.
     */
    public void onEventMainThread(PayMethodInfo eventArgs) {
        isHandlingEvent = false;
        if (payMethodDialog != null) {
            payMethodDialog.dismiss();
        }
        DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.paying));
        if ("2".equals(orderType)) {
            PaymentManager.pay(machineOilOrder, eventArgs.getPayType());
        }
        else if ("3".equals(orderType)) {
            PaymentManager.pay(flowVolumeOrder, eventArgs.getPayType());
        }
        else {
            PaymentManager.pay(gasoilOrder, eventArgs.getPayType());
        }
    }

}
