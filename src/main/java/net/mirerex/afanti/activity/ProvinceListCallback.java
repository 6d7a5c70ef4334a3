/*
 * Handles the province list reply on the add bank card screen. On status 200 it writes the
 * decrypted data to the given file, reads the file back and parses it with Gson, then hands the
 * province list to the activity before initCityMap is called.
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

class ProvinceListCallback implements SuccessCallback {
    final AddBankCardActivity activity;
    final File file;

    ProvinceListCallback(AddBankCardActivity activity, File file) {
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSuccess(ResponseInfo<String> info) {
        DialogUtils.dismissLoadingDialog();
        int code = JsonHelper.getStatusCode(info.result);

        if (200 == code) {//表示请求成功
            DialogUtils.dismissLoadingDialog();
            // The list is parsed from the file after it is written, not from the reply string
            // itself.
            UpdateFileUtils.writeAccountAreaTimeFile(JsonHelper.decryptData(info.result).toString(), file);

            String fileString = UpdateFileUtils.readFileToString(file);
            Gson gson = new Gson();

            AccountProvinceModel city = gson.fromJson(fileString, AccountProvinceModel.class);
            AccountProvinceModel.ResponseBody body = city.getBody();

            activity.provinceList = body.getList();

            // With a null or empty list, the area row loses its click listener so it cannot be
            // opened.
            if (activity.provinceList == null || activity.provinceList.size() < 1) {
                activity.areaRow.setOnClickListener(null);
            }

            // Called after provinceList is assigned, even when the list is empty.
            activity.initCityMap();

        } else if (417 == code) {
            // Status 417 opens the re-login dialog; other codes show the server's message as a
            // toast.
            DialogUtils.showRelogonDialog(activity);
        } else {//请求失败的提示
            ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(info.result));
        }
    }
}
