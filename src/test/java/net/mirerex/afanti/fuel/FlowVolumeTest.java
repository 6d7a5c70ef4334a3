package net.mirerex.afanti.fuel;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;

import android.widget.EditText;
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
import org.robolectric.shadows.ShadowToast;

import apiserver.Account;
import apiserver.OrderActions;

/** Job 44: pick a data package for a phone number, create the order and pay it from the balance. */
@RunWith(RobolectricTestRunner.class)
public class FlowVolumeTest {

    @After
    public void tearDown() {
        finishAll();
    }

    @Test
    public void chooseDataPackageAndOrder() {
        Account account = signInWithBalance("13800000044", 20);
        ChargeFlowVolumeActivity activity = start(ChargeFlowVolumeActivity.class);
        TextView discountPrice = (TextView) activity.findViewById(R.id.discount_price_face_value);
        waitUntil(() -> "￥9.50".equals(discountPrice.getText().toString()));

        EditText phone = (EditText) activity.findViewById(R.id.phone_number);
        phone.setText("12345");
        activity.findViewById(R.id.submit_order).performClick();
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        phone.setText("13900000001");
        activity.findViewById(R.id.submit_order).performClick();
        FlowVolumeOrderDetailsActivity details = startNext(10000);
        FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean order =
                (FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean) details.getIntent().getSerializableExtra("order_details");
        assertEquals("100M流量包", order.getFLOW());
        assertEquals("9.50", order.getORDER_MONRY());

        payFromBalance(details);
        FlowVolumeOrderPayStatusActivity status = startNext(10000);
        assertEquals("¥9.50", ((TextView) status.findViewById(R.id.discount_price)).getText().toString());
        assertEquals(10.5, account.balance, 0.001);
        assertEquals(OrderActions.DONE, OrderActions.findOrder(account, order.getID()).status);
    }
}
