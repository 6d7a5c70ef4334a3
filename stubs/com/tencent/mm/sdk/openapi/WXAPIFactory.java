/*
 * WeChat SDK: plain stand-in (billing / sign-in). There is no WeChat on this device: sendReq is
 * accepted and kept in lastRequest, but no payment happens and nothing comes back, so an order
 * stays unpaid. handleIntent hands a payment answer to the handler only when the intent carries
 * EXTRA_PAY_ERR_CODE, which only a test puts there (0 = paid, -2 = cancelled).
 */
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {

    public static final String EXTRA_PAY_ERR_CODE = "wxapi_standin_pay_err_code";

    /** The last request any IWXAPI sent. */
    public static volatile BaseReq lastRequest;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                lastRequest = req;
                // Nothing reaches WeChat here, unlike the SDK's sendReq, which hands the request
                // to the WeChat app.
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (intent == null || !intent.hasExtra(EXTRA_PAY_ERR_CODE)) {
                    return false;
                }
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra(EXTRA_PAY_ERR_CODE, -2);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
