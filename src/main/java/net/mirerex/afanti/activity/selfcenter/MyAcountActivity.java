/*
 * Shows the account screen: a list of menu rows under a header that shows the stored balance, with
 * the title's back button and right-hand text handled by separate listener classes. Item clicks
 * are routed by list position. The bank card and pay password rows first check the stored real
 * name and card number, and show a dialog pointing to real-name verification when either is
 * missing. onResume reloads the menu and the balance from preferences each time the screen returns
 * to the front.
 */
package net.mirerex.afanti.activity.selfcenter;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.activity.AcountRechargeActivity;
import net.mirerex.afanti.activity.BankCardManagmentActivity;
import net.mirerex.afanti.activity.GestureLockBaseActivity;
import net.mirerex.afanti.activity.ModifyPayPasswordActivity;
import net.mirerex.afanti.activity.RealNameActivity;
import net.mirerex.afanti.activity.SetPayPasswordActivity;
import net.mirerex.afanti.adapter.AccountMenuAdapter;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.PreferenceHelper;

/**
 * 我的账户
 */
public class MyAcountActivity extends GestureLockBaseActivity implements AdapterView.OnItemClickListener {

    private ImageView titleLeftButton;
    private TextView titleRightText;
    private ListView accountItems;
    private View headerView;
    private TextView accountMoney;
    private Intent intent;
    private AccountMenuAdapter accountAdapter;

    /**
     * 判断是否实名认证并绑卡
     */
    private boolean isRealNameAndCardBound() {
        // Missing keys fall back to an empty string. A user with no stored real name or no stored
        // card number therefore counts as not verified.
        String realName = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "realName", "");
        String cardNo = (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "cardNo", "");
        return !TextUtils.isEmpty(realName) && !TextUtils.isEmpty(cardNo);
    }

    /**
     * 未实名认证弹出实名认证
     */
    private void showRealNameDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_remind, null);
        TextView textView = (TextView) view.findViewById(R.id.remind_content);

        textView.setText("请先去实名认证");

        builder.setPositiveButton("确定", new MyAccountRealNameListener(this));
        builder.setNegativeButton("取消", null);
        builder.setView(view);
        builder.create().show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);

        titleLeftButton = (ImageView) findViewById(R.id.title_left_btn);
        titleRightText = (TextView) findViewById(R.id.title_right_text);

        titleLeftButton.setImageResource(R.drawable.black_back_arrow_selector);

        accountItems = (ListView) findViewById(R.id.account_items);
        headerView = View.inflate(this, R.layout.account_header, null);
        accountMoney = (TextView) headerView.findViewById(R.id.account_money);

        // Because this header is added before setAdapter, it takes list position 0. That is why
        // onItemClick starts its cases at 1 for the first adapter row.
        accountItems.addHeaderView(headerView);

        accountAdapter = new AccountMenuAdapter();

        accountItems.setAdapter(accountAdapter);

        /**
         * 返回
         */
        titleLeftButton.setOnClickListener(new MyAccountBackListener(this));

        titleRightText.setOnClickListener(new MyAccountTransactionListener(this));

        accountItems.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions count the header: position 1 is the first menu row and 4 is the fourth. A
        // click on the header (position 0) or on any row past the fourth falls to default and
        // starts nothing.
        switch (position) {
            case 1:
                intent = new Intent(MyAcountActivity.this, RealNameActivity.class);
                break;
            case 2:
                // Returning here skips the launch block below and leaves intent untouched, so only
                // the dialog appears.
                if (!isRealNameAndCardBound()) {
                    showRealNameDialog();
                    return;
                }
                intent = new Intent(MyAcountActivity.this, BankCardManagmentActivity.class);
                break;
            case 3:
                intent = new Intent(MyAcountActivity.this, AcountRechargeActivity.class);
                break;
            case 4:
                if (!isRealNameAndCardBound()) {
                    showRealNameDialog();
                    return;
                }
                // With a pay password already set, the modify screen goes through the shared
                // intent. Otherwise the set-password screen is started directly with flag "1" and
                // intent stays null, so the block below does not start a second screen.
                if ((Boolean) PreferenceHelper.get(AppContextUtils.getAppContext(), "isPayPwd", false)) {
                    intent = new Intent(MyAcountActivity.this, ModifyPayPasswordActivity.class);
                } else {
                    Intent setPasswordIntent = new Intent(MyAcountActivity.this, SetPayPasswordActivity.class);
                    setPasswordIntent.putExtra("set_pay_password_flag", "1");
                    startActivity(setPasswordIntent);
                }
                break;
            default:
                break;
        }

        if (intent != null) {
            startActivity(intent);
            intent = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        accountAdapter.notifyDataSetChanged();
        // The stored balance is concatenated onto an empty string, so whatever type is stored is
        // shown as text. With no stored value the header reads 0.00.
        accountMoney.setText("" + PreferenceHelper.get(AppContextUtils.getAppContext(), "balance", "0.00"));

    }
}
