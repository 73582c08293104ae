/*
 * Singleton that turns a ShareInfoBean into an SDK ShareAction for a chosen platform. share2 fills
 * in default text, chooses the image source, and routes by platform name through a privacy-policy
 * check. Once the check passes or the user agrees, SDK setup runs once and dispatchShare picks
 * text, image, text-with-image, web-page or mini-program media by share type. The context passed
 * to share2 is stored in a field and reused by every later step, so it must be an Activity, and
 * each share overwrites it.
 */
package com.sohu.sharelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.sohu.commonLib.BaseApplication;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.privacypolicylibrary.PrivacyPolicyDialogUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.sharelibrary.R;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.init.ShareLibrary;
import com.sohu.sharelibrary.init.UMengInitManager;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.snssharesdk.SNSBroadCastReceiver;
import com.sohu.snssharesdk.SnsShareUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

public class ShareManager {

    private SNSBroadCastReceiver receiver;
    /**
     * Overwritten by each share2 call and read by every later step. The ShareAction builders cast
     * it to Activity, so share2 needs an Activity context.
     */
    private Context context;
    private static ShareManager instance;

    /**
     * Registration failures are caught and only printed, so construction never throws and
     * getInstance still returns an instance.
     */
    private ShareManager() {
        try {
            SnsShareUtil.setAppKeyAndId(
                    "YOUR_SNS_APP_KEY",
                    "YOUR_SNS_APP_ID"
            );
            IntentFilter filter =
                    new IntentFilter("com.sohu.snssharesdk.ACTION_SHARE");
            receiver =
                    new SNSBroadCastReceiver();
            BaseApplication.mContext.registerReceiver(receiver, filter);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Synchronized so that concurrent first calls create a single instance and register the
     * receiver only once.
     */
    public static synchronized ShareManager getInstance() {
        if (instance == null) {
            instance = new ShareManager();
        }
        return instance;
    }

    /**
     * 分享
     *
     * @param context
     * @param shareUIInfo 分享信息model
     * @param share_media 分享的渠道
     * @param shareListener 分享的回调
     */
    public void share2(Context context, ShareInfoBean shareUIInfo,
                       final SHARE_MEDIA share_media,
                       final String entry,
                       final UMShareListener shareListener) {
        this.context = context;
        String url = shareUIInfo.getContentUrl();
        // Empty content gets a default of the app name in 【】 brackets followed by the slogan. For
        // example, app name "A" and slogan "S" give "【A】S".
        if (TextUtils.isEmpty(shareUIInfo.getContent())){
            shareUIInfo.setContent("【" + context.getResources().getString(R.string.app_name) + "】"
                            + context.getResources().getString(R.string.slogan));
        }
        String imagePath;
        boolean imageIsLocal;
        // Image priority: a remote imageUrl wins; otherwise a local imagePath, flagged as local;
        // otherwise the stored default share image from BasicPrefs, treated as remote.
        if (TextUtils.isEmpty(shareUIInfo.getImageUrl())){
            if (!TextUtils.isEmpty(shareUIInfo.getImagePath())){
                imagePath=shareUIInfo.getImagePath();
                imageIsLocal=true;
            }else {
                imagePath=BasicPrefs.getShareImage();
                imageIsLocal=false;
            }
        }else {
            imagePath=shareUIInfo.getImageUrl();
            imageIsLocal=false;
        }
        // getPlatformName must not be null here. Only the platform names tested below proceed; any
        // other name starts no share.
        if (shareUIInfo.getPlatformName().equals("sina")){
            // For "sina", entries 1 and 3 skip the share entirely. Other entries rewrite the
            // content as hashtag, title in 《》, old content, then URL. For example, app name "A",
            // title "T", content "C" and url "U" give "#A#《T》CU".
            if (shareUIInfo.getEntry() != 1 && shareUIInfo.getEntry() != 3){
            //微博分享时把应用名话题标签放到文章标题前
            shareUIInfo.setContent("#" + StringUtil.getString(R.string.app_name) + "#\u300A" + shareUIInfo.getTitle()
                    + "\u300B" + shareUIInfo.getContent() + url);
            shareWithPrivacyCheck(shareUIInfo,share_media,shareListener,imageIsLocal,imagePath,entry);
            }
        }else if (shareUIInfo.getPlatformName().equals("wechat") || shareUIInfo.getPlatformName().equals("wxcircle")){
            // Mini-program media is used only for plain "wechat" with the MINI_PROGRAM share type.
            // "wxcircle" always takes the normal path.
            if (shareUIInfo.getPlatformName().equals("wechat") && shareUIInfo.getWxShareType() ==
                    ShareInfoBean.WxShareType.MINI_PROGRAM.getValue()){
                shareMiniProgramWithPrivacyCheck(shareUIInfo,share_media,shareListener);
            }else {
                shareWithPrivacyCheck(shareUIInfo,share_media,shareListener,imageIsLocal,imagePath,entry);
            }
        }else if (shareUIInfo.getPlatformName().equals("qq")
                || shareUIInfo.getPlatformName().equals("qzone")){
            shareWithPrivacyCheck(shareUIInfo,share_media,shareListener,imageIsLocal,imagePath,entry);
        }
    }

    /**
     * When checkAuthorization returns true, dispatchShare runs at once without calling
     * UMengInitManager.init here. When the user agrees in the callback, init runs first and then
     * dispatchShare; init does nothing after its first call.
     */
    private void shareWithPrivacyCheck(final ShareInfoBean shareUIInfo, final SHARE_MEDIA shareMedia,
                                       final UMShareListener listener, final boolean iamgeIsLocal,final String imagePath,final String entry){
        if (PrivacyPolicyManager.checkAuthorization(context, R.string.share_privacy_policy
                , R.string.disagree, R.string.share_privacy_agree_and_share,
                R.string.share_privacy_policy_link_text,R.string.share_privacy_link_url, PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE,
                new PrivacyPolicyDialogUtil.AuthorizationListener() {
                    @Override
                    public void onAuthorizationResult(boolean isUserAgreed) {
                        if (!isUserAgreed){
                            return;
                        }
                        // Each ShareLibrary getter throws unless setShareInfo ran earlier, so the
                        // library must be configured before the user can agree here.
                        UMengInitManager.init(context, ShareLibrary.getInstance().getFileProvider(),
                                ShareLibrary.getInstance().getUmengAppKey(), ShareLibrary.getInstance().getChannel(),
                                ShareLibrary.getInstance().getWxAppId(), ShareLibrary.getInstance().getWxAppSecret(),
                                ShareLibrary.getInstance().getSinaAppId(), ShareLibrary.getInstance().getSinaAppSecret(),
                                ShareLibrary.getInstance().getQqAppId(), ShareLibrary.getInstance().getQqAppKey());
                        dispatchShare(shareUIInfo,shareMedia,listener,iamgeIsLocal,imagePath,entry);
                    }
                })){
            dispatchShare(shareUIInfo,shareMedia,listener,iamgeIsLocal,imagePath,entry);
        }

    }

    private void dispatchShare(ShareInfoBean shareUIInfo, final SHARE_MEDIA shareMedia,
                               final UMShareListener listener,final boolean iamgeIsLocal,final String imagePath,final String entry) {
        // Reporting happens before the share starts, so it is sent whatever the share's outcome.
        // The cast requires the listener to be a ShareActionListener or null.
        prepareListener(shareMedia,entry, (ShareActionListener) listener);
        // Share types: 1 sends the content as text, 2 sends an image (local or remote per share2's
        // choice), and 4 sends a web page, or text plus image for the "sina" keyword. Any other
        // type starts no share.
        if (shareUIInfo.getShareType() == 1) {
            shareText(shareUIInfo.getContent(),shareMedia,listener);
        } else if (shareUIInfo.getShareType() == 2) {
            if (iamgeIsLocal) {
                shareLocalImage(imagePath,shareMedia,listener);
            } else {
                shareRemoteImage(imagePath,shareMedia,listener);
            }
        } else if (shareUIInfo.getShareType() == 4) {
            // The chosen image path is written back into the bean so that the media builders below
            // can read it through getImageUrl.
            shareUIInfo.setImageUrl(imagePath);
            if (shareMedia.toSnsPlatform().mKeyword.equals("sina")){
                shareTextWithImage(shareUIInfo,shareMedia,listener);
            }else{
                shareWebPage(shareUIInfo,shareMedia,listener);
            }
        }
    }


    /**
     * The same path is used for both the full image and its thumbnail.
     */
    private void shareLocalImage(final String imagePath,final SHARE_MEDIA share_media,final UMShareListener listener) {
        UMImage imageWxLocal = new UMImage(context,imagePath);
        UMImage thumbLocal = new UMImage(context,imagePath);
        imageWxLocal.setThumb(thumbLocal);
        new ShareAction((Activity) context).
                withMedia(imageWxLocal).setPlatform(share_media)
                .setCallback(listener).share();
    }

    /**
     * Same construction as shareLocalImage. The local/remote flag only decides which of the two
     * methods runs.
     */
    private void shareRemoteImage(String imagePath,SHARE_MEDIA share_media,UMShareListener listener) {
        UMImage imageWx = new UMImage(context,imagePath);
        UMImage thumb = new UMImage(context,imagePath);
        imageWx.setThumb(thumb);
        new ShareAction((Activity) context).
                withMedia(imageWx).setPlatform(share_media)
                .setCallback(listener).share();
    }

    /**
     * Same privacy-check flow as shareWithPrivacyCheck, but it ends in shareMiniProgram and makes
     * no prepareListener call, so no share report is sent.
     */
    private void shareMiniProgramWithPrivacyCheck(final ShareInfoBean shareUIInfo, final SHARE_MEDIA shareMedia,
                                                  final UMShareListener listener){
        if (PrivacyPolicyManager.checkAuthorization(context, R.string.share_privacy_policy
                , R.string.disagree, R.string.share_privacy_agree_and_share,
                R.string.share_privacy_policy_link_text,R.string.share_privacy_link_url, PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE,
                new PrivacyPolicyDialogUtil.AuthorizationListener() {
                    @Override
                    public void onAuthorizationResult(boolean isUserAgreed) {
                        if (!isUserAgreed){
                            return;
                        }
                        UMengInitManager.init(context, ShareLibrary.getInstance().getFileProvider(),
                                ShareLibrary.getInstance().getUmengAppKey(), ShareLibrary.getInstance().getChannel(),
                                ShareLibrary.getInstance().getWxAppId(), ShareLibrary.getInstance().getWxAppSecret(),
                                ShareLibrary.getInstance().getSinaAppId(), ShareLibrary.getInstance().getSinaAppSecret(),
                                ShareLibrary.getInstance().getQqAppId(), ShareLibrary.getInstance().getQqAppKey());
                        shareMiniProgram(shareUIInfo,shareMedia,listener);
                    }
                })){
            shareMiniProgram(shareUIInfo, shareMedia, listener);
        }
    }

    private void shareMiniProgram(ShareInfoBean shareUIInfo, SHARE_MEDIA shareMedia,
                                  UMShareListener listener) {
        // Built straight from the bean. Unlike the other paths, the thumbnail uses getImageUrl as
        // stored, not the fallback image chosen in share2.
        UMMin umMin = new UMMin(shareUIInfo.getContentUrl());
        umMin.setThumb(new UMImage(context, shareUIInfo.getImageUrl()));
        umMin.setTitle(shareUIInfo.getTitle());
        umMin.setDescription(shareUIInfo.getContent());
        umMin.setPath(shareUIInfo.getWxPath());
        umMin.setUserName(shareUIInfo.getWxUserName());
        new ShareAction((Activity) context)
                .withMedia(umMin)
                .setPlatform(shareMedia)
                .setCallback(listener)
                .share();
    }

    private void shareText(String text,SHARE_MEDIA shareMedia,UMShareListener listener) {
        new ShareAction((Activity) context)
                .withText(text)
                .setPlatform(shareMedia)
                .setCallback(listener)
                .share();
    }

    /**
     * Used only for the "sina" keyword with share type 4. There the content already carries the
     * hashtag, title and URL added by share2.
     */
    private void shareTextWithImage(ShareInfoBean shareUIInfo,SHARE_MEDIA shareMedia,UMShareListener listener){
        UMImage image = new UMImage(context, shareUIInfo.getImageUrl());
        UMImage thumb = new UMImage(context, shareUIInfo.getImageUrl());
        image.setThumb(thumb);
        new ShareAction((Activity) context)
                .withText(shareUIInfo.getContent())
                .withMedia(image)
                .setPlatform(shareMedia)
                .setCallback(listener)
                .share();
    }

    /**
     * Builds a link card from contentUrl, with the title, a thumbnail from the image written back
     * in dispatchShare, and the content as description.
     */
    private void shareWebPage(ShareInfoBean shareUIInfo,SHARE_MEDIA shareMedia,UMShareListener listener){
        UMWeb web = new UMWeb(shareUIInfo.getContentUrl());
        //标题
        web.setTitle(shareUIInfo.getTitle());
        //缩略图
        UMImage thumb = new UMImage(context,
                shareUIInfo.getImageUrl());
        web.setThumb(thumb);
        //描述
        web.setDescription(shareUIInfo.getContent());
        new ShareAction((Activity) context)
                .withMedia(web)
                .setPlatform(shareMedia)
                .setCallback(listener)
                .share();
    }

    /**
     * Maps the platform keyword to the report type: "wechat" gives 1, "qq" 2, "sina" 3 and
     * "wxcircle" 5. Anything else, such as "qzone", gives null, which reportShare still passes on.
     */
    private void prepareListener(SHARE_MEDIA share_media,final String entry, final ShareActionListener listener){
        String name = share_media.toSnsPlatform().mKeyword;
        final String newType;
        if (name.equals("wechat")){
            newType= "1";
        }else if (name.equals("qq")){
            newType= "2";
        }else if (name.equals("sina")){
            newType= "3";
        }else if (name.equals("wxcircle")){
            newType= "5";
        }else {
            newType= null;
        }
        if (listener!=null){
            listener.reportShare(entry, newType);
        }
    }


}
