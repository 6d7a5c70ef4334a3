/*
 * Tests for buying a recommended engine oil and paying for it. orderOilWithCoupon is the shared
 * path. It seeds a 20-yuan oil coupon, a default address and a car profile in preferences, then
 * walks from the oil list through the order form to the confirm page it returns. orderOf reads the
 * order id from that page's intent and looks up the server's copy of the order. The tests check
 * balance payment with a wrong and a right pay password, the Alipay path ending unpaid, and a pay
 * type that hides both pay rows.
 */
package net.mirerex.afanti.orders;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.OrderConfirmActivity;
import net.mirerex.afanti.activity.OrderDetailsActivity;
import net.mirerex.afanti.activity.OrderlPayStatusActivity;
import net.mirerex.afanti.activity.RecommendMachineOilActivity;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Account;
import apiserver.OrderActions;

/** Job 28: buy a recommended engine oil with a coupon and pay it, by balance and through Alipay. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @After
    public void tearDown() {
        finishAll();
    }

    /**
     * From the oils for the profile's car (1.8T: 5 L) the buy button of 嘉实多极护 (a 4 L and a 1 L
     * bottle) to the order form, where a 20-yuan oil coupon is picked, to the confirm page.
     */
    private OrderConfirmActivity orderOilWithCoupon(Account account) {
        OrderActions.addCoupon(account, "3", "机油券", "机油满200元可用", 20, 200, 30);
        keepAddress(account, "1", "张三", account.mobile, "北京市海淀区中关村大街1号", true);
        // The entries are flat key/value pairs, which the loop writes two at a time. This car
        // profile (1.8T) is what gives the 5L volume asserted below.
        String[] car = {"car_brand", "奥迪", "car_model", "奥迪A4L", "car_pailiang", "1.8T", "car_year", "2015",
                "car_brand_logo_url", server().imageUrl("car_A"), "car_chan_di", "1", "car_model_id", "3"};
        for (int i = 0; i < car.length; i += 2) {
            PreferenceHelper.put(AppContextUtils.getAppContext(), car[i], car[i + 1]);
        }

        RecommendMachineOilActivity oils = start(RecommendMachineOilActivity.class);
        ListView list = (ListView) oils.findViewById(R.id.recomment_list);
        // The wrapped adapter is checked because the outer adapter also counts header rows.
        waitUntil(() -> ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getCount() == 7);
        assertEquals("5L", ((TextView) oils.findViewById(R.id.oil_volume_text)).getText().toString());
        int row = list.getHeaderViewsCount() + 2; // row 0 heads the recommended oils
        list.getAdapter().getView(row, null, list).findViewById(R.id.buy).performClick();

        OrderDetailsActivity details = startNext(10000);
        TextView total = (TextView) details.findViewById(R.id.pay_total_price);
        // 466.00 is the price of the 4 L and 1 L bottles before any coupon.
        assertEquals("466.00", total.getText().toString());
        assertEquals("¥22.0", ((TextView) details.findViewById(R.id.return_discount)).getText().toString());
        // Picking the 20-yuan coupon lowers the total: 466 − 20 = 446.
        pickOnlyCoupon(details, R.id.rl_coupon);
        assertEquals("446.00", total.getText().toString());

        ((CheckBox) details.findViewById(R.id.cb_user_protocol)).setChecked(true);
        // The default address arrives after the form opens. The test waits for its row to show
        // before submitting.
        waitUntil(() -> details.findViewById(R.id.rl_address_info).getVisibility() == View.VISIBLE);
        details.findViewById(R.id.submit_btn).performClick();
        return startNext(10000);
    }

    private static OrderActions.Order orderOf(Account account, OrderConfirmActivity confirm) {
        // The confirm page carries the order as a MachineoilOrderInfo extra, and its order id keys
        // the server lookup.
        return OrderActions.findOrder(account,
                ((MachineoilOrderInfo) confirm.getIntent().getSerializableExtra("order_info")).getOrderid());
    }

    @Test
    public void balancePaymentNeedsTheRightPayPassword() {
        Account account = signInWithBalance("13800000280", 500);
        OrderConfirmActivity activity = orderOilWithCoupon(account);
        OrderActions.Order order = orderOf(account, activity);
        // The server keeps the pre-coupon price and the coupon amount separately: 466 and 20.
        assertEquals(466, order.price, 0.001);
        assertEquals(20, order.couponPrice, 0.001);

        pickPayMethod(activity, 3); // 余额
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The pay dialog asks for the discounted amount, 446.0.
        assertEquals("¥446.0", ((TextView) dialog.findViewById(R.id.pay_amount)).getText().toString());
        EditText password = (EditText) dialog.findViewById(R.id.pay_password);
        password.setText("000000");
        dialog.findViewById(R.id.pay_confirm).performClick();
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A refused password leaves the balance at the starting 500.
        assertEquals(500, account.balance, 0.001);

        password.setText(PAY_PASSWORD);
        dialog.findViewById(R.id.pay_confirm).performClick();
        Intent status = waitForNextActivity(10000);
        assertEquals(OrderlPayStatusActivity.class.getName(), status.getComponent().getClassName());
        // 500 − 446 leaves 54, and the app also stores that balance in preferences as "54.00".
        assertEquals(54, account.balance, 0.001);
        assertEquals("54.00", PreferenceHelper.get(AppContextUtils.getAppContext(), "balance", ""));
        assertEquals(OrderActions.PAID_UNSHIPPED, order.status);
    }

    @Test
    public void alipayStandInLeavesTheOrderUnpaid() {
        Account account = signIn("13800000281");
        OrderConfirmActivity activity = orderOilWithCoupon(account);

        pickPayMethod(activity, 0); // 支付宝
        // The pay result dialog follows the loading dialog once the stand-in has answered.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("支付结果通知", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        // No pay-status screen is started after the failure.
        assertNull(nextStartedActivity());
        assertEquals(OrderActions.UNPAID, orderOf(account, activity).status);
    }

    @Test
    public void payTypeTwoHidesBothPayRows() {
        Account account = signIn("13800000282");
        OrderConfirmActivity first = orderOilWithCoupon(account);
        // The confirm page is restarted with the first page's intent plus radio_id "2". The same
        // order is shown, only with a different pay type.
        OrderConfirmActivity activity = start(new Intent(first.getIntent()).putExtra("radio_id", "2"));
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pay_one).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rl_pay_two).getVisibility());
    }
}
