/*
 * UnionPay SDK: plain stand-in (billing). startPayByJAR opens the pay screen for a result (request
 * code 10), as the real control does; the stand-in screen answers unpaid (see PayActivity).
 */
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

public class UPPayAssistEx {

    public static final int REQUEST_CODE = 10;

    public static int startPayByJAR(Activity activity, Class<?> payActivity, String spId, String sysProvider,
                                    String tn, String serverMode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", serverMode);
        activity.startActivityForResult(intent, REQUEST_CODE);
        return 0;
    }
}
