/*
 * Shows the confirmation screen after a gasoline voucher exchange, using the GasolineExchangeInfo
 * read from the "message" extra to report the exchanged price. From here the user either moves on
 * to ReceiveGasolineActivity, which gets the same record under the same "message" key, or simply
 * closes the screen. Both paths finish this activity. initViews must run before initData, because
 * initData writes into warnMessage.
 */
package net.mirerex.afanti.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.GasolineExchangeInfo;

public class ExchangeGasolineSuccessfulActivity extends GestureLockBaseActivity {
    private ImageView titleLeftBtn;
    private TextView titleText;
    private TextView warnMessage;

    private GasolineExchangeInfo exchangeInfo;

    private void initViews() {
        setContentView(R.layout.activity_exchange_gasoline_successful);
        titleLeftBtn = (ImageView) findViewById(R.id.title_left_btn);
        titleText = (TextView) findViewById(R.id.title_text);
        warnMessage = (TextView) findViewById(R.id.warn_message);

        titleText.setText(R.string.title_exchange_gasoline);
        titleLeftBtn.setOnClickListener(new ExchangeGasolineSuccessfulBackListener(this));
    }

    private void initData() {
        // Casting a missing extra gives null, and getPrice on the next line would then throw. The
        // launching screen must put a GasolineExchangeInfo under "message".
        exchangeInfo = (GasolineExchangeInfo) getIntent().getSerializableExtra("message");
        warnMessage.setText("您已经成功兑换" + exchangeInfo.getPrice() + "元汽油券");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initViews();
        initData();
    }

    /**
     * Hands the same record on and then calls finish(), so pressing back from the receiving screen
     * skips this confirmation.
     */
    public void recharge(View view) {
        Intent intent = new Intent(this, ReceiveGasolineActivity.class);
        intent.putExtra("message", exchangeInfo);
        startActivity(intent);
        finish();
    }

    public void unRecharge(View view) {
        finish();
    }
}
