/*
 * Tests for the order list and the unpaid-order page. One oil order is created through ApiClient
 * with the same createOrder request the order form builds, and another through
 * OrderActions.newOrder. Both are then opened from the unpaid tab: one is cancelled and the other
 * is taken to the pay-method dialog. pagingEnds is shared with CouponsTest. It waits for a tab's
 * first 10 rows, then lets LoadMoreSteps check that a failed load and an empty load both end the
 * paging.
 */
package net.mirerex.afanti.orders;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.LoadMoreSteps.endsFailedAndEmptyLoads;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.MyPurchaseRecordActivity;
import net.mirerex.afanti.activity.selfcenter.UnPaymentRecorderActivity;
import net.mirerex.afanti.util.ApiClient;
import net.mirerex.afanti.util.JsonHelper;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Account;
import apiserver.OrderActions;

/** Job 29: my orders: the unpaid list with its counts, the unpaid orders' pages, cancelling one, paging the three tabs. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @After
    public void tearDown() {
        finishAll();
        finishAll();
    }

    @Test
    public void cancelAnUnpaidOrderFromMyOrders() throws Exception {
        Account account = signIn("13800000290");
        // An engine-oil order as OrderDetailsActivity sends it: a 4 L and a 1 L bottle of 嘉实多极护.
        boolean[] created = {false};
        // Going through ApiClient lets the server store the order as the app itself would send it.
        // The error callback does nothing, so a failure shows up as the wait below timing out.
        ApiClient.sendRequest("createOrder", JsonHelper.buildRequest("token", account.token, "type", "3",
                "goodslist", new JSONArray("[{\"id\":\"3-4\",\"num\":\"1\"},{\"id\":\"3-1\",\"num\":\"1\"}]"),
                "money", "466.0", "total", "2", "cid", "", "cartype", "3", "addressId", "1"), r -> created[0] = true, (e, m) -> { });
        // The flag is kept in a one-element array because a lambda cannot assign a local variable.
        waitUntil(() -> created[0]);
        // The newOrder order's 570 is the amount its unpaid page must show. Its monthly and rMonth
        // fields are set before the list loads, so the reply includes them.
        OrderActions.Order order = OrderActions.newOrder(account, "3", 600, 570);
        order.monthly = "100";
        order.rMonth = "6";
        order.rDiscount = "9.5";

        MyPurchaseRecordActivity records = start(MyPurchaseRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.purchase_oil_list);
        // Two data rows are expected: the createOrder order and the newOrder order.
        waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 2);
        assertEquals("待付款(2)", ((TextView) records.findViewById(R.id.obligation)).getText().toString());

        // The first data row is the newOrder order, whose page shows ¥570.00; the row after it is
        // the oil order.
        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        UnPaymentRecorderActivity unpaid = startNext(10000);
        assertEquals("¥570.00", ((TextView) unpaid.findViewById(R.id.gasoline)
                .findViewById(R.id.pay_money_count)).getText().toString());
        // The 24-hour window has just started.
        assertEquals("23", ((TextView) unpaid.findViewById(R.id.hours)).getText().toString());

        unpaid.findViewById(R.id.cancel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        // The positive button confirms the cancel. The page finishes only after the server reply
        // arrives.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> unpaid.isFinishing());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        // The server's copy of the order is checked as well, not just the screen.
        assertEquals(OrderActions.INVALID, order.status);
        assertTrue(unpaid.isFinishing());

        // The list of the first screen is reused here: its second data row opens the oil order.
        int oilRow = list.getHeaderViewsCount() + 1;
        list.performItemClick(list.getAdapter().getView(oilRow, null, list), oilRow, oilRow);
        UnPaymentRecorderActivity oilPage = startNext(10000);
        View oil = oilPage.findViewById(R.id.engineoil);
        assertEquals("嘉实多极护/4L", ((TextView) oil.findViewById(R.id.purchase_first_one).findViewById(R.id.oil_type)).getText().toString());
        assertEquals("¥108.00", ((TextView) oil.findViewById(R.id.purchase_first_two).findViewById(R.id.sigle_price)).getText().toString());
        // The real pay amount equals the money field sent with createOrder.
        assertEquals("¥466.00", ((TextView) oil.findViewById(R.id.real_pay)).getText().toString());
        oilPage.findViewById(R.id.topay).performClick();
        ListView methods = (ListView) ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.pay_method_list);
        // The pay-method list is filled later, so its adapter is polled until it holds 4 methods.
        waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 4);
    }

    @Test
    public void orderTabsEndPagingOnEmptyPageAndServerError() {
        Account account = signIn("13800000291");
        // Each pass adds one unpaid, one done and one invalid order, so each of the three tabs has
        // 11 rows.
        for (int i = 0; i < 11; i++) {
            OrderActions.newOrder(account, "1", 100, 100);
            OrderActions.newOrder(account, "1", 100, 100).status = OrderActions.DONE;
            OrderActions.newOrder(account, "1", 100, 100).status = OrderActions.INVALID;
        }
        MyPurchaseRecordActivity records = start(MyPurchaseRecordActivity.class);
        pagingEnds(records, R.id.purchase_oil_list, "orderManage");
        // The session is restored after pagingEnds switched it, so the next tab's first page holds
        // rows.
        signIn(account.mobile);
        records.findViewById(R.id.completed).performClick();
        pagingEnds(records, R.id.purchase_gasoline_list, "orderManage");
        signIn(account.mobile);
        records.findViewById(R.id.expired).performClick();
        pagingEnds(records, R.id.phone_fee_list, "orderManage");
    }

    /** Once the tab's list shows its first 10 rows, its paging ends as LoadMoreSteps checks. */
    static void pagingEnds(Activity screen, int listId, String action) {
        // A tab's list may not be in the layout until the tab is shown, so the test waits for it
        // to appear.
        waitUntil(() -> screen.findViewById(listId) != null);
        ListView list = (ListView) screen.findViewById(listId);
        waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 10);
        // The next page comes empty: the session is now an account with no rows.
        endsFailedAndEmptyLoads(list, action, () -> signIn("13800000299"));
    }
}
