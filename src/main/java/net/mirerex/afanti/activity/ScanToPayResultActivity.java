/*
 * Shows the result of a scan payment from the ScanPayInfo passed as the params extra, and stores
 * the returned uub value in preferences. initViews must run before initData, because showPayInfo
 * writes into the text views that initViews looks up. The confirm text and the back arrow each get
 * their own listener holding this activity.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ScanPayInfo;
import net.mirerex.afanti.util.PreferenceHelper;

/**
 * 扫码支付结果页面
 */
public class ScanToPayResultActivity extends GestureLockBaseActivity {
    private TextView titleText;
    private ImageView leftButton;
    private ImageView payImage;
    private TextView serviceNameText, scanPayText, uuCountText, dateText,
            numberText, shopNameText, payResultText, seeButton;
    private LinearLayout serviceInfoLayout, orderNumberLayout, payDateLayout;

    private void initViews() {
        setContentView(R.layout.activity_scan_pay_result);
        leftButton = (ImageView) findViewById(R.id.title_left_btn);
        leftButton.setImageResource(R.drawable.black_back_arrow_selector);
        payImage = (ImageView) findViewById(R.id.iv_pay_image);
        payResultText = (TextView) findViewById(R.id.pay_result);
        serviceNameText = (TextView) findViewById(R.id.service_name);
        scanPayText = (TextView) findViewById(R.id.scan_pay);
        uuCountText = (TextView) findViewById(R.id.uu_count);
        dateText = (TextView) findViewById(R.id.date_info);
        numberText = (TextView) findViewById(R.id.number);
        shopNameText = (TextView) findViewById(R.id.shop_name);
        serviceInfoLayout = (LinearLayout) findViewById(R.id.ll_service_info);
        orderNumberLayout = (LinearLayout) findViewById(R.id.ll_order_number);
        payDateLayout = (LinearLayout) findViewById(R.id.ll_pay_date);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setTextColor(Color.BLACK);
        titleText.setText("扫码支付");
        seeButton = (TextView) findViewById(R.id.i_see);
        seeButton.setOnClickListener(new ScanToPayResultFinishListener(this));
        leftButton.setOnClickListener(new ScanToPayResultBackListener(this));
    }

    private void initData() {
        // The extra is cast straight to ScanPayInfo and passed on to showPayInfo.
        ScanPayInfo info = (ScanPayInfo) getIntent().getSerializableExtra("params");
        showPayInfo(info);
    }

    protected void showPayInfo(ScanPayInfo info) {
        serviceNameText.setText(info.getProject());
        scanPayText.setText(info.getPayment());
        uuCountText.setText(info.getPrice());
        dateText.setText(info.getPay_time());
        numberText.setText(info.getOrder_sn());
        // An empty or null merchant shows as a single space.
        shopNameText.setText(TextUtils.isEmpty(info.getMerchant()) ? " " : info.getMerchant());
        // Written under the uub key every time the page is shown, replacing any earlier value.
        PreferenceHelper.put(this, "uub", info.getUub());  //保存最新的uub
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        initData();
    }
}
