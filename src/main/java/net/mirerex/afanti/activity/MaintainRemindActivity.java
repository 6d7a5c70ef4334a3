/*
 * Collects the car's purchase date, last maintenance date and last maintenance mileage, checks
 * them, and posts them in a keepDate request. In onCreate, saved values are read from preferences
 * scoped to the stored mobile number and filled into the form; the remember box is ticked only
 * when all three are present. On submit, the fields are first checked for emptiness, then
 * isDateValid compares the two dates. Only after both checks pass are the values saved or cleared
 * according to the remember box, and the request is sent with handlers that receive the result.
 * showRemindDialog displays the next maintenance date held in nextKeepDate.
 */
package net.mirerex.afanti.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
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

public class MaintainRemindActivity extends GestureLockBaseActivity implements View.OnClickListener {

    /**
     * Parses both dates as yyyy-MM-dd and accepts the last maintenance date only if it is neither
     * before the purchase date nor after the current moment; each failure shows its own toast. It
     * reads the static boughtDate and lastKeepDate, so submitInfo must assign them first. A parse
     * failure is only printed and leaves the result false with no toast. Parsing yields midnight,
     * so a last maintenance date equal to the purchase date, or to today, passes.
     */
    @SuppressLint("SimpleDateFormat")
    public static boolean isDateValid() {
        boolean result = false;
        long curTime = System.currentTimeMillis();
        Date curDate = new Date(curTime);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date lastKeepDateFormat = sdf.parse(lastKeepDate);
            if (lastKeepDateFormat.before(sdf.parse(boughtDate))) {
                result = false;
                ToastUtils.showToast(AppContextUtils.getAppContext(), "您输入的上次保养日期应在购车日期之后");
            } else if (lastKeepDateFormat.after(curDate)) {
                result = false;
                ToastUtils.showToast(AppContextUtils.getAppContext(), "您输入的上次保养日期不能超过当前日期");
            } else {
                result = true;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Stored phone number that scopes this screen's saved preferences; set in restoreSavedInfo and
     * reused by saveInfo.
     */
    private String mobile;
    private TextView titleText;
    private TextView boughtDateText, lastKeepDateText;
    private EditText lastKeepMileageInput;
    private CheckBox rememberCheckBox;
    private Button submitButton;
    private ImageView headerImage;
    private ImageView titleLeftBtn;
    private boolean rememberInfo;
    /**
     * Static so that the static isDateValid can read them; submitInfo fills them from the date
     * views.
     */
    private static String boughtDate;
    private static String lastKeepDate;
    /**
     * Read by showRemindDialog, so it has to be set before that dialog is built; otherwise string
     * concatenation puts "null" into the message.
     */
    String nextKeepDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, because restoreSavedInfo writes into the views it binds.
        initView();
        restoreSavedInfo();
    }

    private void initView() {
        setContentView(R.layout.activity_maintain_remind);
        // 获取跳转此Activity的Intent中的title字段
        String title = getIntent().getStringExtra("title");
        setContentView(R.layout.activity_maintain_remind);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(title);

        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        boughtDateText = (TextView) findViewById(R.id.date_of_bought_car);
        lastKeepDateText = (TextView) findViewById(R.id.last_time_maintain_date);
        lastKeepMileageInput = (EditText) findViewById(R.id.last_time_insurance_mileage);

        rememberCheckBox = (CheckBox) findViewById(R.id.remember_my_info);
        submitButton = (Button) findViewById(R.id.btn_submit);
        headerImage = (ImageView) findViewById(R.id.iv);

        playEntranceAnimation();

        boughtDateText.setOnClickListener(this);
        lastKeepDateText.setOnClickListener(this);
        lastKeepMileageInput.setOnClickListener(this);
        rememberCheckBox.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        titleLeftBtn.setOnClickListener(new RemindFinishClickListener(this));
    }

    /**
     * Loads the three saved values for the current mobile number. The locals shadow the static
     * date fields, so restoring fills only the views. If any value is empty, every field shows its
     * hint instead and the remember box is cleared, so a partial set of saved values is never
     * displayed.
     */
    private void restoreSavedInfo() {
        mobile = (String) PreferenceHelper.get(MaintainRemindActivity.this, "mobile", "");
        String boughtDate = (String) PreferenceHelper.getFrom(mobile,
                MaintainRemindActivity.this, "USER_PAY_CAR", "");
        String lastKeepDate = (String) PreferenceHelper.getFrom(mobile,
                MaintainRemindActivity.this, "USER_LAST_KEEP", "");
        String lastKeepKm = (String) PreferenceHelper.getFrom(mobile,
                MaintainRemindActivity.this, "USER_LAST_KM", "");
        if (TextUtils.isEmpty(boughtDate) || boughtDate == null
                || TextUtils.isEmpty(lastKeepDate) || lastKeepDate == null
                || TextUtils.isEmpty(lastKeepKm) || lastKeepKm == null) {
            boughtDateText.setHint("购车日期");
            lastKeepDateText.setHint("上次保养日期");
            lastKeepMileageInput.setHint("上次保养公里数");
            rememberCheckBox.setChecked(false);
        } else {
            boughtDateText.setText(boughtDate);
            lastKeepDateText.setText(lastKeepDate);
            lastKeepMileageInput.setText(lastKeepKm);
            rememberCheckBox.setChecked(true);
        }
    }

    /**
     * The checks go from all three fields missing down to single fields, so one toast names every
     * missing value at once. For example, with only the mileage filled, the message asks for both
     * dates.
     */
    private void submitInfo() {
        rememberInfo = rememberCheckBox.isChecked();

        // These assignments must come before isDateValid, which reads the static fields rather
        // than the views.
        boughtDate = boughtDateText.getText().toString();
        lastKeepDate = lastKeepDateText.getText().toString();
        String lastKeepMileage = lastKeepMileageInput.getText().toString();

        if (TextUtils.isEmpty(boughtDate) && TextUtils.isEmpty(lastKeepDate)
                && TextUtils.isEmpty(lastKeepMileage)) {
            ToastUtils.showToast(this, "请选择购车日期和上次保养日期以及上次保养公里数！");
        } else if (TextUtils.isEmpty(boughtDate)
                && TextUtils.isEmpty(lastKeepDate)) {
            ToastUtils.showToast(this, "请选择购车日期以及上次保养日期！");
        } else if (TextUtils.isEmpty(boughtDate)
                && TextUtils.isEmpty(lastKeepMileage)) {
            ToastUtils.showToast(this, "请选择购车日期以及上次保养公里数！");
        } else if (TextUtils.isEmpty(lastKeepDate)
                && TextUtils.isEmpty(lastKeepMileage)) {
            ToastUtils.showToast(this, "请选择上次保养日期以及上次保养公里数！");
        } else if (TextUtils.isEmpty(boughtDate)) {
            ToastUtils.showToast(this, "请选择购车日期！");
        } else if (TextUtils.isEmpty(lastKeepDate)) {
            ToastUtils.showToast(this, "请选择上次保养日期！");
        } else if (TextUtils.isEmpty(lastKeepMileage)) {
            ToastUtils.showToast(this, "请输入上次保养公里数！");
        } else if (isDateValid()) {
            // Saving happens only after both checks pass, so rejected input neither overwrites nor
            // removes stored values.
            saveInfo();
            DialogUtils.showLoadingDialog(MaintainRemindActivity.this, "加载中……");
            // The message flag is "1" when the remember box was ticked at submit time and "0"
            // otherwise; the three values are read again from the views.
            ApiClient
                    .sendRequest(
                            "keepDate",
                            JsonHelper
                                    .buildRequest(
                                            "date",
                                            boughtDateText.getText().toString(),
                                            "keep_date",
                                            lastKeepDateText.getText()
                                                    .toString(),
                                            "keep_km",
                                            lastKeepMileageInput.getText()
                                                    .toString(),
                                            "token",
                                            (String) PreferenceHelper.get(this,
                                                    "token", ""), "message",
                                            rememberInfo ? "1" : "0"),
                            new RemindResponseHandler(this),
                            new RemindErrorHandler(this));

        }
    }

    /*
     * Do the entrance animation
     */
    private void playEntranceAnimation() {
        // One loaded Animation object is started on all four form views, so they share it; the
        // button and header image each get their own.
        Animation movingIn = AnimationUtils.loadAnimation(this, R.anim.service_in_1);
        boughtDateText.startAnimation(movingIn);
        lastKeepDateText.startAnimation(movingIn);
        lastKeepMileageInput.startAnimation(movingIn);
        rememberCheckBox.startAnimation(movingIn);

        Animation submitIn = AnimationUtils.loadAnimation(this, R.anim.service_in_2);
        submitButton.startAnimation(submitIn);

        Animation rotateLeft = AnimationUtils.loadAnimation(this, R.anim.service_img_in_alpha);
        headerImage.startAnimation(rotateLeft);

    }

    /**
     * With the box ticked, writes the three values under the current mobile number; otherwise
     * removes them, so submitting with the box unticked discards earlier saved input.
     */
    private void saveInfo() {
        if (rememberCheckBox.isChecked()) {
            PreferenceHelper.putTo(mobile, this, "USER_PAY_CAR", boughtDateText.getText()
                    .toString());
            PreferenceHelper
                    .putTo(mobile, this, "USER_LAST_KEEP", lastKeepDateText.getText().toString());
            PreferenceHelper.putTo(mobile, this, "USER_LAST_KM", lastKeepMileageInput.getText()
                    .toString());
        } else {
            PreferenceHelper.removeFrom(mobile, this, "USER_PAY_CAR");
            PreferenceHelper.removeFrom(mobile, this, "USER_LAST_KEEP");
            PreferenceHelper.removeFrom(mobile, this, "USER_LAST_KM");
        }
    }

    @Override
    public void onClick(View v) {
        // Both date views open DateUtils' picker aimed at that view. Other registered views, such
        // as the mileage field and the checkbox, fall through to the default branch, which does
        // nothing.
        switch (v.getId()) {
            case R.id.date_of_bought_car:
                DateUtils.showDatePicker(MaintainRemindActivity.this, boughtDateText);
                break;
            case R.id.last_time_maintain_date:
                DateUtils.showDatePicker(MaintainRemindActivity.this, lastKeepDateText);
                break;
            case R.id.btn_submit:
                submitInfo();
                break;
            default:
                break;
        }
    }

    /**
     * Builds and shows the reminder dialog with nextKeepDate inserted into its message; the OK
     * button is handled by RemindDialogDismissListener.
     */
    final void showRemindDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View remindDialog = View.inflate(this, R.layout.dialog_remind, null);
        TextView content = (TextView) remindDialog.findViewById(R.id.remind_content);
        content.setText("尊敬的用户您好！您的爱车将在" + nextKeepDate + "进行下一次保养,请您做好相关安排！");
        builder.setPositiveButton("确定", new RemindDialogDismissListener(this));
        builder.setView(remindDialog);
        builder.create().show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the analytics event "bytx" each time the screen is paused.
        MobclickAgent.onEvent(this, "bytx");
    }
}
