/*
 * Lets the user set a six-digit payment password by typing it twice. On submit, validateInput
 * returns an empty string when the input is valid; the screen then shows a loading dialog and
 * sends a "setPaypwd" request with the stored token and both trimmed entries. Otherwise it shows
 * the returned message in a toast. showSuccessDialog and showFailureDialog inflate the same dialog
 * layout with a different image and text, and each gives its confirm button its own listener
 * together with the dialog.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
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

public class SetPayPasswordActivity extends GestureLockBaseActivity implements
		View.OnClickListener {

	private ImageView backButton;
	private TextView titleText;
	private EditText payPasswordInput;
	private EditText repeatPasswordInput;
	private Button submitButton;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initViews();
		onInit();
	}

	private void initViews() {
		setContentView(R.layout.activity_set_pay_password);

		backButton = (ImageView) findViewById(R.id.title_left_btn);
		titleText = (TextView) findViewById(R.id.title_text);

		payPasswordInput = (EditText) findViewById(R.id.pay_password);
		repeatPasswordInput = (EditText) findViewById(R.id.pay_password_repeat);
		submitButton = (Button) findViewById(R.id.submit_btn);

		titleText.setText(AppContextUtils
				.getString(R.string.title_set_pay_password));
		titleText.setTextColor(Color.BLACK);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		backButton.setOnClickListener(new SetPayPasswordCloseListener(this));

		// DialerKeyListener limits typing to dialer characters, not to digits alone, so symbols
		// such as * or # can still be entered; the six-digit check in validateInput rejects them.
		payPasswordInput.setKeyListener(DialerKeyListener.getInstance());
		repeatPasswordInput.setKeyListener(DialerKeyListener.getInstance());

		submitButton.setOnClickListener(this);
	}

	private void onInit() {

	}

	/**
	 * The checks run in a fixed order: empty first entry, empty repeat, both entries six-digit
	 * codes, then equality. For example, "12345" typed twice gets the format message, while
	 * "123456" and "123457" get the mismatch message. An empty return value means the input
	 * passed.
	 */
	private String validateInput() {
		String message = "";

		String payPassword = payPasswordInput.getText().toString().trim();
		String repeatPassword = repeatPasswordInput.getText().toString().trim();

		if (TextUtils.isEmpty(payPassword)) {
			message = "请输入支付密码";
		} else if (TextUtils.isEmpty(repeatPassword)) {
			message = "请重复输入支付密码";
		} else if (TextFormatter.isSixDigitCode(payPassword)
				&& TextFormatter.isSixDigitCode(repeatPassword)) {
			if (payPasswordInput.getText().toString().trim()
					.equals(repeatPasswordInput.getText().toString().trim())) {
				message = "";
			} else {
				message = "两次密码不一致";
			}
		} else {
			message = "支付密码只能是6位纯数字";
		}

		return message;
	}

	private void submitPayPassword() {
		// Both passwords are sent trimmed, the same way validateInput read them, so the server
		// checks exactly the values that were validated.
		ApiClient.sendRequest("setPaypwd", JsonHelper.buildRequest("token",
				(String) PreferenceHelper.get(SetPayPasswordActivity.this,
						"token", ""), "pwd", payPasswordInput.getText()
						.toString().trim(), "repeatPwd", repeatPasswordInput
						.getText().toString().trim()),
				new SetPayPasswordResponseCallback(this),
				new SetPayPasswordErrorCallback(this));
	}

	final void showFailureDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SetPayPasswordActivity.this);
		View view = View.inflate(SetPayPasswordActivity.this,
				R.layout.dialog_real_name, null);
		ImageView statusImage = (ImageView) view
				.findViewById(R.id.real_name_status_image);
		TextView statusText = (TextView) view
				.findViewById(R.id.real_name_status_text);
		statusImage.setImageResource(R.drawable.scan_pay_failure);
		statusText.setText("设置失败！请重新设置");
		Button confirmButton = (Button) view.findViewById(R.id.sure);

		builder.setView(view);
		AlertDialog dialog = builder.create();
		// The dialog is shown before the button listener is attached; the listener receives the
		// dialog instance so it can dismiss it.
		dialog.show();
		confirmButton.setOnClickListener(new SetPayPasswordDismissListener(
				this, dialog));
	}

	final void showSuccessDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(SetPayPasswordActivity.this);
		View view = View.inflate(SetPayPasswordActivity.this,
				R.layout.dialog_real_name, null);

		ImageView statusImage = (ImageView) view
				.findViewById(R.id.real_name_status_image);
		TextView statusText = (TextView) view
				.findViewById(R.id.real_name_status_text);
		statusImage.setImageResource(R.drawable.scan_pay_success);
		statusText.setText("设置成功！");
		Button confirmButton = (Button) view.findViewById(R.id.sure);

		builder.setView(view);
		AlertDialog dialog = builder.create();
		dialog.show();
		confirmButton.setOnClickListener(new SetPayPasswordConfirmListener(
				this, dialog));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.submit_btn:
			// On failure validateInput runs a second time to get the toast text. Since the fields
			// have not changed, it returns the same message.
			if (TextUtils.isEmpty(validateInput())) {
				DialogUtils.showLoadingDialog(this,
						AppContextUtils.getString(R.string.loading));
				submitPayPassword();
			} else {
				ToastUtils.showToast(AppContextUtils.getAppContext(),
						validateInput());
			}
			break;
		default:
			break;
		}
	}

}
