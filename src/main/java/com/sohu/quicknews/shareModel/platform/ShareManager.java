/*
 * A lazily created singleton that sets up the share SDKs and turns share content into ShareSDK
 * parameters. The constructor reads the Mob key and secret from manifest metadata and initializes
 * MobSDK. It then sets the SNS SDK app info and registers a share-action broadcast receiver.
 * Callers first pick a platform with a use* method, may set SSO, build params with buildParams,
 * then call share. The chosen platform and SSO flag live on the shared instance, so they carry
 * over into later share calls.
 */
package com.sohu.quicknews.shareModel.platform;

import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.commonLib.utils.prefs.InfoNewsConfig;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.snssharesdk.SNSBroadCastReceiver;
import com.sohu.snssharesdk.ShareSdk;

/**
 * 分享管理器，管理整个分享渠道
 */
public class ShareManager {

    public static final int NO_PLATFORM = Integer.MIN_VALUE;
    /**
     * Created once by getInstance; the class lock guards the null check.
     */
    private static ShareManager instance;
    private static final String APP_KEY_NAME = "Mob_AppKey";
    private static final String APP_SECRET_NAME = "Mob_AppSecret";
    /**
     * Always the application context, even when the metadata lookup in the constructor fails.
     */
    private Context context;
    /**
     * Off by default; applied to the platform on every share call.
     */
    private boolean ssoEnabled = false;
    private SNSBroadCastReceiver receiver;
    /**
     * Null until a use* method runs; each later use* call replaces it.
     */
    private Platform platform;

    private ShareManager(Context context) {

        try {
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Without metadata, MobSDK.init is skipped, but SNS setup and receiver registration
            // still run.
            if (appInfo != null) {
                if (appInfo.metaData != null) {
                    String APP_KEY = appInfo.metaData.getString(APP_KEY_NAME);
                    String APP_SECRET = appInfo.metaData.getString(APP_SECRET_NAME);
                    // Underscores are stripped, so "a_b_c" becomes "abc"; a missing or empty value
                    // becomes null.
                    MobSDK.init(context, removeUnderscores(APP_KEY), removeUnderscores(APP_SECRET));
                }
            }

            // If getApplicationInfo throws, this SNS setup and the receiver registration are
            // skipped, because they share the try block.
            ShareSdk.setAppInfo("YOUR_SNS_APP_KEY", "YOUR_SNS_APP_ID");
            IntentFilter filter = new IntentFilter("com.sohu.snssharesdk.ACTION_SHARE");
            this.receiver = new SNSBroadCastReceiver();
            MApplication.appContext.registerReceiver(receiver, filter);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.context = MApplication.appContext;
    }

    /**
     * Synchronized so that concurrent first calls create only one instance.
     */
    public synchronized static ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager(MApplication.appContext);
        }
        return instance;
    }

    public void release() {

    }

    /**
     * Writes a default description back into shareInfo when it is empty. getChannel must not be
     * null, because equals is called on it.
     */
    public Platform.ShareParams buildParams(ShareInfoBean shareInfo) {
        Platform.ShareParams params = new Platform.ShareParams();
        String contentUrl = shareInfo.getUrl();

        params.setTitle(shareInfo.getTitle());
        params.setTitleUrl(shareInfo.getUrl());

        if (TextUtils.isEmpty(shareInfo.getDescription())) {
            // Default text is the app name in 【】 followed by the slogan. It is stored on the bean,
            // so the caller sees it too.
            shareInfo.setDescription(
                    "【" + context.getResources().getString(R.string.app_name) + "】" + context.getResources()
                            .getString(
                                    R.string.slogan));
        }
        params.setText(shareInfo.getDescription());

        // Image choice order: the bean's image URL; otherwise the summary, used as a local image
        // path; otherwise the configured share image URL.
        if (TextUtils.isEmpty(shareInfo.getImageUrl())) {
            if (TextUtils.isEmpty(shareInfo.getSummary())) {
                params.setImageUrl(InfoNewsConfig.getShareImage());
            } else {
                params.setImagePath(shareInfo.getSummary());
            }
        } else {
            params.setImageUrl(shareInfo.getImageUrl());
        }

        if (shareInfo.getChannel().equals(SinaWeibo.NAME)) {
            // 新浪微博 除分享模式 1 和 3 以外，话题名显示成app名称
            if (shareInfo.getShareMode() != 1
                    && shareInfo.getShareMode() != 3) {
                params.setText("#" + StringUtil2.getStringRes(R.string.app_name)
                        + "#" + "《" + shareInfo.getTitle() + "》"
                        + shareInfo.getDescription() + contentUrl);
            }
        } else {
            // 微信分享
            if (shareInfo.getChannel().equals(Wechat.NAME) || shareInfo.getChannel()
                    .equals(WechatMoments.NAME)) {
                // The WeChat share type comes from the display style. A content URL is attached
                // for every style except image shares.
                params.setShareType(shareInfo.getDisplayStyle());
                if (shareInfo.getDisplayStyle() != Platform.SHARE_IMAGE) {
                    params.setUrl(contentUrl);
                }

                // Mini-program sharing applies only to WeChat friends, not Moments. The source is
                // used as the user name and the cover URL as the path, and the share type set
                // above is overridden with 11.
                if (shareInfo.getChannel().equals(Wechat.NAME)
                        && shareInfo.getCount() == ShareInfoBean.WxShareType.MINI_PROGRAM.getValue()) {
                    params.setWxWithShareTicket(true);
                    params.setWxUserName(shareInfo.getSource());
                    // 设置微信小程序path
                    params.setWxPath(shareInfo.getCoverUrl());
                    params.setWxMiniProgramType(0);
                    // 分享类型设为小程序
                    params.setShareType(11);
                    try {
                        // 设置微信小程序转发出来的链接图片
                        params.setImageUrl(shareInfo.getImageUrl());
                    } catch (Throwable throwable) {
                        throwable.printStackTrace();
                    }
                }
            } else {
                // qq或qq空间分享
                if (shareInfo.getChannel().equals(QQ.NAME) || shareInfo
                        .getChannel()
                        .equals(QZone.NAME)) {
                    // QQ and QZone image shares clear the title URL, text and title, leaving the
                    // image.
                    if (shareInfo.getDisplayStyle() == Platform.SHARE_IMAGE) {
                        params.setTitleUrl(null);
                        params.setText(null);
                        params.setTitle(null);
                    }
                } else {
                    // 邮件跟短信分享
                    if (shareInfo.getChannel().equals(Email.NAME) || shareInfo
                            .getChannel()
                            .equals(ShortMessage.NAME)) {
                        // The description and URL are joined with no separator. The image URL is
                        // overwritten with the bean's value even when that value is empty, which
                        // replaces the fallback chosen above.
                        params.setText(shareInfo.getDescription() + contentUrl);
                        params.setImageUrl(shareInfo.getImageUrl());
                        params.setAddress("");
                    }
                }
            }
        }
        return params;
    }

    /**
     * Each use* method returns this for chaining, for example
     * getInstance().useWechat().setSsoEnabled(true).share(params, listener).
     */
    public ShareManager useSinaWeibo() {
        platform = ShareSDK.getPlatform(SinaWeibo.NAME);
        return this;
    }

    public ShareManager useWechat() {
        platform = ShareSDK.getPlatform(Wechat.NAME);
        return this;
    }

    public ShareManager useQZone() {
        platform = ShareSDK.getPlatform(QZone.NAME);
        return this;
    }

    /**
     * A use* method must be called first, or nothing happens. The listener and SSO flag are set
     * before the params (see buildParams) are shared.
     */
    public void share(Platform.ShareParams params, PlatformActionListener listener) {
        if (platform == null) {
            // handleMissingPlatform is empty, so the listener receives no callback in this case.
            handleMissingPlatform();
        } else {
            // The listener replaces any earlier one on this platform object before sharing.
            platform.setPlatformActionListener(listener);
            platform.SSOSetting(ssoEnabled);
            platform.share(params);
        }
    }

    /**
     * Returns this so it can sit in a use* chain before share.
     */
    public ShareManager setSsoEnabled(boolean ssoEnabled) {
        this.ssoEnabled = ssoEnabled;
        return this;
    }

    private void handleMissingPlatform() {

    }

    /**
     * Used only on the manifest key and secret before MobSDK.init.
     */
    private String removeUnderscores(String text) {
        return TextUtils.isEmpty(text) ? null : text.replaceAll("_", "");
    }

}
