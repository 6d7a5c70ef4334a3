/*
 * Success callback for the pay-method request. A status-200 reply is parsed and published by
 * PayMethodFetcher; any other status is dropped without a message.
 */
package net.mirerex.afanti.pay2;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;

final class PayMethodSuccessHandler implements SuccessCallback {
    @Override
    public void onSuccess(ResponseInfo<String> response) {
        String result = response.result;
        if (200 == JsonHelper.getStatusCode(result)) {
            PayMethodFetcher.parsePayMethods(result);
        }
    }
}
