/*
 * Shows the status of an engine-oil order, using the "order_info" and "goods_info" extras that the
 * confirmation page passes on. onCreate runs initViews to find the views and bind the clicks, then
 * fillData to fill them. Each visible goods row shows its line total and spec and adds its
 * per-item coupon amount to a running total, and each discount row is hidden when its value parses
 * to zero. The two buttons leave the page: change_oil opens MaintainAppointmentActivity and
 * finishes, and return_home opens MainActivity and keeps this page.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.BrandGoodsModel;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.TextFormatter;

/**
 * 换机油订单状态详情
 */
public class OrderlPayStatusActivity extends GestureLockBaseActivity implements
        View.OnClickListener {
    private BrandGoodsModel.BrandGoodsInfo goodsInfo;
    private MachineoilOrderInfo orderInfo;
    private ImageView titleLeftButton;
    private TextView titleText;
    private TextView returnDiscountText;
    private TextView orderNumberText;
    private TextView secondOilPriceText;
    private TextView firstOilPriceText;
    private TextView couponDiscountText;
    private TextView firstOilAmountText;
    private TextView secondOilAmountText;
    private TextView oilTypeText;
    private TextView payPriceText;
    private TextView receiveCouponValueText;
    private RelativeLayout firstOilLayout;
    private RelativeLayout secondOilLayout;
    private RelativeLayout returnDiscountLayout;
    private RelativeLayout receiveCouponLayout;

    private Button returnHomeButton;
    private Button changeOilButton;

    /**
     * Reused by onClick for whichever page the tapped button opens.
     */
    private Intent intent;

    /**
     * Must run before fillData; it also sends both button clicks to onClick and gives the back
     * arrow a PayStatusCloseListener.
     */
    private void initViews() {
        setContentView(R.layout.activity_order_pay_status);
        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        oilTypeText = (TextView) findViewById(R.id.oil_type);
        firstOilLayout = (RelativeLayout) findViewById(R.id.first_oil);
        firstOilPriceText = (TextView) findViewById(R.id.price_first_oil);
        firstOilAmountText = (TextView) findViewById(R.id.amount_first_oil);
        secondOilLayout = (RelativeLayout) findViewById(R.id.second_oil);
        secondOilPriceText = (TextView) findViewById(R.id.price_second_oil);
        secondOilAmountText = (TextView) findViewById(R.id.amount_second_oil);
        orderNumberText = (TextView) findViewById(R.id.order_number_text);
        couponDiscountText = (TextView) findViewById(R.id.coupon_discount);
        returnDiscountLayout = (RelativeLayout) findViewById(R.id.rl_return_discount);
        returnDiscountText = (TextView) findViewById(R.id.return_discount);
        receiveCouponLayout = (RelativeLayout) findViewById(R.id.rl_receive_coupon);
        receiveCouponValueText = (TextView) findViewById(R.id.receive_coupon_value);
        payPriceText = (TextView) findViewById(R.id.pay_price);
        changeOilButton = (Button) findViewById(R.id.change_oil);
        returnHomeButton = (Button) findViewById(R.id.return_home);
        changeOilButton.setOnClickListener(this);
        returnHomeButton.setOnClickListener(this);

        titleLeftButton.setOnClickListener(new PayStatusCloseListener(this));
    }

    /**
     * 绑定数据
     */
    private void fillData() {
        orderInfo = (MachineoilOrderInfo) getIntent().getSerializableExtra("order_info");

        titleText.setText(AppContextUtils
                .getString(R.string.title_pay_status));
        titleText.setTextColor(AppContextUtils.getResources().getColor(R.color.coupons_text));
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);

        goodsInfo = (BrandGoodsModel.BrandGoodsInfo) getIntent().getSerializableExtra("goods_info");
        oilTypeText.setText(goodsInfo.G_NAME);
        // Sum of C_PRICE times count over the visible rows with a non-empty C_PRICE; e.g. "10" x 3
        // plus "5" x 1 gives 35. Integer.parseInt is used, so a decimal coupon price such as
        // "10.5" throws.
        int couponValueCount = 0;
        if ("0".equals(orderInfo.getFirstGoodCount())) {
            firstOilLayout.setVisibility(View.GONE);
        } else {
            firstOilLayout.setVisibility(View.VISIBLE);
            // Line total is unit price times count, formatted the same way as the pay price.
            firstOilPriceText.setText("¥"
                    + TextFormatter.formatDecimal(Double.parseDouble(goodsInfo.list.get(0).getG_PRICE())
                    * Integer.parseInt(orderInfo.getFirstGoodCount())));
            // E.g. spec "4" with count "2" gives "4L/桶×2".
            firstOilAmountText.setText(goodsInfo.list.get(0).getG_SPEC() + "L" + "/桶×"
                    + orderInfo.getFirstGoodCount());
            if (!TextUtils.isEmpty(goodsInfo.list.get(0).getC_PRICE())) {
                couponValueCount += Integer.parseInt(goodsInfo.list.get(0).getC_PRICE())
                        * Integer.parseInt(orderInfo.getFirstGoodCount());
            }
        }
        // This branch reads list entry 1, so goodsInfo.list needs a second entry whenever the
        // second count is not "0".
        if ("0".equals(orderInfo.getSecondGoodCount())) {
            secondOilLayout.setVisibility(View.GONE);
        } else {
            secondOilLayout.setVisibility(View.VISIBLE);
            // E.g. G_PRICE "128.5" with count "2" gives 257.0 before formatting.
            secondOilPriceText.setText("¥"
                    + TextFormatter.formatDecimal(Double.parseDouble(goodsInfo.list.get(1).getG_PRICE())
                    * Integer.parseInt(orderInfo.getSecondGoodCount())));
            secondOilAmountText.setText(goodsInfo.list.get(1).getG_SPEC() + "L" + "/桶×"
                    + orderInfo.getSecondGoodCount());
            if (!TextUtils.isEmpty(goodsInfo.list.get(1).getC_PRICE())) {
                couponValueCount += Integer.parseInt(goodsInfo.list.get(1).getC_PRICE())
                        * Integer.parseInt(orderInfo.getSecondGoodCount());
            }
        }

        couponDiscountText.setText("¥" + orderInfo.getCouponsValue());
        // Values such as "0" or "0.00" parse to 0.0 and hide the row; null or non-numeric strings
        // throw.
        if (0.00 == Double.parseDouble(orderInfo.getReturnDiscount())) {
            returnDiscountLayout.setVisibility(View.GONE);
        } else {
            returnDiscountText.setText("¥" + orderInfo.getReturnDiscount());
        }
        if (0.00 == Double.parseDouble(orderInfo.getReceiveCouponsValue())) {
            receiveCouponLayout.setVisibility(View.GONE);
        } else {
            receiveCouponValueText.setText("¥" + orderInfo.getReceiveCouponsValue());
        }
        // Shows couponValueCount in 元, e.g. 35 gives "35元"; this is the text this field holds when
        // fillData ends.
        receiveCouponValueText.setText(couponValueCount + "元");
        orderNumberText.setText(orderInfo.getOrderNum());
        // The actual pay price is parsed before formatting, so it must be a numeric string.
        payPriceText.setText("¥" + TextFormatter.formatDecimal(Double.parseDouble(orderInfo.getActualPayPrice())));

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        fillData();

    }

    @Override
    public void onClick(View v) {
        // change_oil passes the "change_oil" extra and finishes, so pressing back does not return
        // here; return_home leaves this page on the back stack.
        switch (v.getId()) {
            case R.id.change_oil:
                intent = new Intent(this, MaintainAppointmentActivity.class);
                intent.putExtra("change_oil", "change_oil");
                startActivity(intent);
                finish();
                break;
            case R.id.return_home:
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;

            default:
                break;
        }
    }
}
