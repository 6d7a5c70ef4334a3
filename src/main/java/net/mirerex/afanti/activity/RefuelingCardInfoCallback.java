/*
 * Handles the oil card info response for DiscountRefuelingCardActivity, first closing the loading
 * dialog. On status 200 it decrypts the payload, fills a new DiscountOilCardInfo from the body's
 * "info" object and stores it in the parent's oilCardInfo. It then chooses between the remove and
 * handle fragments from the card status and the body's "type". Status 417 opens the re-logon
 * dialog and other statuses toast the server message.
 */
package net.mirerex.afanti.activity;

import android.view.View;

import com.lidroid.xutils.http.ResponseInfo;

import net.mirerex.afanti.domain.DiscountOilCardInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

class RefuelingCardInfoCallback implements SuccessCallback {

    /**
     * Parent.
     */
    private final DiscountRefuelingCardActivity parent;

    /**
     * Constructor.
     *
     * @param parent The parent
     */
    RefuelingCardInfoCallback(final DiscountRefuelingCardActivity parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void onSuccess(final ResponseInfo<String> info) {
        DialogUtils.dismissLoadingDialog();
        String objectString = info.result;
        int statusCode = JsonHelper.getStatusCode(objectString);
        if (200 == statusCode) {
            try {
                JSONObject rootObj = JsonHelper.decryptData(objectString);
                JSONObject bodyObj = rootObj.getJSONObject("body");
                // "type" is read before "info", so a response lacking it fails before oilCardInfo
                // is replaced.
                String oilCardType = bodyObj.getString("type");
                JSONObject infoObj = bodyObj.getJSONObject("info");
                // oilCardInfo is replaced before any field is read. A missing key in "info" makes
                // getString throw, which leaves the parent holding a partly filled object.
                this.parent.oilCardInfo = new DiscountOilCardInfo();
                this.parent.oilCardInfo.setCard(infoObj.getString("CARD"));
                this.parent.oilCardInfo.setStatus(infoObj.getString("STATUS"));
                this.parent.oilCardInfo.setName(infoObj.getString("UNAME"));
                this.parent.oilCardInfo.setIdCard(infoObj.getString("UCARD"));
                this.parent.oilCardInfo.setCarNumber(infoObj.getString("CARNO"));
                // "REMARK" fills the failure cause and "NAME" the gas station name; every value is
                // read as a string.
                this.parent.oilCardInfo.setFailureCause(infoObj.getString("REMARK"));
                this.parent.oilCardInfo.setGasStationName(infoObj.getString("NAME"));
                this.parent.oilCardInfo.setAddress(infoObj.getString("ADDRESS"));
                this.parent.oilCardInfo.setMobile(infoObj.getString("MOBILE"));
                this.parent.oilCardInfo.setUMobile(infoObj.getString("UMOBILE"));
                // Status "3" overrides type: the discount-way layout is shown along with the
                // remove fragment. Otherwise the layout is hidden, type "1" shows the remove
                // fragment and any other type the handle fragment. For example, status "2" with
                // type "0" gives GONE and showHandleFragment. Writing the literal first means a
                // null status takes the else branch.
                if ("3".equals(this.parent.oilCardInfo.getStatus())) {
                    this.parent.discountWayLayout.setVisibility(View.VISIBLE);
                    this.parent.showRemoveFragment();
                } else {
                    this.parent.discountWayLayout.setVisibility(View.GONE);
                    if ("1".equals(oilCardType)) {
                        this.parent.showRemoveFragment();
                    } else {
                        this.parent.showHandleFragment();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(this.parent);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(objectString));
        }
    }
}
