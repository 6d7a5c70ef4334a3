/*
 * Robolectric tests for the gasoline account screen. Each test signs in, seeds petrol packages
 * through FuelActions and starts the activity. Because the screen fills its views from replies
 * that arrive later, every check first polls with waitUntil and only then asserts. The first test
 * follows one package into its installment dialog and through the refund confirmation. The second
 * seeds more packages than one page holds so that LoadMoreSteps can drive the list's paging to its
 * end.
 */
package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.LoadMoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;

import apiserver.FuelActions;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.GasolineAccountActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** Job 21: the gasoline account lists a paid package; its installments; apply for early repayment. */
@RunWith(RobolectricTestRunner.class)
public class GasolineAccountTest {

    @After
    public void closeScreens() {
        // Screens started by one test are closed here so the next test does not find them still
        // open.
        finishAll();
    }

    @Test
    public void listInstallmentsAndApplyForRefund() throws Exception {
        Account account = signIn("13800000021");
        FuelActions.addPetrol(account, "G0001", "1", 300, "");
        FuelActions.addPetrol(account, "G0002", "1", 100, "");

        GasolineAccountActivity activity = start(GasolineAccountActivity.class);
        ListView records = (ListView) activity.findViewById(R.id.oil_record_list);
        TextView total = (TextView) activity.findViewById(R.id.total_money);
        // The total arrives with the account reply, so it is empty at first; asserting without
        // this wait would compare against blank text.
        waitUntil(() -> total.getText().length() > 0);
        assertEquals("1200.00元", total.getText().toString());
        // both packages are listed, the newest on screen, and no "no records" note above them
        waitUntil(() -> records.getCount() == 3 && records.getChildCount() > 1);
        assertEquals("300", ((TextView) records.getChildAt(1).findViewById(R.id.count_money)).getText().toString());
        assertFalse(activity.findViewById(R.id.no_record).isShown());

        // The position skips the header views, so the click lands on the first package rather than
        // the header.
        shadowOf(records).performItemClick(records.getHeaderViewsCount());
        // The dialog and its list appear before the installments are loaded. Reading the adapter
        // before it is set would throw, so each of these conditions must hold first.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.account_list) != null
                && ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.account_list)).getAdapter() != null);
        Dialog installments = ShadowDialog.getLatestDialog();
        assertEquals(3, ((ListView) installments.findViewById(R.id.account_list)).getAdapter().getCount());

        // This opens a confirm alert whose own button also has the id refund. That button, and not
        // the one in the installments dialog, sends the request.
        installments.findViewById(R.id.refund).performClick();
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        confirm.findViewById(R.id.refund).performClick();
        TextView refundButton = (TextView) installments.findViewById(R.id.refund);
        // The button text changes only after the refund reply returns, which is why this is polled
        // rather than asserted.
        waitUntil(() -> "已申请退款".equals(refundButton.getText().toString()));
    }

    /** A non-200 reply ends a refresh and a load-more; an empty last page ends the load-more too. */
    @Test
    public void recordsEndFailedAndEmptyLoads() throws Exception {
        Account account = signIn("13800000211");
        for (int i = 0; i < 11; i++) {
            // The ids run G010 to G0110. Eleven packages are one more than a first page of 10.
            FuelActions.addPetrol(account, "G01" + i, "1", 100, "");
        }
        GasolineAccountActivity activity = start(GasolineAccountActivity.class);
        ListView records = (ListView) activity.findViewById(R.id.oil_record_list);
        // the first page: 10 packages of 11 below the spacer header
        waitUntil(() -> records.getCount() == 11);
        // one package gone, the second page is empty
        endsFailedAndEmptyLoads(records, "petrolInfo", () -> FuelActions.petrol.get(account.mobile).remove(0));
    }
}
