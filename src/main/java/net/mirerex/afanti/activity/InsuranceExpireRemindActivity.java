/*
 * Collects a car purchase date and a last insurance purchase date, checks them, and sends them
 * with the stored token as the "safeDate" request. onCreate builds the views, runs the entrance
 * animations, then fills both date fields from preferences scoped by the stored mobile number.
 * Clicking a date field opens a picker for that field. submit reads the fields, rejects empty or
 * out-of-order dates, stores or clears the remembered dates according to the checkbox, then shows
 * a loading dialog and sends the request. showRemindDialog builds an expiry notice from the
 * expireDate field.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ToastUtils;

public class InsuranceExpireRemindActivity extends
        GestureLockBaseActivity implements View.OnClickListener {
    private ImageView leftButton;
    private TextView titleText;
    private TextView carPurchaseDateText;
    private TextView lastInsuranceDateText;
    private CheckBox rememberCheckBox;
    private Button submitButton;
    private ImageView decorImage;
    /**
     * Copies of the two field texts taken at submit time; validateDates parses these rather than
     * reading the views.
     */
    private String purchaseDate;
    private String insuredDate;
    /**
     * Checkbox state captured at submit time and sent as "1" or "0" in the request's "message"
     * entry.
     */
    private boolean remember;
    /**
     * Scope key for the remembered dates, set in restoreSavedInfo and reused by saveInfo; it is an
     * empty string when no mobile number is stored.
     */
    private String mobile;

    /**
     * Finds the views and wires their listeners; restoreSavedInfo and startAnimations use the view
     * fields set here, so this must run first.
     */
    private void initViews() {
        setContentView(R.layout.activity_insurance_expire_remind);
        String title = getIntent().getStringExtra("title");
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(title);
        leftButton = (ImageView) findViewById(R.id.title_left_btn);
        carPurchaseDateText = (TextView) findViewById(R.id.date_of_bought_car);
        lastInsuranceDateText = (TextView) findViewById(R.id.last_time_insurance_date);
        rememberCheckBox = (CheckBox) findViewById(R.id.remember_my_info);
        submitButton = (Button) findViewById(R.id.btn_submit);
        decorImage = (ImageView) findViewById(R.id.iv);
        carPurchaseDateText.setOnClickListener(this);
        lastInsuranceDateText.setOnClickListener(this);
        // The checkbox has no case in onClick, so its clicks pass through the switch and only
        // toggle its own checked state.
        rememberCheckBox.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        leftButton.setOnClickListener(new InsuranceExpireRemindCloseClickListener(
                this));
    }

    /**
     * Dates are stored per mobile number, so each number sees only its own values. Both dates must
     * be non-empty for either to be shown: if only one was saved, neither field is filled and the
     * box stays unchecked.
     */
    private void restoreSavedInfo() {
        mobile = (String) PreferenceHelper.get(this,
                "mobile", "");
        String carPurchaseDate = (String) PreferenceHelper.getFrom(mobile,
                this, "USER_PAY_CAR", "");
        String lastInsuranceDate = (String) PreferenceHelper.getFrom(mobile,
                this, "USER_LAST_INSURANCE", "");
        if (TextUtils.isEmpty(carPurchaseDate) || carPurchaseDate == null
                || TextUtils.isEmpty(lastInsuranceDate) || lastInsuranceDate == null) {
            rememberCheckBox.setChecked(false);
        } else {
            carPurchaseDateText.setText(carPurchaseDate);
            lastInsuranceDateText.setText(lastInsuranceDate);
            rememberCheckBox.setChecked(true);
        }

    }

    /**
     * Checks run in order: both fields empty gives one combined prompt, then each field is checked
     * alone, then validateDates compares the parsed dates.
     */
    private void submit() {
        remember = rememberCheckBox.isChecked();
        purchaseDate = carPurchaseDateText.getText().toString();
        insuredDate = lastInsuranceDateText.getText().toString();
        if (TextUtils.isEmpty(purchaseDate) && TextUtils.isEmpty(insuredDate)) {
            ToastUtils.showToast(this, "请选择购车日期及上次购买保险日期！");
            return;
        }
        if (TextUtils.isEmpty(purchaseDate)) {
            ToastUtils.showToast(this, "请选择购车日期！");
            return;
        }
        if (TextUtils.isEmpty(insuredDate)) {
            ToastUtils.showToast(this, "请选择上次购买保险日期！");
            return;
        }
        // saveInfo runs before the request is sent, so the dates are remembered or forgotten even
        // if the request later fails.
        if (validateDates()) {
            saveInfo();
            DialogUtils.showLoadingDialog(this, "加载中……");
            // The request re-reads the field texts, which equal purchaseDate and insuredDate at
            // this point; the token defaults to an empty string when none is stored.
            ApiClient
                    .sendRequest(
                            "safeDate",
                            JsonHelper
                                    .buildRequest(
                                            "date",
                                            carPurchaseDateText.getText()
                                                    .toString(),
                                            "insured_date",
                                            lastInsuranceDateText.getText()
                                                    .toString(),
                                            "token",
                                            (String) PreferenceHelper.get(this,
                                                    "token", ""),
                                            "message", remember ? "1" : "0"),
                            new InsuranceExpireRemindResponseHandler(this),
                            new InsuranceExpireRemindFailureHandler(this));
        }

    }

    /**
     * One animation instance is shared by the three input views so they start together; the button
     * and the image each get their own animation.
     */
    private void startAnimations() {
        // 动画: 文字
        Animation animation1 = AnimationUtils.loadAnimation(this,
                R.anim.service_in_1);
        carPurchaseDateText.startAnimation(animation1);
        lastInsuranceDateText.startAnimation(animation1);
        rememberCheckBox.startAnimation(animation1);
        // 动画: 按钮
        Animation animation2 = AnimationUtils.loadAnimation(this,
                R.anim.service_in_2);
        submitButton.startAnimation(animation2);

        // 动画： 图片
        Animation a3 = AnimationUtils.loadAnimation(this,
                R.anim.service_img_in_alpha);
        decorImage.startAnimation(a3);
    }

    /**
     * Writes both dates under the current mobile scope when the box is checked, otherwise removes
     * them, so unchecking and then submitting leaves restoreSavedInfo nothing to show next time.
     */
    private void saveInfo() {
        if (rememberCheckBox.isChecked()) {
            PreferenceHelper.putTo(mobile, this,
                    "USER_LAST_INSURANCE", lastInsuranceDateText
                            .getText().toString());
            PreferenceHelper.putTo(mobile, this,
                    "USER_PAY_CAR", carPurchaseDateText
                            .getText().toString());
        } else {
            PreferenceHelper.removeFrom(mobile, this,
                    "USER_LAST_INSURANCE");
            PreferenceHelper.removeFrom(mobile, this,
                    "USER_PAY_CAR");
        }
    }

    /**
     * Read by showRemindDialog but assigned nowhere in this class; string concatenation inserts
     * "null" if it is still unset when the dialog is built.
     */
    String expireDate;

    /**
     * Package-private so it can be invoked from outside the class; the positive button's listener
     * receives this activity.
     */
    final void showRemindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_remind, null);
        TextView content = (TextView) view.findViewById(R.id.remind_content);
        content.setText("尊敬的用户您好！您的保险将在" + expireDate + "日到期,请您做好保险购买相关事宜！");
        builder.setPositiveButton("确定",
                new InsuranceExpireRemindDialogClickListener(this));
        builder.setView(view);
        builder.show();
    }

    /**
     * Parses both dates as yyyy-MM-dd. The insurance date may not be before the purchase date or
     * after the current moment, and equal dates pass. An insurance date of today parses to
     * midnight, which is before now, so it passes. An insurance date one day before the purchase
     * date is rejected. A parse failure only prints the stack trace and returns false, so submit
     * stops without a toast.
     */
    private boolean validateDates() {
        long currDate = System.currentTimeMillis();
        Date currentDate = new Date(currDate);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date insuredDate = sdf.parse(this.insuredDate);
            Date purchasedDate = sdf.parse(this.purchaseDate);
            if (insuredDate.before(purchasedDate)) {
                ToastUtils.showToast(AppContextUtils.getAppContext(), "保险日期不能早于购车日期");
                return false;
            } else if (insuredDate.after(currentDate)) {
                ToastUtils.showToast(AppContextUtils.getAppContext(), "上次购买保险日期不能晚于当前日期");
                return false;
            } else {
                return true;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each date field hands DateUtils the view to fill; the submit button starts validation.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.date_of_bought_car:
                DateUtils.showDatePicker(this, carPurchaseDateText);
                break;
            case R.id.last_time_insurance_date:
                DateUtils.showDatePicker(this, lastInsuranceDateText);
                break;
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    /**
     * initViews must come first because startAnimations and restoreSavedInfo both use the views it
     * finds.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
        startAnimations();
        restoreSavedInfo();
    }

    /**
     * Records the "bxdqtx" analytics event every time the activity pauses, not only when it
     * closes.
     */
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onEvent(InsuranceExpireRemindActivity.this, "bxdqtx");
    }
}
