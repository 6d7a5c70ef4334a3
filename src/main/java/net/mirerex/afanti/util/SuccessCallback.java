/*
 * Receives the xUtils string response of a request that ApiCallback passes on.
 */
package net.mirerex.afanti.util;

import com.lidroid.xutils.http.ResponseInfo;

public interface SuccessCallback {
    void onSuccess(ResponseInfo<String> responseInfo);
}
