/*
 * Base activity that locks each screen to portrait, pushes it onto ActivityStack, reports pause
 * and resume to Umeng analytics and asks for the gesture pattern again after the app returns from
 * the background. onStop sets needsUnlock and starts a countdown when another app is in front. The
 * next onResume shows the pattern screen under request code 200 only if the countdown has
 * finished, a pattern is saved and the gesture switch is on. onActivityResult passes Umeng share
 * results to their SSO handler first, and only then handles the unlock result.
 */
package net.mirerex.afanti.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.UMSsoHandler;

import haibison.android.lockpattern.LockPatternActivity;

import in.srain.cube.mints.base.MintsBaseActivity;

import java.util.List;

import net.mirerex.afanti.R;
import net.mirerex.afanti.home.BaseListFragment;
import net.mirerex.afanti.util.ActivityStack;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.CountdownTimeUtils;
import net.mirerex.afanti.util.GesturePasswordHelper;
import net.mirerex.afanti.util.ShareHelper;
import net.mirerex.afanti.util.ToastUtils;

public class GestureLockBaseActivity extends MintsBaseActivity {
    private String gesturePassword;
    /**
     * Set by onStop when the app went to the background; it is cleared by onResume and by results
     * for request codes 1 and 2.
     */
    private boolean needsUnlock;
    private UMSocialService socialService = UMServiceFactory.getUMSocialService("com.umeng.share");

    /**
     * Returns true when another app is in front. From Lollipop on it checks whether this app's
     * process has foreground importance; before that it compares the first running process name.
     */
    public boolean isAppInBackground(Context context) {
        // 判断当前app是否在后台运行
        boolean isBackground = true;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = am.getRunningAppProcesses();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // The loop keeps scanning after a match, so any foreground process with this
                // package's name marks the app as in front.
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                        && processInfo.processName.equals(context.getPackageName())) {
                    isBackground = false;
                }
            }
        } else {
            isBackground = !context.getPackageName().equals(runningProcesses.get(0).processName);
        }
        return isBackground;
    }

    @Override
    public void finish() {
        super.finish();
        this.overridePendingTransition(R.anim.right_in, R.anim.left_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //友盟分享组件intent回调
        UMSsoHandler ssoHandler = socialService.getConfig().getSsoHandler(requestCode);
        // A share login result is consumed here and the method returns, so the unlock handling
        // below never sees it.
        if (ssoHandler != null) {
            ssoHandler.authorizeCallBack(requestCode, resultCode, data);
            return;
        }
        // onActivityResult runs before onResume, so clearing the flag here keeps the lock screen
        // from appearing when returning from those two requests.
        if (requestCode == 1 || requestCode == 2) {
            needsUnlock = false;
        }

        switch (requestCode) {
            case 200:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        Intent intent = GesturePasswordHelper.getPatternIntent();
                        //判断是否是请求修改手势密码
                        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra("change_gesture_psw"))) {
                            startActivityForResult(GesturePasswordHelper.createSetPatternIntent().putExtra("title", "设置手势密码"), 100);
                            intent.removeExtra("change_gesture_psw");
                        }

                        break;

                    case LockPatternActivity.RESULT_FAILED:
                        ToastUtils.showToast(AppContextUtils.getAppContext(), "fail");
                        break;

                    case LockPatternActivity.RESULT_FORGOT_PATTERN:
                        ToastUtils.showToast(AppContextUtils.getAppContext(), "forget");
                        break;

                    default:
                        break;
                }
                data.getIntExtra(LockPatternActivity.EXTRA_RETRY_COUNT, 0);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.overridePendingTransition(R.anim.left_in, R.anim.right_out);
        super.onCreate(savedInstanceState);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Each created screen is pushed here, and onDestroy removes it through finishActivity.
        ActivityStack.getInstance().push(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().finishActivity(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
        System.gc();
    }

    @Override
    protected void onResume() {
        super.onResume();

        MobclickAgent.onResume(this);
        ShareHelper.init(this);
        haibison.android.lockpattern.b.c_2.a(AppContextUtils.getAppContext(), true);
        // BaseListFragment.refreshNeeded blocks the check, but it is reset at the end of every
        // resume, so it blocks only one check.
        if (needsUnlock && !BaseListFragment.refreshNeeded) {
            needsUnlock = false;
            // If the countdown started in onStop has not finished, it is cancelled and no lock is
            // shown.
            if (CountdownTimeUtils.finished) {
                gesturePassword = GesturePasswordHelper.getSavedPattern();
                if (GesturePasswordHelper.hasSavedPattern()) {        //判断是否设置过手势密码
                    // The lock screen appears only when a pattern is saved and the stored
                    // is_gesture_opened flag is true.
                    if (haibison.android.lockpattern.b.a_2.a(AppContextUtils.getAppContext())
                            .getBoolean("is_gesture_opened", false)) {
                        startActivityForResult(GesturePasswordHelper.createForgotPatternIntent().putExtra("is_can_skip", "0"), 200);
                    }
                }
            } else {
                CountdownTimeUtils.cancelCountdown();
            }
        }
        BaseListFragment.refreshNeeded = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (isAppInBackground(AppContextUtils.getAppContext())) {
            needsUnlock = true;
            CountdownTimeUtils.startCountdown();
        }
    }
}
