/*
 * Fetches a prepay order as an AsyncTask. onPreExecute shows a progress dialog on the UI thread.
 * doInBackground posts the activity's XML order body and parses the reply into a map.
 * onPostExecute closes the dialog, appends prepay_id to the activity's log buffer and stores the
 * whole map in prepayResult for later payment steps.
 */
package net.mirerex.afanti.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import net.mirerex.afanti.pay2.HttpPoster;

import java.util.Map;

class PrepayTask extends AsyncTask<Void, Void, Map<String, String>> {
    private ProgressDialog progressDialog;
    final WXPayActivity activity;

    PrepayTask(WXPayActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the worker thread. The reply bytes are decoded with the platform default charset
     * before activity.parseXml turns them into a map.
     */
    protected Map<String, String> fetchPrepayOrder(Void [] arrVoid) {
        String postUrl = String.format("https://api.mch.weixin.qq.com/pay/unifiedorder");
        String entity = activity.buildUnifiedOrderXml();
        Log.e("orion", entity);
        byte [] buffer = HttpPoster.post(postUrl, entity);
        String eByte = new String(buffer);
        Log.e("orion", eByte);
        return activity.parseXml(eByte);
    }

    /**
     * Runs on the UI thread. The null check covers the case where onPreExecute did not create a
     * dialog. The log text is rebuilt from the whole buffer, so earlier entries stay visible above
     * the new prepay_id.
     */
    protected void showPrepayResult(Map<String, String> aVoid) {
        if ( null != progressDialog ) {
            progressDialog.dismiss();
        }

        activity.logBuffer.append("prepay_id\n"
                + aVoid.get("prepay_id") + "\n\n");
        activity.prepayIdText.setText(activity.logBuffer.toString());
        activity.prepayResult = aVoid;
    }

    @Override
    protected Map<String, String> doInBackground(Void[] voids) {
        return fetchPrepayOrder(voids);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }

    @Override
    protected void onPostExecute(Map<String, String> aVoid) {
        showPrepayResult(aVoid);
    }

    @Override
    protected void onPreExecute() {
        // Shown before the background work starts, and closed in showPrepayResult.
        progressDialog = ProgressDialog.show(activity, "提示：",
                "正在获取预支付订单...");
    }
}
