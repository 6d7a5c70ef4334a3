/*
 * Shows the shop and amount from a scanned ShopPayInfo and lets the user confirm or cancel the
 * payment. initViews reads the code_info extra and fills the labels. Tapping submit checks that
 * the shown amount is positive, then sends a "payment" request whose reply goes to
 * ScanPayResponseListener or ScanPayErrorListener, both of which hold this activity.
 * parseScanPayInfo turns a reply body into a ScanPayInfo for those callers.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ScanPayInfo;
import net.mirerex.afanti.domain.ShopPayInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码支付页面
 */
public class ScanToPayActivity extends GestureLockBaseActivity implements
        View.OnClickListener {
    private TextView titleText, shopNameText, uCountText;
    private ImageView leftButton;
    private TextView cancelButton, submitButton;
    private ShopPayInfo payInfo;

    //提交支付请求
    private void submitPayment() {
        // The loading dialog appears before the request is sent; this class never dismisses it
        // itself.
        DialogUtils.showLoadingDialog(this, "支付中...");
        // ShopPayInfo maps onto the request keys as follows: the service id goes in as project,
        // the money as price and the shop id as mch_id; the token comes from preferences and is
        // empty when none is stored.
        ApiClient.sendRequest(
                "payment",
                JsonHelper.buildRequest(
                        "token",
                        (String) PreferenceHelper.get(this, "token", ""), "project",
                        payInfo.getServiceId(), "price", payInfo.getMoney(),
                        "mch_id", payInfo.getShopid()),

                new ScanPayResponseListener(this),
                new ScanPayErrorListener(this));
    }

    // 初始化相关控件
    private void initViews() {
        setContentView(R.layout.activity_scan_to_pay);
        leftButton = (ImageView) findViewById(R.id.title_left_btn);
        leftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setTextColor(Color.BLACK);
        titleText.setText("扫码支付");
        // payInfo must be read here, before the labels below are filled from it.
        payInfo = (ShopPayInfo) getIntent().getSerializableExtra("code_info");
        shopNameText = (TextView) findViewById(R.id.tv_shop_name);
        uCountText = (TextView) findViewById(R.id.u_count);
        cancelButton = (TextView) findViewById(R.id.cancel);
        submitButton = (TextView) findViewById(R.id.submit);
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        shopNameText.setText(payInfo.getShopName());
        // This label is also the value the submit check in onClick reads.
        uCountText.setText(payInfo.getMoney());
        leftButton.setOnClickListener(new ScanToPayFinishClickListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    //解析支付结果json数据
    protected ScanPayInfo parseScanPayInfo(JSONObject jsonObject) {
        ScanPayInfo info = new ScanPayInfo();
        try {
            JSONObject body = jsonObject.getJSONObject("body");
            // Every key is read before any setter runs, so a single missing key returns a
            // ScanPayInfo with none of its fields set.
            String order_sn = body.getString("order_sn");
            String pay_time = body.getString("pay_time");
            String payment = body.getString("payment");
            String price = body.getString("price");
            String project = body.getString("project");
            String merchant = body.getString("merchant");
            String uub = body.getString("uub");
            info.setOrder_sn(order_sn);
            info.setPay_time(pay_time);
            info.setPayment(payment);
            info.setPrice(price);
            info.setProject(project);
            info.setMerchant(merchant);
            info.setUub(uub);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return info;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cancel:
                // Cancelling asks for confirmation in a dialog built from dialog_remind, with
                // separate listeners for the "mistake" and "confirm cancel" buttons, each given
                // this activity.
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                View dialogView = View.inflate(this, R.layout.dialog_remind, null);
                TextView remindContent = (TextView) dialogView.findViewById(R.id.remind_content);
                remindContent.setText("确定取消支付？");
                builder.setNegativeButton("我点错了", new DismissDialogListener(this)
                );
                builder.setPositiveButton("确定取消", new DismissAndFinishDialogListener(this)
                );
                builder.setView(dialogView);
                builder.show();
                break;

            case R.id.submit:
                // The check parses the amount label set from payInfo, so "0" or "-1" shows the
                // toast while "12.50" submits the payment.
                if (Double.parseDouble(uCountText.getText().toString()) > 0) {
                    submitPayment();
                } else {
                    ToastUtils.showToast(this, "U币数量不合法");
                }
                break;
        }
    }
}
