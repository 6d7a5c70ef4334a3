/*
 * Lets the user change a six-digit pay password. The three fields are checked locally, and the
 * trimmed old, new and repeated values are then sent with the stored token to the "upPayPwd"
 * service. validateInput returns an empty string when the form passes, or else the message of the
 * first check that fails. onClick either shows a loading dialog and submits, or shows that message
 * as a toast. showSuccessDialog and showFailedDialog fill the same result layout with different
 * images and text and are not private, so the response and error handler objects can call them. A
 * separate link opens the forgotten-password flow.
 */
package net.mirerex.afanti.activity;

import org.json.JSONObject;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.DialerKeyListener;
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

/**
 * <p>修改支付密码
 */
public class ModifyPayPasswordActivity extends GestureLockBaseActivity implements View.OnClickListener {

    private ImageView titleLeftButton;
    private TextView titleText;
    /**
     * All three inputs are trimmed wherever they are read, so leading or trailing spaces never
     * count as part of a password.
     */
    private EditText oldPasswordInput, newPasswordInput, repeatPasswordInput;
    private TextView forgetPasswordText;
    TextView passwordError;
    private Button submitButton;

    private void initViews() {
        setContentView(R.layout.activity_modify_pay_password);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        oldPasswordInput = (EditText) findViewById(R.id.old_pay_password);
        passwordError = (TextView) findViewById(R.id.password_error);
        newPasswordInput = (EditText) findViewById(R.id.new_pay_password);
        repeatPasswordInput = (EditText) findViewById(R.id.new_pay_password_repeat);
        forgetPasswordText = (TextView) findViewById(R.id.forget_pay_password);
        submitButton = (Button) findViewById(R.id.submit_btn);

        titleText.setText(AppContextUtils.getString(R.string.title_modify_pay_password));
        titleText.setTextColor(Color.BLACK);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftButton.setOnClickListener(new PayPasswordFinishClickListener(this));
        // The dialer key listener still accepts characters such as * # + and spaces, so the
        // six-digit check in validateInput is still needed.
        oldPasswordInput.setKeyListener(DialerKeyListener.getInstance());
        newPasswordInput.setKeyListener(DialerKeyListener.getInstance());
        repeatPasswordInput.setKeyListener(DialerKeyListener.getInstance());
        submitButton.setOnClickListener(this);
        forgetPasswordText.setOnClickListener(this);
    }

    private void initData() {
    }

    /**
     * Checks run in a fixed order: empty old, empty new, empty repeat, then format of all three,
     * then a new/repeat mismatch. For example, old "123456", new "654321" and repeat "65432" fail
     * on format, not on mismatch. A new password equal to the old one passes here.
     */
    private String validateInput() {
        if (TextUtils.isEmpty(oldPasswordInput.getText().toString().trim())) {
            return AppContextUtils.getString(R.string.please_input_original_psw);
        } else if (TextUtils.isEmpty(newPasswordInput.getText().toString().trim())) {
            return AppContextUtils.getString(R.string.please_input_new_psw);
        } else if (TextUtils.isEmpty(repeatPasswordInput.getText().toString().trim())) {
            return AppContextUtils.getString(R.string.please_input_new_psw_again);
        } else if (!TextFormatter.isSixDigitCode(oldPasswordInput.getText().toString().trim()) ||
                !TextFormatter.isSixDigitCode(newPasswordInput.getText().toString().trim()) ||
                !TextFormatter.isSixDigitCode(repeatPasswordInput.getText().toString().trim())) {
            return AppContextUtils.getString(R.string.error_wrong_format_psw);
        } else if (!newPasswordInput.getText().toString().trim().equals(repeatPasswordInput.getText().toString().trim())) {
            return AppContextUtils.getString(R.string.error_diff_psw);
        }
        // An empty string means valid; onClick tests for it with TextUtils.isEmpty.
        return "";
    }

    private void submitPassword() {
        String token = (String) PreferenceHelper.get(this, "token", "");
        String oldPwd = oldPasswordInput.getText().toString().trim();
        String newPwd = newPasswordInput.getText().toString().trim();
        String repeatPwd = repeatPasswordInput.getText().toString().trim();
        // The repeat value is sent to the server as well as checked locally.
        JSONObject params = JsonHelper.buildRequest("token", token, "oldPwd", oldPwd, "newPwd", newPwd, "repeatPwd", repeatPwd);
        // The request is asynchronous, and the handlers receive this activity to report success or
        // failure.
        ApiClient.sendRequest("upPayPwd", params, new PayPasswordModifyResponseHandler(this), new PayPasswordModifyErrorHandler(this));
    }

    /**
     * Reuses the shared status dialog layout with the failure image and message.
     */
    final void showFailedDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_real_name, null);
        ImageView dialogImage = (ImageView) dialogView.findViewById(R.id.real_name_status_image);
        TextView dialogText = (TextView) dialogView.findViewById(R.id.real_name_status_text);
        dialogImage.setImageResource(R.drawable.scan_pay_failure);
        dialogText.setText(AppContextUtils.getString(R.string.modify_psw_failed));
        Button sure = (Button) dialogView.findViewById(R.id.sure);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The listener receives the dialog so it can close it. It is attached after show(), which
        // still happens before the user can tap.
        sure.setOnClickListener(new PayPasswordDialogDismissListener(this, dialog));
    }

    /**
     * Same layout as the failure dialog, but its button gets a different listener type from the
     * one the failure dialog uses.
     */
    final void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View dialogView = View.inflate(this, R.layout.dialog_real_name, null);
        ImageView imageView = (ImageView) dialogView.findViewById(R.id.real_name_status_image);
        TextView textView = (TextView) dialogView.findViewById(R.id.real_name_status_text);
        imageView.setImageResource(R.drawable.scan_pay_success);
        textView.setText(AppContextUtils.getString(R.string.modify_psw_succeed));
        Button sure = (Button) dialogView.findViewById(R.id.sure);
        builder.setView(dialogView);
        AlertDialog dialog = builder.create();
        dialog.show();
        sure.setOnClickListener(new PayPasswordDialogAccountListener(this, dialog));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // The loading dialog is shown only for input that passes, just before the request
                // is sent.
                if (TextUtils.isEmpty(validateInput())) {
                    DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.loading));
                    submitPassword();
                } else {
                    // validateInput is called again to get the message; the fields have not
                    // changed, so it gives the same result as the test above.
                    ToastUtils.showToast(AppContextUtils.getAppContext(), validateInput());
                }
                break;
            case R.id.forget_pay_password:
                // Opens the forgotten-password flow in its own screen and leaves this one open.
                Intent forgetIntent=new Intent(this,ForgetPayPasswordGetVerifyCodeActivity.class);
                startActivity(forgetIntent);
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
