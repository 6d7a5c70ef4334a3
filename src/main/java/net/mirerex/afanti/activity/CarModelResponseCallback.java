/*
 * Hands each successful car model response to a new CarModelSaveTask on its own thread, so
 * decoding and the file write run off the callback's thread.
 */
package net.mirerex.afanti.activity;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.util.SuccessCallback;

class CarModelResponseCallback implements SuccessCallback {
    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        new Thread(new CarModelSaveTask(this, responseInfo)).start();
    }
}
