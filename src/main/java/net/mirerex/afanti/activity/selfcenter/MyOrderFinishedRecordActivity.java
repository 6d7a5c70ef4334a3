/*
 * Shows the detail page of one finished order, which is an engine-oil order, a phone-fee order or
 * a refuelling/account order. onCreate builds the layout, reads the order type and id from the
 * launching Intent, shows only that type's section, finds that section's views and sends an
 * orderInfo request whose response and error handlers receive this activity. The parse methods
 * turn the reply's body.list JSON into an order object, and the matching show method writes it
 * into the views found earlier, so a show method may only run after its own init method. The
 * go_appoint button opens a follow-up screen chosen from the same order type.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lidroid.xutils.BitmapUtils;

import java.util.ArrayList;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GasolineAccountActivity;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.activity.MaintainAppointmentActivity;
import net.mirerex.afanti.domain.EngineOilInfo;
import net.mirerex.afanti.domain.GasolionAndAccountOrderInfo;
import net.mirerex.afanti.domain.PhoneFeeOrderInfo;
import net.mirerex.afanti.domain.orders.MyOrderEngineOilOrderInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *
 * 已完成订单记录
 *
 */
public class MyOrderFinishedRecordActivity extends GestureLockBaseActivity implements View.OnClickListener {
    /**
     * Header views set up in initView. The oil icons belong to the two product rows and are filled
     * by bitmapUtils in showEngineOilOrder.
     */
    private ImageView backButton;// 顶部返回键
    private ImageView firstOilIcon, secondOilIcon;// 机油图标
    private TextView titleText;// 顶部标题

    // 去预约/去账户按钮
    private TextView goAppoint;
    // 话费订单
    private TextView feeDateText, feeOrderNumberText, phoneNumberText, mealTypeText, marketPriceText,
            feeDiscountMoneyText, feeStatusText, feePayModeText, feePayMoneyText, feeDetailText, couponInfoText,
            couponContentText;
    // 机油订单
    private TextView oilDateText, oilOrderNumberText, firstOilNameText, firstOilCouponText, firstOilCountText,
            firstOilPriceText, secondOilNameText, secondOilCouponText, secondOilCountText, secondOilPriceText,
            totalPriceText, couponDiscountText, goodsCountText, realPayText, oilPayModeText, expressCompanyText,
            expressNumberText, addressText, returnProfitText, receiveCouponsText, shipmentText, oilStatusText;
    // 加油和账户订单
    private TextView gasolineDateText, gasolineOrderNumberText, cardNumberText, moneyCountText,
            gasolineDiscountMoneyText, discountText, couponsLargessText, cardNameText, gasolineStatusText,
            gasolinePayModeText, gasolinePayMoneyText, gasolineDetailText;

    /**
     * Row containers of the engine-oil section. The second-product row is hidden when only one
     * product exists, and the two summary rows are hidden when their computed value is exactly
     * zero.
     */
    private RelativeLayout firstOilLayout, secondOilLayout, returnProfitLayout, receiveCouponsLayout;

    /**
     * The three order-type sections. showOrderView makes exactly one of them visible.
     */
    private LinearLayout phoneFeeLayout, engineOilLayout, gasolineLayout;
    /**
     * Looked up in initView but not otherwise used by the code in this class.
     */
    LinearLayout requestInfoLayout;
    /**
     * Holds the engine-oil status, payment, express, address and rebate rows. It is made visible
     * only in initEngineOilViews.
     */
    private LinearLayout orderDetailLayout;

    /**
     * Raw order_type extra from the Intent. "2" means engine oil, "7" means phone fee, and any
     * other value, null included, is treated as a refuelling/account order.
     */
    String orderType;

    /**
     * orderId is the order_id extra, sent as "orderid". requestType is the server-side type code
     * derived from orderType in showOrderView.
     */
    private String orderId;
    private String requestType;

    /**
     * Shared image loader used to load product icons from the D_ICON URLs into the oil ImageViews.
     */
    private BitmapUtils bitmapUtils = BitmapHelper.getBitmapUtils();

    // 第一个机油的价格
    private int firstOilSubtotal;
    // 第二个机油的价格
    private int secondOilSubtotal;

    // 第一个的机油优惠价格
    private double firstOilRebate;
    // 第二个机油的优惠价格
    private double secondOilRebate;

    // 回馈与小圈小计
    private int oilSubtotal;
    // 回馈与小圈的优惠价
    private double rebateTotal;

    /**
     * Intent built on each go_appoint click and passed to startActivity.
     */
    private Intent intent;

    /**
     * Looked up in initView. No code in this class changes their state after that.
     */
    ProgressBar progressBar;
    ScrollView contentScroll;

    ImageButton retryButton;

    /**
     * Boxed result of the refuelling discount formula. It is only assigned in showGasolineOrder.
     */
    private Double discountMoney;

    /**
     * 初始化界面
     */
    private void initView() {
        // The layout must be set before any findViewById call below, otherwise every lookup
        // returns null.
        setContentView(R.layout.activity_my_order_finished_record);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        // Title text comes from a string resource through the application context, not from this
        // activity's resources.
        titleText.setText(AppContextUtils.getString(R.string.title_order_details));
        titleText.setTextColor(Color.BLACK);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        backButton.setOnClickListener(new FinishedRecordBackListener(this));
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        // 话费部分
        phoneFeeLayout = (LinearLayout) findViewById(R.id.phone_fee);
        // 机油部分
        engineOilLayout = (LinearLayout) findViewById(R.id.engineoil);
        // 加油/账户部分
        gasolineLayout = (LinearLayout) findViewById(R.id.gasoline);

        goAppoint = (TextView) findViewById(R.id.go_appoint);

        requestInfoLayout = (LinearLayout) findViewById(R.id.request_info);

        // 重试按钮
        retryButton = (ImageButton) findViewById(R.id.retry);

        contentScroll = (ScrollView) findViewById(R.id.s_content);

        // Both extras must be read before showOrderView runs, because that call branches on
        // orderType and sends orderId in the request.
        orderType = getIntent().getStringExtra("order_type");

        orderId = getIntent().getStringExtra("order_id");

        // Picks the visible section, binds its views and starts the network request, so it must
        // stay the last step of initView.
        showOrderView();
    }

    /**
     * 获取数据
     */
    private void requestOrderInfo(String id, String kind, String type) {
        // Request body pairs are token (from preferences, default empty string), type = kind and
        // orderid = id. The type argument is not added to the request. Success and failure are
        // both delivered to handler objects that are given this activity.
        ApiClient.sendRequest("orderInfo", JsonHelper.buildRequest("token", (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""), "type", kind,
                "orderid", id), new FinishedRecordResponseHandler(this), new FinishedRecordErrorHandler(this));
    }

    /**
     * 加油/账户订单的数据填充
     */
    void showGasolineOrder(GasolionAndAccountOrderInfo order) {
        // 订单创建时间
        gasolineDateText.setText(order.getPAY_TIME());

        // 订单号
        gasolineOrderNumberText.setText(order.getORDER_SN());

        // Picks the card label from O_NUM and BANK_NUM, both compared as text. O_NUM "0" with a
        // real bank number shows the bank label and number. O_NUM "0" with BANK_NUM equal to the
        // literal text "null" shows the account-refuel label and hides the number. Any other O_NUM
        // is shown as the card number, and the label keeps its layout default.
        if ("0".equals(order.getO_NUM()) && !"null".equals(order.getBANK_NUM())) {
            cardNameText.setText("银行卡号:");
            cardNumberText.setText(order.getBANK_NUM()); // 卡号信息
        } else if ("0".equals(order.getO_NUM()) && "null".equals(order.getBANK_NUM())) {
            // 我要加油
            cardNameText.setText("账户加油");
            // INVISIBLE keeps the number's space in the row, so the label does not shift as it
            // would with GONE.
            cardNumberText.setVisibility(View.INVISIBLE);
        } else {
            cardNumberText.setText(order.getO_NUM()); // 卡号信息
        }

        // 待支付金额
        moneyCountText.setText("¥" + order.getPRICE());

        // 优惠折扣
        discountMoney = Double.parseDouble(order.getPRICE())*(10*Double.parseDouble(order.getR_DISCOUNT()))/100;
        // The amount is PRICE × (10 × R_DISCOUNT) / 100. For example, PRICE "200" and R_DISCOUNT
        // "9.5" give 200 × 95 / 100 = 190.0, shown as "¥190.0" next to "(9.5折)". Both fields must
        // parse as numbers, or parseDouble throws.
        gasolineDiscountMoneyText.setText("¥" + discountMoney);

        // 优惠折扣
        discountText.setText("(" + order.getR_DISCOUNT() + "折)");

        // 优惠券面值
        couponsLargessText.setText("¥" + order.getC_PRICE());

        // 订单状态
        gasolineStatusText.setText(getPayStatusName("" + order.getPAY_STATUS()));

        // 支付方式
        gasolinePayModeText.setText(getPayTypeName("" + order.getPAY_TYPE()));

        // 金额合计
        gasolinePayMoneyText.setText("¥" + order.getORDER_MONRY());

        // 加油单
        gasolineDetailText.setText("*" + order.getTXT());

    }

    /**
     * 话费的数据填充
     */
    void showPhoneFeeOrder(PhoneFeeOrderInfo order) {
        // 订单创建时间
        feeDateText.setText(order.getPAY_TIME());

        // 订单号
        feeOrderNumberText.setText(order.getORDER_SN());

        // 手机号码
        phoneNumberText.setText(order.getPHONE());

        // 套餐类型
        mealTypeText.setText(order.getFLOW());

        // 市场价
        marketPriceText.setText("¥" + order.getPRICE());

        // 优惠金额
        feeDiscountMoneyText.setText("¥" + order.getORDER_MONRY());

        // 订单状态
        feeStatusText.setText(getPayStatusName("" + order.getPAY_STATUS()));

        // 支付方式
        feePayModeText.setText(getPayTypeName("" + order.getPAY_TYPE()));

        // 金额合计
        feePayMoneyText.setText("¥" + order.getORDER_MONRY());

        // 说明文字
        feeDetailText.setText((String) PreferenceHelper.get(this, "grzx_wddd_lldd_ddxq", ""));

        // COUPON_CONTENT is read with optString, so it is the empty string when the key is
        // missing. In that case both the label and the value are removed from the layout.
        if (TextUtils.isEmpty(order.getCOUPON_CONTENT())) {
            couponInfoText.setVisibility(View.GONE);
            couponContentText.setVisibility(View.GONE);
        } else {
            // 送的话费
            couponContentText.setText(order.getCOUPON_CONTENT());
        }

    }

    /**
     * 机油的数据填充
     */
    void showEngineOilOrder(MyOrderEngineOilOrderInfo orderInfo) {
        // 订单完成时间
        oilDateText.setText(orderInfo.getPAY_TIME());

        // 订单号
        oilOrderNumberText.setText(orderInfo.getORDER_SN());

        /**
         * 第一个机油的数据填充
         */
        if (orderInfo.engineOil.size() > 1) {
            // 图标
            bitmapUtils.display(firstOilIcon, orderInfo.engineOil.get(0).getD_ICON());

            // 油的名称
            firstOilNameText.setText(orderInfo.getEngineOil().get(0).getNAME());

            // 使用的券
            firstOilCouponText.setText(orderInfo.getEngineOil().get(0).getGIVECONTENT());

            // 单品数量
            firstOilCountText.setText("x" + orderInfo.getEngineOil().get(0).getGOODS_NUMBER());

            // 单品价格
            firstOilPriceText.setText("¥" + orderInfo.getEngineOil().get(0).getG_PRICE());

            // 第一个机油的市场价
            int first_marki = Integer.parseInt(orderInfo.engineOil.get(0).getC_PRICE());

            // 第一个机油小计
            firstOilSubtotal = first_marki * Integer.parseInt(orderInfo.engineOil.get(0).getGOODS_NUMBER());

            // 第一个机油的优惠券数目
            double first_youhui = Double.parseDouble(orderInfo.engineOil.get(0).getREBATE_MONEY());
            // Each product's rebate is the per-item REBATE_MONEY times its quantity. For example,
            // "3.5" × "2" gives 7.0. C_PRICE and GOODS_NUMBER go through Integer.parseInt, so they
            // must be whole-number strings.
            firstOilRebate = first_youhui * Integer.parseInt(orderInfo.engineOil.get(0).getGOODS_NUMBER());
        } else {
            // 隐藏第二个机油条目
            secondOilLayout.setVisibility(View.GONE);

            // 第一个机油部分的数据填充
            // 图标
            bitmapUtils.display(firstOilIcon, orderInfo.engineOil.get(0).getD_ICON());

            // 油的名称
            firstOilNameText.setText(orderInfo.getEngineOil().get(0).getNAME());

            // 使用的券
            firstOilCouponText.setText(orderInfo.getEngineOil().get(0).getGIVECONTENT());

            // 单品数量
            firstOilCountText.setText("x" + orderInfo.getEngineOil().get(0).getGOODS_NUMBER());

            // 单品价格
            firstOilPriceText.setText("¥" + orderInfo.getEngineOil().get(0).getG_PRICE());

            // 第一个机油的市场价
            int first_marki = Integer.parseInt(orderInfo.engineOil.get(0).getC_PRICE());

            // 第一个机油小计
            firstOilSubtotal = first_marki * Integer.parseInt(orderInfo.engineOil.get(0).getGOODS_NUMBER());

            // 第一个机油的优惠券数目
            double first_youhui = Double.parseDouble(orderInfo.engineOil.get(0).getREBATE_MONEY());
            // With a single product, the second row is hidden and its subtotal and rebate are
            // reset to 0. This keeps values from an earlier call out of the totals computed below.
            firstOilRebate = first_youhui * Integer.parseInt(orderInfo.engineOil.get(0).getGOODS_NUMBER());

            // 第二个机油小计
            secondOilSubtotal = 0;

            // 第二个机油优惠价
            secondOilRebate = 0;

        }

        /**
         * 第二个机油的信息填充
         */
        if (orderInfo.engineOil.size() > 1) {
            // 第二个机油的优惠金额
            double second_youhui = Double.parseDouble(orderInfo.engineOil.get(1).getREBATE_MONEY());
            // Reached only when at least two products exist. Any entries after the second are not
            // shown and are not counted in the totals.
            secondOilRebate = second_youhui * Integer.parseInt(orderInfo.engineOil.get(1).getGOODS_NUMBER());

            // 第二个机油的市场价
            int second_marki = Integer.parseInt(orderInfo.engineOil.get(1).getC_PRICE());

            // 第二个机油小计
            secondOilSubtotal = second_marki * Integer.parseInt(orderInfo.engineOil.get(1).getGOODS_NUMBER());

            // 图标
            bitmapUtils.display(secondOilIcon, orderInfo.engineOil.get(1).getD_ICON());

            // 名称
            secondOilNameText.setText(orderInfo.getEngineOil().get(1).getNAME());

            // 使用的券
            secondOilCouponText.setText(orderInfo.getEngineOil().get(1).getGIVECONTENT());

            // 数量
            secondOilCountText.setText("x" + orderInfo.getEngineOil().get(1).getGOODS_NUMBER());

            // 价格
            secondOilPriceText.setText("¥" + orderInfo.getEngineOil().get(1).getG_PRICE());
        }

        // 订单状态
        oilStatusText.setText(getPayStatusName("" + orderInfo.getPAY_STATUS()));

        // 支付方式
        oilPayModeText.setText(getPayTypeName("" + orderInfo.getPAY_TYPE()));

        // isEmpty is called directly, so EXPRESS_NAME must be non-null. The same holds for
        // EXPRESS_SN below. An empty value is shown as "无".
        if (orderInfo.getEXPRESS_NAME().isEmpty()) {
            expressCompanyText.setText("无");
        } else {
            expressCompanyText.setText(orderInfo.getEXPRESS_NAME());
        }

        if (orderInfo.getEXPRESS_SN().isEmpty()) {
            expressNumberText.setText("无");
        } else {
            expressNumberText.setText(orderInfo.getEXPRESS_SN());
        }

        // 机油回馈的总额
        rebateTotal = firstOilRebate + secondOilRebate;

        // rebateTotal is the sum of both products' rebates. The row is hidden only when the sum is
        // exactly zero, which happens when every counted REBATE_MONEY is zero. For example, 7.0 +
        // 0 keeps the row and shows "¥7.0".
        if (rebateTotal == 0) {
            returnProfitLayout.setVisibility(View.GONE);
        } else {
            // 机油回馈
            returnProfitText.setText("¥" + rebateTotal);
        }

        // 地址
        addressText.setText(orderInfo.getADDRESS());

        // 回馈和小圈的小计
        oilSubtotal = firstOilSubtotal + secondOilSubtotal;

        // oilSubtotal is the integer sum of C_PRICE × quantity for the counted products. For
        // example, 50 × 2 plus 30 × 1 gives "¥130". A zero sum hides the row.
        if (oilSubtotal == 0) {
            receiveCouponsLayout.setVisibility(View.GONE);
        } else {
            // 回馈与小圈
            receiveCouponsText.setText("¥" + oilSubtotal);
        }

        // 订单金额(总计)
        totalPriceText.setText("¥" + orderInfo.getPRICE());

        // 运费
        shipmentText.setText("¥" + orderInfo.getFREIGHT());

        // 优惠券折扣
        couponDiscountText.setText("¥" + orderInfo.getC_PRICE());

        // 购买数量
        goodsCountText.setText("共计" + orderInfo.getTOTAL() + "商品");

        // 实付额
        realPayText.setText("¥" + orderInfo.getORDER_MONRY());

    }

    /**
     * 解析话费订单数据
     */
    PhoneFeeOrderInfo parsePhoneFeeOrder(JSONObject jsons) {
        // Returns null if body or body.list is missing. If a later key is missing, getString
        // throws and the catch returns the object with only the fields set before that key.
        JSONObject json;
        PhoneFeeOrderInfo orderInfo = null;
        try {
            // The order fields sit in the "list" object nested under "body" in the response.
            json = jsons.getJSONObject("body").getJSONObject("list");
            orderInfo = new PhoneFeeOrderInfo();

            orderInfo.setID(json.getString("ID"));

            orderInfo.setC_PRICE(json.getString("C_PRICE"));

            orderInfo.setORDER_MONRY(json.getString("ORDER_MONRY"));

            orderInfo.setORDER_SN(json.getString("ORDER_SN"));

            orderInfo.setPAY_STATUS(json.getString("PAY_STATUS"));

            orderInfo.setPAY_TIME(json.getString("PAY_TIME"));

            orderInfo.setPRICE(json.getString("PRICE"));

            orderInfo.setSERVERSTIME(json.getString("SERVERSTIME"));

            orderInfo.setFLOW(json.getString("FLOW"));

            orderInfo.setPHONE(json.getString("PHONE"));

            orderInfo.setPAY_TYPE(json.getString("PAY_TYPE"));

            // optString is the only lenient read here, because the coupon text can be absent.
            // Every other field is required.
            orderInfo.setCOUPON_CONTENT(json.optString("COUPON_CONTENT"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderInfo;
    }

    /**
     * 解析加油和账户订单数据
     */
    GasolionAndAccountOrderInfo parseGasolineOrder(JSONObject jsons) {
        JSONObject json;
        GasolionAndAccountOrderInfo orderInfo = null;
        try {
            // Same body.list path as the other parsers. The same partial-object-or-null result
            // applies on a missing key.
            json = jsons.getJSONObject("body").getJSONObject("list");
            orderInfo = new GasolionAndAccountOrderInfo();

            orderInfo.setID(json.getString("ID"));

            orderInfo.setC_PRICE(json.getString("C_PRICE"));

            orderInfo.setORDER_MONRY(json.getString("ORDER_MONRY"));

            orderInfo.setORDER_SN(json.getString("ORDER_SN"));

            orderInfo.setPAY_STATUS(json.getString("PAY_STATUS"));

            orderInfo.setPAY_TIME(json.getString("PAY_TIME"));

            orderInfo.setPAY_TYPE(json.getString("PAY_TYPE"));

            orderInfo.setPRICE(json.getString("PRICE"));

            orderInfo.setSERVERSTIME(json.getString("SERVERSTIME"));

            orderInfo.setMONTHLY(json.getString("MONTHLY"));

            orderInfo.setR_DISCOUNT(json.getString("R_DISCOUNT"));

            orderInfo.setR_MONTH(json.getString("R_MONTH"));

            orderInfo.setO_NUM(json.getString("O_NUM"));

            orderInfo.setUUB(json.getString("UUB"));

            orderInfo.setTXT(json.getString("TXT"));

            // BANK_NUM is read with getString, so a JSON null comes back as the text "null".
            // showGasolineOrder compares against that text.
            orderInfo.setBANK_NUM(json.getString("BANK_NUM"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderInfo;
    }

    /**
     * 点击事件
     */
    final void setListeners() {
        // Must run after initView, because goAppoint is assigned there.
        goAppoint.setOnClickListener(this);
    }

    /**
     * 解析机油订单数据
     */
    final MyOrderEngineOilOrderInfo parseEngineOilOrder(JSONObject jsons) {
        // Reads the order header and its product array from the same body.list object. A missing
        // key anywhere stops parsing at that point and returns what was built so far, or null if
        // body.list itself is missing.
        JSONObject json;
        MyOrderEngineOilOrderInfo orderInfo = null;
        try {
            json = jsons.getJSONObject("body").getJSONObject("list");
            orderInfo = new MyOrderEngineOilOrderInfo();

            orderInfo.setID(json.getString("ID"));

            orderInfo.setADDRESS(json.getString("ADDRESS"));

            orderInfo.setC_PRICE(json.getString("C_PRICE"));

            orderInfo.setEXPRESS_NAME(json.getString("EXPRESS_NAME"));

            orderInfo.setEXPRESS_SN(json.getString("EXPRESS_SN"));

            orderInfo.setFREIGHT(json.getString("FREIGHT"));

            orderInfo.setORDER_MONRY(json.getString("ORDER_MONRY"));

            orderInfo.setORDER_SN(json.getString("ORDER_SN"));

            orderInfo.setPAY_STATUS(json.getString("PAY_STATUS"));

            orderInfo.setPAY_TIME(json.getString("PAY_TIME"));

            orderInfo.setPAY_TYPE(json.getString("PAY_TYPE"));

            orderInfo.setPEOPLE(json.getString("PEOPLE"));

            orderInfo.setPRICE(json.getString("PRICE"));

            orderInfo.setSERVERSTIME(json.getString("SERVERSTIME"));

            orderInfo.setTOTAL(json.getString("TOTAL"));

            orderInfo.setREBATES_MONEY(json.getString("REBATES_MONEY"));

            // The product entries are a JSON array also named "list" inside the body.list object.
            JSONArray jsonarray = jsons.getJSONObject("body").getJSONObject("list").getJSONArray("list");

            List<EngineOilInfo> list = new ArrayList<EngineOilInfo>();
            // Every entry must carry all thirteen keys. A missing key in any entry jumps to the
            // catch before setEngineOil, so the returned order has no product list from this
            // reply.
            for (int i = 0; i < jsonarray.length(); i++) {
                EngineOilInfo ei = new EngineOilInfo();

                JSONObject listObject = jsonarray.getJSONObject(i);

                ei.setB_NAME(listObject.getString("B_NAME"));

                ei.setC_PRICE(listObject.getString("C_PRICE"));

                ei.setC_TITLE(listObject.getString("C_TITLE"));

                ei.setD_ICON(listObject.getString("D_ICON"));

                ei.setGIVECONTENT(listObject.getString("GIVECONTENT"));

                ei.setGOODS_NUMBER(listObject.getString("GOODS_NUMBER"));

                ei.setG_CID(listObject.getString("G_CID"));

                ei.setG_PRICE(listObject.getString("G_PRICE"));

                ei.setG_SPEC(listObject.getString("G_SPEC"));

                ei.setG_UUB(listObject.getString("G_UUB"));

                ei.setNAME(listObject.getString("NAME"));

                ei.setG_NAME(listObject.getString("G_NAME"));

                ei.setREBATE_MONEY(listObject.getString("REBATE_MONEY"));

                list.add(ei);
            }
            // showEngineOilOrder reads index 0 unconditionally, so it needs at least one entry
            // here.
            orderInfo.setEngineOil(list);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return orderInfo;
    }

    /**
     * 显示相应订单的界面
     */
    void showOrderView() {
        // Each branch shows one section, binds only that section's views and sets requestType.
        // Order type "2" sends type "2", "7" sends "3", and anything else sends "1". Fields of the
        // other sections stay null.
        if ("2".equals(orderType)) { // 机油订单
            phoneFeeLayout.setVisibility(View.GONE);
            gasolineLayout.setVisibility(View.GONE);
            engineOilLayout.setVisibility(View.VISIBLE);
            initEngineOilViews();

            // The engine-oil order reuses the shared button as "去预约", which opens
            // MaintainAppointmentActivity in onClick.
            goAppoint.setVisibility(View.VISIBLE);
            goAppoint.setText("去预约");

            requestType = "2";

        } else if ("7".equals(orderType)) { // 话费订单
            phoneFeeLayout.setVisibility(View.VISIBLE);
            gasolineLayout.setVisibility(View.GONE);
            engineOilLayout.setVisibility(View.GONE);

            initPhoneFeeViews();

            requestType = "3";

            // Phone-fee orders have no follow-up screen, so the button is removed from the layout.
            goAppoint.setVisibility(View.GONE);

        } else { // 加油订单
            phoneFeeLayout.setVisibility(View.GONE);
            gasolineLayout.setVisibility(View.VISIBLE);
            engineOilLayout.setVisibility(View.GONE);
            initGasolineViews();

            // Refuelling/account orders reuse the button as "去账户", which opens
            // GasolineAccountActivity in onClick.
            goAppoint.setVisibility(View.VISIBLE);
            goAppoint.setText("去账户");

            requestType = "1";

        }

        // Sent only after the section's views are bound, so the reply can be written into them.
        requestOrderInfo(orderId, requestType, orderType);

    }

    /**
     * 加油/账户
     */
    private void initGasolineViews() {
        // 订单创建时间
        gasolineDateText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.gaseoline_date);
        // 订单号
        gasolineOrderNumberText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.gaseoline_order_number);
        // 类型
        cardNameText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.card_name);
        // 卡号
        cardNumberText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.card_number);
        // 待支付金额
        moneyCountText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.money_count);
        // 优惠折扣
        gasolineDiscountMoneyText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.discount_money);
        // Every lookup is scoped to the gasoline section, because ids such as statue, mode,
        // pay_money_count and detail also occur in the phone_fee section.
        discountText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.discount);
        // 优惠券面值
        couponsLargessText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.coupons_largess_count);
        // 订单状态
        gasolineStatusText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.statue);
        // 支付方式
        gasolinePayModeText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.mode);
        // 金额合计
        gasolinePayMoneyText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.pay_money_count);
        // Receives the TXT field, prefixed with "*".
        gasolineDetailText = (TextView) findViewById(R.id.gasoline).findViewById(R.id.detail);
    }

    /**
     * 话费
     */
    private void initPhoneFeeViews() {
        /**
         * 手机充值
         */
        // 充值日期
        feeDateText = (TextView) findViewById(R.id.fee_date);

        // 订单号
        feeOrderNumberText = (TextView) findViewById(R.id.fee_order_number);

        // 手机号码
        phoneNumberText = (TextView) findViewById(R.id.phone_number);

        // 套餐类型
        mealTypeText = (TextView) findViewById(R.id.meal_type);

        // 市场价
        marketPriceText = (TextView) findViewById(R.id.market_price);

        // 优惠金额
        feeDiscountMoneyText = (TextView) findViewById(R.id.discount_money);

        // Lookups from here on are scoped to phone_fee, so the shared ids resolve to this
        // section's copies and not to the gasoline section's.
        couponInfoText = (TextView) findViewById(R.id.phone_fee).findViewById(R.id.coupon_info);

        // 送的话费
        couponContentText = (TextView) findViewById(R.id.phone_fee).findViewById(R.id.coupon_content);

        // 订单状态
        feeStatusText = (TextView) findViewById(R.id.phone_fee).findViewById(R.id.statue);

        // 支付方式
        feePayModeText = (TextView) findViewById(R.id.phone_fee).findViewById(R.id.mode);

        // 待支付的金额(也就是金额合计)
        feePayMoneyText = (TextView) findViewById(R.id.phone_fee).findViewById(R.id.pay_money_count);

        // 说明文字
        feeDetailText = (TextView) findViewById(R.id.phone_fee).findViewById(R.id.detail);
    }

    /**
     * 机油
     */
    private void initEngineOilViews() {
        /**
         * 订单完成时间
         */
        oilDateText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.date);

        /**
         * 订单号
         */
        oilOrderNumberText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.order_number);

        /**
         * 第一条机油部分
         */
        // 包含第一条机油的图标,名称,面值,数量,单价的布局
        firstOilLayout = (RelativeLayout) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_one);
        // 图标
        firstOilIcon = (ImageView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_one).findViewById(R.id.icon_oil);

        // 油的名称
        firstOilNameText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_one).findViewById(R.id.oil_type);

        // 机油面额
        firstOilCouponText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_one).findViewById(R.id.coupon_value);

        // 数量
        firstOilCountText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_one).findViewById(R.id.goods_count);

        // 单价
        firstOilPriceText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_one).findViewById(R.id.sigle_price);

        /**
         * 第二条机油
         */
        secondOilLayout = (RelativeLayout) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_two);
        // 图标
        secondOilIcon = (ImageView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_two).findViewById(R.id.icon_oil);

        // 油的名称
        secondOilNameText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_two).findViewById(R.id.oil_type);

        // 机油面额
        secondOilCouponText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_two).findViewById(R.id.coupon_value);

        // 数量
        secondOilCountText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_two).findViewById(R.id.goods_count);

        // 单价
        secondOilPriceText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.purchase_first_two).findViewById(R.id.sigle_price);

        /**
         * 订单金额(总计)
         */
        totalPriceText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.total_price);

        /**
         * 运费
         */
        shipmentText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.shipment);

        /**
         * 优惠券折扣
         */
        couponDiscountText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.coupon_discount);

        /**
         * 购买数量
         */
        goodsCountText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.count);

        /**
         * 实付额
         */
        realPayText = (TextView) findViewById(R.id.engineoil).findViewById(R.id.real_pay);

        /**
         * 包含订单状态,支付方式,快递公司,订单金额,地址,运费布局
         */
        orderDetailLayout = (LinearLayout) findViewById(R.id.order_detail_info);
        // 显示数据
        orderDetailLayout.setVisibility(View.VISIBLE);

        /**
         * 订单状态
         */
        oilStatusText = (TextView) orderDetailLayout.findViewById(R.id.statue_type);

        /**
         * 支付方式
         */
        oilPayModeText = (TextView) orderDetailLayout.findViewById(R.id.mode_name);

        /**
         * 取货方式/快递公司
         */
        expressCompanyText = (TextView) orderDetailLayout.findViewById(R.id.express_company_name);

        /**
         * 快递单号
         */
        expressNumberText = (TextView) orderDetailLayout.findViewById(R.id.express_number_info);

        /**
         * 地址
         */
        addressText = (TextView) orderDetailLayout.findViewById(R.id.express_adress_info);

        /**
         * 回馈与小圈
         */
        // 回馈
        returnProfitText = (TextView) orderDetailLayout.findViewById(R.id.return_profit_value);

        // 小圈
        receiveCouponsText = (TextView) orderDetailLayout.findViewById(R.id.receive_coupons_value);

        // 回馈布局
        returnProfitLayout = (RelativeLayout) orderDetailLayout.findViewById(R.id.rl_return_profit);

        // Both rows sit inside orderDetailLayout. Their values are set, or the rows hidden, in
        // showEngineOilOrder.
        receiveCouponsLayout = (RelativeLayout) orderDetailLayout.findViewById(R.id.rl_receive_coupons);

    }

    /**
     * Handles only the go_appoint button registered in setListeners.
     */
    @Override
    public void onClick(View v) {
        // Other view ids fall through to default and do nothing.
        switch (v.getId()) {
            // The target activity depends on orderType, matching the button text set in
            // showOrderView.
            case R.id.go_appoint: // 机油订单
                if ("2".equals(orderType)) {
                    intent = new Intent(this, MaintainAppointmentActivity.class);
                } else if (!"7".equals(orderType)) {
                    // 加油订单
                    intent = new Intent(this, GasolineAccountActivity.class);
                }
                // Reuses the intent field, which was assigned in the branch above for every order
                // type except "7".
                startActivity(intent);
                break;

            default:
                break;
        }
    }

    /**
     * 将对应状态的数字转换为文字
     */
    private String getPayStatusName(String pay_status) {
        // Maps status codes "1" to "9" to display text. Any other value is returned unchanged, so
        // an unknown code such as "10" is shown as "10". Callers build the argument with "" +
        // value, so it is never null.
        if (pay_status.equals("1")) {
            pay_status = "未发货";
        } else if (pay_status.equals("2")) {
            pay_status = "已发货";
        } else if (pay_status.equals("3")) {
            pay_status = "已完成";
        } else if (pay_status.equals("4")) {
            pay_status = "未支付";
        } else if (pay_status.equals("5")) {
            pay_status = "审核中";
        } else if (pay_status.equals("6")) {
            pay_status = "退款成功";
        } else if (pay_status.equals("7")) {
            pay_status = "退款失败";
        } else if (pay_status.equals("8")) {
            pay_status = "退款中";
        } else if (pay_status.equals("9")) {
            pay_status = "失效订单";
        }
        return pay_status;
    }

    /**
     * 支付方式转换为文字
     */
    private String getPayTypeName(String pay_type) {
        // Maps payment codes "1" to "4" to payment-method names. Any other code is returned as is.
        if (pay_type.equals("1")) {
            pay_type = "支付宝";
        } else if (pay_type.equals("2")) {
            pay_type = "银联";
        } else if (pay_type.equals("3")) {
            pay_type = "微信";
        } else if (pay_type.equals("4")) {
            pay_type = "账户余额";
        }
        return pay_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, as Android requires, before initView sets the layout and
        // sends the request. Listeners are attached after initView, because the button is found
        // there.
        super.onCreate(savedInstanceState);
        initView();
        setListeners();
    }

}
