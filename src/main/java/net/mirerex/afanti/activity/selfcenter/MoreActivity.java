/*
 * Shows the "more" settings screen. onCreate registers this activity as the one click handler for
 * five rows, and onClick either opens a sub-screen through the shared intent field or shows a
 * confirmation dialog. The customer-service row shows the number read from the on-screen phone
 * text in a dialog whose dial button is handled by MoreCallDialogListener. The logout row asks for
 * confirmation, with MoreLogoutDialogListener on its confirm button. Both dialogs reuse the same
 * reminder layout and change only its content text.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.util.AppContextUtils;

/**
 * 更多
 */
public class MoreActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private TextView titleText;
    private ImageView titleLeftButton;

    private RelativeLayout checkInRecordsLayout;
    private RelativeLayout feedBackLayout;
    private RelativeLayout aboutLayout;
    private TextView logoutButton;
    private TextView phoneNumberText;
    private RelativeLayout kefuLayout;
    String phoneNumber;

    /**
     * Holds the screen chosen in onClick between the switch and the launch. It is null whenever no
     * navigation is pending.
     */
    private Intent intent;

    /**
     * 客服电话弹出框
     */
    private void showKefuDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_remind, null);
        TextView textView = (TextView) view.findViewById(R.id.remind_content);

        // The number is read from the text view when the dialog opens, and the trimmed copy is
        // kept in phoneNumber. The dialog and that field therefore show the same string even if
        // the view text has spaces at its ends.
        phoneNumber = phoneNumberText.getText().toString().trim();
        textView.setText(phoneNumber);

        builder.setPositiveButton(AppContextUtils.getAppContext().getString(R.string.dial), new MoreCallDialogListener(this));
        builder.setNegativeButton("取消", null);
        builder.setView(view);
        builder.create().show();
    }

    /**
     * 确认退出登录
     */
    private void showLogoutDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_remind, null);
        TextView textView = (TextView) view.findViewById(R.id.remind_content);

        textView.setText("确定退出当前账号？");

        builder.setPositiveButton("确定", new MoreLogoutDialogListener(this));
        builder.setNegativeButton("取消", null);
        builder.setView(view);
        builder.create().show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.check_in_records:
                intent = new Intent(MoreActivity.this, CheckInRecordActivity.class);
                break;
            case R.id.feed_back:
                intent = new Intent(MoreActivity.this, FeedBackActivity.class);
                break;
            case R.id.about:
                intent = new Intent(MoreActivity.this, AboutActivity.class);
                break;
            case R.id.logout:
                showLogoutDialog();
                break;
            case R.id.kefu:
                showKefuDialog();
                break;
            default:
                break;
        }
        // Only the three navigation cases set the intent. Logout and customer-service show a
        // dialog and leave it null, so nothing starts for them. Resetting the intent after launch
        // keeps a later dialog click from starting the previous screen again.
        if (intent != null) {
            startActivity(intent);
            intent = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_more);

        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);

        titleText.setText("更多");
        titleText.setTextColor(Color.BLACK);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);

        // These ids must match the case labels in onClick. The five rows share this activity as
        // their listener and are told apart only by view id.
        checkInRecordsLayout = (RelativeLayout) findViewById(R.id.check_in_records);
        feedBackLayout = (RelativeLayout) findViewById(R.id.feed_back);
        aboutLayout = (RelativeLayout) findViewById(R.id.about);
        logoutButton = (TextView) findViewById(R.id.logout);
        phoneNumberText = (TextView) findViewById(R.id.phone_number);
        kefuLayout = (RelativeLayout) findViewById(R.id.kefu);

        /**
         * 签到记录
         */
        checkInRecordsLayout.setOnClickListener(this);
        /**
         * 意见反馈
         */
        feedBackLayout.setOnClickListener(this);
        /**
         * 关于
         */
        aboutLayout.setOnClickListener(this);
        /**
         * 退出登录
         */
        logoutButton.setOnClickListener(this);
        /**
         * 客服中心
         */
        kefuLayout.setOnClickListener(this);
        /**
         * 返回
         */
        titleLeftButton.setOnClickListener(new MoreBackListener(this));

    }
}
