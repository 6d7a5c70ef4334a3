/*
 * Handles the server reply to a province-list request for AcountExtractMoneyActivity. On status
 * 200 it stores the decrypted payload in the given file, parses that file with Gson into
 * AccountProvinceModel, and hands the list to the activity to render. Status 417 opens the relogon
 * dialog, and any other status shows the server's message as a toast.
 */
package net.mirerex.afanti.activity;

import com.google.gson.Gson;
import com.lidroid.xutils.http.ResponseInfo;

import java.io.File;

import net.mirerex.afanti.domain.AccountProvinceModel;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;
import net.mirerex.afanti.util.UpdateFileUtils;

class AcountExtractMoneyProvinceResponseListener implements SuccessCallback {
    final AcountExtractMoneyActivity activity;
    /**
     * Cache file that is written and then read back on success; the caller of the constructor
     * picks its location.
     */
    final File file;

    AcountExtractMoneyProvinceResponseListener(AcountExtractMoneyActivity acountextractmoneyactivity, File file) {
        activity = acountextractmoneyactivity;
        this.file = file;
    }

    @Override
    public void onSuccess(ResponseInfo<String> result) {
        DialogUtils.dismissLoadingDialog();
        int statusCode = JsonHelper.getStatusCode(result.result);
        if (200 == statusCode) {
            DialogUtils.dismissLoadingDialog();
            // cache the province data in the file, then parse it back from there
            UpdateFileUtils.writeAccountAreaTimeFile(JsonHelper.decryptData(result.result).toString(), file);
            String s = UpdateFileUtils.readFileToString(file);
            AccountProvinceModel accountprovincemodel = new Gson().fromJson(s, AccountProvinceModel.class);
            activity.provinceList = accountprovincemodel.getBody().getList();
            // A null or empty list removes the area layout's click handler, so no empty picker can
            // be opened; fillProvinceData still runs afterwards.
            if (activity.provinceList == null || activity.provinceList.size() < 1)
                activity.areaLayout.setOnClickListener(null);
            activity.fillProvinceData();
        } else if (417 == statusCode) {
            DialogUtils.showRelogonDialog(activity);
        } else {
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(result.result));
        }
    }
}
