/*
 * Shows appointment history as two tabs, maintenance and oil change, each backed by a fragment
 * that replaces the contents of R.id.list. Each tab's fragment is created on its first selection
 * and reused afterwards. The selected tab is made non-clickable and styled as selected, while the
 * other becomes clickable, so tapping the active tab does nothing. Opening the screen selects the
 * maintenance tab.
 */
package net.mirerex.afanti.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.mirerex.afanti.R;

public class MaintainAppointmentRecordActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private TextView maintainTab, changeTab;
    private TextView titleText;
    private FragmentManager fragmentManager;
    private net.mirerex.afanti.home.MaintainAppointmentFragment maintainFragment;
    private net.mirerex.afanti.home.AppointmentFragment changeFragment;
    private ImageView titleLeftBtn;
    private LinearLayout recordLayout;

    // appointment_maintain ： 保养预约记录；appointment_change ：换油预约记录
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.appointment_maintain:
                showMaintainRecord();
                break;
            case R.id.appointment_change:
                showChangeOilRecord();
                break;
            default:
                break;
        }
    }

    private void showChangeOilRecord() {
        // Created lazily and then kept, so switching back to this tab reuses the same fragment
        // instance.
        if (changeFragment == null) {
            changeFragment = new net.mirerex.afanti.home.AppointmentFragment();
        }
        maintainTab.setClickable(true);
        // Disabling the active tab stops a second tap from committing the same replace transaction
        // again.
        changeTab.setClickable(false);
        fragmentManager.beginTransaction().replace(R.id.list, changeFragment).commit();

        maintainTab.setBackgroundResource(R.drawable.maintain_record_bg_default);
        maintainTab.setTextColor(getResources().getColor(R.color.white));
        changeTab.setBackgroundResource(R.drawable.change_oil_record_bg_selected);
        changeTab.setTextColor(getResources().getColor(R.color.record_text_color_primary));
    }

    private void showMaintainRecord() {
        if (maintainFragment == null) {
            maintainFragment = new net.mirerex.afanti.home.MaintainAppointmentFragment();
        }
        maintainTab.setClickable(false);
        changeTab.setClickable(true);

        fragmentManager.beginTransaction().replace(R.id.list, maintainFragment).commit();

        changeTab.setBackgroundResource(R.drawable.change_oil_record_bg_default);
        changeTab.setTextColor(getResources().getColor(R.color.white));
        maintainTab.setBackgroundResource(R.drawable.maintain_record_bg_selected);
        maintainTab.setTextColor(getResources().getColor(R.color.record_text_color_primary));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        setContentView(R.layout.activity_maintain_record);

        titleText = (TextView) findViewById(R.id.title_text);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);

        maintainTab = (TextView) findViewById(R.id.appointment_maintain);
        changeTab = (TextView) findViewById(R.id.appointment_change);
        recordLayout = (LinearLayout) findViewById(R.id.record);

        recordLayout.setBackgroundResource(R.drawable.maintain_shap);
        titleText.setText("记录");
        titleLeftBtn.setOnClickListener(new RecordFinishClickListener(this));

        // Matches the state that showMaintainRecord sets just below, so the maintenance tab starts
        // out inert.
        maintainTab.setClickable(false);
        maintainTab.setOnClickListener(this);
        changeTab.setOnClickListener(this);

        // Must be assigned before showMaintainRecord, which uses it to commit the first
        // transaction.
        fragmentManager = getSupportFragmentManager();
        showMaintainRecord();
    }
}
