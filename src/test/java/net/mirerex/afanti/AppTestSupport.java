package net.mirerex.afanti;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import apiserver.Account;
import apiserver.ApiServer;
import apiserver.WalletActions;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.CountdownTimeUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Test support: the stand-in API server (already started by TestApplication) and waiting while
 * the main looper runs, since the server's answers arrive on it from a background thread.
 */
public final class AppTestSupport {

    private AppTestSupport() {
    }

    public static ApiServer server() {
        return ApiServer.shared();
    }

    /** Runs the main looper (and real time, for HTTP) until cond holds; fails after 10 s. */
    public static void waitUntil(BooleanSupplier cond) {
        waitUntil(10000, cond);
    }

    public static void waitUntil(long timeoutMillis, BooleanSupplier cond) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (cond.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            sleep(10);
        }
    }

    /** Lets millis of app time pass (timers, delayed posts) in 100 ms steps, with real time between for HTTP. */
    public static void runFor(long millis) {
        for (long done = 0; done < millis; done += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(100, millis - done)));
            sleep(5);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the app starts another activity, advancing the app's clock (so
     * timers fire) in 50 ms steps with real time between them for HTTP; fails after timeoutMillis
     * of app time. Returns the started activity's intent.
     */
    public static Intent waitForNextActivity(long timeoutMillis) {
        for (long waited = 0; ; waited += 50) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            if (waited >= timeoutMillis) {
                throw new AssertionError("no activity started");
            }
            sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
    }

    /** The next activity the app started (or null), without waiting. */
    public static Intent nextStartedActivity() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Activities started here, newest last; finishAll destroys them. */
    private static final List<ActivityController<? extends Activity>> open = new ArrayList<ActivityController<? extends Activity>>();

    /** Creates, starts and resumes the activity of the intent, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) {
        Class<T> cls;
        try {
            cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        ActivityController<T> controller = Robolectric.buildActivity(cls, intent);
        open.add(controller);
        controller.setup();
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * Waits (running timers and requests) until the app starts another activity, takes the
     * current one to the background (or destroys it when it finished itself) and starts the new
     * one, as the system would. Returns the new activity.
     */
    public static <T extends Activity> T startNext(long timeoutMillis) {
        Intent next = waitForNextActivity(timeoutMillis);
        if (!open.isEmpty()) {
            ActivityController<? extends Activity> current = open.get(open.size() - 1);
            if (current.get().isFinishing()) {
                current.pause().stop().destroy();
                open.remove(current);
            } else {
                current.pause().stop();
            }
        }
        return start(next);
    }

    /** Destroys every activity started here (call it in @After). */
    public static void finishAll() {
        for (int i = open.size() - 1; i >= 0; i--) {
            try {
                open.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                // already destroyed
            }
        }
        open.clear();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An account on the server, logged in on the app the way the app keeps a login (a "token"
     * preference); created with password "123456" if the mobile is new.
     */
    public static Account signIn(String mobile) {
        Account account = server().accounts.get(mobile);
        if (account == null) {
            account = new Account();
            account.mobile = mobile;
            account.password = "123456";
            account.name = "";
            server().accounts.put(mobile, account);
        }
        account.token = UUID.randomUUID().toString().replace("-", "");
        PreferenceHelper.put(AppContextUtils.getAppContext(), "token", account.token);
        PreferenceHelper.put(AppContextUtils.getAppContext(), "mobile", mobile);
        return account;
    }

    /** A delivery address the server keeps for the account, listed after those it has. */
    public static void keepAddress(Account account, String id, String name, String phone, String address, boolean isDefault) {
        WalletActions.Address kept = new WalletActions.Address();
        kept.id = id;
        kept.name = name;
        kept.phone = phone;
        kept.address = address;
        kept.isDefault = isDefault;
        WalletActions.addresses.computeIfAbsent(account.mobile, mobile -> new ArrayList<WalletActions.Address>()).add(kept);
    }

    /** The pay password signInWithBalance sets and payFromBalance types. */
    public static final String PAY_PASSWORD = "135790";

    /**
     * signIn with a balance and a pay password on the server, and the real name and "pay password
     * set" flag the app keeps, so that it lets the balance pay.
     */
    public static Account signInWithBalance(String mobile, double balance) {
        Account account = signIn(mobile);
        account.balance = balance;
        account.payPassword = PAY_PASSWORD;
        PreferenceHelper.put(AppContextUtils.getAppContext(), "realName", "张三");
        PreferenceHelper.put(AppContextUtils.getAppContext(), "cardNo", "110101199001011234");
        PreferenceHelper.put(AppContextUtils.getAppContext(), "isPayPwd", true);
        return account;
    }

    /** Waits for the page's four pay methods (choose_pay_way) and picks the one at position; 3 is the balance. */
    public static void pickPayMethod(Activity activity, int position) {
        ListView methods = (ListView) activity.findViewById(R.id.choose_pay_way);
        waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 4);
        methods.performItemClick(methods.getAdapter().getView(position, null, methods), position, position);
    }

    /** Pays from the balance: picks it and confirms PAY_PASSWORD in the pay dialog. */
    public static void payFromBalance(Activity activity) {
        pickPayMethod(activity, 3);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pay_password)).setText(PAY_PASSWORD);
        dialog.findViewById(R.id.pay_confirm).performClick();
    }

    /** Opens the coupon dialog with the view of id, waits for its one coupon, picks it and confirms. */
    public static void pickOnlyCoupon(Activity activity, int id) {
        activity.findViewById(id).performClick();
        Dialog coupons = ShadowDialog.getLatestDialog();
        ListView couponList = (ListView) coupons.findViewById(R.id.coupons_list);
        waitUntil(() -> couponList.getAdapter() != null && couponList.getAdapter().getCount() == 1);
        couponList.performItemClick(couponList.getAdapter().getView(0, null, couponList), 0, 0);
        coupons.findViewById(R.id.btn_confirm).performClick();
    }

    /** Another app comes to the front for longer than the gesture lock's countdown, then this screen again. */
    public static void backFromBackground(ActivityController<? extends Activity> screen) {
        appImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_CACHED);
        screen.pause().stop();
        runFor(CountdownTimeUtils.countdownDuration + 1000);
        appImportance(ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND);
        screen.restart().resume();
    }

    /** Puts this app's process at the given importance, as the system reports it. */
    private static void appImportance(int importance) {
        Context context = AppContextUtils.getAppContext();
        ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo(
                context.getPackageName(), android.os.Process.myPid(), null);
        process.importance = importance;
        shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .setProcesses(Collections.singletonList(process));
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
