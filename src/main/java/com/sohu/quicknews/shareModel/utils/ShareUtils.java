/*
 * Maps share platform names to icons, display labels and numeric codes, and runs a share request
 * through to a platform, a system intent or a share dialog. An H5 request arrives as a Uri in
 * showH5Share, which fills a ShareInfoBean from its query parameters, looks up goalPlatform with
 * setSharePlatform and, for dynamic images, reuses or downloads a generated picture before calling
 * performShareAction. performShareAction either opens a share dialog or calls share, which
 * rewrites the bean per entry and platform, builds ShareSDK params and sends them on a worker
 * thread. The singleton holds goalPlatform and shareUpSpringDialog; while the latter is non-null,
 * showH5Share returns at once.
 */
package com.sohu.quicknews.shareModel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import com.sohu.commonLib.bean.base.BaseResponse;
import com.sohu.commonLib.bean.request.ShareReportRequest;
import com.sohu.quicknews.commonLib.constant.Constants;
import com.sohu.commonLib.manager.ThreadPoolManager;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.BitmapUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.download.DownloadCallBack;
import com.sohu.commonLib.utils.download.DownloadManager;
import com.sohu.commonLib.utils.download.DownloadRequest;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.net.defaultx.DefaultHttpManager;
import com.sohu.quicknews.commonLib.widget.LoadingDialog;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.platform.ShareManager;
import com.sohu.quicknews.shareModel.view.ShareUpInviteDialog;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.snssharesdk.SnsShareListener;
import com.sohu.snssharesdk.SnsShareUtil;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Observable;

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

public class ShareUtils {

    /**
     * Name of the additional URL parameter that addAdditionalValue fills with the getSocialMedia
     * code of the target platform.
     */
    private static final String SOCIAL_MEDIA = "social_media";

    /**
     * These values are compared with Platform.getName() and passed to ShareSDK.getPlatform, so
     * they are expected to equal the platform names used there.
     */
    public static final String WechatMoments = "WechatMoments";
    public static final String Wechat = "Wechat";
    public static final String SinaWeibo = "SinaWeibo";
    public static final String QQ = "QQ";
    public static final String QZone = "QZone";
    public static final String Email = "Email";
    public static final String ShortMessage = "ShortMessage";
    /**
     * Its value is already display text, which is why getShareName returns it unchanged;
     * getShareType maps it to "10".
     */
    public static final String HuYou = "狐友";
    public static final String Copy = "copy";
    public static final String WechatFavorite = "WechatFavorite";
    public static final String Bluetooth = "Bluetooth";
    public static final String Alipay = "Alipay";


    private static final String TAG = "ShareUtils";

    /**
     * Entry codes stored in ShareInfoBean; share() and shareHuYou switch on the raw numbers 0, 1,
     * 3 and 4, and entry 2 has no case there, so it leaves the bean as it is.
     */
    public static final int SHARE_ENTRY_DEFAULT = 0;
    public static final int SHARE_ENTRY_INCOME = 1;
    public static final int SHARE_ENTRY_INVITE = 2;
    public static final int SHARE_ENTRY_IMAGE_NOTITLE = 3;
    public static final int SHARE_ENTRY_READ_ARTICLE = 4; // 文章的落地页

    /**
     * These match the literal "1" checks that showH5Share makes on the shareType, imageType and
     * isReused query values; the bean's own integer share type uses 2 for an image share instead.
     */
    public static final String SHARETYPE_IMAGE = "1";
    public static final String IMAGETYPE_DYNAMIC = "1";

    public static final String ISREUSED = "1";

    /**
     * Computed once when the class loads; saveNativeShareImage writes every image to this one
     * path, so each save replaces the last.
     */
    public static String SaveNativeShareImagePath = Environment.getExternalStorageDirectory() + "/shareImage.jpg";


    /**
     * 获取分享pic
     *
     * @param model
     * @return
     */
    public static int getShareIcon(String model) {
        // Any name not listed falls back to the launcher icon; a null model throws
        // NullPointerException, since a switch on a String dereferences it.
        int res;
        switch (model) {
            case SinaWeibo:
                res = R.drawable.icon_activityview_share_sina_48;
                break;
            case QZone:
                res = R.drawable.icon_activityview_share_qzone_48;
                break;
            case Wechat:
                res = R.drawable.icon_activityview_share_wechat_48;
                break;
            case WechatMoments:
                res = R.drawable.icon_activityview_share_friend_48;
                break;
            case QQ:
                res = R.drawable.icon_activityview_share_qq_48;
                break;
            case WechatFavorite:
                res = R.drawable.ssdk_oks_classic_wechatfavorite;
                break;
            case ShortMessage:
                res = R.drawable.ic_sms;
                break;
            case Email:
                res = R.drawable.ic_mail;
                break;
            case Copy:
                res = R.drawable.ic_copylink;
                break;
            case HuYou:
                res = R.drawable.icon_activityview_share_huyou_48;
                break;
            case Bluetooth:
                res = R.drawable.ssdk_oks_classic_bluetooth;
                break;
            case Alipay:
                res = R.drawable.ssdk_oks_classic_alipay;
                break;
            default:
                res = R.drawable.ic_launcher;
        }
        return res;
    }

    /**
     * 获取分享name
     *
     * @param model
     * @return
     */
    public static String getShareName(String model) {
        // Starts from the model itself, so unknown names and HuYou come back unchanged; a null
        // model throws NullPointerException.
        String name = model;
        switch (model) {
            case SinaWeibo:
                name = "微博";
                break;
            case QZone:
                name = "QQ空间";
                break;
            case Wechat:
                name = "微信";
                break;
            case WechatFavorite:
                name = "微信搜藏";
                break;
            case WechatMoments:
                name = "朋友圈";
                break;
            case QQ:
                name = "QQ";
                break;
            case Email:
                name = "邮件";
                break;
            case ShortMessage:
                name = "短信";
                break;
            case Copy:
                name = "复制链接";
                break;
            case HuYou:
                break;
            case Bluetooth:
                name = "蓝牙";
                break;
            case Alipay:
                name = "支付宝";
                break;
            default:
                break;
        }
        return name;
    }

    /**
     * 获取分享类型
     *
     * @param model
     * @return
     */
    public static int getShareReportType(String model) {
        // Codes 1 to 8 match those of getSocialMedia; WechatFavorite, HuYou, Bluetooth, Alipay and
        // unknown names all give 0.
        int type = 0;
        switch (model) {
            case SinaWeibo:
                // 微博
                type = 3;
                break;
            case QZone:
                // Qzone
                type = 5;
                break;
            case Wechat:
                // 微信
                type = 1;
                break;
            case WechatMoments:
                // 微信朋友圈
                type = 2;
                break;

            case QQ:
                type = 4;
                break;

            case Email:
                type = 6;
                break;

            case ShortMessage:
                type = 7;
                break;
            case Copy:
                type = 8;
                break;
            default:
                break;
        }
        return type;
    }

    /**
     * Uses a different numbering from getShareReportType, e.g. QQ is "3" here but 4 there; because
     * it calls equals on the constants, a null model returns "" instead of throwing.
     */
    public static String getShareType(String model) {
        String type = "";
        if (Wechat.equals(model)) {
            type = "1";
        } else if (WechatMoments.equals(model)) {
            type = "2";
        } else if (QQ.equals(model)) {
            type = "3";
        } else if (QZone.equals(model)) {
            type = "4";
        } else if (SinaWeibo.equals(model)) {
            type = "5";
        } else if (Copy.equals(model)) {
            type = "6";
        } else if (HuYou.equals(model)) {
            type = "10";
        }
        return type;
    }

    /**
     * Created lazily by getInstance on its first call and then kept for the life of the process.
     */
    private static ShareUtils single;
    /**
     * Non-null only while the spring share dialog is showing; its cancel and dismiss listeners set
     * it back to null, which lets showH5Share run again.
     */
    private ShareUpSpringDialog shareUpSpringDialog;

    /**
     * Set by setSharePlatform and read by performShareAction for a direct share; it keeps its
     * value from one request to the next.
     */
    public Platform goalPlatform = null;

    public static ShareUtils getInstance() {
        if (single == null) {
            single = new ShareUtils();
        }
        return single;
    }

    private ShareUtils() {
    }

    /**
     * Translates an H5 tt_from value to a platform name; "all", "third_part_2" and "line1" map to
     * marker strings of the same text that performShareAction treats as dialog modes, and anything
     * else gives "". A null argument throws NullPointerException, which is why showH5Share turns a
     * missing tt_from into "".
     */
    public static String getH5CorrespondingPlatformName(String tt_From) {
        String platformName;
        switch (tt_From) {
            case "qzone":
                platformName = QZone;
                break;
            case "weixin":
                platformName = Wechat;
                break;
            case "weixin_moments":
                platformName = WechatMoments;
                break;
            case "weibo":
                platformName = SinaWeibo;
                break;
            case "qq":
                platformName = QQ;
                break;
            case "all":
                platformName = h5openAll;
                break;
            case "third_part_2":
                platformName = third_part_2;
                break;
            case "line1":
                platformName = line1;
                break;
            default:
                platformName = "";
                break;

        }

        return platformName;
    }


    //标识打开所有分享的标记
    private static String h5openAll = "all";
    /**
     * Marker for the spring dialog shown with only its first row of platforms.
     */
    private static String line1 = "line1";
    //三方分享标记 2
    private static String third_part_2 = "third_part_2";

    /**
     * 给要分享的url按顺序添加附加值
     *
     * @param mShareInfo
     * @return
     */
    public String addAdditionalValue(ShareInfoBean mShareInfo) {
        String url = mShareInfo.getContentUrl();
        if (mShareInfo.getAdditionalParams() != null) {
            if (mShareInfo.getAdditionalParams().size() > 0) {
                List<String> additionalParams = mShareInfo.getAdditionalParams();
                for (String s : additionalParams) {
                    if (!TextUtils.isEmpty(url) && url.contains("?")) {
                        url += "&" + s + "=";
                    } else if (!TextUtils.isEmpty(url)) {
                        url += "?" + s + "=";
                    }
                    switch (s) {
                        case SOCIAL_MEDIA:
                            if (TextUtils.isEmpty(url)) {
                                url = String.format(Constants.getInviteBarcodeUrl(), getSocialMedia(mShareInfo.getPlatformName()));
                            } else {
                                url = url + getSocialMedia(mShareInfo.getPlatformName());
                            }
                            break;
                        default:
                            break;
                    }
                }
            }
        }
        return url;
    }


    /**
     * 客户端替服务器完成social_media的赋值
     *
     * @param platFormName
     * @return
     */
    public String getSocialMedia(String platFormName) {
        // Returns the code as a string, "0" for platforms not listed; the platform name must be
        // set on the bean first, and a null name throws NullPointerException.
        int socialMedia = 0;
        switch (platFormName) {
            case Wechat:
                // 微信
                socialMedia = 1;
                break;
            case WechatMoments:
                // 微信朋友圈
                socialMedia = 2;
                break;
            case SinaWeibo:
                // 微博
                socialMedia = 3;
                break;
            case QQ:
                // QQ
                socialMedia = 4;
                break;
            case QZone:
                // Qzone
                socialMedia = 5;
                break;
            case Email:
                // Email
                socialMedia = 6;
                break;
            case ShortMessage:
                // ShortMessage
                socialMedia = 7;
                break;
            case Copy:
                // copy
                socialMedia = 8;
                break;
            default:
                break;
        }
        return String.valueOf(socialMedia);
    }

    /**
     * Joins addStr with "?" on a url without a query and "&" otherwise, e.g. "u" plus "a=1" gives
     * "u?a=1" and "u?b=2" gives "u?b=2&a=1".
     */
    private static String addUrlValue(String url, String addStr) {
        if (url.contains("?")) {
            url += "&";
        } else {
            url += "?";
        }
        url += addStr;
        return url;
    }

    /**
     * These platforms go through system intents or the ShareSDK system handlers: share() gives
     * them no action listener and clears their image for entries 0, 3 and 4.
     */
    public static boolean ifSystemType(String model)
    {
        return Email.equals(model) || ShortMessage.equals(model) || Bluetooth.equals(model);
    }

    /**
     * Returns false only on FileNotFoundException; any other exception from BitmapUtils.storeImage
     * is passed on to the caller.
     */
    public static boolean saveNativeShareImage(Bitmap bmp)
    {
        try {
            BitmapUtils.storeImage(bmp, SaveNativeShareImagePath);
            return true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    //让狐友分享sdk处理
    private void shareHuYou(Context mContext, final ShareInfoBean mShareInfo) {
        // The callback only logs the share type and result code; nothing is passed back to the
        // caller's ShareActionListener.
        SnsShareListener snsShareListener = new SnsShareListener() {
            @Override
            public void onShareResult(int type) {
                LogUtil.d(String.format("share type :%d" + "   response type :%d", mShareInfo.getShareType(), type));
            }
        };

        // Share type 2 is an image share and sends the local imagePath; every other type sends a
        // link built from the param map below.
        if (mShareInfo.getShareType() == 2) {
            SnsShareUtil.shareImage((Activity) mContext, mShareInfo.getImagePath(), snsShareListener);
        } else {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("url", mShareInfo.getContentUrl());
            param.put("title", mShareInfo.getTitle());
            param.put("thumbUrl", TextUtils.isEmpty(mShareInfo.getImageUrl()) ? "" : mShareInfo.getImageUrl());
            // Empty content is sent as a single space; null content is not "" and so is passed on
            // as null.
            if ("".equals(mShareInfo.getContent())) {

                param.put("description", " ");
            } else {
                param.put("description", mShareInfo.getContent());
            }
            param.put("refer_id", mShareInfo.getContentUrl());
            SnsShareUtil.shareWithParams((Activity) mContext, param, snsShareListener);
        }
    }

    /**
     * 通过狐友sdk分享内容
     */

    public void shareHuYou(final Context context, final ShareInfoBean mShareInfo, final ShareActionListener mShareAction) {
        // The title is stripped of HTML markup; mShareInfo must still be non-null, because
        // getEntry below is called on it in every case.
        if (mShareInfo != null) {
            if (mShareInfo.getTitle() != null) {
                mShareInfo.setTitle(Html.fromHtml(mShareInfo.getTitle()).toString());
            }
        }
        // 收益中的分享处理
        switch (mShareInfo.getEntry()) {
            // For entry 1 image shares the content is replaced by the invite slogan built from the
            // app name.
            case 1://1标识收益的图片分享
                if (mShareInfo.getShareType() == 2)
                {
                    mShareInfo.setContent("#快来" + StringUtil.getString(R.string.app_name) + "，和我一起赚钱吧~#");
                }
                break;
            case 4://文章阅读落地页分享
                // Entry 4 adds channel=998, choosing "&" or "?" by whether the url already has a
                // query: "u?a=1" becomes "u?a=1&channel=998" and "u" becomes "u?channel=998".
                if (!TextUtils.isEmpty(mShareInfo.getContentUrl())) {
                    if (mShareInfo.getContentUrl().contains("?")) {
                        mShareInfo.setContentUrl(mShareInfo.getContentUrl() + "&channel=998");
                    } else {
                        mShareInfo.setContentUrl(mShareInfo.getContentUrl() + "?channel=998");
                    }
                }
                break;
        }

        // The share itself runs on the cached pool, so this method returns before the SDK call;
        // mShareAction is not passed on and gets no result.
        ThreadPoolManager.getInstance().getCachedPool().execute(new Runnable() {
            @Override
            public void run() {
                shareHuYou(context, mShareInfo);
            }
        });
    }

    /**
     * 分享内容
     */

    public void share(final Context mContext, final Platform goalPlatform, final ShareInfoBean mShareInfo, final ShareActionListener mShareAction) {
        // Stored on the listener so its callbacks can tell which platform the result belongs to.
        mShareAction.currentPlatform = goalPlatform;

        if (mShareInfo != null) {
            if (mShareInfo.getTitle() != null) {
                mShareInfo.setTitle(Html.fromHtml(mShareInfo.getTitle()).toString());
            }
        }
        // Email, ShortMessage and Bluetooth get no listener, so share results for them never reach
        // mShareAction.
        if (!ifSystemType(goalPlatform.getName())) {
            goalPlatform.setPlatformActionListener(mShareAction);
        }
        //检查应用是否可以处理该分享
        if (mShareInfo.getShareType() == 2) {
            // Image shares need an installed app as judged by AvailableUtils, and link shares to
            // Weibo need the Weibo check; on failure onError is called and the method returns
            // before the platform name or url on the bean are changed.
            if (!AvailableUtils.available(mContext, goalPlatform.getName())) {
                mShareAction.onError(StringUtil.getString(R.string.not_have_applications));
                return;
            }
        } else if (SinaWeibo.equals(goalPlatform.getName())) {
            if (!AvailableUtils.isSinaWeibo(mContext)) {
                mShareAction.onError(StringUtil.getString(R.string.not_have_applications));
                return;
            }
        }
        // The platform name has to be set before addAdditionalValue, because getSocialMedia reads
        // it to build the social_media value.
        mShareInfo.setPlatformName(goalPlatform.getName());
        mShareInfo.setContentUrl(addAdditionalValue(mShareInfo));
        // 收益中的分享处理
        switch (mShareInfo.getEntry()) {
            // Entry 1 image shares: Weibo gets the slogan followed by the invite link formatted
            // with its social_media code 3, QQ keeps its existing content, and every other
            // platform gets the slogan alone.
            case 1://1标识收益的图片分享
                if (mShareInfo.getShareType() == 2)
                {
                    if (SinaWeibo.equals(mShareInfo.getPlatformName())) {
                        String shareLink = "";
                        shareLink = String.format(Constants.getInviteBarcodeUrl(), getSocialMedia(mShareInfo.getPlatformName()));
                        mShareInfo.setContent("#快来" + StringUtil.getString(R.string.app_name) + "，和我一起赚钱吧~#" + shareLink);
                    } else if (!QQ.equals(mShareInfo.getPlatformName())) {
                        mShareInfo.setContent("#快来" + StringUtil.getString(R.string.app_name) + "，和我一起赚钱吧~#");
                    }
                }
                break;
            // Entries 3, 4 and 0 blank both image fields for system platforms, so those shares
            // carry only text and links.
            case 3:
                if (ifSystemType(goalPlatform.getName())) {
                    mShareInfo.setImageUrl("");
                    mShareInfo.setImagePath("");
                }
                break;
            case 4://文章阅读落地页分享
                if (ifSystemType(goalPlatform.getName())) {
                    mShareInfo.setImageUrl("");
                    mShareInfo.setImagePath("");
                }
                // channel=998 is added after the additional params, so a social_media url ends up
                // as e.g. "u?social_media=1&channel=998".
                if (!TextUtils.isEmpty(mShareInfo.getContentUrl())) {
                    if (mShareInfo.getContentUrl().contains("?")) {
                        mShareInfo.setContentUrl(mShareInfo.getContentUrl() + "&channel=998");
                    } else {
                        mShareInfo.setContentUrl(mShareInfo.getContentUrl() + "?channel=998");
                    }
                }
                break;
            case 0:
                if (ifSystemType(goalPlatform.getName())) {
                    mShareInfo.setImageUrl("");
                    mShareInfo.setImagePath("");
                }
                break;
        }

        // Params are built on the calling thread after every edit to the bean; the worker thread
        // below only reads sp.
        final Platform.ShareParams sp = ShareManager.getInstance().buildParams(mShareInfo);
        ThreadPoolManager.getInstance().getWorkPool().execute(new Runnable() {
            @Override
            public void run() {
                if (Email.equals(goalPlatform.getName())) {
                    // On API 15 and later email goes through a mailto chooser; older releases fall
                    // back to the ShareSDK Email platform.
                    if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", "", null));
                        intent.putExtra(Intent.EXTRA_SUBJECT, sp.getTitle());
                        intent.putExtra(Intent.EXTRA_TEXT, sp.getText());
                        Intent chooser = Intent.createChooser(intent, "请选择邮件类应用");
                        // The chooser is started only if it resolves; in both failure paths a
                        // caught exception is posted to the crash reporter with device model,
                        // brand and OS release, and the user sees nothing.
                        if (mContext.getPackageManager().resolveActivity(chooser, PackageManager.MATCH_DEFAULT_ONLY) != null) {
                            try {
                                mContext.startActivity(chooser);
                            } catch (ActivityNotFoundException e) {
                                CrashReport.postCatchedException(new Throwable("dev_user , share email ERROR action:"
                                        + chooser.getAction() + ";errorSring :" + e.toString() +
                                        ";Build.MODEL"+ DeviceUtil.getInstance().getDeviceModel() +";Build.BRAND" + android.os.Build.BRAND + ";android.Vserion" + android.os.Build.VERSION.RELEASE));
                            }
                        } else {
                            CrashReport.postCatchedException(new Throwable("dev_user , share email resolveActivity ERROR  action:" +
                                    chooser.getAction()
                                    + ";Build.MODEL"+ DeviceUtil.getInstance().getDeviceModel()+";Build.BRAND" + Build.BRAND
                                    + ";android.Vserion" + Build.VERSION.RELEASE));
                        }
                    } else {
                        goalPlatform.share(sp);
                    }
                } else if (ShortMessage.equals(goalPlatform.getName())) {
                    // 手机短信分享
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    // Body is the title in 《》 followed by the text, e.g. title "News" and text
                    // "Read" give "《News》Read".
                    intent.putExtra("sms_body", "《" + sp.getTitle() + "》" + sp.getText());
                    // The MIME type selects the messaging app; if none handles it the exception is
                    // only printed.
                    intent.setType("vnd.android-dir/mms-sms");
                    try {
                        mContext.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other platform is shared through ShareSDK, which reports back to
                    // mShareAction as set above.
                    goalPlatform.share(sp);
                }
            }
        });
    }

    public void showH5Share(Context context, Uri uri, ShareActionListener mShareAction) {
        // An entry of -1 means none was given: link shares then use SHARE_ENTRY_DEFAULT, and image
        // shares always use SHARE_ENTRY_IMAGE_NOTITLE.
        showH5Share(context, uri, -1, mShareAction);
    }

    public void showH5Share(Context context, Uri uri, int entry, ShareActionListener mShareAction) {
        // Returns while the spring dialog is open, so a second request cannot open another one
        // over it.
        if (shareUpSpringDialog != null) {
            return;
        }

        String tt_from;
        String platformName = "";
        ShareInfoBean mShareInfo = new ShareInfoBean();


        // shareType "1" selects an image share; any other value, including a missing one, gives a
        // link share.
        String passThrough = uri.getQueryParameter("shareType");
        tt_from = uri.getQueryParameter("tt_from");
        if (tt_from == null) {
            tt_from = "";
        }
        String text = uri.getQueryParameter("text");
        platformName = getH5CorrespondingPlatformName(tt_from);
        mShareInfo.setContent(text);
        if ("1".equals(passThrough)) {
//            图片分享

            mShareInfo.setEntry(SHARE_ENTRY_IMAGE_NOTITLE);


            // For image shares "all" becomes line1, so the dialog shows only its first row.
            if (h5openAll.equals(tt_from)) {
                platformName = line1;
                tt_from = line1;
            }

            // When PermissionUtil.requestPermission returns false the share stops here; this class
            // does not resume it later.
            if (!PermissionUtil.requestPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE, 1, true)) {
                return;
            }

            // Share type 2 marks an image share for share() and shareHuYou.
            mShareInfo.setShareType(2);
            String imageType = uri.getQueryParameter("imageType");
            String defaultImageUrl = uri.getQueryParameter("defaultImageUrl");

            // Dialog markers skip the platform lookup, since the dialog lets the user choose.
            if (!platformName.equals(h5openAll) && !platformName.equals(line1)) {
                setSharePlatform(tt_from);
            }

            // imageType "1" requests a generated image; this returns because shareDynamicImage
            // calls performShareAction itself, possibly after an asynchronous download.
            if ("1".equals(imageType)){
                //动态图片分享
                String dynamicImageApi = uri.getQueryParameter("dynamicImageApi");
                String isReused = uri.getQueryParameter("isReused");
                shareDynamicImage(isReused, dynamicImageApi, defaultImageUrl, context, platformName, mShareInfo, mShareAction);
                return;

            }else{
                //静态图片分享
                mShareInfo.setImageUrl(defaultImageUrl);
            }

        } else {
//            普通分享

            String title = uri.getQueryParameter("title");
            String image = uri.getQueryParameter("image");
            String url = uri.getQueryParameter("url");

            mShareInfo.setTitle(title);
            mShareInfo.setImageUrl(image);
            // Share type 4 marks a link share.
            mShareInfo.setShareType(4);
            mShareInfo.setContentUrl(url);
            //附加字段
            String additionalParams = uri.getQueryParameter("additionalParams");

            if (additionalParams != null) {
                // The value is comma separated, e.g. "social_media,foo" gives [social_media, foo];
                // Arrays.asList gives a fixed-size list.
                String[] strs = additionalParams.split(",");
                List<String> additionalParamsList = Arrays.asList(strs);
                if (additionalParamsList != null && additionalParamsList.size() > 0) {
                    mShareInfo.setAdditionalParams(additionalParamsList);
                }
            }
            if (entry != -1) {
                mShareInfo.setEntry(entry);
            } else {
                mShareInfo.setEntry(SHARE_ENTRY_DEFAULT);
            }

            // third_part_2 is excluded here as well, so the invite dialog gets no platform lookup.
            if (!platformName.equals(h5openAll) && !platformName.equals(line1) && !platformName.equals(third_part_2)) {
                setSharePlatform(tt_from);

                mShareInfo.setContentUrl(url);
            }
        }
        // Static image and link shares reach this call directly; dynamic image shares reach
        // performShareAction via shareDynamicImage.
        performShareAction(context, platformName, mShareInfo, mShareAction);
    }

    private void shareDynamicImage(String isReused, String dynamicImageApi, String defaultImageUrl, Context context, String platformName, ShareInfoBean mShareInfo, ShareActionListener mShareAction) {
        // With isReused "1" a file already downloaded under the same name is shared without a
        // request; otherwise, or if that file is missing, the image is fetched from the server.
        if ("1".equals(isReused)){
            File imageFile = DownloadManager.getInstance().getFileByName(getShareImgFileName(dynamicImageApi));
            if (imageFile != null && imageFile.exists()){
                LogUtil.d(TAG,  "imageFile.exists");
                shareImageFromLocal(getShareImgFileName(dynamicImageApi), defaultImageUrl, context, platformName, mShareInfo, mShareAction);
                return;
            }
            //如果本地没有 从服务器请求
            shareImageFromServer(dynamicImageApi, defaultImageUrl, context, platformName, mShareInfo, mShareAction);
        }
        else{
            //从服务端获取图片信息
            shareImageFromServer(dynamicImageApi, defaultImageUrl, context, platformName, mShareInfo, mShareAction);
        }

    }

    /**
     * Builds the POST body for the dynamic image request from the current user's id and session
     * token, the device id and a millisecond timestamp; api is sent as "data".
     */
    private HashMap<String, Object> getPostParams(String api){
        HashMap<String, Object> mPostParams = new HashMap<>();
        mPostParams.put("userId", UserInfoManager.getUserInfo().getUserId());
        mPostParams.put("token", UserInfoManager.getUserInfo().getAppSessionToken());
        mPostParams.put("data", api);
        mPostParams.put("did", DeviceUtil.getInstance().getDid());
        mPostParams.put("appName", "2");
        mPostParams.put("sourceType", "1");
        mPostParams.put("os", "1");
        mPostParams.put("timestamp", String.valueOf(TimeUtil.getCurrentTimeMillis()));
        mPostParams.put("appVersion", "5.3.6");

        return mPostParams;
    }

    private void performShareAction(Context context, String platformName, ShareInfoBean mShareInfo, ShareActionListener mShareAction) {
        // "all" opens the dialog with both rows, line1 the dialog without row two, third_part_2
        // the invite dialog; any other name shares directly to goalPlatform, and nothing happens
        // when goalPlatform is null.
        if (h5openAll.equals(platformName)) {
            showShareDialog(context, mShareInfo, mShareAction, true);

        } else if (line1.equals(platformName)) {
            LogUtil.d("ActionUtils---", "showShareDialog line1");
            showShareDialog(context, mShareInfo, mShareAction, false);
        } else if (third_part_2.equals(platformName)) {

            showInviteShareDialogV3(context, mShareInfo, mShareAction);
        } else {
            if (goalPlatform != null) {
                // The bean takes the name of goalPlatform, not platformName, since share() reads
                // the name from the Platform.
                mShareInfo.setPlatformName(goalPlatform.getName());
                share(context, goalPlatform, mShareInfo, mShareAction);
            }
        }
    }

    /**
     * Strips whitespace and the listed ASCII and full-width punctuation from api plus the invite
     * code and adds ".png", e.g. "/api/img?x=1" with code "AB12" gives "apiimgx1AB12.png".
     * Download, reuse and compression all call this, so they find the same file only while the
     * invite code stays the same.
     */
    private String getShareImgFileName(String api) {
        try
        {
            String regEx="[`\\s\"~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern p = Pattern.compile(regEx);
            Matcher m = p.matcher(api + UserInfoManager.getUserInfo().getInviteCode());
            return m.replaceAll("").trim()  + ".png";
        }
        catch (PatternSyntaxException e)
        {
            e.printStackTrace();
            // This name replaces "/" and "." with "_" and has no ".png" suffix.
            return api.replace("/", "_").replace(".", "_") + "_" + UserInfoManager.getUserInfo().getInviteCode();
        }
    }
    /**
     * Downloads the generated image into the DownloadManager file named by getShareImgFileName,
     * compresses it, then shares it from disk; on error it shares defaultImageUrl instead.
     */
    private void shareImageFromServer(final String api, final String defaultImageUrl,
                                      final Context context, final String platformName, final ShareInfoBean mShareInfo, final ShareActionListener mShareAction){

        String dynamicImageUrl = Constants.getDynamicImageUrl();
        final DownloadRequest request = new DownloadRequest.Builder()
                .withUrl(dynamicImageUrl)
                .withFileName(getShareImgFileName(api))
                .withPostParams(getPostParams(api))
                .build();

        LogUtil.d(TAG,  "shareImageFromServer, url: "+ request.getUrl());

        // Dismissing the loading dialog cancels the download task; this listener also runs when
        // the code below dismisses it after success or error.
        final LoadingDialog loadingDialog = new LoadingDialog(context);
        loadingDialog.setLoadingText(R.string.loading);
        loadingDialog.show();
        loadingDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                DownloadManager.getInstance().cancel(request.getTaskId());
            }
        });
        DownloadManager.getInstance().downloadNoTimeout(request, new DownloadCallBack() {
            @Override
            public void onDownloadStart() {
                LogUtil.d(TAG, "onDownloadStart");
            }

            @Override
            public void onDownloadUpdate(long downloadSize, long totalSize, int progress) {
            }

            @Override
            public void onDownloadPause() {
            }

            @Override
            public void onDownloadCancel() {
                LogUtil.d(TAG, "onDownloadCancel");
            }

            @Override
            public void onDownloadError(int errorCode) {
                LogUtil.d(TAG, "onDownloadError");
                loadingDialog.dismiss();
                // The default image URL is used only for this error path; imagePath is left unset.
                mShareInfo.setImageUrl(defaultImageUrl);//分享默认的图片

                // The download manager reports errors on the main thread; off it, the share action
                // would be posted to the main thread so the share dialogs can be built.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    performShareAction(context, platformName, mShareInfo, mShareAction);
                } else {
                    AndroidSchedulers.mainThread().scheduleDirect(new Runnable() {
                        @Override
                        public void run() {
                            performShareAction(context, platformName, mShareInfo, mShareAction);
                        }
                    });
                }

            }

            @Override
            public void onDownloadFinish() {
                LogUtil.d(TAG, "onDownloadFinish");
                // Compression runs on the io scheduler and the share continues on the main thread;
                // if compression deleted the file, shareImageFromLocal falls back to
                // defaultImageUrl.
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        //压缩处理

                        compressFiletoPNG(getShareImgFileName(api), 1);

                        emitter.onNext("");
                    }
                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        loadingDialog.dismiss();

                        shareImageFromLocal(getShareImgFileName(api), defaultImageUrl, context, platformName, mShareInfo, mShareAction);

                    }
                });
            }
        });
    }

    /**
     * Decodes the file and writes it back in place as PNG, a lossless format. An OutOfMemoryError
     * at sample size 1 retries with 2, which halves each dimension and so quarters the pixel
     * count; a second one deletes the file. Any other exception, including the
     * NullPointerException when decodeFile returns null for an unreadable file, also deletes it.
     */
    private void compressFiletoPNG(String fileName, int inSampleSize){
        File file = DownloadManager.getInstance().getFileByName(fileName);
        if (file == null || !file.exists())
            return;
        FileOutputStream fos = null;
        Bitmap bmp = null;
        try {
            BitmapFactory.Options opts = new BitmapFactory.Options();
            opts.inJustDecodeBounds = false;
            opts.inSampleSize = inSampleSize;
            bmp = BitmapFactory.decodeFile(file.getPath(), opts);

            // Opened only after decoding, since FileOutputStream truncates the file that is being
            // read.
            fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        catch (Exception e)
        {
            file.delete();
            e.printStackTrace();
        } catch (OutOfMemoryError e) {
            if(inSampleSize == 1) {
                //尝试高压缩
                compressFiletoPNG(fileName, 2);
            } else {
                file.delete();
            }
        }
        finally {
            // Always flushes and closes the stream and recycles the bitmap to release its memory,
            // whichever path was taken.
            try {
                if (fos != null) {
                    fos.flush();
                    fos.close();
                }
                if (bmp != null && !bmp.isRecycled()) {
                    bmp.recycle();
                    System.gc();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Here api is the file name from getShareImgFileName; an existing file is shared by its
     * absolute path, otherwise the bean falls back to defaultImageUrl.
     */
    private void shareImageFromLocal(String api, String defaultImageUrl, Context context, String platformName, ShareInfoBean mShareInfo, ShareActionListener mShareAction){
        File file = DownloadManager.getInstance().getFileByName(api);
        if (file != null && file.exists()) {
            mShareInfo.setImagePath(file.getAbsolutePath());
        } else {
            mShareInfo.setImageUrl(defaultImageUrl);
        }
        performShareAction(context, platformName, mShareInfo, mShareAction);
    }

    /**
     * 设置应该分享的推荐渠道
     */
    private void setSharePlatform(String tt_from) {
        // 默认分享渠道
        goalPlatform = ShareSDK.getPlatform(getH5CorrespondingPlatformName(tt_from));
        // For an unknown or empty tt_from, goalPlatform may be null here, and performShareAction
        // then shares nothing.
        if (null == goalPlatform) {
        }
    }

    /**
     * Stores the dialog so showH5Share can see it is open; both cancel and dismiss clear the
     * field, and showLine2 false hides the second row of platforms.
     */
    private void showShareDialog(Context context, ShareInfoBean info, PlatformActionListener actionListener, boolean showLine2) {
        shareUpSpringDialog = new ShareUpSpringDialog(context, info, actionListener);
        if (!showLine2) {
            shareUpSpringDialog.hideshareViewLine2();
        }
        shareUpSpringDialog.show();
        shareUpSpringDialog
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        shareUpSpringDialog = null;
                    }
                });
        shareUpSpringDialog
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        shareUpSpringDialog = null;
                    }
                });
    }

    private void showInviteShareDialogV3(Context mContext, ShareInfoBean mShareInfo, PlatformActionListener platformActionListener){
        // Needs an Activity context because of the cast; this dialog is not kept in
        // shareUpSpringDialog, so it does not block later showH5Share calls.
        ShareUpInviteDialog dialog = new ShareUpInviteDialog((Activity) mContext, mShareInfo, platformActionListener);
        dialog.show();
    }

    //先移除绑定账户，再绑定
    public static void WeChatBindingActivity(PlatformActionListener mPlatformActionListener) {
        // Removes any saved WeChat account first so that showUser(null) starts a fresh
        // authorisation without SSO; the result goes to mPlatformActionListener.
        Platform platform = ShareSDK.getPlatform(Wechat);
        platform.removeAccount(true);
        platform.setPlatformActionListener(mPlatformActionListener);
        // 是否做SSO登录 true  false
        platform.SSOSetting(false);
        //授权操作
        platform.showUser(null);
    }

    /**
     * Removes the saved WeChat account and detaches any listener, so no callback runs after
     * unbinding.
     */
    public static void WeChatUnBindingActivity() {
        Platform platform = ShareSDK.getPlatform(Wechat);
        platform.removeAccount(true);
        platform.setPlatformActionListener(null);
    }

    /**
     * 上报pv分享
     *
     * @param id
     */
    public static void reportShare(String id) {
        // Sends the report request on the io scheduler; every observer callback is empty, so the
        // response and any error are ignored.
        ShareReportRequest request = new ShareReportRequest();
        request.setId(id);
        DefaultHttpManager.getInstance().reportShare(request)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribe(new Observer<com.sohu.commonLib.bean.base.BaseResponse<Void>>() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Void> voidBaseResponse) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
