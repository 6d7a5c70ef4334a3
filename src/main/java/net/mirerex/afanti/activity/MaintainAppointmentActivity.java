/*
 * Collects a maintenance or oil-change appointment and posts it to the server. Shop and car type
 * come back from picker screens through onActivityResult under request codes 1 and 2. The arrival
 * time comes from a date/time dialog, while mileage, name, plate and phone are typed in. On
 * submit, validateForm checks the fields in a fixed order: either its first message is toasted, or
 * a loading dialog is shown and a submitUpKeeper request is sent with handlers that receive the
 * outcome. The appointment type starts as "1" and becomes "2" when the launching intent carries a
 * change_oil extra.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.MaintainAppointModel;
import net.mirerex.afanti.domain.PaiLiangInfo;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.TextFormatter;
import net.mirerex.afanti.util.ToastUtils;

public class MaintainAppointmentActivity extends GestureLockBaseActivity implements View.OnClickListener {

    private TextView titleText;

    private Button submitButton;

    private ImageView titleLeftBtn;

    private TextView shopText;

    EditText milesInput;

    private TextView dateText;

    private TextView carTypeText;

    private EditText usernameInput;
    private EditText carNumberInput;
    private EditText phoneInput;

    private RelativeLayout shopLayout;
    private RelativeLayout carTypeLayout;
    private RelativeLayout dateLayout;
    private ImageView titleRightBtn;
    private TextView titleRightText;
    /**
     * Reused for every navigation started from onClick; each case assigns it before starting the
     * activity.
     */
    private Intent intent;
    private RadioGroup radioGroup;
    private RadioButton maintainRadio, changeRadio;
    /**
     * Shop returned by the shop picker under request code 1; its ID is what the request sends as
     * user_id.
     */
    private MaintainAppointModel shopInfo;

    static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Id of the chosen displacement entry, kept as a string for the request; it is set in the same
     * step that fills the car type text, which validation requires.
     */
    private String carId;

    /**
     * Builds an alert dialog around the date and time pickers, with the time picker in 24-hour
     * mode. Confirming hands both pickers and the target text view to
     * AppointmentDateTimeConfirmListener, and cancelling goes to DialogKeepOpenListener.
     */
    private void showDateTimePicker(final Context context, final TextView dateText) {
        final AlertDialog.Builder dateDialog = new AlertDialog.Builder(context);
        View dialogView = View.inflate(context, R.layout.dialog_date_time_picker, null);

        final DatePicker datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
        final TimePicker timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
        timePicker.setIs24HourView(true);
        dateDialog.setView(dialogView);

        AlertDialog dialog = dateDialog.create();
        // 设置触摸对话框以外的地方不取消对话框
        dialog.setCanceledOnTouchOutside(false);

        dateDialog.setPositiveButton("确定", new AppointmentDateTimeConfirmListener(this, datePicker, timePicker, dateText));

        dateDialog.setNegativeButton("取消", new DialogKeepOpenListener(this));
        dateDialog.show();
    }

    /**
     * Defaults to "1" and is sent unchanged as upKeepStatus; onCreate switches it to "2" when the
     * launching intent has a change_oil extra.
     */
    String upKeepType = "1";
    String selectedDate, selectedTime;

    /**
     * Only when validateForm returns an empty string does it show the loading dialog and send the
     * request; every form value is read from its view at that moment.
     */
    private void submitAppointment() {
        // validateForm is called again on the next line to get the message text for the toast.
        if (!TextUtils.isEmpty(validateForm())) {
            ToastUtils.showToast(AppContextUtils.getAppContext(), validateForm());
        } else {
            // 提交保养预约信息
            DialogUtils.showLoadingDialog(this, "正在提交...");
            // shopInfo is only set by a result with request code 1. Validation requires the shop
            // text to be non-empty, and that text is only written together with shopInfo, so it is
            // non-null at this point. upKeepStatus carries upKeepType ("1" maintenance, "2" oil change).
            ApiClient.sendRequest(
                    "submitUpKeeper",
                    JsonHelper.buildRequest("token",
                            (String) PreferenceHelper.get(this, "token", ""), "user_id",
                            shopInfo.getID(), "arrviceTime", dateText.getText().toString(),
                            "km", milesInput.getText().toString(), "name",
                            usernameInput.getText().toString(), "carnum",
                            carNumberInput.getText().toString(), "phone",
                            phoneInput.getText().toString(), "carId",
                            carId, "upKeepStatus", upKeepType),
                    new AppointmentSubmitResponseHandler(this),
                    new AppointmentErrorHandler(this));
        }
    }

    /**
     * Returns the message for the first failing check, or an empty string when all pass. The order
     * is shop, arrival time, mileage, name, plate, phone present, phone format, then car type, so
     * the format check only ever sees a non-empty phone. Values are trimmed first, so whitespace
     * alone counts as empty. For example, with a shop chosen but no arrival time, it returns the
     * arrival-time message whatever the later fields hold.
     */
    private String validateForm() {
        if (TextUtils.isEmpty(shopText.getText().toString().trim())) {
            return "请选择店铺";
        } else if (TextUtils.isEmpty(dateText.getText().toString().trim())) {
            return "请填写到店时间";
        } else if (TextUtils.isEmpty(milesInput.getText().toString().trim())) {
            return "请填写公里数";
        } else if (TextUtils.isEmpty(usernameInput.getText().toString().trim())) {
            return "请填写用户名";
        } else if (TextUtils.isEmpty(carNumberInput.getText().toString().trim())) {
            return "请填写车牌号";
        } else if (TextUtils.isEmpty(phoneInput.getText().toString().trim())) {
            return "请填写手机号码";
        } else if (!TextFormatter.isValidPhone(phoneInput.getText().toString().trim())) {
            return "无效的手机号码";
        } else if (TextUtils.isEmpty(carTypeText.getText().toString().trim())) {
            return "请选择车型";
        } else return "";
    }

    /**
     * Returns the form to its blank state with the maintenance option selected; shopInfo and carId
     * are left as they are.
     */
    protected void resetForm() {
        maintainRadio.setChecked(true);
        shopText.setText("");
        dateText.setText("");
        milesInput.setText("");
        usernameInput.setText("");
        carNumberInput.setText("");
        phoneInput.setText("");
        carTypeText.setText("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked; a result with no data leaves the previous choice in
        // place.
        if (data != null) {
            switch (requestCode) {
                case 1:
                    // The shop object and its displayed company name are set together, which is
                    // the pairing submitAppointment relies on.
                    shopInfo = (MaintainAppointModel) data.getSerializableExtra("shop_info");
                    shopText.setText(shopInfo.getU_COMPANY_NAME());
                    break;
                case 2:
                    if (data != null) {
                        // The label is the trimmed brand extra, the entry name and the
                        // displacement joined by " - ". For example, brand " B ", name "N" and
                        // displacement "P" give "B - N - P".
                        PaiLiangInfo pailiangInfo = (PaiLiangInfo) data
                                .getSerializableExtra("pailiang_info");
                        // 去掉品牌名首尾的空格
                        carTypeText.setText(data.getStringExtra("car_brand").trim() + " - " + pailiangInfo.getName() + " - "
                                + pailiangInfo.getPailiang());
                        // Appending "" turns the id into the string that the request sends as
                        // carId.
                        carId = pailiangInfo.getId() + "";
                    }
                    break;

                default:
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        // Shop and car type open pickers whose results return through onActivityResult under codes
        // 1 and 2. The record link starts the history screen without expecting a result.
        switch (v.getId()) {
            case R.id.btn_submit:
                submitAppointment();
                break;
            case R.id.title_right_text:
                intent = new Intent(this, MaintainAppointmentRecordActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_choose_shop:
                intent = new Intent(this, SelectShopActivity.class);
                startActivityForResult(intent, 1);
                break;
            case R.id.ll_choose_car_type:
                intent = new Intent(this, SelectCarTypeBrandActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.ll_choose_date:
                showDateTimePicker(this, dateText);
                break;
            default:
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_maintain_appointment_form);
        titleText = (TextView) findViewById(R.id.title_text);
        titleRightText = (TextView) findViewById(R.id.title_right_text);
        shopLayout = (RelativeLayout) findViewById(R.id.rl_choose_shop);
        carTypeLayout = (RelativeLayout) findViewById(R.id.ll_choose_car_type);

        titleRightBtn = (ImageView) findViewById(R.id.title_right_btn);
        dateLayout = (RelativeLayout) findViewById(R.id.ll_choose_date);
        dateText = (TextView) findViewById(R.id.tv_choose_date);
        radioGroup = (RadioGroup) findViewById(R.id.radioGroup);
        maintainRadio = (RadioButton) findViewById(R.id.maintain_appoint);
        changeRadio = (RadioButton) findViewById(R.id.apponit_change);
        shopText = (TextView) findViewById(R.id.tv_choose_shop);
        carTypeText = (TextView) findViewById(R.id.tv_choose_car_type);

        milesInput = (EditText) findViewById(R.id.input_miles);
        usernameInput = (EditText) findViewById(R.id.input_username);
        carNumberInput = (EditText) findViewById(R.id.input_car_number);
        phoneInput = (EditText) findViewById(R.id.input_phone_number);

        titleText.setText("保养预约");
        titleRightText.setVisibility(View.VISIBLE);
        titleRightBtn.setVisibility(View.GONE);
        titleRightText.setTextColor(AppContextUtils.getResources().getColor(R.color.white));
        titleRightText.setText("记录");
        submitButton = (Button) findViewById(R.id.btn_submit);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        // Only the presence of the extra matters; its value is never read. This runs before the
        // change listener is registered, so this setChecked does not reach
        // AppointmentTypeCheckListener.
        if (getIntent().getStringExtra("change_oil") != null) {
            changeRadio.setChecked(true);
            upKeepType = "2";
        }

        radioGroup.setOnCheckedChangeListener(new AppointmentTypeCheckListener(this));

        titleLeftBtn.setOnClickListener(new FinishOnClickListener(this));

        titleRightText.setOnClickListener(this);

        shopLayout.setOnClickListener(this);
        carTypeLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);

        milesInput.addTextChangedListener(new MileageTextWatcher(this));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Reports the analytics event "byyy" each time the screen is paused.
        MobclickAgent.onEvent(this, "byyy");
    }
}
