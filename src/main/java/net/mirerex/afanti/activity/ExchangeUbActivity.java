/*
 * Collects the number of U coins to exchange and gates the exchange behind three checks, taken in
 * order. The entered amount must be valid, a real name and card number must be stored in
 * preferences, and the stored "isPayPwd" flag must be true. Only when all three pass is a
 * PayPasswordDialog shown, with its view built from the trimmed amount and an
 * ExchangeUbActivityListener. A failed check instead shows a toast or opens RealNameActivity or
 * SetPayPasswordActivity. This class sends no request itself.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.PayPasswordDialog;
import net.mirerex.afanti.view.PayPasswordView;

public class ExchangeUbActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private ImageView titleLeftBtn;
    private TextView titleText;
    private EditText moneyInput;
    private Button submitBtn;

    /**
     * Created anew on each submit that passes all three checks.
     */
    private PayPasswordDialog payDialog;

    private void initViews() {
        setContentView(R.layout.activity_exchange_ub);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        moneyInput = (EditText) findViewById(R.id.exchange_ub_money);
        submitBtn = (Button) findViewById(R.id.submit_btn);

        titleText.setText("兑换U币");
        titleText.setTextColor(Color.BLACK);
        titleLeftBtn.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftBtn.setOnClickListener(new ExchangeUbBackListener(this));

        submitBtn.setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * Returns "" when the input is acceptable and an error message otherwise, so callers test
     * validity with TextUtils.isEmpty. The empty test uses the untrimmed text, so input of only
     * spaces passes it. That text is then trimmed to "", Double.parseDouble throws, and the catch
     * returns the invalid-input message. Examples: "0" gives 0 <= 0 and is invalid, "2.5" is
     * accepted, and "abc" is caught as invalid.
     */
    private String getInputError() {
        try {
            return TextUtils.isEmpty(moneyInput.getText().toString())
                    ? "兑换U币个数不能为空"
                    : (Double.parseDouble(moneyInput.getText().toString().trim()) <= 0
                    ? "兑换U币个数不合法" : "");
        } catch (NumberFormatException e) {
            return "兑换U币个数不合法";
        }
    }

    private boolean isRealNameVerified() {
        // Both keys default to "" when never stored, which counts as not verified.
        String realName = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "realName", "");
        String cardNo = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "cardNo", "");
        // Verified only when both the real name and the card number are non-empty; either one
        // empty fails.
        return !(TextUtils.isEmpty(realName) || TextUtils.isEmpty(cardNo));
    }

    /**
     * The dialog shows the same trimmed text that getInputError just accepted.
     */
    protected View buildPayDialogView() {
        return PayPasswordView.create(
                "兑换U币", moneyInput.getText().toString().trim(), this,
                new ExchangeUbActivityListener(this)
        ).getView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                if (TextUtils.isEmpty(getInputError())) {
                    if (!isRealNameVerified()) {
                        // 跳转到完善个人信息
                        startActivity(new Intent(this, RealNameActivity.class));
                    } else {
                        // The cast unboxes the stored value; the default false sends users with no
                        // stored flag to SetPayPasswordActivity.
                        if ((boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "isPayPwd", false)) {
                            payDialog = new PayPasswordDialog(this, buildPayDialogView());
                            payDialog.show();
                        } else {
                            startActivity(new Intent(this, SetPayPasswordActivity.class));
                        }
                    }
                } else {
                    // getInputError is evaluated a second time here to get the message; the input
                    // has not changed, so it returns the same text that failed the test above.
                    ToastUtils.showToast(AppContextUtils.getAppContext(), getInputError());
                }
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
