/*
 * Buys a six-month gasoline package end to end with a user whose balance starts at 1000. The steps
 * are a 50 coupon, the agreement and return-way checks, order details and payment from the
 * balance. Picking a return way first answers the picker with the oil-card row and then overrides
 * it with an empty card number, so the order returns to the balance. After payment the test checks
 * the balance, the stored petrol record and the second instalment in the return-details dialog.
 * Every test screen is closed after each run.
 */
package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.BuyGasolineActivity;
import net.mirerex.afanti.activity.GasolineOrderDetailsActivity;
import net.mirerex.afanti.activity.GasolineOrderlPayStatusActivity;
import net.mirerex.afanti.activity.SelectReturnWayActivity;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Account;
import apiserver.FuelActions;
import apiserver.OrderActions;

/** Job 20: buy a gasoline package: rules, price, coupon, return way, order, order details, balance payment. */
@RunWith(RobolectricTestRunner.class)
public class BuyGasolineTest {

    @After
    public void tearDown() {
        // Closes the screens this test opened so they do not outlive it.
        finishAll();
    }

    @Test
    public void orderPackageReturnedToBalance() throws Exception {
        Account account = signInWithBalance("13800000020", 1000);
        // The coupon takes 50 off the package, as the price drop from 570 to 520 below shows.
        OrderActions.addCoupon(account, "2", "加油券", "加油满500元可用", 50, 500, 30);
        // Stored before the screen starts, so the screen reads it during creation.
        PreferenceHelper.put(AppContextUtils.getAppContext(), "buyOilMask", false);
        // With one oil card bound, the return-way list below has two rows.
        FuelActions.addOilCard(account, "1000111234567890123");
        BuyGasolineActivity activity = start(BuyGasolineActivity.class);
        ViewPager pager = (ViewPager) activity.findViewById(R.id.discount);
        waitUntil(() -> pager.getAdapter() != null);
        // The stuck package (6 months at 9.5) opens first: 100 x 6 = 600, paid 570.
        assertEquals(1, pager.getCurrentItem());
        assertEquals("570", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());
        pickOnlyCoupon(activity, R.id.rl_ucoin_number);
        assertEquals("520", ((TextView) activity.findViewById(R.id.total_price)).getText().toString());

        // The agreement box is checked before the return way, so its toast comes first.
        activity.findViewById(R.id.submit_order).performClick();
        assertEquals("请阅读并同意服务协议", ShadowToast.getTextOfLatestToast());
        ((CheckBox) activity.findViewById(R.id.cb_user_protocol)).setChecked(true);
        activity.findViewById(R.id.submit_order).performClick();
        assertEquals("请选择返还方式", ShadowToast.getTextOfLatestToast());

        // The oil card is picked first, then the balance after all: the order returns to the balance.
        activity.findViewById(R.id.rl_return_way).performClick();
        Intent pick = nextStartedActivity();
        assertEquals(SelectReturnWayActivity.class.getName(), pick.getComponent().getClassName());
        SelectReturnWayActivity ways = start(pick);
        ListView cards = (ListView) ways.findViewById(R.id.list_view);
        waitUntil(() -> cards.getAdapter() != null && cards.getCount() == 2);
        // Picks row 1; no view is needed because only the position is used.
        cards.performItemClick(null, 1, 0);
        shadowOf(activity).receiveResult(pick, shadowOf(ways).getResultCode(), shadowOf(ways).getResultIntent());
        activity.findViewById(R.id.rl_return_way).performClick();
        // A second pick answers with result code 1 and an empty card number, which replaces the
        // oil-card choice with the balance.
        shadowOf(activity).receiveResult(nextStartedActivity(), 1, new Intent().putExtra("oil_card_number", ""));

        activity.findViewById(R.id.submit_order).performClick();
        GasolineOrderDetailsActivity details = startNext(10000);
        GasoilOrderInfo order = (GasoilOrderInfo) details.getIntent().getSerializableExtra("order_info");
        assertEquals("520", order.getActualPayPrice());
        assertEquals("6", order.getMonth());

        payFromBalance(details);
        GasolineOrderlPayStatusActivity status = startNext(10000);
        assertEquals("¥520", ((TextView) status.findViewById(R.id.pay_price)).getText().toString());
        // The package is in the gasoline account: 100 a month over 6 months, returned to the balance
        // (the first month on the day of payment).
        assertEquals(580, account.balance, 0.001);
        JSONObject petrol = FuelActions.petrol.get(account.mobile).get(0);
        assertEquals(order.getOrderNum(), petrol.getString("ORDER_SN"));
        assertEquals("6", petrol.getString("R_MONTH"));
        assertEquals("100", petrol.getString("MONTHLY"));
        // An empty card field marks the balance as the return target.
        assertEquals("", petrol.getString("card"));

        // Its return details: month 2 is instalment 2, arriving a month after payment.
        status.findViewById(R.id.return_details).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.return_list) != null);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.return_list);
        // Row 1 is the second instalment, due one month after payment.
        android.view.View row = rows.getAdapter().getView(1, null, rows);
        assertEquals("100元", ((TextView) row.findViewById(R.id.money)).getText().toString());
        assertEquals("第2期", ((TextView) row.findViewById(R.id.number_periods)).getText().toString());
        assertEquals(java.time.LocalDate.now().plusMonths(1).toString(), ((TextView) row.findViewById(R.id.date)).getText().toString());
    }
}
