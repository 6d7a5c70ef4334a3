/*
 * Follows a fuel code from redemption onto an oil card and into the records list, with FuelActions
 * setting up the server's card and codes. The first test checks the empty-code and invalid-code
 * toasts. Then a valid code closes the exchange screen and opens the success screen, whose
 * recharge leads to the card list and a confirm dialog. A second code is then redeemed, so the
 * records list holds two rows. The second test puts in a handler that claims two pages but returns
 * an empty second page, runs the shared failed-and-empty load steps, and restores the server's
 * handlers in finally.
 */
package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static net.mirerex.afanti.LoadMoreSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import apiserver.Account;
import apiserver.ActionHandler;
import apiserver.ApiReply;
import apiserver.FuelActions;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.ExchangeGasolineActivity;
import net.mirerex.afanti.activity.ExchangeGasolineRecordsActivity;
import net.mirerex.afanti.activity.ExchangeGasolineSuccessfulActivity;
import net.mirerex.afanti.activity.GasolineExchangeActivity;
import net.mirerex.afanti.activity.ReceiveGasolineActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 22: redeem a fuel code, then draw the voucher onto an oil card. */
@RunWith(RobolectricTestRunner.class)
public class FuelCodeTest {

    @Test
    public void redeemCodeAndDrawOntoCard() throws Exception {
        Account account = signIn("13800000022");
        // The card is bound to this account so the draw step has a card to choose from.
        FuelActions.addOilCard(account, "1000111234567890123");
        // The argument is the code's face value; the 100 code redeemed later shows that value in
        // the records.
        String code = FuelActions.issueCode("200");

        ExchangeGasolineActivity exchange = start(ExchangeGasolineActivity.class);
        LinearLayout rules = (LinearLayout) exchange.findViewById(R.id.ll_doing_description);
        // Rule rows appear only after the rules load, so the wait marks the screen as ready.
        waitUntil(() -> rules.getChildCount() > 0);

        EditText input = (EditText) exchange.findViewById(R.id.gasoline_exchange_code);
        exchange.findViewById(R.id.exchange).performClick();
        assertEquals("汽油兑换码不能为空", ShadowToast.getTextOfLatestToast());

        // A code the server never issued, answered with the invalid-or-used toast.
        input.setText("YH000000");
        exchange.findViewById(R.id.exchange).performClick();
        waitUntil(() -> "兑换码无效或已被使用".equals(ShadowToast.getTextOfLatestToast()));

        input.setText(code);
        exchange.findViewById(R.id.exchange).performClick();
        // Redemption goes through the server, so the test waits for the started activity instead
        // of reading it at once.
        Intent successful = waitForNextActivity(10000);
        assertEquals(ExchangeGasolineSuccessfulActivity.class.getName(), successful.getComponent().getClassName());
        assertTrue(exchange.isFinishing());

        ExchangeGasolineSuccessfulActivity done = start(successful);
        // Calls the success screen's recharge handler directly instead of clicking a view.
        done.recharge(null);
        Intent receiveIntent = nextStartedActivity();
        assertEquals(ReceiveGasolineActivity.class.getName(), receiveIntent.getComponent().getClassName());

        ReceiveGasolineActivity receive = start(receiveIntent);
        ListView cards = (ListView) receive.findViewById(R.id.oil_card_list_view);
        // A non-null item 0 means the card list has loaded.
        waitUntil(() -> cards.getAdapter() != null && cards.getAdapter().getItem(0) != null);
        shadowOf(cards).performItemClick(0);
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        // Confirming the dialog draws the voucher onto the card and leads to
        // GasolineExchangeActivity.
        dialog.findViewById(R.id.sure).performClick();
        Intent next = waitForNextActivity(10000);
        assertEquals(GasolineExchangeActivity.class.getName(), next.getComponent().getClassName());

        // a second code; the records screen (title bar, right) then shows both, no "no records" note
        ExchangeGasolineActivity again = start(ExchangeGasolineActivity.class);
        ((EditText) again.findViewById(R.id.gasoline_exchange_code)).setText(FuelActions.issueCode("100"));
        again.findViewById(R.id.exchange).performClick();
        // This only waits for the second redemption to finish; the started intent is not needed.
        waitForNextActivity(10000);
        // A fresh exchange screen is started just to tap its title-bar right text, which opens the
        // records.
        start(ExchangeGasolineActivity.class).findViewById(R.id.title_right_text).performClick();
        ExchangeGasolineRecordsActivity records = start(nextStartedActivity());
        ListView rows = (ListView) records.findViewById(R.id.exchange_records_list);
        // Three adapter items means two records plus one item that is not a record; more than one
        // child means row 1 is laid out.
        waitUntil(() -> rows.getCount() == 3 && rows.getChildCount() > 1);
        // Child 1 shows the 100 code, the one redeemed second.
        assertEquals("100", ((TextView) rows.getChildAt(1).findViewById(R.id.coupons_face_value)).getText().toString());
        assertFalse(records.findViewById(R.id.no_record).isShown());
    }

    /** A non-200 reply ends a refresh and a load-more; an empty last page ends the load-more too. */
    @Test
    public void recordsEndFailedAndEmptyLoads() throws Exception {
        signIn("13800000221");
        JSONArray firstPage = new JSONArray();
        // Exactly 20 records fill the first page.
        for (int i = 0; i < 20; i++) {
            firstPage.put(new JSONObject().put("ID", "" + (500 + i)).put("CODE", "YH" + (900000 + i))
                    .put("CODE_PRICE", "100").put("PAY_STATUS", "0").put("OIL_CODE", ""));
        }
        // 20 records said to be of 2 pages, and a second page that turns out empty
        ActionHandler pages = req -> ApiReply.ok(new JSONObject().put("total_page", "2")
                .put("list", "1".equals(req.param("page_num")) ? firstPage : new JSONArray()));
        // Replaces the server's exchangerecord handler, which is why finally puts the server's own
        // handlers back.
        server().on("exchangerecord", pages);
        try {
            ExchangeGasolineRecordsActivity records = start(ExchangeGasolineRecordsActivity.class);
            ListView rows = (ListView) records.findViewById(R.id.exchange_records_list);
            // 21 is the 20 records plus one item that is not a record.
            waitUntil(() -> rows.getCount() == 21);
            // The server's second page is already empty, so dropRow has nothing to remove.
            endsFailedAndEmptyLoads(rows, "exchangerecord", () -> { });
        } finally {
            FuelActions.register(server()); // the server's own handlers again
        }
    }
}
