/*
 * Hosts three pages in a pager (0 service, 1 home, 2 self center) and keeps the tab buttons in
 * step with the current page. onCreate registers with EventBus, builds the views and adapter, and
 * starts on home. A stored "new_app_url" is removed and triggers an update dialog once. With a
 * token and a saved gesture pattern, it opens the GesturePasswordHelper intent with "is_can_skip"
 * set to "0". A DownLoadEvent rebinds the update button. The back key must be pressed twice within
 * two seconds to exit.
 */
package net.mirerex.afanti.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import de.greenrobot.event.EventBus;

import net.mirerex.afanti.R;
import net.mirerex.afanti.adapter.MainPagerAdapter;
import net.mirerex.afanti.event.DownLoadEvent;
import net.mirerex.afanti.home.CardHandlerFactory;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.GesturePasswordHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.view.NoScrollViewPager;

public class MainActivity extends GestureLockBaseActivity implements
        ViewPager.OnPageChangeListener, View.OnClickListener {
    private NoScrollViewPager viewPager;
    private Button homeTab;
    private Button serviceTab;
    private Button selfCenterTab;
    private ImageView homeDot;
    /**
     * Starts at 0, so the first back press always exceeds the two-second window and only shows the
     * toast.
     */
    private long lastBackPressTime = 0;
    String newAppUrl;
    /**
     * Set only when the update dialog is built; null until then, which is why the event handler
     * checks it.
     */
    TextView updateButton;

    /**
     * The preference is removed before the dialog is shown, so each stored URL produces the dialog
     * once. The page is set before the listener is attached, so this initial selection does not
     * reach onPageSelected; initViews has already marked home as selected.
     */
    private void setupViewPager() {
        newAppUrl = (String) PreferenceHelper.get(this, "new_app_url", "");
        if (!TextUtils.isEmpty(newAppUrl)) {
            PreferenceHelper.remove(this, "new_app_url");
            showUpdateDialog();
        }
        viewPager.setAdapter(new MainPagerAdapter(
                getSupportFragmentManager()));
        viewPager.setCurrentItem(1, false);
        viewPager.setOnPageChangeListener(this);
    }

    private void initViews() {
        setContentView(R.layout.activity_main);
        viewPager = (NoScrollViewPager) findViewById(R.id.main_container);
        homeTab = (Button) findViewById(R.id.home);
        serviceTab = (Button) findViewById(R.id.service);
        selfCenterTab = (Button) findViewById(R.id.self_center);
        homeDot = (ImageView) findViewById(R.id.iv_home_dot);

        homeTab.setSelected(true);
        homeDot.setSelected(true);

        homeTab.setOnClickListener(this);
        serviceTab.setOnClickListener(this);
        selfCenterTab.setOnClickListener(this);
    }

    /**
     * Clears every selection flag and makes all tabs clickable again; callers then select exactly
     * one tab.
     */
    private void resetTabs() {
        homeDot.setSelected(false);
        homeTab.setSelected(false);
        homeTab.setClickable(true);
        serviceTab.setClickable(true);
        selfCenterTab.setClickable(true);
        serviceTab.setSelected(false);
        selfCenterTab.setSelected(false);
    }

    /**
     * updateTabSelection only sets flags; the other tabs are cleared by onPageSelected when the
     * page actually changes.
     */
    public void goHome() {
        viewPager.setCurrentItem(1, true);
        updateTabSelection(R.id.home);
    }

    /**
     * Only sets selection and never clears it, so callers reset first; unknown ids are ignored.
     */
    public void updateTabSelection(int tabId) {
        switch (tabId) {

            case R.id.service:
                serviceTab.setSelected(true);
                break;
            case R.id.home:
                homeTab.setSelected(true);
                homeDot.setSelected(true);
                break;
            case R.id.self_center:
                selfCenterTab.setSelected(true);
                break;
            default:
                break;
        }
    }

    /**
     * Built with create() rather than show() so the cancel listener can receive the dialog and the
     * cancelable flags can be set before it appears. The update button is kept in a field so a
     * later DownLoadEvent can replace its listener.
     */
    protected void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_new_app_detected, null);
        builder.setView(view);
        AlertDialog dialog = builder.create();
        TextView title = (TextView) view.findViewById(R.id.title);
        TextView content = (TextView) view.findViewById(R.id.content);
        updateButton = (TextView) view.findViewById(R.id.btn_go_update);
        TextView cancleButton = (TextView) view.findViewById(R.id.btn_cancel);
        content.setText((String) PreferenceHelper.get(AppContextUtils
                        .getAppContext(), "upload_description",
                ""));
        updateButton.setOnClickListener(new DownloadClickListener(this));
        cancleButton.setOnClickListener(new UpdateDialogDismissClickListener(this, dialog));
        // When "is_dialog_can_dismiss" is "1", the dialog can't be dismissed and cancel is hidden.
        // Cancelable is set on the created dialog, together with the outside-touch setting.
        if ("1".equals((String) PreferenceHelper.get(
                AppContextUtils.getAppContext(),
                "is_dialog_can_dismiss", "0"))) {
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            cancleButton.setVisibility(View.GONE);
        } else {
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);
            cancleButton.setVisibility(View.VISIBLE);
        }
        dialog.show();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Maps page index to tab: 0 to service, 1 to home, 2 to self center.
     */
    @Override
    public void onPageSelected(int arg0) {
        resetTabs();
        switch (arg0) {
            case 0:
                updateTabSelection(R.id.service);
                break;
            case 1:
                updateTabSelection(R.id.home);
                break;
            case 2:
                updateTabSelection(R.id.self_center);
                break;
            default:
                break;
        }
    }

    /**
     * Each tab resets the bar, switches page without animation and makes itself unclickable until
     * another tab is chosen. Without a token, self center opens LoginActivity with this class as
     * "intent_activity" and returns before updateTabSelection, leaving the tabs unchanged.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.home:
                resetTabs();
                viewPager.setCurrentItem(1, false);
                homeTab.setClickable(false);
                break;
            case R.id.service:
                resetTabs();
                viewPager.setCurrentItem(0, false);
                serviceTab.setClickable(false);
                break;
            case R.id.self_center:
                if (TextUtils.isEmpty((String) PreferenceHelper.get(MainActivity.this,
                        "token", ""))) {
                    Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                    intent.putExtra("intent_activity", MainActivity.class.getName());
                    startActivity(intent);
                    return;
                } else {
                    resetTabs();
                    viewPager.setCurrentItem(2, false);
                    selfCenterTab.setClickable(false);
                }
                break;
            default:
                break;
        }
        updateTabSelection(id);
    }

    /**
     * The EventBus registration is paired with the unregister call in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
        initViews();
        setupViewPager();
        if (!TextUtils.isEmpty((String) PreferenceHelper.get(AppContextUtils.getAppContext(),
                "token", "")) && GesturePasswordHelper.hasSavedPattern()) {
            startActivity(GesturePasswordHelper.createForgotPatternIntent().putExtra("is_can_skip", "0"));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        CardHandlerFactory.clear();
    }

    /**
     * Called on the main thread for each DownLoadEvent; each event replaces the listener, so the
     * button always acts on the latest one.
     */
    public void onEventMainThread(DownLoadEvent event) {
        if (updateButton != null) {
            updateButton.setOnClickListener(new DownloadStatusClickListener(this, event));
        }
    }

    /**
     * A press more than 2000 ms after the previous one shows the toast and restarts the window. A
     * press within 2000 ms finishes the activity and ends the process with System.exit(0). Either
     * way the back key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                Toast.makeText(getApplicationContext(), AppContextUtils.getString(R.string.exit_app), Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

}
