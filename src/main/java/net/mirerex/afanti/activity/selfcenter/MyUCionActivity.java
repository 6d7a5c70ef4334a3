/*
 * Shows the user's U coin balance, read from preferences, above two record tabs whose fragments
 * are swapped into R.id.u_coin_record_list. An info button opens a rules dialog. onCreate only
 * delegates to initViews, which builds the screen and opens the consume tab first. Switching tabs
 * sets static postEvents flags on both fragment classes so that only the visible one posts. It
 * blocks taps on the active tab by toggling clickability, keeping the listeners attached.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.home.ConsumeRecordFragment;
import net.mirerex.afanti.home.IncomeRecordFragment;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

public class MyUCionActivity extends GestureLockBaseActivity implements OnClickListener {

    private TextView titleText;
    private TextView consumeRecordTab;
    private TextView incomeRecordTab;
    private TextView uCoinCount;
    private ImageView titleLeftButton;
    private ImageView recordInfoButton;
    private FragmentManager fragmentManager;
    private ConsumeRecordFragment consumeRecordFragment;
    private IncomeRecordFragment incomeRecordFragment;

    /**
     * Sets the content view and finds every view before showConsumeRecords runs, because that
     * method styles both tabs and commits through fragmentManager.
     */
    private void initViews() {
        setContentView(R.layout.activity_my_u_coin);
        titleText = (TextView) findViewById(R.id.title_text);
        titleText.setText(AppContextUtils.getString(R.string.title_my_u_coin));
        titleText.setTextColor(Color.BLACK);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftButton.setOnClickListener(new UcionBackListener(this));
        recordInfoButton = (ImageView) findViewById(R.id.record_info);
        consumeRecordTab = (TextView) findViewById(R.id.consume_record);
        incomeRecordTab = (TextView) findViewById(R.id.income_record);
        uCoinCount = (TextView) findViewById(R.id.u_coin_count);
        // Expects the value stored under "uub" to be a String; when nothing is stored it shows
        // "0".
        uCoinCount.setText((String) PreferenceHelper.get(this, "uub", "0"));
        recordInfoButton.setOnClickListener(this);
        consumeRecordTab.setOnClickListener(this);
        // This must come after setOnClickListener, because setting a listener makes a view
        // clickable again; turning it off marks the initially active consume tab as not tappable.
        consumeRecordTab.setClickable(false);
        incomeRecordTab.setOnClickListener(this);
        fragmentManager = getSupportFragmentManager();
        showConsumeRecords();
    }

    /**
     * The confirm button has no listener, so pressing it only closes the dialog; the dialog body
     * is inflated from dialog_about_uucoin.
     */
    private void showUCoinRuleDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setPositiveButton(AppContextUtils.getString(R.string.confirm), null)
                .setView(View.inflate(this, R.layout.dialog_about_uucoin, null));
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void showIncomeRecords() {
        // Only the visible fragment's flag is on, so the hidden record fragment stops posting
        // events.
        ConsumeRecordFragment.postEvents = false;
        IncomeRecordFragment.postEvents = true;
        // Created on first use and reused on later switches.
        if (incomeRecordFragment == null) {
            incomeRecordFragment = new IncomeRecordFragment();
        }
        // The inactive tab becomes clickable and the active one does not, so tapping the tab
        // already shown does nothing.
        consumeRecordTab.setClickable(true);
        incomeRecordTab.setClickable(false);
        fragmentManager.beginTransaction().replace(R.id.u_coin_record_list, incomeRecordFragment).commit();
        consumeRecordTab.setBackgroundResource(R.drawable.u_coin_consume_record_bg_default);
        consumeRecordTab.setTextColor(getResources().getColor(R.color.record_background));
        incomeRecordTab.setBackgroundResource(R.drawable.u_coin_income_record_bg_selected);
        incomeRecordTab.setTextColor(Color.WHITE);
    }

    private void showConsumeRecords() {
        // Mirrors showIncomeRecords with the two tabs' roles swapped; it also runs once from
        // initViews to set the starting tab.
        ConsumeRecordFragment.postEvents = true;
        IncomeRecordFragment.postEvents = false;
        if (consumeRecordFragment == null) {
            consumeRecordFragment = new ConsumeRecordFragment();
        }
        consumeRecordTab.setClickable(false);
        incomeRecordTab.setClickable(true);
        fragmentManager.beginTransaction().replace(R.id.u_coin_record_list, consumeRecordFragment).commit();
        incomeRecordTab.setBackgroundResource(R.drawable.u_coin_income_record_bg_default);
        incomeRecordTab.setTextColor(getResources().getColor(R.color.record_background));
        consumeRecordTab.setBackgroundResource(R.drawable.u_coin_consume_record_bg_selected);
        consumeRecordTab.setTextColor(Color.WHITE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.record_info:
                showUCoinRuleDialog();
                break;
            case R.id.consume_record:
                showConsumeRecords();
                break;
            case R.id.income_record:
                showIncomeRecords();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
