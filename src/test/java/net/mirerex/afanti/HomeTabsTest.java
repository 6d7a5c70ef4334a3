/*
 * Drives MainActivity's three tabs against the API server with an account already logged in on the
 * app. One test seeds the server account, a paid order and a coupon, starts the main screen, and
 * waits on the main looper until the home card shows the server's figures. It then checks in
 * twice, first with today already held on the server so the request is refused, then cleanly, and
 * goes on to the service and self-center tabs and the wallet page. The second test removes the
 * token and expects the self-center tab to send the user to login.
 */
package net.mirerex.afanti;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.AppActions;
import apiserver.OrderActions;

import java.util.TreeSet;

import net.mirerex.afanti.activity.LoginActivity;
import net.mirerex.afanti.activity.MainActivity;
import net.mirerex.afanti.activity.selfcenter.CheckInRecordActivity;
import net.mirerex.afanti.activity.selfcenter.MyAcountActivity;
import net.mirerex.afanti.domain.ServiceModel;
import net.mirerex.afanti.home.CardHandlerFactory;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Job 2: the main screen's tabs with a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabsTest {

    /**
     * finishAll destroys every activity that start() put in AppTestSupport's static list, so no
     * screen from one test stays open into the next.
     */
    @After
    public void tearDown() {
        AppTestSupport.finishAll();
    }

    @Test
    public void homeShowsAccountAndChecksInThenServiceAndSelfCenterTabs() {
        Account account = AppTestSupport.signIn("13800000002");
        // These fields sit on the server's own account object, so they must be set before
        // MainActivity starts and its first requests read them.
        account.uub = 7;
        account.name = "张三";
        account.balance = 500;
        // A paid engine-oil order: 200 paid of 225 (25 saved), and one usable coupon.
        OrderActions.newOrder(account, "2", 225, 200).paidAt = System.currentTimeMillis();
        OrderActions.addCoupon(account, "2", "加油券", "加油满100元可用", 5, 100, 30);
        MainActivity main = AppTestSupport.start(MainActivity.class);
        // Index 1 is the card holding the account figures; indexes 0 and 2 are used below for the
        // service and self-center tabs.
        View home = CardHandlerFactory.getHandler(1).getView();
        TextView ucoin = (TextView) home.findViewById(R.id.my_ucoin_number);
        AppTestSupport.waitUntil(() -> "7个".contentEquals(ucoin.getText()));
        // The figures show two decimals, so the paid 200 appears as "200.00".
        assertEquals("200.00", ((TextView) home.findViewById(R.id.my_consume_number)).getText().toString());
        assertEquals("1张", ((TextView) home.findViewById(R.id.my_coupons_number)).getText().toString());
        assertEquals("25.00", ((TextView) home.findViewById(R.id.saved_money_number)).getText().toString());

        // A check-in the server rejects (201, already checked in today on its side) leaves the
        // button open and today not stored.
        String today = DateUtils.getTodayDate();
        // computeIfAbsent creates the account's date set when the server has none yet, so the add
        // cannot fail on a new mobile.
        AppActions.signDates.computeIfAbsent(account.mobile, mobile -> new TreeSet<String>()).add(today);
        home.findViewById(R.id.check_in).performClick();
        AppTestSupport.waitUntil(() -> ShadowToast.showedToast("今天已经签到过了"));
        assertTrue(home.findViewById(R.id.check_in).isClickable());
        // checked_day defaults to empty, so an empty value means the app kept no check-in day.
        assertEquals("", PreferenceHelper.get(AppContextUtils.getAppContext(), "checked_day", ""));
        // Removing today again lets the next click be accepted.
        AppActions.signDates.get(account.mobile).remove(today);

        // Check-in: the server adds a U-coin and the record page opens with the streak.
        home.findViewById(R.id.check_in).performClick();
        // waitForNextActivity advances the app clock in 50 ms steps, giving up after 3000 ms.
        Intent record = AppTestSupport.waitForNextActivity(3000);
        assertEquals(CheckInRecordActivity.class.getName(), record.getComponent().getClassName());
        assertEquals("1", record.getStringExtra("sign_num"));
        // The test holds the same account object the server changed, so 7 plus the one check-in
        // reads as 8 directly.
        assertEquals(8, account.uub);
        // Unlike after the refused check-in above, a successful one leaves the button unclickable.
        assertTrue(!home.findViewById(R.id.check_in).isClickable());

        main.findViewById(R.id.service).performClick();
        View service = CardHandlerFactory.getHandler(0).getView();
        GridView grid = (GridView) service.findViewById(R.id.service_grid_view);
        AppTestSupport.waitUntil(() -> grid.getVisibility() == View.VISIBLE);
        // Row 0 is the header row; the first service follows it.
        assertEquals("预约维保", ((ServiceModel) grid.getItemAtPosition(grid.getNumColumns())).getName());

        main.findViewById(R.id.self_center).performClick();
        View self = CardHandlerFactory.getHandler(2).getView();
        TextView name = (TextView) self.findViewById(R.id.user_name);
        AppTestSupport.waitUntil(() -> "张三".contentEquals(name.getText()));
        // The wallet page is started directly; its balance shows the account's 500 as "500.00".
        MyAcountActivity wallet = AppTestSupport.start(MyAcountActivity.class);
        assertEquals("500.00", ((TextView) wallet.findViewById(R.id.account_money)).getText().toString());
    }

    @Test
    public void selfCenterAsksForLoginWithoutToken() {
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "token");
        MainActivity main = AppTestSupport.start(MainActivity.class);
        main.findViewById(R.id.self_center).performClick();
        // nextStartedActivity does not wait, so the redirect to login must be started during the
        // click itself.
        Intent login = AppTestSupport.nextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // intent_activity names the screen login should return to.
        assertEquals(MainActivity.class.getName(), login.getStringExtra("intent_activity"));
    }
}
