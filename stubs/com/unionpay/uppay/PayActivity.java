/*
 * UnionPay SDK: plain stand-in (billing). The pay screen: no payment is made; it closes at once
 * with "pay_result" = "cancel". Only a test may call setAnswer to make it answer "success" or
 * "fail".
 */
package com.unionpay.uppay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class PayActivity extends Activity {

    private static volatile String answer = "cancel";

    /** For tests only. */
    public static void setAnswer(String payResult) {
        answer = payResult;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_OK, new Intent().putExtra("pay_result", answer));
        finish();
    }
}
