/*
 * Shows a data-flow order after payment, from the bean that
 * FlowVolumeOrderDetailsActivity.refreshPage puts under "order_info". initViews binds the views
 * and listeners first, and initData then fills the title, prices and coupon. That order matters
 * because initData writes into the views. The return-home button opens MainActivity.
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
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo;
import net.mirerex.afanti.util.AppContextUtils;

public class FlowVolumeOrderPayStatusActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private ImageView titleLeftBtn;
    private TextView titleText;
    private TextView orderNumberText;
    private TextView packagesName;
    private TextView marketPrice;
    private TextView discountPrice;
    private TextView couponContent;
    private RelativeLayout couponContainer;
    private Button returnHomeBtn;
    private FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean orderBean;

    /**
     * Used only in onClick and rebuilt on each click.
     */
    private Intent intent;

    private void initViews() {
        setContentView(R.layout.activity_flow_volume_order_pay_status);
        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        orderNumberText = (TextView) findViewById(R.id.order_number_text);
        packagesName = (TextView) findViewById(R.id.packages_name);
        marketPrice = (TextView) findViewById(R.id.market_price);
        couponContainer = (RelativeLayout) findViewById(R.id.rl_coupon_content);
        couponContent = (TextView) findViewById(R.id.coupon_content);
        discountPrice = (TextView) findViewById(R.id.discount_price);
        returnHomeBtn = (Button) findViewById(R.id.return_home);

        returnHomeBtn.setOnClickListener(this);
        titleLeftBtn.setOnClickListener(new FlowVolumeOrderPayStatusBackListener(this));
    }

    private void initData() {
        // A missing "order_info" extra gives null, and the getter calls below would throw.
        orderBean = (FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean) getIntent().getSerializableExtra("order_info");
        titleText.setText(AppContextUtils.getString(R.string.title_pay_status));
        titleText.setTextColor(AppContextUtils.getResources().getColor(R.color.coupons_text));
        titleLeftBtn.setImageResource(R.drawable.black_back_arrow_selector);

        // Uses getOrderNumber, the same getter the details screen passes to confirmPayment, rather
        // than getORDER_SN, which that screen displays.
        orderNumberText.setText(orderBean.getOrderNumber());
        packagesName.setText(orderBean.getFLOW());
        marketPrice.setText("¥" + orderBean.getPRICE());
        discountPrice.setText("¥" + orderBean.getORDER_MONRY());
        // An empty coupon hides the whole container, so its label disappears along with the value.
        if (TextUtils.isEmpty(orderBean.getCOUPON_CONTENT())) {
            couponContainer.setVisibility(View.GONE);
        } else {
            couponContent.setText(orderBean.getCOUPON_CONTENT());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.return_home:
                // Opens MainActivity without finishing this screen or setting any intent flags.
                intent = new Intent(this, MainActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initData();
    }
}
