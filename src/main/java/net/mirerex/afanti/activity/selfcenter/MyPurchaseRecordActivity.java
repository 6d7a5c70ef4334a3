/*
 * Shows the user's orders under three tabs, each backed by its own fragment placed into R.id.list,
 * and handles payment callbacks for the order chosen in the first tab's fragment. Each show method
 * turns on only the visible fragment's static event flag. It creates its fragment on first use and
 * reuses it after that. It also removes the click listener from the active tab, so tapping that
 * tab again does nothing. Counts reported through onCountsLoaded go into the tab labels. After a
 * payment, updateOrderStatus and refreshPage both read the request that PurchaseRecordFragment
 * holds statically and branch on its concrete type.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.FlowVolumeOrderPayStatusActivity;
import net.mirerex.afanti.activity.GasolineOrderlPayStatusActivity;
import net.mirerex.afanti.activity.OrderlPayStatusActivity;
import net.mirerex.afanti.activity.PayBaseActivity;
import net.mirerex.afanti.home.OrderCountsCallback;
import net.mirerex.afanti.home.OrderListFragment;
import net.mirerex.afanti.home.OrderRecordFragment;
import net.mirerex.afanti.home.PurchaseRecordFragment;
import net.mirerex.afanti.home.StringTripleCallback;
import net.mirerex.afanti.home.SubmitCallback;
import net.mirerex.afanti.domain.orders.FlowVolumeOrderInfo.ResponseBody.FlowVolumeOrderBean;
import net.mirerex.afanti.domain.orders.GasoilOrderInfo;
import net.mirerex.afanti.domain.orders.MachineoilOrderInfo;
import net.mirerex.afanti.domain.request.IMakeRequest;
import net.mirerex.afanti.pay2.PaymentManager;
import net.mirerex.afanti.util.AppContextUtils;

import de.greenrobot.event.EventBus;

/**
 * Implements the tab listener and the fragment callback interfaces itself, so the tabs and
 * fragments report straight back to this activity; yinLianTn is inherited rather than declared
 * here.
 */
public class MyPurchaseRecordActivity extends PayBaseActivity implements OnClickListener,
        OrderCountsCallback, SubmitCallback, StringTripleCallback {

    private TextView titleText;
    private TextView obligationTab;
    private TextView completedTab;
    private TextView expiredTab;
    private ImageView titleLeftButton;
    private FragmentManager fragmentManager;
    private PurchaseRecordFragment obligationFragment;
    private OrderRecordFragment completedFragment;
    private OrderListFragment expiredFragment;

    private void showObligationTab() {
        // Only the flag of the fragment being shown is turned on, so the two hidden fragments do
        // not post events while out of view.
        PurchaseRecordFragment.eventsEnabled = true;
        OrderRecordFragment.eventsEnabled = false;
        OrderListFragment.shouldPostEvents = false;
        // Created once and then kept, so coming back to this tab reuses the same fragment
        // instance.
        if (obligationFragment == null) {
            obligationFragment = new PurchaseRecordFragment();
        }
        // The active tab loses its listener, so a repeated tap cannot replace the fragment with
        // itself; the other two tabs get theirs back.
        obligationTab.setOnClickListener(null);
        expiredTab.setOnClickListener(this);
        completedTab.setOnClickListener(this);
        fragmentManager.beginTransaction()
                .replace(R.id.list, obligationFragment)
                .commit();
        obligationTab.setBackgroundResource(R.drawable.u_coin_consume_record_bg_selected);
        obligationTab.setTextColor(Color.WHITE);
        completedTab.setBackgroundResource(R.drawable.u_coin_income_record_middle_bg_default);
        completedTab.setTextColor(getResources().getColor(R.color.record_background));
        expiredTab.setBackgroundResource(R.drawable.u_coin_income_record_bg_default);
        expiredTab.setTextColor(getResources().getColor(R.color.record_background));
    }

    private void showCompletedTab() {
        PurchaseRecordFragment.eventsEnabled = false;
        OrderRecordFragment.eventsEnabled = true;
        OrderListFragment.shouldPostEvents = false;
        // Created lazily and reused, as with the obligation tab.
        if (completedFragment == null) {
            completedFragment = new OrderRecordFragment();
        }
        obligationTab.setOnClickListener(this);
        completedTab.setOnClickListener(null);
        expiredTab.setOnClickListener(this);
        fragmentManager.beginTransaction()
                .replace(R.id.list, completedFragment)
                .commit();
        obligationTab.setBackgroundResource(R.drawable.u_coin_consume_record_bg_default);
        obligationTab.setTextColor(getResources().getColor(R.color.record_background));
        completedTab.setBackgroundResource(R.drawable.u_coin_income_record_middle_bg_selected);
        completedTab.setTextColor(Color.WHITE);
        expiredTab.setBackgroundResource(R.drawable.u_coin_income_record_bg_default);
        expiredTab.setTextColor(getResources().getColor(R.color.record_background));
    }

    private void showExpiredTab() {
        OrderRecordFragment.eventsEnabled = false;
        PurchaseRecordFragment.eventsEnabled = false;
        // OrderListFragment uses a differently named flag, shouldPostEvents, but it follows the
        // same rule: only the visible fragment's flag is on.
        OrderListFragment.shouldPostEvents = true;
        if (expiredFragment == null) {
            expiredFragment = new OrderListFragment();
        }
        obligationTab.setOnClickListener(this);
        completedTab.setOnClickListener(this);
        expiredTab.setOnClickListener(null);
        fragmentManager.beginTransaction()
                .replace(R.id.list, expiredFragment)
                .commit();
        obligationTab.setBackgroundResource(R.drawable.u_coin_consume_record_bg_default);
        obligationTab.setTextColor(getResources().getColor(R.color.record_background));
        completedTab.setBackgroundResource(R.drawable.u_coin_income_record_middle_bg_default);
        completedTab.setTextColor(getResources().getColor(R.color.record_background));
        expiredTab.setBackgroundResource(R.drawable.u_coin_income_record_bg_selected);
        expiredTab.setTextColor(Color.WHITE);
    }

    /**
     * Confirms payment for the order that PurchaseRecordFragment currently holds. It passes the
     * order number, the inherited yinLianTn, the order amount and payMethod. A null request, or a
     * request of any other type, matches no branch, and nothing is sent.
     */
    @Override
    public void updateOrderStatus(String payMethod) {
        IMakeRequest request = PurchaseRecordFragment.getCurrentRequest();
        // Flow-volume orders give their amount through getORDER_MONRY, while the two oil order
        // types use getActualPayPrice.
        if (request instanceof FlowVolumeOrderBean) { //流量充值
            PaymentManager.confirmPayment(((FlowVolumeOrderBean) request).getOrderNumber(),
                    yinLianTn, ((FlowVolumeOrderBean) request).getORDER_MONRY(), payMethod);
        } else if (request instanceof GasoilOrderInfo) {
            PaymentManager.confirmPayment(((GasoilOrderInfo) request).getOrderNumber(),
                    yinLianTn, ((GasoilOrderInfo) request).getActualPayPrice(), payMethod);
        } else if (request instanceof MachineoilOrderInfo) {
            PaymentManager.confirmPayment(((MachineoilOrderInfo) request).getOrderNumber(),
                    yinLianTn, ((MachineoilOrderInfo) request).getActualPayPrice(), payMethod);
        }
    }

    /**
     * Each label is its text plus the count in parentheses. For example, a completed count of "3"
     * gives the completed label followed by "(3)". Counts are inserted as given, so a null count
     * shows as "(null)".
     */
    @Override
    public void onCountsLoaded(String obligationCount, String completedCount, String expiredCount) {
        obligationTab.setText("待付款" + "(" + obligationCount + ")");
        completedTab.setText("已完成" + "(" + completedCount + ")");
        expiredTab.setText("已失效" + "(" + expiredCount + ")");
    }

    /**
     * Opens the pay-status screen that matches the current order's type and passes the order under
     * "order_info". As in updateOrderStatus, a null or unmatched request starts nothing.
     */
    @Override
    public void refreshPage() {
        IMakeRequest request = PurchaseRecordFragment.getCurrentRequest();
        if (request instanceof FlowVolumeOrderBean) { //流量充值
            Intent intent = new Intent(this, FlowVolumeOrderPayStatusActivity.class);
            intent.putExtra("order_info", (FlowVolumeOrderBean) request);
            startActivity(intent);
        } else if (request instanceof GasoilOrderInfo) {
            Intent intent = new Intent(this, GasolineOrderlPayStatusActivity.class);
            intent.putExtra("order_info", (GasoilOrderInfo) request);
            startActivity(intent);
        } else if (request instanceof MachineoilOrderInfo) {
            Intent intent = new Intent(this, OrderlPayStatusActivity.class);
            intent.putExtra("order_info", (MachineoilOrderInfo) request);
            // Only machine-oil orders also get "goods_info", which comes from
            // PurchaseRecordFragment's static state.
            intent.putExtra("goods_info", PurchaseRecordFragment.getBrandGoodsInfo());
            startActivity(intent);
        }
    }

    /**
     * The active tab has no listener, so only the two inactive tab ids arrive here; any other id
     * falls through with no effect.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.obligation:
                showObligationTab();
                break;
            case R.id.completed:
                showCompletedTab();
                break;
            case R.id.expired:
                showExpiredTab();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unregistering first stops a second registration of this instance from hitting EventBus's
        // already-registered error. The 10 is the subscriber priority, so this activity gets
        // events ahead of lower-priority subscribers.
        EventBus.getDefault().unregister(this);
        EventBus.getDefault().register(this, 10);
        setContentView(R.layout.activity_my_purchase_record);
        titleText = (TextView) findViewById(R.id.title_text);
        obligationTab = (TextView) findViewById(R.id.obligation);
        completedTab = (TextView) findViewById(R.id.completed);
        expiredTab = (TextView) findViewById(R.id.expired);
        titleText.setText(AppContextUtils.getString(R.string.title_my_order));
        titleText.setTextColor(Color.BLACK);
        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftButton.setOnClickListener(new PurchaseRecordBackListener(this));
        // The fragment manager and the three tab views must be set before showObligationTab, which
        // uses them to commit the first fragment and style the tabs.
        fragmentManager = getSupportFragmentManager();
        showObligationTab();
    }
}
