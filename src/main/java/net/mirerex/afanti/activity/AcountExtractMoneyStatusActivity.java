/*
 * Shows a finished withdrawal from the AccountExtractMoneyInfo passed in the intent. Both the back
 * arrow and the bottom button get their own ExtractMoneyStatusCloseListener.
 */
package net.mirerex.afanti.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.AccountExtractMoneyInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.BitmapHelper;

/**
 * Result of a withdrawal (extra "order_info"): amount, card, and when the money arrives.
 */
public class AcountExtractMoneyStatusActivity extends GestureLockBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_acount_extract_money_status);
        TextView titleText = (TextView) findViewById(R.id.title_text);
        ImageView backButton = (ImageView) findViewById(R.id.title_left_btn);
        titleText.setText(AppContextUtils.getString(R.string.withdraw_cash));
        titleText.setTextColor(Color.BLACK);
        backButton.setImageResource(R.drawable.black_back_arrow_selector);
        backButton.setOnClickListener(new ExtractMoneyStatusCloseListener(this));
        ((Button) findViewById(R.id.submit_btn)).setOnClickListener(new ExtractMoneyStatusCloseListener(this));

        // The extra must be present; without it, info is null and the lines below throw.
        AccountExtractMoneyInfo info = (AccountExtractMoneyInfo) getIntent().getSerializableExtra("order_info");
        ((TextView) findViewById(R.id.extract_money)).setText("¥" + info.getAccountExtractMoney());
        ((TextView) findViewById(R.id.bank_name)).setText(info.getBankName() + " " + info.getBankNumber());
        ((TextView) findViewById(R.id.arrive_time)).setText(info.getTimes() + "小时内到账");
        ((TextView) findViewById(R.id.extract_date)).setText(info.getDate());
        // The logo is loaded from its URL by the shared bitmap utility, while the other fields are
        // set directly as text.
        BitmapHelper.getBitmapUtils().display((ImageView) findViewById(R.id.bank_logo), info.getBankLogoUrl());
    }
}
