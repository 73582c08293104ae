/*
 * Turns a share deep-link URI into a share on a social platform, a share dialog, or a direct
 * share-SDK call. handleUriWithEntry reads the URI's query parameters into a fresh ShareInfoBean
 * and maps tt_from to an internal channel key. For a real platform it stores the matching
 * SnsPlatform in the shared `platform` field. For image shares it first reuses or downloads a
 * server-made image, then compresses it. dispatchShare then routes "all" and "line1" to a spring
 * dialog, "third_part_2" to a privacy check before an invite dialog, and anything else to
 * shareToPlatform, which reads the `platform` set earlier. While a spring dialog is open,
 * `springDialog` is non-null and new URIs are ignored.
 */
package com.sohu.sharelibrary.utils;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import com.sohu.action_core.Actions;
import com.sohu.action_core.result.PostResult;
import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ShareReportRequest;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.download.DownloadRequest;
import com.sohu.commonLib.widget.LoadingDialog;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.sharelibrary.R;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.bean.ShareUserInfo;
import com.sohu.sharelibrary.init.ShareLibrary;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.login.AuthActionListener;
import com.sohu.sharelibrary.net.ShareHttpManager;
import com.sohu.sharelibrary.view.ShareUpInviteDialog;
import com.sohu.sharelibrary.view.ShareUpSpringDialog;
import com.sohu.snssharesdk.SnsShareListener;
import com.sohu.snssharesdk.SnsShareUtil;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.jetbrains.annotations.NotNull;

/**
 * Process-wide singleton. It holds the WeChat API handle, the platform chosen by the last handled
 * URI, and the open spring dialog, with static helpers for labels, icons and share reporting.
 */
public class ShareUtils {
    private static final String TAG = "ShareUtils";
    /**
     * Created lazily by getInstance and kept for the life of the process.
     */
    private static ShareUtils instance;
    public static final String COPY_KEY = "copy";
    public static final String QZONE_KEY = "qzone";
    public static final String QQ_KEY = "qq";
    public static final String WECHAT_KEY = "wechat";
    public static final String WX_CIRCLE_KEY = "wxcircle";
    public static final String SINA_KEY = "sina";
    public static final String HUYOU_KEY = "狐友";
    public static final String WECHAT_FAVORITE_KEY = "wechatfavorite";
    /**
     * Built and registered with the WeChat app id in the constructor. launchMiniProgram sends its
     * requests through it.
     */
    private IWXAPI wxApi = null;
    /**
     * The ENTRY_* and SHARE_TYPE_* values share one int space. shareToPlatform uses 0, 3, 4 and
     * ENTRY_DEFAULT + 1 (that is 1) as case labels in one switch, so two equal values there would
     * not compile.
     */
    public static final int ENTRY_DEFAULT = 0;
    public static final int SHARE_TYPE_DEFAULT = 1;
    public static final int ENTRY_CHANNEL = 3;
    public static final int SHARE_TYPE_SNS = 2;
    public static final int SHARE_TYPE_LINK = 4;
    /**
     * Evaluated once when the class loads. saveBitmap writes its JPEG to this fixed path, so each
     * save overwrites the previous one.
     */
    public static String SHARE_IMAGE_PATH = Environment.getExternalStorageDirectory() + "/shareImage.jpg";
    /**
     * Each of these three flags is compared with a raw query-parameter value, so only the exact
     * string "1" matches.
     */
    public static final String REUSED_FLAG = "1";
    public static final String IMAGE_TYPE_FLAG = "1";
    public static final String SHARE_TYPE_FLAG = "1";
    /**
     * When this name is one of a bean's additional params, appendPlatformParam fills its value
     * with the platform's numeric code.
     */
    private static final String SOCIAL_MEDIA_KEY = "social_media";
    /**
     * These three keys are pseudo-channels. dispatchShare sends them to dialogs instead of to a
     * single platform, and mapChannel returns them unchanged.
     */
    private static String ALL_KEY = "all";

    private static String LINE1_KEY = "line1";
    private static String THIRD_PART_2_KEY = "third_part_2";

    /**
     * Only setPlatform reassigns this field, so a value left by an earlier URI stays until the
     * next call to setPlatform. dispatchShare skips the share while it is null.
     */
    public SnsPlatform platform = null;
    /**
     * Non-null only from showSpringDialog until that dialog is cancelled or dismissed.
     * handleUriWithEntry returns at once while it is set.
     */
    private ShareUpSpringDialog springDialog;

    /**
     * Runs once, on the first getInstance call. It needs CommonLibrary and ShareLibrary to be
     * initialised already, because it reads the application and the WeChat app id from them.
     */
    private ShareUtils() {
        wxApi = WXAPIFactory.createWXAPI(CommonLibrary.getInstance().getApplication(), ShareLibrary.getInstance().getWxAppId());
        wxApi.registerApp(ShareLibrary.getInstance().getWxAppId());
    }

    /**
     * Lazy creation with no locking. The first caller's thread builds the WeChat API handle.
     */
    public static ShareUtils getInstance() {
        if (instance == null) {
            instance = new ShareUtils();
        }
        return instance;
    }

    /**
     * Opens the release build of a WeChat mini program. It passes the program's id and an optional
     * page path through the registered wxApi.
     */
    public void launchMiniProgram(String id, String path) {
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = id; // 填小程序原始id
        req.path = path;// 拉起小程序页面的可带参路径
        req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;
        wxApi.sendReq(req);
    }

    /**
     * Re-encodes a downloaded image in place. It decodes the file with sample size wr and then
     * overwrites the same file as a lossless PNG. With wr 1 the image keeps full resolution. An
     * OutOfMemoryError at wr 1 retries once with wr 2, which halves each dimension, so a 4000x3000
     * image decodes as 2000x1500. Any other exception, or a second OutOfMemoryError, deletes the
     * file, and shareWithImage then falls back to the default image URL.
     */
    final void compressImage(String imageFileName, int wr) {
        File imageFile = DownloadManager.getInstance()
                .getFileByName(imageFileName);
        if (imageFile != null && imageFile.exists()) {
            Bitmap bitmap = null;
            FileOutputStream fos = null;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // false makes decodeFile return real pixels, not just the image bounds.
                options.inJustDecodeBounds = false;
                options.inSampleSize = wr;
                bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
                // The stream is opened only after decoding because opening it truncates the file
                // that was just read.
                fos = new FileOutputStream(imageFile);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            } catch (Exception e) {
                imageFile.delete();
                e.printStackTrace();
            } catch (OutOfMemoryError e) {
                if (wr == 1) {
                    // 内存不足时降低采样率重试
                    compressImage(imageFileName, 2);
                    // The finally block of this attempt still runs, so its stream is closed after
                    // the retry finishes.
                    return;
                } else {
                    imageFile.delete();
                }
            } finally {
                try {
                    if (fos != null) {
                        fos.flush();
                        fos.close();
                    }
                    // Recycling frees the pixel memory now instead of waiting for the bitmap to be
                    // collected.
                    if (bitmap != null && !bitmap.isRecycled()) {
                        bitmap.recycle();
                        System.gc();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Maps a tt_from value to an internal channel key, for example "weixin_moments" to "wxcircle"
     * and "weibo" to "sina". Unknown values give "", which getPlatform turns into a null platform.
     * A null argument would throw NullPointerException in the String switch, so handleUriWithEntry
     * replaces null with "" first.
     */
    public static String mapChannel(String srcChannel) {
        //tt_from
        String targetChannel = "";
        switch (srcChannel) {
            case "weixin":
                targetChannel = WECHAT_KEY;
                break;
            case "qq":
                targetChannel = QQ_KEY;
                break;
            case "qzone":
                targetChannel = QZONE_KEY;
                break;
            case "weibo":
                targetChannel = SINA_KEY;
                break;
            case "weixin_moments":
                targetChannel = WX_CIRCLE_KEY;
                break;
            case "all":
                targetChannel = ShareUtils.ALL_KEY;
                break;
            case "line1":
                targetChannel = ShareUtils.LINE1_KEY;
                break;
            case "third_part_2":
                targetChannel = ShareUtils.THIRD_PART_2_KEY;
                break;
        }
        return targetChannel;
    }


    /**
     * Builds the POST body for the dynamic-image download. imageData is the raw dynamicImageApi
     * query value, sent next to the user id, session token, device id, app name and version, and
     * the current time.
     */
    private HashMap<String, Object> buildParams(String imageData) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("userId", UserInfoManager.getUserInfo().getUserId());
        params.put("token", UserInfoManager.getUserInfo().getAppSessionToken());
        params.put("data", imageData);
        params.put("did", DeviceUtil.getInstance().getCid2());
        params.put("appName", CommonLibrary.getInstance().getAppName());
        // Both fixed fields are sent as the string "1".
        params.put("sourceType", "1");
        params.put("os", "1");
        params.put("timestamp", String.valueOf(TimeUtil.now()));
        params.put("appVersion", CommonLibrary.getInstance().getAppVersion());
        return params;
    }

    /**
     * Returns the drawable for a channel key. Unknown keys, including the pseudo-channels, fall
     * back to the launcher icon.
     */
    public static int getIconRes(String id) {
        int drawId;
        switch (id) {
            case WECHAT_KEY:
                drawId = R.drawable.icon_activityview_share_wechat_48;
                break;
            case WX_CIRCLE_KEY:
                drawId = R.drawable.icon_activityview_share_friend_48;
                break;
            case QQ_KEY:
                drawId = R.drawable.icon_activityview_share_qq_48;
                break;
            case QZONE_KEY:
                drawId = R.drawable.icon_activityview_share_qzone_48;
                break;
            case SINA_KEY:
                drawId = R.drawable.icon_activityview_share_sina_48;
                break;
            case COPY_KEY:
                drawId = R.drawable.ic_copylink;
                break;
            case HUYOU_KEY:
                drawId = R.drawable.icon_activityview_share_huyou_48;
                break;
            case WECHAT_FAVORITE_KEY:
                drawId = R.drawable.ssdk_oks_classic_wechatfavorite;
                break;
            default:
                drawId = R.drawable.ic_launcher;
        }
        return drawId;
    }

    /**
     * Builds the cache file name for an image by joining the id with the user's invite code,
     * removing every ASCII and full-width punctuation mark and all whitespace, and adding ".png".
     * For id "a/b.c" and invite code "X1" this gives "abcX1.png". The same id and user always give
     * the same name, which lets shareWithCachedImage find an earlier download.
     */
    final String buildImageFileName(String id) {
        String regEx = "[`\\s\"~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
        String fileName;
        try {
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(id + UserInfoManager.getUserInfo().getInviteCode());
            fileName = matcher.replaceAll("").trim() + ".png";
        } catch (PatternSyntaxException e) {
            e.printStackTrace();
            // This fallback replaces only "/" and "." with "_" and adds no ".png", so it gives a
            // different name from the main path.
            fileName = id.replace("/", "_").replace(".", "_") + "_" + UserInfoManager.getUserInfo().getInviteCode();
        }
        return fileName;
    }

    /**
     * Gives the Chinese display label for a channel key. Unknown keys are returned unchanged as
     * their own label.
     */
    public static String getChannelLabel(String channel) {
        String name;
        switch (channel) {
            case COPY_KEY:
                name = "复制链接";
                break;
            case WX_CIRCLE_KEY:
                name = "朋友圈";
                break;
            case WECHAT_KEY:
                name = "微信";
                break;
            case QQ_KEY:
                name = "QQ";
                break;
            case QZONE_KEY:
                name = "QQ空间";
                break;
            case WECHAT_FAVORITE_KEY:
                name = "微信搜藏";
                break;
            case SINA_KEY:
                name = "微博";
                break;
            default:
                name = channel;
                break;
        }
        return name;
    }

    /**
     * Turns an internal key into a share SnsPlatform for the five social platforms only. Copy,
     * favourite, the pseudo-channels and "" give null after a log line.
     */
    private SnsPlatform getPlatform(String platform) {
        SnsPlatform snsPlatform = null;
        switch (platform) {
            case WECHAT_KEY:
                snsPlatform = SHARE_MEDIA.WEIXIN.toSnsPlatform();
                break;
            case WX_CIRCLE_KEY:
                snsPlatform = SHARE_MEDIA.WEIXIN_CIRCLE.toSnsPlatform();
                break;
            case QQ_KEY:
                snsPlatform = SHARE_MEDIA.QQ.toSnsPlatform();
                break;
            case QZONE_KEY:
                snsPlatform = SHARE_MEDIA.QZONE.toSnsPlatform();
                break;
            case SINA_KEY:
                snsPlatform = SHARE_MEDIA.SINA.toSnsPlatform();
                break;
            default:
                LogUtil.logInfoWithTag(TAG, "未匹配到platform");
        }
        return snsPlatform;
    }

    /**
     * Routes one prepared bean. "all" opens the spring dialog with both rows, "line1" opens it
     * with the second row hidden, and "third_part_2" goes through the privacy gate. Any other key
     * shares to the platform stored earlier by setPlatform.
     */
    final void dispatchShare(final Context context, String channel, ShareInfoBean shareInfoBean, ShareActionListener shareActionListener) {
        if (ALL_KEY.equals(channel)) {
            showSpringDialog(context, shareInfoBean, shareActionListener, true);
        } else if (LINE1_KEY.equals(channel)) {
            LogUtil.logInfoWithTag("ActionUtils---", "showShareDialog line1");
            showSpringDialog(context, shareInfoBean, shareActionListener, false);
        } else if (THIRD_PART_2_KEY.equals(channel)) {
            showPrivacyThenShare(context, shareInfoBean, shareActionListener);
        } else {
            // With no stored platform nothing happens, and the listener gets no callback.
            if (platform != null) {
                // The platform name is set here and again in shareToPlatform. shareToPlatform
                // needs it before it calls appendPlatformParam.
                shareInfoBean.setPlatformName(platform.mKeyword);
                shareToPlatform(context, platform, shareInfoBean, "0", shareActionListener);
            }
        }
    }

    /**
     * The listener is typed as UMShareListener, yet dispatchShare passes a ShareActionListener, so
     * ShareActionListener must be a subtype of UMShareListener for this to compile. The dialog
     * gets entrance "0", the same entrance dispatchShare uses for direct platform shares.
     */
    private void showSpringDialog(Context context, ShareInfoBean shareInfoBean,
                                  UMShareListener shareActionListener, boolean isAll) {

        springDialog = new ShareUpSpringDialog(context,
                shareInfoBean, shareActionListener, "0");
        if (!isAll) {
            //如果非全部,就要隐藏第二行的提示信息
            springDialog.hideLineTwo();
        }
        springDialog.show();
        // Both listeners clear the field. Whether the user cancels or the dialog is dismissed, the
        // block in handleUriWithEntry is lifted.
        springDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                springDialog = null;
            }
        });
        springDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                springDialog = null;
            }
        });
    }

    /**
     * Casts context to Activity, so this path needs an Activity context or it throws
     * ClassCastException.
     */
    private void showInviteDialog(Context context, ShareInfoBean shareInfoBean, UMShareListener shareListener) {
        ShareUpInviteDialog inviteDialog = new ShareUpInviteDialog((Activity) context,
                shareInfoBean, shareListener);
        inviteDialog.show();
    }

    /**
     * Shows the invite dialog at once if either privacy flag is enabled. If neither is, it first
     * opens the privacy-policy route and shows the dialog only when that route reports a true
     * "result" extra.
     */
    private void showPrivacyThenShare(Context context, ShareInfoBean shareInfoBean, UMShareListener shareActionListener) {
        if (!(PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_AGREE_PRIVATE_POLICY) ||
        PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE))){
            Actions.build("infonews://news.example/native/priacypolicy")
                    .withContext(context)
                    .navigationWithRx()
                    .subscribe(new Observer<PostResult>() {
                        @Override
                        public void onSubscribe(@NotNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NotNull PostResult postResult) {
                            // A false result only logs, so declining the policy ends the share
                            // without notifying the listener.
                            boolean result = postResult.getExtras().getBoolean("result");
                            if (result) {
                                showInviteDialog(context, shareInfoBean, shareActionListener);
                            } else {
                                LogUtil.logInfoWithTag(TAG, "onLeftBtnClicked() called");
                            }
                        }

                        @Override
                        public void onError(@NotNull Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }else {
            showInviteDialog(context, shareInfoBean, shareActionListener);
        }
    }

    /**
     * Starts removal of the WeChat authorisation and logs the outcome. context must be an Activity
     * because of the cast.
     */
    public static void deleteWechatAuth(Context context) {
        UMShareAPI.get(context).deleteOauth((Activity) context, SHARE_MEDIA.WEIXIN, new AuthActionListener() {
            @Override
            public void onAuthSucceeded(ShareUserInfo mShareUserInfo) {
                LogUtil.logInfoWithTag("TAG", "删除微信授权成功");
            }

            @Override
            public void onAuthFailed(Throwable throwable) {
                LogUtil.logInfoWithTag("TAG", throwable.getMessage());
            }

            @Override
            public void onAuthCancelled(SHARE_MEDIA share_media, int platform) {
            }
        });
        // release is called right after deleteOauth has been started, without waiting for its
        // callback.
        UMShareAPI.get(context).release();
    }

    /**
     * Returns false only when BitmapUtils.saveJpeg throws FileNotFoundException.
     */
    public static boolean saveBitmap(Bitmap bitmap) {
        try {
            BitmapUtils.saveJpeg(bitmap, ShareUtils.SHARE_IMAGE_PATH);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Shares one bean to one platform. For SNS-type shares it checks that the platform's app is
     * available. For other types it checks only that Weibo is installed, and only for Sina. If the
     * check fails it shows a toast and returns without sharing. It then sets the platform name,
     * appends the additional URL params, adjusts the URL or text by entry, and passes everything
     * to ShareManager.share2.
     */
    public void shareToPlatform(Context context, SnsPlatform snsPlatform, ShareInfoBean shareInfoBean, String entrance, ShareActionListener shareActionListener) {
        if (shareInfoBean != null && shareInfoBean.getTitle() != null) {
            // Turns HTML in the title into plain text, e.g. "A &amp; B" becomes "A & B".
            shareInfoBean.setTitle(Html.fromHtml(shareInfoBean.getTitle()).toString());
        }
        if (shareInfoBean.getShareType() == ShareUtils.SHARE_TYPE_SNS) {
            if (!(AvailableUtils.isAvailable(context, snsPlatform.mKeyword))) {
                shareActionListener.showToast(StringUtil.getStringRes(R.string.not_have_applications));
                return;
            }
        } else {
            if ("sina".equals(snsPlatform.mKeyword)) {
                if (!AvailableUtils.isWeiboInstalled(context)) {
                    shareActionListener.showToast(StringUtil.getStringRes(R.string.not_have_applications));
                    return;
                }
            }
        }

        // Must come before appendPlatformParam, which reads the platform name to choose the
        // social_media code.
        shareInfoBean.setPlatformName(snsPlatform.mKeyword);
        shareInfoBean.setContentUrl(appendPlatformParam(shareInfoBean));
        // Entries 0 and 3 leave the bean unchanged. Entry 4 tags the URL, and entry 1 replaces the
        // text for SNS-type shares.
        switch (shareInfoBean.getEntry()) {
            case ShareUtils.ENTRY_DEFAULT:
                break;
            case ShareUtils.ENTRY_CHANNEL:
                break;
            case ShareUtils.SHARE_TYPE_LINK:
                if (!TextUtils.isEmpty(shareInfoBean.getContentUrl())) {
                    // Appends with "&" when a query already exists, otherwise with "?". So
                    // "/a?id=2" becomes "/a?id=2&channel=998" and "/a" becomes "/a?channel=998".
                    if (shareInfoBean.getContentUrl().contains("?"))
                        shareInfoBean.setContentUrl(shareInfoBean.getContentUrl() + "&channel=998");
                    else
                        shareInfoBean.setContentUrl(shareInfoBean.getContentUrl() + "?channel=998");
                }
                break;
            // This label equals 1. For Sina the text ends with the invite URL filled with platform
            // code "3". For QQ the existing text is kept. Every other platform gets the same
            // slogan without a URL.
            case ShareUtils.ENTRY_DEFAULT + 1:
                if (shareInfoBean.getShareType() == SHARE_TYPE_SNS) {
                    if (SINA_KEY.equals(shareInfoBean.getPlatformName())) {
                        String shareUrl = String.format(Constants.getInviteBarcodeUrlSubchannel3(), platformCode(shareInfoBean.getPlatformName()));
                        shareInfoBean.setContent("#快来" + StringUtil.getStringRes(R.string.app_name) + "，和我一起赚钱吧~#" + shareUrl);
                    } else if (QQ_KEY.equals(shareInfoBean.getPlatformName())) {

                    } else {
                        shareInfoBean.setContent("#快来" + StringUtil.getStringRes(R.string.app_name) + "，和我一起赚钱吧~#");
                    }
                }
                break;
        }
        // Passes the platform's SHARE_MEDIA and the caller's entrance string along with the
        // prepared bean.
        ShareManager.getInstance().share2(context, shareInfoBean, snsPlatform.mPlatform, entrance, shareActionListener);
    }

    /**
     * Sends a share report with the given id, type and platform. All four observer callbacks are
     * empty, so the result and any error are ignored.
     */
    public static void reportShare(String id, String shareType, String sharePage) {
        ShareReportRequest request = new ShareReportRequest();
        request.setId(id);
        request.setShareType(shareType);
        request.setSharePlatform(sharePage);
        ShareHttpManager.getApi().reportShare(request)
                .Z3(AndroidSchedulers.mainThread())
                .H5(Schedulers.d())
                .l7(Schedulers.d())
                .subscribe(new Observer<BaseResponse<Void>>() {

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Void> value) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Adds one query pair with the right separator: "/p" and "a=1" give "/p?a=1", and "/p?x=2" and
     * "a=1" give "/p?x=2&a=1".
     */
    private static String appendQuery(String url, String query) {
        if (url.contains("?")) {
            return url + "&" + query;
        } else {
            return url + "?" + query;
        }
    }

    /**
     * Runs on a thread-pool thread, started by shareBySns, and casts context to Activity. SNS-type
     * beans share the local image at imagePath. Other beans share a link built from url, title,
     * thumbnail and description. Both paths only log the status returned by the share SDK.
     */
    private void doShare(Context context, ShareInfoBean shareInfoBean) {

        if (shareInfoBean.getShareType() == ShareUtils.SHARE_TYPE_SNS) {

            SnsShareUtil.shareImage((Activity) context,
                    shareInfoBean.getImagePath(), new SnsShareListener() {
                        @Override
                        public void onShareResult(int status) {
                            LogUtil.logInfo(String.format(
                                    "share type :%d   response type :%d", shareInfoBean.getShareType(), status));
                        }
                    });
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("url", shareInfoBean.getContentUrl());
            params.put("title", shareInfoBean.getTitle());

            // Null and empty image URLs are both sent as "".
            params.put("thumbUrl", TextUtils.isEmpty(shareInfoBean.getImageUrl()) ? "" : shareInfoBean.getImageUrl());
            // Only an exact empty string becomes a single space. A null content is passed through
            // as null.
            if ("".equals(shareInfoBean.getContent())) {
                params.put("description", " ");
            } else {
                params.put("description", shareInfoBean.getContent());
            }
            // refer_id repeats the content URL.
            params.put("refer_id", shareInfoBean.getContentUrl());
            SnsShareUtil.shareWithParams((Activity) context, params, new SnsShareListener() {
                @Override
                public void onShareResult(int status) {
                    LogUtil.logInfo(String.format(
                            "share type :%d   response type :%d", shareInfoBean.getShareType(), status));
                }
            });
        }
    }

    /**
     * Share path that skips the platform lookup. It does no app-availability check and does not
     * call appendPlatformParam. For entry 4 with a non-empty URL it appends channel=998. For entry
     * 1 with SNS type it sets the slogan text. The actual share runs on the thread pool, so this
     * method returns before sharing starts.
     */
    public void shareBySns(Context context, ShareInfoBean shareInfoBean, ShareActionListener listener) {
        if (shareInfoBean != null && shareInfoBean.getTitle() != null) {
            shareInfoBean.setTitle(Html.fromHtml(shareInfoBean.getTitle()).toString());
        }
        int entry = shareInfoBean.getEntry();
        if (entry != SHARE_TYPE_DEFAULT) {
            if (entry == SHARE_TYPE_LINK && !TextUtils.isEmpty(shareInfoBean.getContentUrl())) {
                if (shareInfoBean.getContentUrl().contains("?"))
                    shareInfoBean.setContentUrl(shareInfoBean.getContentUrl() + "&channel=998");
                else
                    shareInfoBean.setContentUrl(shareInfoBean.getContentUrl() + "?channel=998");
            }
        } else if (shareInfoBean.getShareType() == SHARE_TYPE_SNS) {
            shareInfoBean.setContent("#快来" + StringUtil.getStringRes(R.string.app_name) + "，和我一起赚钱吧~#");
        }
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                doShare(context, shareInfoBean);
            }
        });
    }

    /**
     * Returns the numeric code for a channel key as a string, for example "qzone" gives "5" and
     * "copy" gives "8". Any other key gives "0". The same table appears inline in
     * appendPlatformParam.
     */
    public String platformCode(String platform) {
        int channel;
        switch (platform) {
            case WECHAT_KEY:
                channel = 1;
                break;
            case WX_CIRCLE_KEY:
                channel = 2;
                break;
            case SINA_KEY:
                channel = 3;
                break;
            case QQ_KEY:
                channel = 4;
                break;
            case QZONE_KEY:
                channel = 5;
                break;
            case COPY_KEY:
                channel = 8;
                break;
            default:
                channel = 0;
        }
        return String.valueOf(channel);
    }


    /**
     * Passes -1, which means no entry was given, so link shares get ENTRY_DEFAULT.
     */
    public void handleUri(Context context, Uri data, ShareActionListener listener) {
        handleUriWithEntry(context, data, -1, listener);
    }


    /**
     * Adds each additional param name to the content URL, joined with "?" first and "&" after
     * that. Only social_media gets a value, the platform code. For URL "/s?id=7", params
     * [social_media, foo] and platform wechat, the result is "/s?id=7&social_media=1&foo=". With
     * an empty URL the names are not added. social_media then replaces the URL with the formatted
     * invite URL, and any later names are appended to that.
     */
    public String appendPlatformParam(ShareInfoBean shareInfoBean) {
        String contentUrl = shareInfoBean.getContentUrl();

        if (shareInfoBean.getAdditionalParams() != null && shareInfoBean.getAdditionalParams().size() > 0) {
            for (String params : shareInfoBean.getAdditionalParams()) {
                if (!TextUtils.isEmpty(contentUrl) && contentUrl.contains("?")) {
                    contentUrl = contentUrl + "&" + params + "=";
                } else if (!TextUtils.isEmpty(contentUrl)) {
                    contentUrl = contentUrl + "?" + params + "=";
                }
                switch (params) {
                    case SOCIAL_MEDIA_KEY:
                        int channel;
                        // Switching on a String throws NullPointerException if it is null, so the
                        // platform name must be set before social_media is handled.
                        switch (shareInfoBean.getPlatformName()) {
                            case WECHAT_KEY:
                                channel = 1;
                                break;
                            case WX_CIRCLE_KEY:
                                channel = 2;
                                break;
                            case SINA_KEY:
                                channel = 3;
                                break;
                            case QQ_KEY:
                                channel = 4;
                                break;
                            case QZONE_KEY:
                                channel = 5;
                                break;
                            case COPY_KEY:
                                channel = 8;
                                break;
                            default:
                                channel = 0;
                        }

                        // The invite URL is used only when the URL is still empty here, which
                        // happens when no earlier param name has been added to it.
                        if (TextUtils.isEmpty(contentUrl)) {
                            contentUrl = String.format(Constants.getInviteBarcodeUrlSubchannel3(), platformCode(shareInfoBean.getPlatformName()));
                        } else {
                            contentUrl = contentUrl + channel;
                        }
                        break;

                }
            }
        }
        return contentUrl;
    }

    /**
     * Builds a bean from a share URI and starts the share, unless a spring dialog is already open.
     * shareType "1" marks an image share with entry ENTRY_CHANNEL and SNS type. Any other value,
     * including a missing one, marks a link share whose entry is the given value, or ENTRY_DEFAULT
     * when it is -1. Real platforms are stored through setPlatform before dispatch.
     */
    public void handleUriWithEntry(Context context, Uri data, int entry, ShareActionListener listener) {


        if (springDialog != null) {
            return;
        }

        ShareInfoBean shareInfoBean = new ShareInfoBean();

        String shareType = data.getQueryParameter("shareType");

        String channel = data.getQueryParameter("tt_from");
        // Replacing null with "" keeps mapChannel's String switch from throwing. "" maps to "", so
        // no platform is stored.
        if (channel == null) {
            channel = "";
        }

        String remoteChannel = mapChannel(channel);

        String content = data.getQueryParameter("text");    //文案


        shareInfoBean.setContent(content);
        // For image shares "all" is turned into "line1", so the spring dialog opens with its
        // second row hidden.
        if (SHARE_TYPE_FLAG.equals(shareType)) {
            shareInfoBean.setEntry(ShareUtils.ENTRY_CHANNEL);
            if (ALL_KEY.equals(channel)) {
                channel = LINE1_KEY;
                remoteChannel = mapChannel(channel);
            }
            shareInfoBean.setShareType(SHARE_TYPE_SNS);
            String imageType = data.getQueryParameter("imageType");
            String defaultImageUrl = data.getQueryParameter("defaultImageUrl");
            // Pseudo-channels have no SnsPlatform, so only real channels reach setPlatform.
            if (!(remoteChannel.equals(ALL_KEY) || remoteChannel.equals(LINE1_KEY))) {
                setPlatform(channel);
            }
            // imageType "1" uses a server-made image. Dispatch then happens inside
            // shareWithCachedImage, maybe later, after a download, so this path returns here.
            if (IMAGE_TYPE_FLAG.equals(imageType)) {
                String imageFileName = data.getQueryParameter("dynamicImageApi");
                String isReused = data.getQueryParameter("isReused");
                shareWithCachedImage(isReused, imageFileName, defaultImageUrl, context, remoteChannel, shareInfoBean, listener);
                return;
            } else {
                // Otherwise the image share just uses the default image URL.
                shareInfoBean.setImageUrl(defaultImageUrl);
            }
        } else {
            String title = data.getQueryParameter("title");
            String imageUrl = data.getQueryParameter("image");
            String contentUrl = data.getQueryParameter("url");

            shareInfoBean.setTitle(title);
            shareInfoBean.setImageUrl(imageUrl);
            shareInfoBean.setShareType(SHARE_TYPE_LINK);
            shareInfoBean.setContentUrl(contentUrl);


            // The value is comma-separated, so "social_media,foo" becomes [social_media, foo] for
            // appendPlatformParam.
            String createParams = data.getQueryParameter("additionalParams");
            if (createParams != null) {
                List<String> list = Arrays.asList(createParams.split(","));
                if (list != null && list.size() > 0) {
                    shareInfoBean.setAdditionalParams(list);
                }
            }
            if (entry != -1) {
                shareInfoBean.setEntry(entry);
            } else {
                shareInfoBean.setEntry(ENTRY_DEFAULT);
            }

            // third_part_2 is also kept out of setPlatform here. Real channels store their
            // platform, and the content URL is set again to the value read above.
            if (!(remoteChannel.equals(ALL_KEY) || remoteChannel.equals(LINE1_KEY)
                    || remoteChannel.equals(THIRD_PART_2_KEY))) {
                setPlatform(channel);
                shareInfoBean.setContentUrl(contentUrl);
            }
        }
        dispatchShare(context, remoteChannel, shareInfoBean, listener);
    }

    /**
     * With isReused "1" and an already cached file under the built name, it shares straight away.
     * In every other case it downloads first. The raw dynamicImageApi value is passed on, and each
     * path builds the cache name itself.
     */
    private void shareWithCachedImage(String isReused, String imageFileName, String defaultImageUrl, Context context, String remoteChannel, ShareInfoBean shareInfoBean, ShareActionListener listener) {
        if (REUSED_FLAG.equals(isReused)) {
            File imageFile = DownloadManager.getInstance()
                    .getFileByName(buildImageFileName(imageFileName));
            if (imageFile != null && imageFile.exists()) {
                LogUtil.logInfoWithTag(TAG, "imageFile.exists");
                shareWithImage(buildImageFileName(imageFileName), defaultImageUrl, context, remoteChannel, shareInfoBean, listener);
            } else {
                downloadAndShare(imageFileName, defaultImageUrl, context, remoteChannel, shareInfoBean, listener);
            }
        } else {
            downloadAndShare(imageFileName, defaultImageUrl, context, remoteChannel, shareInfoBean, listener);
        }
    }

    /**
     * Expects the already built file name. If the file exists its path is shared; if compressImage
     * deleted it, the default image URL is used instead.
     */
    final void shareWithImage(String imageFileName, String defaultImageUrl, Context context, String remoteChannel, ShareInfoBean shareInfoBean, ShareActionListener listener) {
        File imageFile = DownloadManager.getInstance()
                .getFileByName(imageFileName);
        if (imageFile != null && imageFile.exists()) {
            shareInfoBean.setImagePath(imageFile.getAbsolutePath());
        } else {
            shareInfoBean.setImageUrl(defaultImageUrl);
        }
        dispatchShare(context, remoteChannel, shareInfoBean, listener);
    }

    /**
     * Stores null when the channel has no platform, which makes dispatchShare skip the share.
     */
    private void setPlatform(String channel) {
        platform = getPlatform(mapChannel(channel));
    }


    /**
     * Downloads the server-made image by POST under the built cache name and shows a loading
     * dialog while it runs. Dismissing that dialog cancels the download task. On success the file
     * is compressed before shareWithImage runs. On error the default image URL is shared instead.
     */
    private void downloadAndShare(String imageFileName, String defaultImageUrl, Context context, String remoteChannel, ShareInfoBean shareInfoBean, ShareActionListener listener) {
        String url = Constants.getDynamicImageUrl();
        DownloadRequest request = new DownloadRequest.Builder()
                .withUrl(url)
                .withFileName(buildImageFileName(imageFileName))
                .withPostParams(buildParams(imageFileName))
                .build();
        LogUtil.logInfoWithTag(TAG, "shareImageFromServer, url: " + request.getUrl());
        final LoadingDialog dialog = new LoadingDialog(context);
        dialog.setMessage(R.string.loading);
        dialog.show();
        // This listener runs on every dismissal, including the ones made by the success and error
        // paths below.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                //点击空白，回退，主动取消下载
                DownloadManager.getInstance().cancel(request.getTaskId());
            }
        });
        DownloadManager.getInstance().downloadNoTimeout(request, new DownloadCallBack() {

            @Override
            public void onDownloadStart() {
                LogUtil.logInfoWithTag(TAG, "onDownloadStart");
            }

            @Override
            public void onDownloadUpdate(long doneSize, long totalSize, int progress) {
            }

            @Override
            public void onDownloadFinish() {
                LogUtil.logInfoWithTag(TAG, "onDownloadFinish");
                // Compresses the file from within the observable. It then emits an empty string,
                // which only signals the consumer below to dismiss the dialog and share.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        compressImage(buildImageFileName(imageFileName), 1);
                        emitter.onNext("");
                    }
                }).H5(Schedulers.d())
                        .Z3(AndroidSchedulers.mainThread())
                        .C5(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        dialog.dismiss();
                        // Rebuilt from the same raw value, so it matches the name the download
                        // used.
                        String fileName = buildImageFileName(imageFileName);
                        shareWithImage(fileName, defaultImageUrl, context, remoteChannel, shareInfoBean, listener);
                    }
                });
            }

            @Override
            public void onDownloadCancel() {
                LogUtil.logInfoWithTag(TAG, "onDownloadCancel");
            }

            @Override
            public void onDownloadPause() {

            }

            @Override
            public void onDownloadError(int errorCode) {
                LogUtil.logInfoWithTag(TAG, "onDownloadError");
                dialog.dismiss();
                // The share falls back to the default image URL, and no local path is set.
                shareInfoBean.setImageUrl(defaultImageUrl);
                // dispatchShare may build dialogs, which need a Looper, so off the main thread
                // it is posted to the main looper.
                if (Looper.myLooper() != Looper.getMainLooper()) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            dispatchShare(context, remoteChannel, shareInfoBean, listener);
                        }
                    });
                } else {
                    dispatchShare(context, remoteChannel, shareInfoBean, listener);
                }
            }
        });

    }

}
