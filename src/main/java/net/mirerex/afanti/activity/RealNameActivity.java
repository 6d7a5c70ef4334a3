/*
 * Lets the user submit a real name and ID card number for verification, or shows a saved pair in
 * masked form. onCreate builds the views first, then loadSavedInfo reads the "realName" and
 * "cardNo" preferences and, when both are present, swaps the inputs for masked read-only labels.
 * submit checks the input locally and sends a "realVerify" request with the stored token. The
 * request hands this activity to RealNameQueryCallback and RealNameFailCallback.
 * showSuccessDialog, showErrorDialog and showStatusDialog all inflate the same dialog layout and
 * differ only in icon, text and button listener. The service row opens a dialog that dials the
 * number shown on screen.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
 * 实名认证Activity
 */
public class RealNameActivity extends GestureLockBaseActivity implements View.OnClickListener {

    private EditText nameInput;
    private EditText idNumberInput;

    private Button submitButton;
    private TextView realNameText;
    private TextView realNumberText;

    private RelativeLayout kefuLayout;
    private TextView phoneNumberText;
    private ImageView backButton;
    private TextView titleText;

    /**
     * Failure dialog that shows a caller-supplied status text with the failure icon; dismissal is
     * handled by RealNameDialogCloseListener.
     */
    void showStatusDialog(String status) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // All three result dialogs share this layout; the success variant keeps the layout's own
        // icon, while this one and showErrorDialog set the failure image.
        final View dialogView = View.inflate(this, R.layout.dialog_real_name, null);

        final ImageView statusIcon = (ImageView) dialogView.findViewById(R.id.real_name_status_image);
        TextView statusText = (TextView) dialogView.findViewById(R.id.real_name_status_text);

        statusIcon.setImageResource(R.drawable.scan_pay_failure);
        statusText.setText(status);

        Button iSeeBtton = (Button) dialogView.findViewById(R.id.sure);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        // The listener gets both the activity and the dialog instance, so it can dismiss exactly
        // the dialog that was shown.
        iSeeBtton.setOnClickListener(new RealNameDialogCloseListener(this, dialog));
    }

    /**
     * setContentView must run before any findViewById, or every lookup returns null. Only the
     * submit button and the service row route to this class's onClick; the back button has its own
     * listener.
     */
    private void initViews() {
        setContentView(R.layout.activity_real_name);
        backButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        nameInput = (EditText) findViewById(R.id.name);
        realNameText = (TextView) findViewById(R.id.real_name);
        realNumberText = (TextView) findViewById(R.id.real_number);
        idNumberInput = (EditText) findViewById(R.id.id_number);
        submitButton = (Button) findViewById(R.id.submit_btn);
        kefuLayout = (RelativeLayout) findViewById(R.id.kefu);
        phoneNumberText = (TextView) findViewById(R.id.phone_number);
        titleText.setText(AppContextUtils.getString(R.string.title_real_name));
        titleText.setTextColor(Color.BLACK);
        nameInput.setGravity(Gravity.RIGHT);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        backButton.setOnClickListener(new RealNameCloseListener(this));
        submitButton.setOnClickListener(this);
        kefuLayout.setOnClickListener(this);
    }

    /**
     * Both values default to an empty string. The masked read-only view is shown only when both
     * are non-empty; otherwise the empty editable form stays. Example: a saved name with no saved
     * number leaves the form open with only the name filled in.
     */
    private void loadSavedInfo() {
        String savedRealName = (String) PreferenceHelper.get(
                AppContextUtils.getAppContext(), "realName", "");
        String savedRealNumber = (String) PreferenceHelper
                .get(AppContextUtils.getAppContext(), "cardNo", "");
        nameInput.setText(savedRealName);
        idNumberInput.setText(savedRealNumber);
        // maskInfo expects non-empty text in both inputs, and this check is what guarantees that
        // here.
        if (!TextUtils.isEmpty(savedRealName) && !TextUtils.isEmpty(savedRealNumber)) {
            realNameText.setVisibility(View.VISIBLE);
            realNumberText.setVisibility(View.VISIBLE);
            nameInput.setVisibility(View.GONE);
            idNumberInput.setVisibility(View.GONE);
            submitButton.setVisibility(View.GONE);
            maskInfo();
        }
    }

    /**
     * Checks run in order: empty name, empty number, then TextFormatter.isValidIdCard, and each
     * failure shows its own toast. Input is trimmed first, so a name of only spaces counts as
     * empty.
     */
    private void submit() {
        String realName = nameInput.getText().toString().trim();

        String idNumber = idNumberInput.getText().toString().trim();
        if (TextUtils.isEmpty(realName)) {
            ToastUtils
                    .showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.please_enter_real_name));
        } else if (TextUtils.isEmpty(idNumber)) {
            ToastUtils
                    .showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.please_enter_id_number));
        } else if (!TextFormatter.isValidIdCard(idNumber)) {
            ToastUtils
                    .showToast(AppContextUtils.getAppContext(), AppContextUtils.getString(R.string.error_id_number));
        } else {
            // With no stored token, the request is skipped and no message or loading dialog
            // appears.
            String token = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "");
            if (!TextUtils.isEmpty(token)) {
                // The loading dialog is shown before the request, so it is already visible when
                // either callback runs.
                DialogUtils.showLoadingDialog(this, AppContextUtils.getString(R.string.Authenticating));
                ApiClient.sendRequest("realVerify", JsonHelper.buildRequest(
                        "token", token, "name", realName, "cardNum", idNumber),
                        new RealNameQueryCallback(this),
                        new RealNameFailCallback(this));
            }
        }
    }

    final void showSuccessDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.dialog_real_name, null);

        TextView statusText = (TextView) dialogView.findViewById(R.id.real_name_status_text);
        Button iSeeBtton = (Button) dialogView.findViewById(R.id.sure);

        statusText.setText(AppContextUtils.getString(R.string.success_real_name));
        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        iSeeBtton.setOnClickListener(new DialogDismissAndRefreshListener(this, dialog));

    }

    /**
     * Unlike showSuccessDialog, its button uses DialogDismissOnlyListener, so closing it leaves
     * the form as it is.
     */
    final void showErrorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.dialog_real_name, null);

        ImageView statusIcon = (ImageView) dialogView.findViewById(R.id.real_name_status_image);
        TextView statusText = (TextView) dialogView.findViewById(R.id.real_name_status_text);

        statusIcon.setImageResource(R.drawable.scan_pay_failure);

        statusText.setText(AppContextUtils.getString(R.string.error_real_name));

        Button iSeeBtton = (Button) dialogView.findViewById(R.id.sure);

        builder.setView(dialogView);
        final AlertDialog dialog = builder.create();
        dialog.show();

        iSeeBtton.setOnClickListener(new DialogDismissOnlyListener(this, dialog));
    }

    private void showCallDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View dialogView = View.inflate(this, R.layout.dialog_remind, null);

        TextView remindContent = (TextView) dialogView.findViewById(R.id.remind_content);
        // The number is read from the label when the dialog opens, so the dialog dials whatever
        // the layout currently shows.
        final String phoneNumber = phoneNumberText.getText().toString().trim();
        remindContent.setText(phoneNumber);

        builder.setPositiveButton(AppContextUtils.getString(R.string.dial), new CallPhoneClickListener(this, phoneNumber));
        // A null listener still closes the dialog when the cancel button is tapped.
        builder.setNegativeButton(AppContextUtils.getString(R.string.cancel), null);
        builder.setView(dialogView);
        builder.create().show();
    }

    /**
     * getText() returns the input's Editable, and replace changes it in place, so afterwards both
     * the hidden input and the label hold the masked text.
     */
    protected void maskInfo() {
        int realNameLength = nameInput.getText().length();
        // Every character except the last is replaced. For example, a three-character name becomes
        // two stars followed by its last character.
        int starsLen = realNameLength - 1;
        StringBuilder stars = new StringBuilder();
        for (int i = 0; i < starsLen; i++) {
            stars.append("*");
        }
        realNameText.setText(nameInput.getText().replace(0, realNameLength - 1, stars));
        realNameText.setVisibility(View.VISIBLE);
        nameInput.setVisibility(View.GONE);

        int realNumberLength = idNumberInput.getText().length();
        // The first three and last three characters are kept. An 18-character ID gets 12 stars,
        // with replace covering indices 3 to 14.
        int starsLen2 = realNumberLength - 6;
        StringBuilder stars2 = new StringBuilder();
        for (int i = 0; i < starsLen2; i++) {
            stars2.append("*");
        }
        realNumberText.setText(idNumberInput.getText().replace(3, realNumberLength - 3, stars2));
        realNumberText.setVisibility(View.VISIBLE);
        idNumberInput.setVisibility(View.GONE);

        submitButton.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only these two ids are registered with this listener in initViews.
            case R.id.submit_btn:
                submit();
                break;
            case R.id.kefu:
                showCallDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews must come first, because loadSavedInfo writes into the views it looks up.
        initViews();
        loadSavedInfo();
    }
}
