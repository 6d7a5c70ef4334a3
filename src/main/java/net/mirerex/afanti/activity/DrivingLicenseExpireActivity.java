/*
 * Collects a driving-licence type and first-issue date, can remember them for the current user,
 * and submits them. onCreate must build the views before loadSavedInfo, which fills them from
 * preferences keyed by the stored mobile number and also builds the three-item list the type popup
 * shows. Submitting checks that both fields are filled and that the date is not in the future. It
 * then saves or clears the remembered values and sends the "licenseDate" request. showExpireRemind
 * turns a response body's tip_date into a dialog.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.view.SelectPopupWindow;

import org.json.JSONException;
import org.json.JSONObject;

public class DrivingLicenseExpireActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private TextView titleText; // 标题
    private TextView firstLicenseDateText; // 初次领证日期
    private ImageView carImage; // 图片
    private ImageView titleLeftButton; // 左侧按钮
    private CheckBox rememberCheckBox;
    private Button submitButton;

    RelativeLayout licenseTypeLayout; // 驾照类型布局
    TextView licenseTypeText; // 驾照类型

    List<String> licenseTypes;

    private String licenseType; // 驾照类型
    private String firstLicenseDate; // 初次领取驾照日期
    private boolean remember; // 是否记住
    private String mobile; // 用户手机号

    /**
     * Maps popup labels to request codes: "A本" gives "1", "B本" gives "2" and "C本" gives "3". Any
     * other text, including an empty one, gives "".
     */
    private String toLicenseCode(String type) {
        String licenseCode = "";
        if ("A本".equals(type)) {
            licenseCode = "1";
        } else if ("B本".equals(type)) {
            licenseCode = "2";
        } else if ("C本".equals(type)) {
            licenseCode = "3";
        }
        return licenseCode;
    }

    private void initView() {
        setContentView(R.layout.activity_driving_license_expire_remind);

        String title = getIntent().getStringExtra("title");
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(title);

        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        firstLicenseDateText = (TextView) findViewById(R.id.first_get_license_date);
        rememberCheckBox = (CheckBox) findViewById(R.id.remember_my_info);
        submitButton = (Button) findViewById(R.id.btn_submit);
        carImage = (ImageView) findViewById(R.id.iv);

        licenseTypeLayout = (RelativeLayout) findViewById(R.id.license_type);
        licenseTypeText = (TextView) findViewById(R.id.tv_license_type);

        firstLicenseDateText.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        licenseTypeLayout.setOnClickListener(this);

        titleLeftButton.setOnClickListener(new LicenseCloseListener(this));
    }

    /**
     * 显示驾照到期提醒
     */
    void showExpireRemind(JSONObject rsp) {
        try {
            // A missing "body" or "tip_date" jumps to the catch, which only prints the trace, so
            // no dialog appears.
            JSONObject body = rsp.getJSONObject("body");
            String tipDate = body.getString("tip_date");

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View remindView = View.inflate(this, R.layout.dialog_remind, null);
            TextView remindText = (TextView) remindView.findViewById(R.id.remind_content);
            remindText.setText("尊敬的用户您好！您的驾照将在" + tipDate + "日到期,请您做好更换驾照的准备！");

            builder.setPositiveButton("确定", new DrivingLicenseDialogDismissClickListener(this));
            builder.setView(remindView);
            builder.create().show();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadSavedInfo() {
        // Remembered values are stored under this mobile number, so different users on one device
        // keep separate entries.
        mobile = (String) PreferenceHelper.get(this, "mobile", "");

        // The popup list is built here, not in initView, so showLicenseTypePopup relies on
        // loadSavedInfo having run.
        licenseTypes = new ArrayList<>();
        licenseTypes.add("A本");
        licenseTypes.add("B本");
        licenseTypes.add("C本");

        String savedLicense = (String) PreferenceHelper.getFrom(mobile, this, "USER_LICENSE", "");
        String savedFirstDate = (String) PreferenceHelper.getFrom(mobile, this, "USER_FIRST_CARD", "");
        // The fields are filled and the box checked only when both saved values are non-empty. If
        // either is missing, neither is shown.
        if (TextUtils.isEmpty(savedLicense) || savedLicense == null || TextUtils.isEmpty(savedFirstDate) || savedFirstDate == null) {
            rememberCheckBox.setChecked(false);
        } else {
            licenseTypeText.setText(savedLicense);
            firstLicenseDateText.setText(savedFirstDate);
            rememberCheckBox.setChecked(true);
        }
    }

    private void startEnterAnimation() {
        // One Animation object drives these three views, so they move together. The button and the
        // image get their own animations.
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.service_in_1);
        firstLicenseDateText.startAnimation(animation);
        licenseTypeLayout.startAnimation(animation);
        rememberCheckBox.startAnimation(animation);

        Animation animation2 = AnimationUtils.loadAnimation(this, R.anim.service_in_2);
        submitButton.startAnimation(animation2);

        Animation animation3 = AnimationUtils.loadAnimation(this, R.anim.service_img_in_alpha);
        carImage.startAnimation(animation3);
    }

    private void saveInfo() {
        // Stores the text currently shown. Unchecking removes both keys, so the next visit starts
        // with empty fields.
        if (rememberCheckBox.isChecked()) {
            PreferenceHelper.putTo(mobile, this, "USER_LICENSE", licenseTypeText.getText().toString());
            PreferenceHelper.putTo(mobile, this, "USER_FIRST_CARD", firstLicenseDateText.getText().toString());
        } else {
            PreferenceHelper.removeFrom(mobile, this, "USER_LICENSE");
            PreferenceHelper.removeFrom(mobile, this, "USER_FIRST_CARD");
        }
    }

    private void showLicenseTypePopup() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.rotate_arrow);
        findViewById(R.id.arrow).startAnimation(animation);

        // The popup takes the type row's width, so the drop-down lines up under it.
        SelectPopupWindow typePopup = new SelectPopupWindow(this, licenseTypeLayout.getWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT, licenseTypes);
        typePopup.showAsDropDown(licenseTypeLayout, 0, 0);
        typePopup.setOnDismissListener(new LicenseArrowDismissListener(this));
        typePopup.setListener(new LicenseItemClickListener(this));
    }

    private void submitLicenseDate() {
        remember = rememberCheckBox.isChecked();
        licenseType = licenseTypeText.getText().toString().trim();
        firstLicenseDate = firstLicenseDateText.getText().toString().trim();
        // Both fields are checked together first, so a single toast can name both. Each single
        // missing field gets its own message.
        if (TextUtils.isEmpty(licenseType) && TextUtils.isEmpty(firstLicenseDate)) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请选择驾照类型及初次领证日期");
        } else if (TextUtils.isEmpty(licenseType)) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请选择驾照类型");
        } else if (TextUtils.isEmpty(firstLicenseDate)) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), "请选择初次领证日期");
        } else if (isDateValid()) {
            // saveInfo runs only once validation passes, so a rejected submit neither saves nor
            // clears the remembered values.
            saveInfo();

            DialogUtils.showLoadingDialog(this, "加载中……");

            // For type "C本" with the box ticked, the request carries type "3" and message "1". An
            // unticked box sends "0".
            ApiClient.sendRequest("licenseDate",
                    JsonHelper.buildRequest(
                            "date", firstLicenseDate, "type", toLicenseCode(licenseType),
                            "token", (String) PreferenceHelper.get(this, "token", ""), "message", remember ? "1" : "0"),
                    new LicenseExpireResponseCallback(this),
                    new LicenseExpireErrorCallback(this));
        }
    }

    /**
     * 判断驾照初次领取日期的有效性
     *
     * @return 到期提醒页面初次领取日期时间有效性 true or false
     */
    private boolean isDateValid() {
        // Starts false, so a date that fails to parse is rejected.
        boolean valid = false;
        long time = System.currentTimeMillis();
        Date currentDate = new Date(time);
        // A "yyyy-MM-dd" text parses to the start of that day, so today's date is never after the
        // current time and passes. Any later day is rejected with a toast.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            Date obtainLicenseDate = sdf.parse(firstLicenseDate);
            if (obtainLicenseDate.after(currentDate)) {
                ToastUtils.showToast(AppContextUtils.getAppContext(), "您输入的获取驾照日期不能超过当前日期");
            } else {
                valid = true;
            }
        } catch (ParseException e) {
            // Unparseable text shows no toast, so the submit then has no visible effect.
            e.printStackTrace();
        }
        return valid;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.first_get_license_date:
                // The picker is handed the date text view that submitLicenseDate later reads.
                DateUtils.showDatePicker(this, firstLicenseDateText);
                break;
            case R.id.license_type:
                showLicenseTypePopup();
                break;
            case R.id.btn_submit:
                submitLicenseDate();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        startEnterAnimation();
        loadSavedInfo();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Records the analytics event every time the screen pauses, not only when it closes.
        MobclickAgent.onEvent(this, "jzdqtx");
    }
}
