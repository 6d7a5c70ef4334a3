/*
 * Static helpers for two jobs: showing small dialogs built from the dialog_remind or
 * dialog_loading layouts, and copying the logged-in user's profile into preferences or removing it
 * again. The only shared state is currentDialog, which holds the loading dialog from
 * showLoadingDialog until dismissLoadingDialog closes it, so the two calls are meant to be paired.
 * saveUserInfo decrypts a server response, writes each userinfo field under a preference key and
 * registers the push tag as the JPush alias; clearUserInfo removes those keys and a few others.
 */
package net.mirerex.afanti.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import net.mirerex.afanti.R;
import net.mirerex.afanti.view.LoadingDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class DialogUtils
{
    /**
     * Set only by showLoadingDialog; null when no loading dialog is tracked.
     */
    private static AlertDialog currentDialog; //正在显示对话框对象

    /**
     * 取消加载对话框
     */
    public static void dismissLoadingDialog()
    {
        // Nulling after dismiss makes a second call a no-op.
        if (currentDialog != null)
        {
            currentDialog.dismiss();
            currentDialog = null;
        }
    }

    /**
     * 显示重复登录的对话框
     *
     * @param activity 当前活动实例
     */
    public static void showRelogonDialog(final Activity activity)
    {
        AlertDialog.Builder reLoginDialogBuilder = new AlertDialog.Builder(activity);
        View dialogLayout = View.inflate(activity, R.layout.dialog_remind, null);
        TextView contentTextView = (TextView) dialogLayout.findViewById(R.id.remind_content);
        // The message is fixed; the layout is the same one showRemindDialog fills with caller
        // text.
        contentTextView.setText("您的示例应用账号在另一台设备上登录，您已被迫下线");
        // What happens after confirming is left to ReLoginActivityListener, which receives the
        // activity.
        reLoginDialogBuilder.setPositiveButton("确定", new ReLoginActivityListener(activity));
        reLoginDialogBuilder.setView(dialogLayout);
        reLoginDialogBuilder.create().show();
    }

    /**
     * 显示加载对话框
     */
    public static void showLoadingDialog(Activity activity, String content)
    {
        // The hint text goes into the inflated layout before the dialog is created around it.
        View dialogView = View.inflate(activity, R.layout.dialog_loading, null);
        TextView textView = (TextView) dialogView.findViewById(R.id.text_hint);
        textView.setText(content);
        // Replaces whatever was stored before, so dismissLoadingDialog closes only the latest
        // loading dialog.
        currentDialog = new LoadingDialog(activity, -1, dialogView);
        // The back key and outside taps cannot close it; only dismissLoadingDialog does.
        currentDialog.setCancelable(false);
        currentDialog.setCanceledOnTouchOutside(false);
        currentDialog.show();
    }

    /**
     * 显示提示对话框
     *
     * @param context 上下文
     * @param content 提示内容
     */
    public static void showRemindDialog(Context context, String content)
    {
        AlertDialog.Builder reLoginDialogBuilder = new AlertDialog.Builder(context);
        View dialogLayout = View.inflate(context, R.layout.dialog_remind, null);
        TextView tvRemindContent = (TextView) dialogLayout.findViewById(R.id.remind_content);
        tvRemindContent.setText(content);
        reLoginDialogBuilder.setPositiveButton("确定", new ReLoginContextListener(context));
        // Not cancelable, so the dialog stays until the positive button is pressed.
        reLoginDialogBuilder.setCancelable(false);
        // Null text and listener leave the dialog with the positive button only.
        reLoginDialogBuilder.setNegativeButton(null, null);
        reLoginDialogBuilder.setView(dialogLayout);
        reLoginDialogBuilder.create().show();
    }

    /**
     * Parses the login response and stores its profile plus the caller's token; clearUserInfo
     * removes everything written here.
     */
    public static void saveUserInfo(String jsonString, String token)
    {
        // Decryption is left to JsonHelper; the result must hold a body object containing
        // userinfo.
        JSONObject resultData = JsonHelper.decryptData(jsonString);
        try
        {
            // getJSONObject throws when body or userinfo is missing, which lands in the catch
            // before any preference is written.
            JSONObject body = resultData.getJSONObject("body");
            JSONObject userinfo = body.getJSONObject("userinfo");

            // optString returns an empty string for an absent field, so missing values are stored
            // as empty strings rather than skipped.
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_num", userinfo.optString("car_num"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "name", userinfo.optString("name"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "uub", userinfo.optString("uub"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_model", userinfo.optString("car_model"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_chan_di", userinfo.optString("car_chan_di"));
            // Server field names and preference keys differ in three places: car_log is kept as
            // car_brand_logo_url, m_productive_year as car_year and, below, photo as head_url.
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_brand_logo_url", userinfo.optString("car_log"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_year", userinfo.optString("m_productive_year"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_model_id", userinfo.optString("car_model_id"));

            // Gender codes F and M become Chinese display words; any other value, including an
            // absent field, stores an empty string.
            if ("F".equals(userinfo.optString("gender")))
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "gender", "女");
            }
            else if ("M".equals(userinfo.optString("gender")))
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "gender", "男");
            }
            else
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "gender", "");
            }
            PreferenceHelper.put(AppContextUtils.getAppContext(), "buy_car_date", userinfo.optString("buy_car_date"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "invit_code", userinfo.optString("invit_code"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "head_url", userinfo.optString("photo"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "mobile", userinfo.optString("mobile"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "money", userinfo.optString("money"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "coupans", userinfo.optString("coupans"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "save_money", userinfo.optString("save_money"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_brand", userinfo.optString("car_brand"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "car_pailiang", userinfo.optString("car_pailiang"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "num_id", userinfo.optString("num_id"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "num", userinfo.optString("num"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "num_type", userinfo.optString("num_type"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "bankid", userinfo.optString("bankid"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "banknum", userinfo.optString("banknum"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "bankname", userinfo.optString("bankname"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "banklogo", userinfo.optString("banklogo"));

            // Flags arrive as strings; only exactly "1" gives true, so "0", "true" or an absent
            // field all store false.
            if ("1".equals(userinfo.optString("IS_INFO")))
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "IS_INFO", true);
            }
            else
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "IS_INFO", false);
            }

            if ("1".equals(userinfo.optString("IS_SUPPORT")))
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "IS_SUPPORT", true);
            }
            else
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "IS_SUPPORT", false);
            }

            String pushTag = userinfo.optString("pushTag");
            PreferenceHelper.put(AppContextUtils.getAppContext(), "pushTag", pushTag);
            // The token comes from the caller, not from the decrypted response.
            PreferenceHelper.put(AppContextUtils.getAppContext(), "token", token);
            // Unlike the flags above, isPayPwd is written only for "1" or "0"; any other value
            // leaves the previously stored flag untouched.
            if ("1".equals(userinfo.optString("isPayPwd")))
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "isPayPwd", true);
            }
            else if ("0".equals(userinfo.optString("isPayPwd")))
            {
                PreferenceHelper.put(AppContextUtils.getAppContext(), "isPayPwd", false);
            }
            PreferenceHelper.put(AppContextUtils.getAppContext(), "realName", userinfo.optString("realName"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "cardNo", userinfo.optString("cardNo"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "balance", userinfo.optString("balance"));
            PreferenceHelper.put(AppContextUtils.getAppContext(), "bankcount", userinfo.optString("bankcount"));
            // The push tag is set as the JPush alias with no tags; the callback class receives the
            // result.
            JPushInterface.setAliasAndTags(AppContextUtils.getAppContext(), pushTag, null, new NoOpTagAliasCallback());
        }
        catch (JSONException e)
        {
            // Failure is only printed; fields already written before the exception stay saved.
            e.printStackTrace();
        }
    }

    /**
     * Removes every key saveUserInfo writes, including token, plus oil_volume, checked_day and the
     * three address keys that saveUserInfo never sets.
     */
    public static void clearUserInfo()
    {
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "token");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "car_num");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "name");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "uub");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "car_model");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "car_model_id");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "gender");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "buy_car_date");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "invit_code");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "mobile");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "head_url");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "save_money");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "money");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "coupans");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "num");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "num_id");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "num_type");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "car_brand");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "car_pailiang");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "car_brand_logo_url");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "car_chan_di");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "car_year");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "oil_volume");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "banknum");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "bankname");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "bankid");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "banklogo");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "IS_INFO");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "IS_SUPPORT");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "pushTag");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "checked_day");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "addressName");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "addressPhone");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "addressDetail");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "isPayPwd");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "realName");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "cardNo");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "balance");
        PreferenceHelper.remove(AppContextUtils.getAppContext(), "bankcount");
    }

    public static void showCallConfirmDialog(Context context, String phoneNumber)
    {
        AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(context);
        View dialogLayout = View.inflate(context, R.layout.dialog_remind, null);
        TextView tvRemindContent = (TextView) dialogLayout.findViewById(R.id.remind_content);
        // The number is appended directly to the fixed prompt, with no separator.
        tvRemindContent.setText("您确定拨打咨询电话" + phoneNumber);
        // The dial label comes from resources via the application context, while the dialog itself
        // uses the caller's context; DialPhoneListener receives the number.
        confirmDialogBuilder.setPositiveButton(AppContextUtils.getAppContext().getString(R.string.dial), new DialPhoneListener(phoneNumber, context));
        // With a null listener the cancel button just closes the dialog.
        confirmDialogBuilder.setNegativeButton("取消", null);
        confirmDialogBuilder.setView(dialogLayout);
        confirmDialogBuilder.create().show();
    }
}
