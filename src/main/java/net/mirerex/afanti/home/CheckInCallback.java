/*
 * Handles the server reply to a check-in request from the home screen. On status 200 it locks the
 * check-in button, saves today's date and decrypts the body. It then updates the UUB count on the
 * UI thread through UubTextUpdater and opens the check-in record screen, passing the streak,
 * texts, share data and parsed records as extras. Status 417 opens the relogin dialog, and any
 * other status shows the server's message.
 */
package net.mirerex.afanti.home;

import android.content.Intent;
import android.graphics.Color;

import com.lidroid.xutils.http.ResponseInfo;

import java.io.Serializable;
import java.util.List;

import net.mirerex.afanti.activity.selfcenter.CheckInRecordActivity;
import net.mirerex.afanti.domain.ShareInfo;
import net.mirerex.afanti.util.AppContextUtils;
import net.mirerex.afanti.util.DateUtils;
import net.mirerex.afanti.util.DialogUtils;
import net.mirerex.afanti.util.JsonHelper;
import net.mirerex.afanti.util.PreferenceHelper;
import net.mirerex.afanti.util.SuccessCallback;
import net.mirerex.afanti.util.ToastUtils;

import org.json.JSONObject;

/**
 * 签到成功处理
 */
class CheckInCallback implements SuccessCallback {
    /**
     * The home screen whose button, UUB text and record parser this callback uses.
     */
    final HomeFragment fragment;

    CheckInCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        // Only a status of 200 disables the button and stores today; any other status leaves
        // the check-in open for another try.
        DialogUtils.dismissLoadingDialog();
        // Any exception, such as a missing JSON key, is only printed. Because the button is locked
        // and the date is saved before the body is read, such a failure still leaves today
        // recorded as checked in.
        try {
            String responseData = responseInfo.result;
            // The status is read from the raw text; only the 200 branch decrypts the payload.
            int statusCode = JsonHelper.getStatusCode(responseData);
            // 200代表成功
            if (200 == statusCode) {
                // 不能再次签到
                fragment.checkInButton.setTextColor(Color.parseColor("#9994ff"));
                // Disabling clicks stops this button from sending another check-in from the
                // current screen.
                fragment.checkInButton.setClickable(false);

                // 记录已签到的日期
                PreferenceHelper.put(AppContextUtils.getAppContext(), "checked_day", DateUtils.getTodayDateString());

                // 解密数据
                JSONObject body = JsonHelper.decryptData(responseData).getJSONObject("body");

                // 当前UUB总数
                String uubTotal = body.getString("uub_total");

                // 解析签到记录
                List records = fragment.parseCheckInRecords(body);

                // 更新UUB显示
                fragment.getActivity().runOnUiThread(new UubTextUpdater(this, uubTotal));

                //------------------------ 跳转页面相关字段 ------------------------//

                // 签到的连续天数
                String signNum = body.getString("sign_num");
                // 签到描述信息
                String signInfo = body.getString("sign_info");
                // 分享类型
                String fxType = body.getString("fx_type").trim();
                // 签到信息
                String qdInfo = body.getString("qd_info");
                // 分享标题
                String shareTitle = body.getString("share_title");
                // 分享url
                String shareUrl = body.getString("share_url");
                // 分享出去显示的内容
                String shareCon = body.getString("share_con");

                // Title, content and url are bundled into one ShareInfo passed under share_info.
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setTitle(shareTitle);
                shareInfo.setContent(shareCon);
                shareInfo.setUrl(shareUrl);

                // 跳转至签到页面
                Intent intent = new Intent(fragment.getActivity(), CheckInRecordActivity.class);
                // CheckInRecordActivity reads these extras by key, so renaming a key here needs
                // the same change there; note that fx_type travels as sign_type and qd_info as
                // sign_title.
                intent.putExtra("sign_type", fxType);
                intent.putExtra("sign_num", signNum);
                intent.putExtra("sign_title", qdInfo);
                intent.putExtra("sign_info", signInfo);
                intent.putExtra("share_info", shareInfo);
                // The records list is cast to Serializable to fit putExtra; if the list type does
                // not implement it, the cast throws and the catch below only prints it.
                intent.putExtra("check_in_recrod", (Serializable) records);
                fragment.startActivity(intent);

            } else if (417 == statusCode) {
                DialogUtils.showRelogonDialog(fragment.getActivity());
            } else {
                // Statuses other than 200 and 417 show the server's own message text.
                ToastUtils.showToast(AppContextUtils.getAppContext(), JsonHelper.getMsg(responseData));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
