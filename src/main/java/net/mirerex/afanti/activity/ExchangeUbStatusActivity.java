/*
 * Shows the outcome of a U coin exchange: the exchanged count, the account balance and the U coin
 * total. All three arrive as string extras from the screen that launches it. initViews must run
 * before initData, because initData fills the views it binds. The submit button closes the screen.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;

public class ExchangeUbStatusActivity extends GestureLockBaseActivity implements View.OnClickListener {
    private ImageView titleLeftBtn;
    private TextView titleText;
    private TextView exchangeUbSuccess;
    private TextView accountBalance;
    private TextView ubTotal;
    private Button submitBtn;

    private void initViews() {
        setContentView(R.layout.activity_exchange_ub_status);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        exchangeUbSuccess = (TextView) findViewById(R.id.exchange_ub_success);
        accountBalance = (TextView) findViewById(R.id.acount_balance);
        ubTotal = (TextView) findViewById(R.id.ub_total);
        submitBtn = (Button) findViewById(R.id.submit_btn);

        titleText.setText("兑换U币");
        titleText.setTextColor(Color.BLACK);
        titleLeftBtn.setImageResource(R.drawable.black_back_arrow_selector);
        titleLeftBtn.setOnClickListener(new ExchangeUbStatusBackListener(this));

        submitBtn.setOnClickListener(this);
    }

    private void initData() {
        // The keys "balance", "uub_total" and "exchange_ub_num" must match what the sender puts. A
        // missing key returns null, and string concatenation then renders it literally, for
        // example as "null个".
        String balance = getIntent().getStringExtra("balance");
        String uubTotal = getIntent().getStringExtra("uub_total");
        String exchangeUbNum = getIntent().getStringExtra("exchange_ub_num");
        exchangeUbSuccess.setText(exchangeUbNum + "个U币");
        accountBalance.setText("¥" + balance);
        ubTotal.setText(uubTotal + "个");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                // Only finishes; nothing is sent back to the launching screen.
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initData();
    }
}
