/*
 * Confirms the user with an SMS code before the gesture pattern is changed. onCreate loads the
 * stored mobile number, shows it masked and attaches listener classes that receive this activity.
 * startCountdown disables the code button, starts a 61-second timer and then calls sendSms, while
 * submitVerifyCode posts the typed code. onActivityResult handles request code 100 by opening the
 * main screen once when the shared pattern intent is tagged.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.GesturePasswordHelper;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;

public class ForgetGesturePasswordActivity extends GestureLockBaseActivity {

    private TextView titleText;
    private ImageView leftBtn;

    private TextView phoneView;
    TextView getCodeView;
    private TextView nextView;
    EditText codeEdit;

    /**
     * Read in onCreate; sendSms and submitVerifyCode send it unchanged, so both rely on onCreate
     * having run first.
     */
    private String mobile;

    /**
     * 向服务器提交验证码.
     */
    final void submitVerifyCode() {
        String token = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "token", "");
        // Without a stored token nothing happens: no dialog opens and no request is sent.
        if (!TextUtils.isEmpty(token)) {
            DialogUtils.showLoadingDialog(this,
                    "提交中...");
            // The code is trimmed first, so spaces typed around it never reach the server.
            ApiClient.sendRequest(
                    "upPwdcode",
                    JsonHelper.buildRequest("token", token,
                            "vertifycode", codeEdit.getText().toString()
                                    .trim(), "mobile", mobile),
                    new ForgetGesturePasswordSuccessCallback(this),
                    new ForgetGesturePasswordFailureCallback(this));

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) { // RequestCode
        case 100:
            switch (resultCode) {
            case Activity.RESULT_OK:
                final Intent patternIntent = GesturePasswordHelper.getPatternIntent();
                // Opens MainActivity only when the shared pattern intent carries a non-empty
                // self_info_tag, then removes the tag so a later result does not open it again.
                if (patternIntent != null && !TextUtils.isEmpty(patternIntent.getStringExtra("self_info_tag"))) {
                    Intent intent = new Intent(AppContextUtils.getAppContext(), MainActivity.class);
                    startActivity(intent);
                    patternIntent.removeExtra("self_info_tag");
                }
                break;
            case Activity.RESULT_CANCELED:
                // Do Nothing.
                break;
            }
            break;
        }
    }

    final void startCountdown() {
        // Disables and greys the button before the timer starts, so it can't be tapped again while
        // the code request is running.
        getCodeView.setEnabled(false);
        getCodeView.setBackgroundResource(R.color.divider2);
        // The timer runs for 61000 ms with a 1000 ms interval and is given the activity.
        new ForgetGesturePasswordCountDownTimer(this, 61000L, 1000L).start();
        sendSms();
    }

    /**
     * 发送验证码.
     */
    private void sendSms() {
        ApiClient.sendRequest("sendSms",
                JsonHelper.buildRequest("mobile", mobile,
                        "type", "6"), new ForgetGesturePasswordSmsCallback(
                        this), new ForgetGesturePasswordSmsFailureCallback(
                        this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_gesture_password);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("修改手势密码");
        titleText.setTextColor(Color.WHITE);

        leftBtn = (ImageView) findViewById(R.id.title_left_btn);
        leftBtn.setImageResource(R.drawable.white_back_arrow_selector);
        leftBtn.setOnClickListener(new ForgetGesturePasswordBackListener(this));
        phoneView = (TextView) findViewById(R.id.phone_number);
        getCodeView = (TextView) findViewById(R.id.get_verify_code);
        nextView = (TextView) findViewById(R.id.next);

        codeEdit = (EditText) findViewById(R.id.verify_code);

        nextView.setOnClickListener(new ForgetGesturePasswordCodeClickListener(this));
        mobile = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "mobile", "");
        // Masked as the first three characters, four stars and the last four; for example,
        // 12345678901 shows as 123****8901. An empty number leaves the view unchanged.
        if (!TextUtils.isEmpty(mobile)) {
            phoneView.setText(mobile.substring(0, 3) + "****"
                    + mobile.substring(mobile.length() - 4, mobile.length()));
        }

        getCodeView.setOnClickListener(new ForgetGesturePasswordNextClickListener(
                this));
    }

}
