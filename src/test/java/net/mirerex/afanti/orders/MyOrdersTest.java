package net.mirerex.afanti.orders;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.selfcenter.MyPurchaseRecordActivity;
import net.mirerex.afanti.activity.selfcenter.UnPaymentRecorderActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Account;
import apiserver.OrderActions;

/** Job 29: my orders: the unpaid list with its counts, the unpaid order's page, cancelling it. */
@RunWith(RobolectricTestRunner.class)
public class MyOrdersTest {

    @After
    public void tearDown() {
        finishAll();
        finishAll();
    }

    @Test
    public void cancelAnUnpaidOrderFromMyOrders() {
        Account account = signIn("13800000290");
        OrderActions.Order order = OrderActions.newOrder(account, "3", 600, 570);
        order.monthly = "100";
        order.rMonth = "6";
        order.rDiscount = "9.5";

        MyPurchaseRecordActivity records = start(MyPurchaseRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.purchase_oil_list);
        waitUntil(() -> list.getAdapter() != null
                && list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == 1);
        assertEquals("待付款(1)", ((TextView) records.findViewById(R.id.obligation)).getText().toString());

        int row = list.getHeaderViewsCount();
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        UnPaymentRecorderActivity unpaid = startNext(10000);
        assertEquals("¥570.00", ((TextView) unpaid.findViewById(R.id.gasoline)
                .findViewById(R.id.pay_money_count)).getText().toString());
        // The 24-hour window has just started.
        assertEquals("23", ((TextView) unpaid.findViewById(R.id.hours)).getText().toString());

        unpaid.findViewById(R.id.cancel).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> unpaid.isFinishing());
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(OrderActions.INVALID, order.status);
        assertTrue(unpaid.isFinishing());
    }
}
