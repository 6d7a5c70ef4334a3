/*
 * Registration step one screen, where the user enters a phone number, requests an SMS code,
 * optionally enters an invite code and submits. Getting a code runs as a chain: requestVerifyCode
 * validates the number, checkPhone asks the server whether it is registered, and on success
 * CheckPhoneCallback starts the countdown and calls sendSms. Submitting checks the fields and the
 * protocol checkbox, shows a loading dialog and sends the register request; its callbacks close
 * the dialog and then either advance the activity or report the error. getVerifyCodeButton is
 * package-visible and is changed directly by CheckPhoneCallback and VerifyCodeCountDown.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.UserProtocolActivity;
import net.mirerex.afanti.config.ApiUrls;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;

/**
 * 第一步 输入手机号码
 */
public class RegisterStepOneFragment extends BaseListFragment implements OnClickListener {

    private EditText phoneEdit;
    private EditText verifyCodeEdit;
    private TextView titleText;
    Button getVerifyCodeButton;
    private Button nextButton;
    private CheckBox protocolCheckBox;
    private EditText inviteCodeEdit;
    private TextView userProtocolText;
    private TextView hintText;

    private ImageView backButton;

    /**
     * 提交请求
     */
    private void submit() {
        // All three inputs are trimmed, so a field holding only spaces counts as empty.
        String phoneStr = phoneEdit.getText().toString().trim();             // 获得手机号码
        String verifyCodeStr = verifyCodeEdit.getText().toString().trim();   // 获得验证码
        String inviteCodeStr = inviteCodeEdit.getText().toString().trim();   // 获得邀请码

        // Phone and verify code are both required; the phone format is checked only when a code is
        // requested, not here.
        if (TextUtils.isEmpty(phoneStr) || TextUtils.isEmpty(verifyCodeStr)) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入用户名或验证码");
        } else if (!TextUtils.isEmpty(inviteCodeStr) && (inviteCodeStr.length() != 8 ||
                !inviteCodeStr.matches("^[yY][0-9]{7}$"))) {
            // Reached when an invite code is present but is not y or Y followed by exactly seven
            // digits; for example, Y1234567 passes, while Y123456 and A1234567 do not.
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入有效邀请码");
        } else {
            // The two checks that follow differ only on whether the invite code is empty, so at
            // most one of them sends a register request.
            if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(verifyCodeStr) && TextUtils.isEmpty(inviteCodeStr)) {
                if (!protocolCheckBox.isChecked()) {
                    ToastUtils.showToast(AppContextUtils.getAppContext(), "请勾选用户协议");
                    return;
                }

                DialogUtils.showLoadingDialog(getActivity(), "注册中...");
                // With no invite code, an empty string is sent, so the request always carries the
                // invitecode key.
                register(phoneStr, verifyCodeStr, "");

            } if (!TextUtils.isEmpty(phoneStr) && !TextUtils.isEmpty(verifyCodeStr) && !TextUtils.isEmpty(inviteCodeStr)) {
                // Unlike the branch above, this one has no return, but nothing follows it, so the
                // result is the same.
                if (!protocolCheckBox.isChecked()) {
                    ToastUtils.showToast(AppContextUtils.getAppContext(), "请勾选用户协议");

                } else {
                    DialogUtils.showLoadingDialog(getActivity(), "注册中...");
                    register(phoneStr, verifyCodeStr, inviteCodeStr);
                }
            }
        }
    }

    // 验证手机号码是否已注册
    private void checkPhone(String phoneNumber) {
        // Only the phone number is sent; CheckPhoneCallback handles the reply and calls sendSms on
        // status 200.
        ApiClient.sendRequest("checkphone",
                JsonHelper.buildRequest("mobilenum", phoneNumber),
                new CheckPhoneCallback(this), new CheckPhoneFailureCallback(this));
    }

    // 注册
    private void register(String phoneStr, String verifyCodeStr, String inviteCodeStr) {
        // The keys are sent exactly as written, including the spelling vertifycode.
        ApiClient.sendRequest("register",
                JsonHelper.buildRequest("mobilenum", phoneStr, "vertifycode", verifyCodeStr, "invitecode", inviteCodeStr),
                new RegisterResponseCallback(this), new RegisterFailureCallback(this));
    }

    // 打开用户协议
    private void openProtocol() {
        // Passes a fixed title and ApiUrls.regInfoUrl as extras to UserProtocolActivity.
        Intent intent = new Intent(getActivity(), UserProtocolActivity.class);
        intent.putExtra("title", "注册协议");
        intent.putExtra("protocol_url", ApiUrls.regInfoUrl);
        startActivity(intent);
    }

    // 点击获取验证码
    private void requestVerifyCode() {
        String phoneNumber = phoneEdit.getText().toString().trim();

        // 判断是否已输入手机号
        if (TextUtils.isEmpty(phoneNumber)) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入手机号码");
        } else if (!TextFormatter.isValidPhone(phoneNumber)) {
            // 判断手机号码是否合法
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请输入正确的手机号码");
        } else {
            // 请求是否存在该用户
            checkPhone(phoneNumber);
        }

    }

    // 发送短信
    final void sendSms() {
        // The phone is read from the field again when the SMS request goes out, untrimmed, rather
        // than being passed on from checkPhone; type is sent as "1".
        ApiClient.sendRequest("sendSms",
                JsonHelper.buildRequest("mobile", phoneEdit.getText().toString(), "type", "1"),
                new SendSmsResponseCallback(this), new SendSmsFailureCallback(this));
    }

    // --------------------------------------继承BaseFragment实现的方法--------------------------------------- //

    /**
     * 创建注册页面视图
     */
    @Override
    protected View createContentView(LayoutInflater inflater) {
        // Inflates the layout without a parent and wires the views: the code button, next button
        // and protocol text go to onClick, and the back arrow goes to RegisterBackClickListener.
        View view = inflater.inflate(R.layout.fragment_register_step_1, null);

        titleText = (TextView) view.findViewById(R.id.title_text);
        titleText.setText("注册");
        titleText.setTextColor(Color.WHITE);
        backButton = (ImageView) view.findViewById(R.id.title_left_btn);

        phoneEdit = (EditText) view.findViewById(R.id.register_phone_number);
        verifyCodeEdit = (EditText) view.findViewById(R.id.register_verify_code);
        inviteCodeEdit = (EditText) view.findViewById(R.id.register_invite_code);

        getVerifyCodeButton = (Button) view.findViewById(R.id.get_verify_code);
        getVerifyCodeButton.setOnClickListener(this);
        nextButton = (Button) view.findViewById(R.id.register_next);
        protocolCheckBox = (CheckBox) view.findViewById(R.id.cb_user_protocol);
        userProtocolText = (TextView) view.findViewById(R.id.user_protocol);
        hintText = (TextView) view.findViewById(R.id.hint);

        nextButton.setOnClickListener(this);
        userProtocolText.setOnClickListener(this);

        backButton.setOnClickListener(new RegisterBackClickListener(this));

        // 设置界面显示提示文字
        String loginText = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "login_text", "");
        // The hint comes from the stored login_text preference and is empty when none is saved.
        hintText.setText(loginText);

        return view;
    }

    @Override
    public void onClick(View v) {
        // Ids not listed here, such as the back arrow, which has its own listener, pass through
        // without any action.
        switch (v.getId()) {
            case R.id.user_protocol:// 查看用户协议
                openProtocol();
                break;

            case R.id.get_verify_code:// 点击获取验证码
                requestVerifyCode();
                break;

            case R.id.register_next:// 下一步
                submit();
                break;
        }
    }
}
