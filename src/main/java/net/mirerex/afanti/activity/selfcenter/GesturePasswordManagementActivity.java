/*
 * Lets the user switch the gesture lock on or off and reach the change-pattern row. onResume calls
 * refreshSwitch, which sets the switch from whether a pattern is saved and stores that state under
 * is_gesture_opened; the modify row is shown only while the switch is on. openGestureSetup starts
 * either pattern creation (request 100) or the forgot-pattern flow (request 200), depending on
 * whether a pattern exists. onActivityResult handles both request codes.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import haibison.android.lockpattern.LockPatternActivity;
import haibison.android.lockpattern.b.a_2;
import haibison.android.lockpattern.b.c_2;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.GesturePasswordHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.WiperSwitch;

public class GesturePasswordManagementActivity extends GestureLockBaseActivity {

    private TextView titleText;
    private ImageView leftBtn;

    private WiperSwitch switcher;
    private RelativeLayout modifyLayout;



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) { // RequestCode
            case 100:
                switch (resultCode) { // ResultCode
                    // A pattern was created, so the switch turns on at once; Android then calls
                    // onResume, which re-reads the saved pattern anyway.
                    case RESULT_OK:
                        switcher.setChecked(true);
                        break;
                    case RESULT_CANCELED:
                        // Do Nothing.
                        break;
                }
                break;
            case 200:
                switch (resultCode) { // ResultCode
                    case RESULT_OK:
                        // Only when the flow returns close_gesture_psw does this call c_2.b with
                        // the stored mobile and set is_gesture_opened to false; any other OK
                        // result changes nothing here.
                        if (data.getStringExtra("close_gesture_psw") != null) {
                            c_2.b(AppContextUtils.getAppContext(), (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "mobile", ""));
                            a_2.a(AppContextUtils.getAppContext())
                                    .edit()
                                    .putBoolean("is_gesture_opened", false)
                                    .commit();
                        }
                        break;
                    case RESULT_CANCELED:
                        // Do Nothing.
                        break;
                }
                data.getIntExtra(
                        LockPatternActivity.EXTRA_RETRY_COUNT,
                        0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gesture_pswd_management);

        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText("手势密码");
        titleText.setTextColor(Color.BLACK);

        leftBtn = (ImageView) findViewById(R.id.title_left_btn);
        leftBtn.setImageResource(R.drawable.black_back_arrow_selector);

        switcher = (WiperSwitch) findViewById(R.id.switcher);
        switcher.setOnClickListener(new GesturePasswordToggleListener(this));

        modifyLayout = (RelativeLayout) findViewById(R.id.modify_gesture_pswd);
        modifyLayout.setOnClickListener(new GesturePasswordManagementNextListener(this));

        leftBtn.setOnClickListener(new GesturePasswordManagementBackListener(this));

    }

    /**
     * 刷新开关
     */
    private void refreshSwitch() {
        // The switch mirrors hasSavedPattern, and the same value is committed as
        // is_gesture_opened, so the flag matches the switch after every resume.
        setSwitchChecked(GesturePasswordHelper.hasSavedPattern());
        a_2.a(AppContextUtils.getAppContext()).edit().putBoolean("is_gesture_opened", switcher.isChecked()).commit();
    }

    private void setSwitchChecked(boolean checked) {
        switcher.setChecked(checked);
    }

    final void openGestureSetup() {
        // With no saved pattern the user sets a new one; otherwise the forgot-pattern intent is
        // sent, tagged with change_gesture_psw set to 1.
        if (TextUtils.isEmpty(GesturePasswordHelper.getSavedPattern())) {
            final Intent createPattern = GesturePasswordHelper.createSetPatternIntent();
            startActivityForResult(createPattern, 100);
        } else {
            // 关闭手势密码
            final Intent createPattern = GesturePasswordHelper.createForgotPatternIntent();
            createPattern.putExtra("change_gesture_psw", "1");
            startActivityForResult(createPattern, 200);

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshSwitch();
        // Runs after refreshSwitch, so the row's visibility follows the freshly refreshed switch
        // state.
        if (switcher.isChecked()) {
            modifyLayout.setVisibility(View.VISIBLE);
        } else {
            modifyLayout.setVisibility(View.GONE);
        }
    }
}
