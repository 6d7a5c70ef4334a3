package net.mirerex.afanti.orders;

import static net.mirerex.afanti.AppTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.OrderConfirmActivity;
import net.mirerex.afanti.activity.OrderlPayStatusActivity;
import net.mirerex.afanti.domain.BrandGoodsDetailInfo;
import net.mirerex.afanti.domain.BrandGoodsModel;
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

import java.util.ArrayList;

import apiserver.Account;
import apiserver.OrderActions;

/** Job 28: pay an engine-oil order from the confirm page, by balance and through Alipay. */
@RunWith(RobolectricTestRunner.class)
public class OrderPayTest {

    @After
    public void tearDown() {
        finishAll();
    }

    /** The confirm page as OrderDetailsActivity opens it after createOrder, for one 4 L bottle. */
    private OrderConfirmActivity openConfirm(OrderActions.Order order) {
        MachineoilOrderInfo info = new MachineoilOrderInfo();
        info.setOrderId(order.id);
        info.setOrderNum(order.sn);
        info.setOriginalprice("199.0");
        info.setFirstGoodCount("1");
        info.setSecondGoodCount("0");
        info.setCouponsValue("0");
        info.setReturnDiscount("0");
        info.setReceiveCouponsValue("0");
        info.setActualPayPrice("199.0");
        info.setFirstGoodsName("美孚1号");
        BrandGoodsModel.BrandGoodsInfo goods = new BrandGoodsModel().new BrandGoodsInfo();
        goods.G_NAME = "美孚1号";
        goods.G_PHOTO = server().imageUrl("oil.png");
        BrandGoodsDetailInfo bottle = new BrandGoodsDetailInfo();
        bottle.setG_SPEC("4");
        bottle.setG_PRICE("199");
        bottle.setG_TEST("");
        goods.list = new ArrayList<BrandGoodsDetailInfo>();
        goods.list.add(bottle);
        return start(new Intent(AppContextUtils.getAppContext(), OrderConfirmActivity.class)
                .putExtra("order_info", info).putExtra("goods_info", goods));
    }

    @Test
    public void balancePaymentNeedsTheRightPayPassword() {
        Account account = signInWithBalance("13800000280", 500);
        OrderActions.Order order = OrderActions.newOrder(account, "2", 199, 199);
        OrderConfirmActivity activity = openConfirm(order);

        pickPayMethod(activity, 3); // 余额
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("¥199.0", ((TextView) dialog.findViewById(R.id.pay_amount)).getText().toString());
        EditText password = (EditText) dialog.findViewById(R.id.pay_password);
        password.setText("000000");
        dialog.findViewById(R.id.pay_confirm).performClick();
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(500, account.balance, 0.001);

        password.setText(PAY_PASSWORD);
        dialog.findViewById(R.id.pay_confirm).performClick();
        Intent status = waitForNextActivity(10000);
        assertEquals(OrderlPayStatusActivity.class.getName(), status.getComponent().getClassName());
        assertEquals(301, account.balance, 0.001);
        assertEquals("301.00", PreferenceHelper.get(AppContextUtils.getAppContext(), "balance", ""));
        assertEquals(OrderActions.PAID_UNSHIPPED, order.status);
    }

    @Test
    public void alipayStandInLeavesTheOrderUnpaid() {
        Account account = signIn("13800000281");
        OrderActions.Order order = OrderActions.newOrder(account, "2", 199, 199);
        OrderConfirmActivity activity = openConfirm(order);

        pickPayMethod(activity, 0); // 支付宝
        // The pay result dialog follows the loading dialog once the stand-in has answered.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && "支付失败".equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        assertEquals("支付结果通知", String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle()));
        assertNull(nextStartedActivity());
        assertEquals(OrderActions.UNPAID, order.status);
    }
}
