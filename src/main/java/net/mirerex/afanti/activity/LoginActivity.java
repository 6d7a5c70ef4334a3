/*
 * Logs in with a phone number and an SMS verification code. The get-code button validates the
 * number and sends "checkphone". The login button validates number and code, shows a loading
 * dialog and sends "login". fetchMyInfo sends "myInfo" for a given token, and sendVerifySms sends
 * "sendSms" with type "2"; neither is called within this class. The register button forwards the
 * launching intent to RegisterActivity. A static field points at the live instance from initViews
 * until onDestroy.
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
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;

public class LoginActivity extends GestureLockBaseActivity implements
        View.OnClickListener {
    private ImageView leftButton;
    private TextView titleText;
    private EditText phoneNumber;
    private EditText verifyCode;
    Button getVerifyCodeButton;
    private Button loginButton;
    private Button registerButton;
    private TextView hintText;
    /**
     * Points at the most recently initialised instance; onDestroy sets it back to null.
     */
    public static LoginActivity instance;
    String intentTarget;

    /**
     * The request keys "mobilenum" and "vertifycode" are sent exactly as written here.
     */
    private void login(String mobileNumber, String verifyCode) {
        ApiClient.sendRequest("login", JsonHelper.buildRequest(
                "mobilenum",
                mobileNumber,
                "vertifycode",
                verifyCode), new LoginResponseHandler(this), new LoginErrorHandler(this));

    }

    /**
     * Checks run in order: empty number, number format, empty code. Each failure returns after a
     * toast, so the final block always runs once all three pass. Unlike requestVerifyCode, the
     * number is not trimmed before validation.
     */
    private void attemptLogin() {
        String mobileNumber = phoneNumber.getText().toString();
        String verifyCode = LoginActivity.this.verifyCode.getText()
                .toString();
        if (TextUtils.isEmpty(mobileNumber)) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    "请输入手机号");
            return;
        }
        if (!TextUtils.isEmpty(mobileNumber)) {
            if (!TextFormatter.isValidPhone(mobileNumber)) {
                ToastUtils.showToast(AppContextUtils.getAppContext(),
                        "请输入正确的手机号码");
                return;
            }
        }

        if (TextUtils.isEmpty(verifyCode)) {
            ToastUtils.showToast(AppContextUtils.getAppContext(),
                    "请输入验证码");
            return;
        }
        if (!TextUtils.isEmpty(mobileNumber)
                && !TextUtils.isEmpty(verifyCode)) {
            DialogUtils.showLoadingDialog(
                    LoginActivity.this, "登录中...");
            login(mobileNumber, verifyCode);
        }
    }

    /**
     * Only checks the number; the response handler receives this activity for whatever follows.
     */
    private void checkPhoneRegistered(String mobileNumber) {
        ApiClient.sendRequest("checkphone", JsonHelper
                        .buildRequest(
                                "mobilenum", mobileNumber),
                new CheckCodeResponseHandler(this),
                new LoginNetErrorHandler(this));
    }

    /**
     * Reuses the intent that started this activity, retargeted at RegisterActivity, so every extra
     * it carried goes along. This activity is not finished and stays beneath the new one.
     */
    private void openRegister() {
        Intent intent = getIntent();
        intent.setClassName(getPackageName(), RegisterActivity.class.getName());
        intent.putExtra("intent_activity", getIntent().getStringExtra("intent_activity"));
        startActivity(intent);
    }

    /**
     * Trims the number again at send time and sends type "2" with it.
     */
    final void sendVerifySms() {
        ApiClient.sendRequest("sendSms", JsonHelper
                        .buildRequest("mobile",
                                phoneNumber.getText().toString().trim()
                                , "type", "2"),
                new SmsLimitResponseHandler(this), new LoginNetErrorReporter(this));
    }

    /**
     * Validates the trimmed number, empty first and then format, then asks whether it is
     * registered; no SMS is sent directly from here.
     */
    private void requestVerifyCode() {
        String phone = phoneNumber.getText().toString().trim();

        if (TextUtils.isEmpty(phone)) {
            ToastUtils.showToast(
                    AppContextUtils.getAppContext(), "请输入手机号码");
            return;
        }
        if (!TextFormatter.isValidPhone(phone)) {
            ToastUtils.showToast(
                    AppContextUtils.getAppContext(),
                    "请输入正确的手机号码");
            return;
        }
        checkPhoneRegistered(phone);
    }

    /**
     * The hint comes from the "login_text" preference and is empty when none is stored.
     */
    protected void initViews() {
        setContentView(R.layout.activity_login);
        instance = this;
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("登录");
        titleText.setTextColor(Color.WHITE);
        leftButton = (ImageView) findViewById(R.id.title_left_btn);
        phoneNumber = (EditText) findViewById(R.id.phone_number);
        verifyCode = (EditText) findViewById(R.id.verify_code);
        getVerifyCodeButton = (Button) findViewById(R.id.get_verify_code);
        loginButton = (Button) findViewById(R.id.login);
        registerButton = (Button) findViewById(R.id.register);
        hintText = (TextView) findViewById(R.id.hint);

        getVerifyCodeButton.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        leftButton.setOnClickListener(new LoginCloseClickListener(this));

        hintText.setText((String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "login_text",
                ""));
    }

    protected void fetchMyInfo(String token) {
        ApiClient.sendRequest("myInfo", JsonHelper.buildRequest(
                "token", token), new LoginSuccessHandler(this), new LoginFailedHandler(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.login:
                attemptLogin();
                break;
            case R.id.get_verify_code:
                requestVerifyCode();
                break;
            case R.id.register:
                openRegister();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * Clears the static reference so it does not outlive this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        instance = null;
    }
}
