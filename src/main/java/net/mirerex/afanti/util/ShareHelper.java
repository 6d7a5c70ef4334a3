/*
 * Wraps the Umeng social SDK for the app's sharing. init creates the shared UMSocialService and
 * registers the Sina, QQ and Weixin SSO handlers. share stores the dialog texts and loads title,
 * content, url and the launcher icon into each platform's media, then opens either the SDK share
 * board or a custom dialog. Controller, texts and dialog are static, so init must run before share
 * or any click listener, and each call overwrites what the previous one set. After a successful
 * post the listeners may call addUub or shareAward to claim a server-side reward.
 */
package net.mirerex.afanti.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

import net.mirerex.afanti.R;
import net.mirerex.afanti.domain.ShareInfo;

public class ShareHelper {

    /**
     * Set by init and null until then. Most methods here and all the click listeners dereference
     * it.
     */
    public static UMSocialService controller;

    /**
     * Kept between share and showCustomShareDialog, which reads them when building the dialog.
     */
    private static String shareTitle;
    private static String shareSlogan;

    /**
     * The most recent custom dialog. It is package-visible so DismissDialogListener and
     * ShareResultListener can close it.
     */
    static AlertDialog dialog;

    public static void init(Activity activity) {
        controller = UMServiceFactory.getUMSocialService("com.umeng.share");
        // Turns off the SDK's own toasts; the listeners show their own success and failure
        // messages.
        controller.getConfig().closeToast();
        setupSso(activity);
    }

    private static void openShareBoard(Activity activity, int shareType) {
        // 1.配置平台
        controller.getConfig().setPlatforms(
                SHARE_MEDIA.WEIXIN_CIRCLE,
                SHARE_MEDIA.WEIXIN,
                SHARE_MEDIA.QQ);
        // Type 3 skips the SDK board and shows the custom dialog, whose buttons post directly.
        // Other types get a ShareListener that keeps the type, so a successful type 1 share can
        // grant UUB.
        if (shareType == 3) {
            showCustomShareDialog(activity);
        } else {
            ShareListener shareListener = new ShareListener(shareType);
            // Registered and also passed to openShare. ShareListener unregisters itself once a
            // result arrives.
            controller.registerListener(shareListener);
            controller.openShare(activity, shareListener);
        }
    }

    public static void share(Activity activity, int shareType, String title,
            String slogan, ShareInfo shareInfo) {
        shareTitle = title;
        shareSlogan = slogan;
        // A null ShareInfo returns after the title and slogan were already stored, so no board
        // opens.
        if (shareInfo == null) {
            return;
        } else {
            setShareMedia(shareInfo);
        }

        openShareBoard(activity, shareType);

    }

    public static void setShareMedia(ShareInfo shareInfo) {
        String title = shareInfo.getTitle();
        String content = shareInfo.getContent();
        String url = shareInfo.getUrl();

        // One launcher-icon image is shared by all four media objects.
        UMImage umImage = new UMImage(AppContextUtils.getAppContext(),
                R.drawable.ic_launcher);

        // 设置分享新浪
        SinaShareContent sinaShareContent = new SinaShareContent();
        // Sina gets a single text joining title, content and url: title A, content B and url U
        // give A。B，U.
        sinaShareContent.setShareContent(title + "。" + content + "，" + url);
        sinaShareContent.setShareImage(umImage);
        controller.setShareMedia(sinaShareContent);

        // 设置微信分享
        WeiXinShareContent weixinShareContent = new WeiXinShareContent();
        weixinShareContent.setShareContent(content);
        weixinShareContent.setTitle(title);
        weixinShareContent.setTargetUrl(url);
        weixinShareContent.setShareImage(umImage);
        controller.setShareMedia(weixinShareContent);

        // 设置微信朋友圈分享
        CircleShareContent circleMedia = new CircleShareContent();
        circleMedia.setShareContent(content);
        circleMedia.setTitle(title);
        circleMedia.setShareImage(umImage);
        circleMedia.setTargetUrl(url);
        controller.setShareMedia(circleMedia);

        // 设置qq分享
        QQShareContent qqShareContent = new QQShareContent();
        qqShareContent.setShareContent(content);
        qqShareContent.setTitle(title);
        qqShareContent.setShareImage(umImage);
        qqShareContent.setTargetUrl(url);
        controller.setShareMedia(qqShareContent);
    }

    /**
     * The Sina handler is set on the config, while the QQ and Weixin handlers add themselves to
     * the SDK.
     */
    private static void setupSso(Activity activity) {
        controller.getConfig().setSsoHandler(new SinaSsoHandler());
        addQqHandler(activity);
        addWeixinHandlers();
    }

    static void postShare(Activity activity, SHARE_MEDIA platform) {
        // Used by the custom dialog's buttons; each post gets a fresh ShareResultListener.
        controller.postShare(activity, platform, new ShareResultListener());
    }

    private static void addQqHandler(Activity activity) {
        UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
                "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
        qqSsoHandler.addToSocialSDK();
    }

    private static void addWeixinHandlers() {
        // 添加微信平台
        UMWXHandler wxHandler = new UMWXHandler(AppContextUtils.getAppContext(),
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        wxHandler.addToSocialSDK();

        // 支持微信朋友圈
        UMWXHandler wxCircleHandler = new UMWXHandler(AppContextUtils.getAppContext(),
                "YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        // Both Weixin handlers use the same app credentials. setToCircle marks the second one for
        // the WEIXIN_CIRCLE target.
        wxCircleHandler.setToCircle(true);
        wxCircleHandler.addToSocialSDK();
    }

    private static void showCustomShareDialog(Activity activity) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        // Inflated from dialog_custom_share; each lookup below expects its id to exist in that
        // layout.
        View registrationDialog = View.inflate(activity,
                R.layout.dialog_custom_share, null);
        TextView titleView = (TextView) registrationDialog
                .findViewById(R.id.total_registration);
        TextView sloganView = (TextView) registrationDialog
                .findViewById(R.id.share_slogan);
        LinearLayout wxCircleLayout = (LinearLayout) registrationDialog
                .findViewById(R.id.wxcircle);
        LinearLayout wxLayout = (LinearLayout) registrationDialog
                .findViewById(R.id.wechat);
        LinearLayout sinaWeiboLayout = (LinearLayout) registrationDialog
                .findViewById(R.id.weibo);
        LinearLayout qqLayout = (LinearLayout) registrationDialog
                .findViewById(R.id.qq);
        Button nextSayButton = (Button) registrationDialog
                .findViewById(R.id.next_say);

        titleView.setText(shareTitle);
        sloganView.setText(shareSlogan);
        builder.setView(registrationDialog);
        dialog = builder.create();
        dialog.show();

        wxCircleLayout.setOnClickListener(new WeixinCircleClickListener(activity));

        wxLayout.setOnClickListener(new WeixinClickListener(activity));

        sinaWeiboLayout.setOnClickListener(new SinaClickListener(activity));

        qqLayout.setOnClickListener(new QqClickListener(activity));

        // next_say only dismisses. The four platform entries post through postShare with the given
        // activity.
        nextSayButton.setOnClickListener(new DismissDialogListener());
    }

    /**
     * Requests addUUB with the stored token and types 2. UubCallback saves the returned uub_total.
     */
    static void addUub() {
        ApiClient.sendRequest("addUUB", JsonHelper.buildRequest(
                "token", (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", ""),
                "types", "2"),
                new UubCallback(), new UubErrorCallback());
    }

    /**
     * Requests shareAward with the stored token. CouponCallback saves the returned coupans value.
     */
    static void shareAward() {
        ApiClient.sendRequest("shareAward", JsonHelper.buildRequest(new Object[]{
                "token", (String) PreferenceHelper.get(AppContextUtils.getAppContext(), "token", "")}),
                new CouponCallback(), new ShareAwardErrorCallback());
    }
}
