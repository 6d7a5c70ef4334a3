/*
 * Builds the explanation list of ExchangeGasolineActivity from the server's response. Whatever the
 * status, it first hides the progress bar and the retry area and shows the content view. On 200 it
 * decrypts the payload and appends one numbered horizontal row to descriptionLayout for each
 * string in the body's "active_explain" array. Status 417 opens the re-logon dialog and other
 * statuses toast the server message. It pairs with ExchangeErrorCallback, which shows the retry
 * area instead when the request itself fails.
 */
package net.mirerex.afanti.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.R;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class ExchangeActiveExplainCallback implements SuccessCallback {

    /**
     * Parent.
     */
    private final ExchangeGasolineActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    ExchangeActiveExplainCallback(final ExchangeGasolineActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> info) {
        // These three visibility changes run before the status check, so even a 417 or error
        // status reveals the content view.
        this.parent.progressBar.setVisibility(View.GONE);
        this.parent.requestInfoLayout.setVisibility(View.GONE);
        this.parent.contentView.setVisibility(View.VISIBLE);
        String objectString = info.result;
        int statusCode = JsonHelper.getStatusCode(objectString);
        if (200 == statusCode) {
            try {
                JSONObject rootObj = JsonHelper.decryptData(objectString);
                JSONObject bodyObj = rootObj.getJSONObject("body");
                JSONArray explainArray = bodyObj.getJSONArray("active_explain");
                // Rows are only appended, never cleared, so each successful call adds to whatever
                // descriptionLayout already holds.
                for (int i = 0; i < explainArray.length(); i ++) {
                    LinearLayout singleLayout = new LinearLayout(this.parent);
                    TextView serialNumber = new TextView(this.parent);
                    // Numbering starts at 1: i + 1 is added as ints before the string
                    // concatenation, so index 0 gives "1. " and index 4 gives "5. ".
                    serialNumber.setText(i + 1 + ". ");
                    serialNumber.setTextColor(AppContextUtils.getResources()
                            .getColor(R.color.doing_description));
                    // The single-argument setTextSize takes its value in scaled pixels (sp).
                    serialNumber.setTextSize(12);
                    singleLayout.addView(serialNumber);
                    TextView singleExplainText = new TextView(this.parent);
                    singleExplainText.setText(explainArray.getString(i));
                    singleExplainText.setTextColor(AppContextUtils.getResources()
                            .getColor(R.color.doing_description));
                    singleExplainText.setTextSize(12);
                    singleLayout.addView(singleExplainText);
                    // Margins need LinearLayout.LayoutParams, which is why the object is created
                    // as that type and cast back before setMargins.
                    ViewGroup.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT);
                    ((LinearLayout.LayoutParams) layoutParams).setMargins(0, 20, 0, 0);
                    singleLayout.setLayoutParams(layoutParams);
                    singleLayout.setOrientation(LinearLayout.HORIZONTAL);
                    this.parent.descriptionLayout.addView(singleLayout);
                }
            } catch (JSONException e) {
                // A malformed entry stops the loop, and the rows already added stay on screen.
                e.printStackTrace();
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(this.parent);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(objectString));
        }
    }
}
