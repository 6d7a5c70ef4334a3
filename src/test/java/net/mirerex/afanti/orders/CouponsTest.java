/*
 * Tests for the coupon screen. Coupons are seeded through OrderActions.addCoupon before the
 * activity starts. The tests cover exchange-code checks and the coupon an exchange adds, paging on
 * the unused, used and expired tabs, and a failed give request. Paging reuses
 * MyOrdersTest.pagingEnds. That helper leaves an empty account signed in, so the test signs the
 * original account in again before each further tab.
 */
package net.mirerex.afanti.orders;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.MyCouponsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import apiserver.Account;
import apiserver.OrderActions;

/** Job 30: my coupons: exchanging a code adds a coupon to the unused list, which shows each coupon's value; paging the three tabs; giving a coupon. */
@RunWith(RobolectricTestRunner.class)
public class CouponsTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void exchangeCodeAddsUnusedCoupon() {
        Account account = signIn("13800000300");
        // The seeded coupon's rId is set to "1". This seeded row later shows "100M", next to the
        // exchanged "8.5折" row.
        OrderActions.addCoupon(account, "4", "流量券", "免费充值100M流量", 10, 0, 30).rId = "1";
        MyCouponsActivity activity = start(MyCouponsActivity.class);
        TextView exchange = (TextView) activity.findViewById(R.id.coupon_exchange);
        EditText code = (EditText) activity.findViewById(R.id.coupon_exchange_code);

        exchange.performClick();
        // An empty code is refused before any request is sent, so the toast can be checked at
        // once.
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());

        code.setText("NO-SUCH-CODE");
        exchange.performClick();
        // An unknown code is refused only after a server round trip, so the toast is polled.
        waitUntil(() -> "请输入正确的兑换码".equals(ShadowToast.getTextOfLatestToast()));

        code.setText("AFT-FLOW-85");
        exchange.performClick();
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.coupon_info) != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("流量折扣券", ((TextView) dialog.findViewById(R.id.coupon_info)).getText().toString());
        assertEquals("流量充值8.5折", ((TextView) dialog.findViewById(R.id.coupon_value)).getText().toString());

        ListView unused = (ListView) activity.findViewById(R.id.coupons_unuses_list);
        // Data rows are counted as total items minus headers and footers. Two means the seeded
        // coupon plus the exchanged one.
        waitUntil(() -> unused.getAdapter() != null
                && unused.getAdapter().getCount() - unused.getHeaderViewsCount() - unused.getFooterViewsCount() == 2);
        waitUntil(() -> ((TextView) activity.findViewById(R.id.coupons_unused_count)).getText().toString().contains("2"));
        int row = unused.getHeaderViewsCount();
        // The exchanged coupon is in the first data row and the seeded one in the row after it.
        assertEquals("8.5折", ((TextView) unused.getAdapter().getView(row, null, unused).findViewById(R.id.coupons_id)).getText().toString());
        assertEquals("100M", ((TextView) unused.getAdapter().getView(row + 1, null, unused).findViewById(R.id.coupons_id)).getText().toString());
    }

    @Test
    public void couponTabsEndPagingOnEmptyPageAndServerError() {
        Account account = signIn("13800000301");
        // Each pass adds one unused coupon, one marked used (state "1") and one expiring in -1
        // days. That gives 11 per tab, one more than a first page.
        for (int i = 0; i < 11; i++) {
            OrderActions.addCoupon(account, "2", "加油券", "加油满500元可用", 50, 500, 30);
            // The stand-in has no public way to mark a coupon used.
            ReflectionHelpers.setField(OrderActions.addCoupon(account, "2", "加油券", "加油满500元可用", 50, 500, 30), "state", "1");
            OrderActions.addCoupon(account, "2", "加油券", "加油满500元可用", 50, 500, -1);
        }
        MyCouponsActivity activity = start(MyCouponsActivity.class);
        MyOrdersTest.pagingEnds(activity, R.id.coupons_unuses_list, "myCoupons");
        // pagingEnds left another account signed in. Signing in again restores the account whose
        // rows fill this tab's first page.
        signIn(account.mobile);
        // Clicking a tab's count label switches to that tab's list.
        activity.findViewById(R.id.coupons_used_count).performClick();
        MyOrdersTest.pagingEnds(activity, R.id.coupons_used_list, "myCoupons");
        signIn(account.mobile);
        activity.findViewById(R.id.coupons_expired_count).performClick();
        MyOrdersTest.pagingEnds(activity, R.id.coupons_expired_list, "myCoupons");
    }

    @Test
    public void giveCouponNetworkErrorClosesLoadingDialog() {
        Account account = signIn("13800000302");
        OrderActions.addCoupon(account, "2", "加油券", "加油满500元可用", 50, 500, 30);
        MyCouponsActivity activity = start(MyCouponsActivity.class);
        ListView unused = (ListView) activity.findViewById(R.id.coupons_unuses_list);
        waitUntil(() -> unused.getAdapter() != null
                && unused.getAdapter().getCount() - unused.getHeaderViewsCount() - unused.getFooterViewsCount() == 1);
        int row = unused.getHeaderViewsCount();
        // The give button is taken from the row view that getView builds for the first data row.
        unused.getAdapter().getView(row, null, unused).findViewById(R.id.coupons_give_status).performClick();
        Dialog give = ShadowDialog.getLatestDialog();
        ((TextView) give.findViewById(R.id.give_phone)).setText("13800000303");
        // The failure is queued only after the dialog is filled, so only the giveCoupons request
        // fails.
        server().failNext.add("giveCoupons");
        give.findViewById(R.id.sure).performClick();
        // The latest dialog after confirming is the loading dialog, which must be showing while
        // the request is pending.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        waitUntil(() -> activity.getString(R.string.net_problem).equals(ShadowToast.getTextOfLatestToast()));
        // After the network-error toast, the loading dialog must be dismissed and not left over
        // the screen.
        assertFalse(loading.isShowing());
    }
}
