/*
 * Shows a month of check-in records as a grid with one cell per day. The records come either from
 * the launching intent or from a signManage request. When records are passed in, the intent's
 * sign_type chooses between a success dialog and a share. The month text field in yyyy-MM form is
 * shared state. It feeds the request, the day count used by parseRecords and the CheckInAdapter.
 * The date picker and the handler classes work on this activity's package-visible fields.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.adapter.CheckInAdapter;
import net.mirerex.afanti.domain.CheckInRecordInfo;
import net.mirerex.afanti.domain.ShareInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.ShareHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckInRecordActivity extends GestureLockBaseActivity {
	private TextView titleText;
	private ImageView backButton;

	TextView dayCount;
	EditText monthInput;
	private RelativeLayout checkInDateLayout;
	private TextView hint;
	GridView recordGrid;
	private String signTitle;
	private String signInfo;

	List<CheckInRecordInfo> records;
	/**
	 * Captured once when the activity is created, so the date picker always opens at that date,
	 * not at the chosen month.
	 */
	private Calendar calendar = Calendar.getInstance();

	SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM");

	/**
	 * Returns how many day cells the month has. For the current month it counts up to today, so if
	 * today is the 12th it returns 12. For any other month it returns that month's length, for
	 * example 30 for a 30-day month. Calendar.MONTH is zero-based, hence the +1.
	 */
	private int getCheckInDay(String month) {
		if (DateUtils.getMonthFromDate(month) == Calendar.getInstance().get(
				Calendar.MONTH) + 1
				&& DateUtils.getYearFromDate(month) == Calendar.getInstance()
						.get(Calendar.YEAR)) {
			return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
		}
		return DateUtils.getMaxDayOfMonth(
				DateUtils.getYearFromDate(month),
				DateUtils.getMonthFromDate(month));
	}

	/**
	 * Builds one record per day up to getCheckInDay and marks a day as checked when any list
	 * entry's S_TIME has that day as its third dash-separated part. For example, a trailing part
	 * of 12 gives index 11, so the twelfth cell is checked. Each day scans the whole list.
	 */
	List<CheckInRecordInfo> parseRecords(JSONObject object) {
		List<CheckInRecordInfo> records = new ArrayList<CheckInRecordInfo>();

		CheckInRecordInfo record = null;

		// This relies on monthInput holding yyyy-MM text, as set in onCreate.
		int maxDayOfMonth = getCheckInDay(monthInput.getText().toString());

		try {
			JSONArray array = object.getJSONArray("list");
			for (int i = 0; i < maxDayOfMonth; i++) {
				record = new CheckInRecordInfo();
				for (int j = 0; j < array.length(); j++) {
					JSONObject signInRecord = array.getJSONObject(j);
					if (i == Integer.parseInt(signInRecord.getString("S_TIME")
							.split("-")[2]) - 1) {
						record.setIsChecked(true);
						break;
					}
				}
				records.add(record);
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return records;
	}

	/**
	 * Shows the check-in success dialog using the title and info taken from the intent. The
	 * listener is attached after show and gets the dialog so it can close it.
	 */
	private void showSignSuccessDialog() {
        AlertDialog.Builder dialogBuilder=new AlertDialog.Builder(this);
        View dialogView= View.inflate(this, R.layout.dialog_check_in_success, null);
        TextView titleView=(TextView) dialogView.findViewById(R.id.sign_title);
        TextView signInfoView=(TextView) dialogView.findViewById(R.id.sign_info);
        Button nextSay=(Button) dialogView.findViewById(R.id.next_say);
        titleView.setText(signTitle);
        signInfoView.setText(signInfo);
        dialogBuilder.setView(dialogView);
        final AlertDialog dialog=dialogBuilder.create();
        dialog.show();
        nextSay.setOnClickListener(new CheckInDialogDismissListener(this, dialog));
	}

	final void showDatePicker() {
		// No date-set listener is passed. The chosen date is read by DatePickerConfirmListener
		// from the picker it is given.
		DatePickerDialog datePicker = new DatePickerDialog(CheckInRecordActivity.this, null, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setCanceledOnTouchOutside(false);
        // -1 and -2 are the dialog's positive and negative button ids.
        datePicker.setButton(-1, "确定", new DatePickerConfirmListener(this, datePicker));
        datePicker.setButton(-2, "取消", new DialogNoOpListener(this));
        datePicker.show();
	}

	/**
	 * Opens the loading dialog and requests the month's records with the stored token, which is
	 * empty if none is saved. CheckInResponseHandler and CheckInErrorHandler take over from here.
	 */
	final void requestSignRecords() {
		DialogUtils.showLoadingDialog(CheckInRecordActivity.this, "加载中……");
		ApiClient.sendRequest(
				"signManage",
				JsonHelper.buildRequest("token",
						(String) PreferenceHelper.get(CheckInRecordActivity.this, "token", ""), "month", monthInput
								.getText().toString()),
				new CheckInResponseHandler(this),
				new CheckInErrorHandler(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_check_in_record);
		
		titleText = (TextView) findViewById(R.id.title_text);
		titleText.setText("签到记录");
		titleText.setTextColor(Color.BLACK);
		backButton = (ImageView) findViewById(R.id.title_left_btn);
		backButton.setImageResource(R.drawable.black_back_arrow_selector);
		backButton
				.setOnClickListener(new CheckInBackListener(this));
		dayCount = (TextView) findViewById(R.id.day_count);
		monthInput = (EditText) findViewById(R.id.check_in_month);
		// Defaults to the current month so the first request and the day count have a valid
		// yyyy-MM value.
		monthInput.setText(monthFormat.format(new Date()));
		checkInDateLayout = (RelativeLayout) findViewById(R.id.check_in_date);
		hint = (TextView) findViewById(R.id.hint);
		hint.setText((String)PreferenceHelper.get(AppContextUtils.getAppContext(), "grzx_qdjl", ""));
		checkInDateLayout.setOnClickListener(new CheckInReloadListener(this));
		recordGrid = (GridView) findViewById(R.id.check_in_records);

		String signStatus = getIntent().getStringExtra("sign_type");
		String signNum = getIntent().getStringExtra("sign_num");
		signTitle = getIntent().getStringExtra("sign_title");
		signInfo = getIntent().getStringExtra("sign_info");
		ShareInfo shareInfo = (ShareInfo) getIntent().getSerializableExtra("share_info");
		// The extra key is read exactly as check_in_recrod.
		records = (List<CheckInRecordInfo>) getIntent()
				.getSerializableExtra("check_in_recrod");
		// A missing or empty list means nothing was passed in, so the records are fetched from the
		// server. In that case the dialog and share are skipped.
		if (records == null || records.size() == 0) {
			requestSignRecords();
		} else {
			dayCount.setText(signNum);
			// Only sign_type "0" shows the success dialog. Any other value, including null, sets
			// the firstCheckInAndShare flag and opens sharing.
			if ("0".equals(signStatus)) {
				showSignSuccessDialog();
			} else {
				PreferenceHelper.put(AppContextUtils.getAppContext(), "firstCheckInAndShare", true);
				ShareHelper.share(this, 3, signTitle, signInfo, shareInfo);
			}
			// The adapter gets the same month text so the cells line up with the records.
			recordGrid.setAdapter(new CheckInAdapter(this, records, monthInput
					.getText().toString()));
		}
	}
}
