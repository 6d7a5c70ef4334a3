/*
 * Alipay SDK: plain stand-in (billing). There is no Alipay here: pay returns at once, unpaid, as
 * the user having cancelled (resultStatus 6001), in the "resultStatus={..};memo={..};result={..}"
 * form the app parses. Only a test may call setAnswerPaid to make it answer paid (9000).
 */
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private static volatile boolean answerPaid;

    /**
     * The activity is ignored, whereas Alipay's PayTask uses it to show its payment screen.
     */
    public PayTask(Activity activity) {
    }

    /** For tests only. */
    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }

    public String pay(String orderInfo) {
        if (answerPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
