/*
 * Second step of resetting the pay password. It shows the stored mobile number masked, sends an
 * SMS code on request, and submits the entered code with the token and mobile through "upPwdcode".
 * Both requests use the mobile number read once in initData. startCountDown is not called within
 * this class; it disables the get-code button and starts a 61-second timer that ticks every
 * second.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

public class ForgetPayPasswordGetVerifyCodeActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private ImageView titleLeftBtn;
    private TextView titleText;
    private TextView phoneNumber;
    /**
     * Declared as TextView although it is bound to an EditText; only getText is used on it.
     */
    private TextView verifyCodeInput;
    /**
     * Package-private, unlike the other fields, so other classes in this package can reach it.
     */
    TextView getVerifyCodeBtn;
    private Button nextBtn;

    private String mobile;

    private void initViews() {
        setContentView(R.layout.activity_forget_pay_password_get_verify_code);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        phoneNumber = (TextView) findViewById(R.id.phone_number);
        verifyCodeInput = (EditText) findViewById(R.id.verify_code);
        getVerifyCodeBtn = (TextView) findViewById(R.id.get_verify_code);
        nextBtn = (Button) findViewById(R.id.next);

        titleText.setText("忘记支付密码");
        titleText.setTextColor(Color.BLACK);
        titleLeftBtn.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftBtn.setOnClickListener(new ForgetPayPasswordGetVerifyCodeBackListener(this));
        getVerifyCodeBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
    }

    private void initData() {
        // Defaults to "" when no mobile number is stored; the masking below then shows it
        // unchanged.
        mobile = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "mobile", "");
        // Masks the middle digits, for example "13812345678" becomes "138****5678". A mobile
        // number shorter than 4 characters, including the empty default, is shown as it is.
        phoneNumber.setText(mobile.length() < 4 ? mobile : mobile.substring(0, 3)
                + "****"
                + mobile.substring(mobile.length() - 4, mobile.length()));
    }

    /**
     * Only checks that the trimmed code is non-empty; length and digits are not checked here.
     */
    private String getInputError() {
        return TextUtils.isEmpty(verifyCodeInput.getText().toString().trim())
                ? "验证码不能为空" : "";
    }

    final void startCountDown() {
        // The button is disabled and given the pressed colour so it looks inactive while the timer
        // runs.
        getVerifyCodeBtn.setEnabled(false);
        getVerifyCodeBtn.setBackgroundColor(AppContextUtils.getResources().getColor(R.color.get_verify_code_pressed));
        // 61 * 1000 = 61000 ms in total, with a tick every 1000 ms.
        new VerifyCodeCountDownTimer(this, 61 * 1000, 1000).start();
    }

    private void sendSmsCode() {
        ApiClient.sendRequest("sendSms", JsonHelper.buildRequest(
                "mobile", mobile,
                "type", "5"
        ), new VerifyCodeResponseCallback(this), new VerifyCodeErrorCallback(this));
    }

    private void submitVerifyCode() {
        // An empty token default is sent as is if none is stored.
        String token = (String) PreferenceHelper.get(this, "token", "");
        ApiClient.sendRequest("upPwdcode", JsonHelper.buildRequest(
                "token", token,
                "mobile", mobile,
                "vertifycode", verifyCodeInput.getText().toString().trim()
        ), new VerifyCodeNextResponseCallback(this), new ForgetPayPasswordGetVerifyCodeErrorCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                if (TextUtils.isEmpty(getInputError())) {
                    DialogUtils.showLoadingDialog(this, "加载中……");
                    submitVerifyCode();
                } else {
                    ToastUtils.showToast(AppContextUtils.getAppContext(), getInputError());
                }
                break;
            // Each tap shows the loading dialog and sends a new request; the button stays enabled
            // until startCountDown runs.
            case R.id.get_verify_code:
                DialogUtils.showLoadingDialog(this, "加载中……");
                sendSmsCode();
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
