/*
 * Orders a data package for another phone number with a user whose balance starts at 20. A flow
 * coupon brings the price from 9.50 to 0.00. Submitting opens order details carrying the package
 * and the zero amount, where only the balance is offered as a pay method. Paying with the pay
 * password opens the pay status screen. The balance must stay at 20, and the order must be marked
 * done with the coupon's 10 recorded.
 */
package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.ChargeFlowVolumeActivity;
import net.mirerex.afanti.activity.FlowVolumeOrderDetailsActivity;
import net.mirerex.afanti.activity.FlowVolumeOrderPayStatusActivity;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import apiserver.Account;
import apiserver.OrderActions;

/** Job 44: pick a data package for a phone number and a coupon, create the order and pay it from the balance. */
@RunWith(RobolectricTestRunner.class)
public class FlowVolumeTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void chooseDataPackageAndOrder() {
        Account account = signInWithBalance("13800000044", 20);
        // rId is set on the returned coupon, as the screen reads it on loading.
        OrderActions.addCoupon(account, "4", "流量券", "免费充值100M流量", 10, 0, 30).rId = "1";
        ChargeFlowVolumeActivity activity = start(ChargeFlowVolumeActivity.class);
        TextView discountPrice = (TextView) activity.findViewById(R.id.discount_price_face_value);
        // The default package price shown once loading ends.
        waitUntil(() -> "￥9.50".equals(discountPrice.getText().toString()));

        EditText phone = (EditText) activity.findViewById(R.id.phone_number);
        phone.setText("12345");
        activity.findViewById(R.id.submit_order).performClick();
        // A five-digit number fails the phone number check before anything is sent.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000001");
        // The flow coupon of the 100M package waives its price.
        pickOnlyCoupon(activity, R.id.rl_coupon);
        // The coupon's 10 exceeds the 9.50 price, so the shown price drops to 0.00 rather than
        // below zero.
        assertEquals("￥0.00", discountPrice.getText().toString());
        activity.findViewById(R.id.submit_order).performClick();
        FlowVolumeOrderDetailsActivity details = startNext(10000);
        FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean order =
                (FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean) details.getIntent().getSerializableExtra("order_details");
        assertEquals("100M流量包", order.getFLOW());
        assertEquals("0.00", order.getORDER_MONRY());

        // With nothing to pay the balance is the only pay method.
        ListView methods = (ListView) details.findViewById(R.id.choose_pay_way);
        // With a zero amount, the pay-method list holds a single entry.
        waitUntil(() -> methods.getAdapter() != null && methods.getAdapter().getCount() == 1);
        methods.performItemClick(methods.getAdapter().getView(0, null, methods), 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.pay_password)).setText(PAY_PASSWORD);
        dialog.findViewById(R.id.pay_confirm).performClick();
        FlowVolumeOrderPayStatusActivity status = startNext(10000);
        assertEquals("¥0.00", ((TextView) status.findViewById(R.id.discount_price)).getText().toString());
        // Nothing was charged, so the balance stays at 20.
        assertEquals(20, account.balance, 0.001);
        assertEquals(OrderActions.DONE, OrderActions.findOrder(account, order.getID()).status);
        // The full coupon value of 10 is recorded, not just the 9.50 it covered.
        assertEquals(10, OrderActions.findOrder(account, order.getID()).couponPrice, 0.001);
    }
}
