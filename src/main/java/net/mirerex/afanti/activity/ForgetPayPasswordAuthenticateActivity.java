/*
 * First step of resetting the pay password: the user enters a real name and an ID card number.
 * When local validation passes, a loading dialog is shown and a "checkIdentity" request is sent
 * with the stored token. The request's result goes to response and error callbacks built with this
 * activity. The loading dialog is not closed in this class.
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
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;

public class ForgetPayPasswordAuthenticateActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private ImageView titleLeftBtn;
    private TextView titleText;
    private EditText userNameInput;
    private EditText userIdNumberInput;
    private Button nextBtn;

    private void initViews() {
        setContentView(R.layout.activity_forget_pay_password_authenticate);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        userNameInput = (EditText) findViewById(R.id.user_name);
        userIdNumberInput = (EditText) findViewById(R.id.user_id_number);
        nextBtn = (Button) findViewById(R.id.next);

        titleText.setText("忘记密码");
        titleText.setTextColor(Color.BLACK);
        titleLeftBtn.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftBtn.setOnClickListener(new ForgetPayPasswordAuthenticateBackListener(this));
        nextBtn.setOnClickListener(this);
    }

    private void initData() {

    }

    /**
     * The checks run in order and stop at the first failure: empty name, then empty ID, then ID
     * format through TextFormatter.isValidIdCard, all on trimmed text. It returns "" only when
     * every check passes. Example: a name of only spaces gives the name error even when a valid ID
     * is entered.
     */
    private String getInputError() {
        return TextUtils.isEmpty(userNameInput.getText().toString().trim())
                ? "真实姓名不能为空" :
                (TextUtils.isEmpty(userIdNumberInput.getText().toString().trim())
                ? "身份证号不能为空" :
                (!TextFormatter.isValidIdCard(userIdNumberInput.getText().toString().trim())
                        ? "身份证号格式不正确" : ""));
    }

    private void checkIdentity() {
        // Reads the token with the activity as context and defaults to ""; an empty token is still
        // sent.
        String token = (String) PreferenceHelper.get(this, "token", "");
        // buildRequest takes alternating keys and values, here the token plus the trimmed name
        // under "name" and the trimmed ID under "cardNum".
        ApiClient.sendRequest("checkIdentity", JsonHelper.buildRequest(
                "token", token,
                "name", userNameInput.getText().toString().trim(),
                "cardNum", userIdNumberInput.getText().toString().trim()
        ), new ForgetPayPasswordAuthenticateResponseCallback(this), new ForgetPayPasswordAuthenticateErrorCallback(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.next:
                if (TextUtils.isEmpty(getInputError())) {
                    DialogUtils.showLoadingDialog(this, "加载中……");
                    checkIdentity();
                } else {
                    // getInputError runs a second time to get the message; the input is unchanged,
                    // so the message matches the failed test.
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
