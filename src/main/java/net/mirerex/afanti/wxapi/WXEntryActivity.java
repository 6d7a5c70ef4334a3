package net.mirerex.afanti.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 微信分享回调的Activity
 */
public class WXEntryActivity extends WXCallbackActivity {

}
