/*
 * Routes in-app URIs and numeric page ids to screens, share flows, dialogs and WeChat mini-program
 * launches. A URL string is parsed into a Uri and checked against the library's configured scheme
 * and host. It is then dispatched by path, and most branches build a Bundle from query parameters
 * and pass a page id to openPage or openPageWithBundle. Those methods check the id, map it to an
 * Activity class and start it through InterceptorUtils. Article links go through
 * createArticleIntent, which picks the screen from the content type, and opening page 3 first
 * feeds its url back into handleUrl so an in-app link is handled directly instead of being loaded
 * in the web view. All members are static and no state is kept between calls.
 */
package com.sohu.businesslibrary.commonLib.utils.actionutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.activity.SplashActivity;
import com.sohu.businesslibrary.articleModel.activity.ChannelManagerActivity;
import com.sohu.businesslibrary.articleModel.activity.ReportActivity;
import com.sohu.businesslibrary.certifyModel.activity.CertifyActivity;
import com.sohu.businesslibrary.certifyModel.activity.CertifySubmitActivity;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.activity.ErrorActivity;
import com.sohu.businesslibrary.homeModel.activity.HomeActivity;
import com.sohu.businesslibrary.limitModel.activity.LimitResultActivity;
import com.sohu.businesslibrary.taskCenterModel.utils.CardUtils;
import com.sohu.businesslibrary.userModel.activity.ApprenticeListActivity;
import com.sohu.businesslibrary.userModel.activity.BankCardAuthenticationActivity;
import com.sohu.businesslibrary.userModel.activity.BankCardAuthenticationConfirmActivity;
import com.sohu.businesslibrary.userModel.activity.BindLoadingActivity;
import com.sohu.businesslibrary.userModel.activity.BindOAuthActivity;
import com.sohu.businesslibrary.userModel.activity.BindPhoneActivity;
import com.sohu.businesslibrary.userModel.activity.CheckVerificationActivity;
import com.sohu.businesslibrary.userModel.activity.InvitationCodeActivity;
import com.sohu.businesslibrary.userModel.activity.UserBindingWeChatActivity;
import com.sohu.businesslibrary.userModel.activity.UserIncomeActivity;
import com.sohu.businesslibrary.userModel.activity.UserInfoActivity;
import com.sohu.businesslibrary.userModel.activity.UserSettingActivity;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.constant.ContentType;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.commonLib.widget.InviteBarcodeDialog;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ActionUtils {

    private static final String TAG = ActionUtils.class.getName();

    /**
     * Names of query parameters read from incoming URIs; several double as Bundle or Intent extra
     * keys for the opened pages, so renaming one changes what both the link and the receiving
     * screen use.
     */
    public static final String PARAM_URL = "url";
    public static final String PARAM_NEWS_ID = "newsid";
    public static final String PARAM_TITLE = "title";
    public static final String PARAM_TEXT = "text";
    public static final String PARAM_CONTENT_TYPE = "contenttype";
    public static final String PARAM_REWARD = "reward";
    public static final String PARAM_REWARD_ID = "rewardid";
    public static final String PARAM_TAB = "tab";
    public static final String PARAM_COMMENT_ID = "commentId";
    public static final String PARAM_TYPE = "type";
    public static final String KEYWORD = "keyword";
    public static final String PARAM_OPEN_COMMENT = "open_comment";
    public static final String PARAM_NOVEL_DETAIL = "noveldetail";
    public static final String PARAM_PUSH_ID = "pushId";
    public static final String PARAM_RECOMMEND_EVENT = "recommendEvent";
    public static final String PARAM_PAGE_SOURCE = "pageSource";
    public static final String PARAM_NO_CACHE = "no_cache";
    public static final String PARAM_ACTIVITY_ID = "activityId";
    public static final String PARAM_VOUCHER_ID = "voucherId";
    public static final String PARAM_VALUE = "value";
    public static final String PARAM_FLAG = "flag";
    public static final String PARAM_APP_ID = "appid";
    public static final String PARAM_USER_ID = "userid";
    public static final String PARAM_PATH = "path";
    public static final String PARAM_MINI_PROGRAM_TYPE = "miniprogramType";
    /**
     * Means the caller gave no page source; handleUri and handleUrl pass it, and native.open with
     * pagetype 1 replaces it with 5 for articlePageFrom.
     */
    public static final int DEFAULT_PAGE_SOURCE = -1;

    /**
     * Maps a page id to its Activity class; ids with no case here (for example 2, 7 or 10) return
     * null, even though isValidPageId accepts every id from 1 to 52.
     */
    private static Class getActivityClass(int target) {
        switch (target) {
            case 1:
                return HomeActivity.class;
            case 20:
                return ErrorActivity.class;
            case 3:
                return CommonWebViewActivity.class;
            case 5:
                return UserInfoActivity.class;
            case 13:
                return UserBindingWeChatActivity.class;
            case 25:
                return BindPhoneActivity.class;
            case 41:
                return BindLoadingActivity.class;
            case 8:
                return ReportActivity.class;
            case 14:
                return InvitationCodeActivity.class;
            case 15:
                return UserSettingActivity.class;
            case 30:
                return SplashActivity.class;
            case 17:
                return UserIncomeActivity.class;
            case 19:
                return ApprenticeListActivity.class;
            case 48:
                return BindOAuthActivity.class;
            case 33:
                return LimitResultActivity.class;
            case 28:
                return CertifyActivity.class;
            case 29:
                return CertifySubmitActivity.class;
            case 26:
                return CheckVerificationActivity.class;
            case 16:
                return ChannelManagerActivity.class;
            case 51:
                return BankCardAuthenticationActivity.class;
            case 52:
                return BankCardAuthenticationConfirmActivity.class;
        }
        return null;
    }

    /**
     * Only bounds the id to 1..52; it does not check that getActivityClass has a case for it.
     */
    private static boolean isValidPageId(int pageId) {
        return pageId >= 1 && pageId <= 52;
    }

    /**
     * Returns 0 for a null Uri or a missing or empty pushChannel parameter; "pushChannel=3" gives
     * 3, and a non-numeric value throws NumberFormatException out of this method.
     */
    private static int getPushChannel(Uri uri) {
        if (uri == null) {
            return 0;
        }
        String pushChannel = uri.getQueryParameter("pushChannel");
        return TextUtils.isEmpty(pushChannel) ? 0 : Integer.valueOf(pushChannel);
    }

    /**
     * Builds the article Intent from the Uri's content type and copies newsid, url, reward,
     * contenttype, articlePageFrom and open_comment into its extras; content types that
     * ContentType.isFeedRenderable rejects get page 20 with no extras.
     */
    private static Intent createArticleIntent(Context context, Uri uri, int pageFrom) {
        int contentType = 1;
        boolean openComment = false;
        // A missing or non-numeric contenttype leaves contentType at 1, because Integer.valueOf
        // throws on both null and bad text and the catch only logs.
        try {
            String contentTypeStr = uri.getQueryParameter(PARAM_CONTENT_TYPE);
            contentType = Integer.valueOf(contentTypeStr);

        } catch (Exception e) {
            LogUtil.logInfoWithTag(TAG, "content_type not get");
        }

        Bundle bundle = new Bundle();
        Intent intent;
        if (ContentType.isFeedRenderable(contentType)) {
            if (3 == contentType) {
                intent = new Intent(context, getActivityClass(10));
            } else if (5 == contentType) {
                intent = new Intent(context, getActivityClass(32));
            } else if (2 == contentType) {
                intent = new Intent(context, getActivityClass(18));
            } else if (901 == contentType) {
                String url = uri.getQueryParameter(PARAM_URL);
                intent = url.isEmpty() || !url.startsWith("http")
                        ? new Intent(context, getActivityClass(20))
                        : new Intent(context, getActivityClass(11));
            } else if (14 == contentType) {
                intent = new Intent(context, getActivityClass(11));
            } else if (13 == contentType) {
                intent = new Intent(context, getActivityClass(11));
            } else if (15 == contentType) {
                // Type 15 overrides the caller's source, so articlePageFrom is stored as 4 for it
                // whatever pageFrom was passed.
                pageFrom = 4;
                intent = new Intent(context, getActivityClass(39));
            } else {
                intent = new Intent(context, getActivityClass(2));
            }
            String newsId = uri.getQueryParameter(PARAM_NEWS_ID);
            String url = uri.getQueryParameter(PARAM_URL);
            // Reward stays 0 when the parameter is missing or not an integer; parseInt throws on
            // null and the catch only prints the trace.
            int reward = 0;
            try {
                reward = Integer.parseInt(uri.getQueryParameter(PARAM_REWARD));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(url)) {
            }
            // open_comment is true only for a numeric non-zero value: "1" or "2" gives true, "0"
            // or an absent value gives false, and "abc" throws inside the try and leaves it false.
            try {
                String open_commentStr = uri.getQueryParameter(PARAM_OPEN_COMMENT);
                openComment = !TextUtils.isEmpty(open_commentStr) && Integer.valueOf(open_commentStr) != 0;
            } catch (Exception e) {
                e.printStackTrace();
            }

            bundle.putString(PARAM_NEWS_ID, newsId);
            bundle.putString(PARAM_URL, url);
            bundle.putInt(PARAM_REWARD, reward);
            bundle.putInt(PARAM_CONTENT_TYPE, contentType);
            // Records where the article was opened from; handleUriWithSource overwrites this key
            // afterwards for push, share and native.open links.
            bundle.putInt("articlePageFrom", pageFrom);
            bundle.putBoolean(PARAM_OPEN_COMMENT, openComment);
            intent.putExtras(bundle);
        } else {
            intent = new Intent(context, getActivityClass(20));
        }
        return intent;
    }

    /**
     * Handles the Uri with no page source, so the pageFrom 4 push handling is skipped.
     */
    public static boolean handleUri(Context context, Uri uri) {
        return handleUriWithSource(context, uri, DEFAULT_PAGE_SOURCE, false);
    }

    /**
     * Returns false only when scheme or host do not match; otherwise it returns true, even when no
     * path branch matches or a branch throws, because the outer catch only prints the trace.
     */
    public static boolean handleUriWithSource(Context context, Uri uri, int pageFrom, boolean isNormalOpen) {
        try {
            LogUtil.logInfoWithTag(TAG, "uri:" + uri.toString());
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            // The configured scheme must end with the Uri's scheme, and the host must equal the
            // configured host exactly.
            if (CommonLibrary.getInstance().getScheme().endsWith(scheme)
                    && CommonLibrary.getInstance().getHost().equals(host)) {
                Intent intent = null;
                // Read before the branches because it is used twice: to reroute push links below
                // and to replace channel_id in the channel.goto branch.
                String targetChannelId = uri.getQueryParameter("target_channel");
                // Only for pageFrom 4: a non-empty target_channel rewrites the path to
                // /channel.goto unless ignoreTargetChannel is "true" in any letter case, so such a
                // link opens the home channel instead of the article.
                if (pageFrom == 4) {
                    String ignoreTargetChannel = uri.getQueryParameter("ignoreTargetChannel");
                    boolean isIgnore = !TextUtils.isEmpty(ignoreTargetChannel) && "true".equalsIgnoreCase(ignoreTargetChannel);
                    if (!isIgnore && !TextUtils.isEmpty(targetChannelId)) {
                        path = "/channel.goto";
                    }

                    // Builds the article intent here so that articlePageFrom can be set to 4 for
                    // pushnews and 5 for sharenews; the branch below then reuses this intent
                    // instead of building it again.
                    if (path.equals("/pushnews")
                            || path.equals("/sharenews")) {
                        intent = createArticleIntent(context, uri, pageFrom);
                        Bundle bundle = intent.getExtras();
                        if (bundle != null && path.equals("/pushnews")) {
                            bundle.putInt("articlePageFrom", 4);
                        } else if (path.equals("/sharenews")) {
                            bundle.putInt("articlePageFrom", 5);
                        }
                        intent.putExtras(bundle);
                    }
                }

                // The null check keeps the intent built in the pageFrom 4 block together with its
                // overridden articlePageFrom.
                if (path.equals("/pushnews") || path.equals("/sharenews")) {
                    if (intent == null) {
                        intent = createArticleIntent(context, uri, pageFrom);
                    }
                    InterceptorUtils.startActivity(context, intent, null);
                } else if (path.equals("/share.action")) {
                    // eventtype picks one of four listeners; each shows the cancel string on
                    // cancel, does nothing on success, and ignores the message given to showToast,
                    // always showing the not_have_applications string.
                    String type = uri.getQueryParameter("eventtype");
                    ShareActionListener listener = "1".equals(type) ? new ShareActionListener() {
                        @Override
                        public void onShareCancelled() {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                                    R.string.cancel, 2000f).show();
                        }

                        @Override
                        public void onShareSucceeded() {
                        }

                        @Override
                        public void showToast(String message) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                                    R.string.not_have_applications, 2000f).show();
                        }
                    } : ("2".equals(type) ? new ShareActionListener() {
                        @Override
                        public void onShareCancelled() {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                                    R.string.cancel, 2000f).show();
                        }

                        @Override
                        public void onShareSucceeded() {
                        }

                        @Override
                        public void showToast(String message) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                                    R.string.not_have_applications, 2000f).show();
                        }
                    } : ("3".equals(type) ? new ShareActionListener() {
                        @Override
                        public void onShareCancelled() {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                                    R.string.cancel, 2000f).show();
                        }

                        @Override
                        public void onShareSucceeded() {
                        }

                        @Override
                        public void showToast(String message) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                                    R.string.not_have_applications, 2000f).show();
                        }
                    } : new ShareActionListener() {
                        @Override
                        public void onShareCancelled() {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                                    R.string.cancel, 2000f).show();
                        }

                        @Override
                        public void onShareSucceeded() {
                        }

                        @Override
                        public void showToast(String message) {
                            UINormalToast.makeText(CommonLibrary.getInstance().getApplication(),
                                    R.string.not_have_applications, 2000f).show();
                        }
                    }));
                    // The whole Uri goes to ShareUtils, which reads any share details from it;
                    // this method does not parse them.
                    ShareUtils.getInstance().handleUri(context, uri, listener);

                } else if (path.equals("/native.open")) {
                    // pagetype chooses the native screen; an absent or unknown value, and "2",
                    // start nothing yet still make the method return true.
                    String pagetype = uri.getQueryParameter("pagetype");
                    if ("1".equals(pagetype)) {
                        intent = createArticleIntent(context, uri, pageFrom);
                        Bundle bundle = intent.getExtras();
                        if (bundle != null) {
                            // A caller that gave no source gets 5 here, while any explicit
                            // pageFrom, 4 included, is kept as given.
                            if (pageFrom == DEFAULT_PAGE_SOURCE) {
                                bundle.putInt("articlePageFrom", 5);
                            } else {
                                bundle.putInt("articlePageFrom", pageFrom);
                            }
                            // getExtras() returns a copy, so the changes must be written back
                            intent.putExtras(bundle);
                        }
                        InterceptorUtils.startActivity(context, intent, null);

                    } else if ("2".equals(pagetype)) {
                    } else if ("3".equals(pagetype)) {
                        // The dialog is created only inside execute of the ActionTarget with id
                        // 16, which is passed to startSingle together with a LoginInterceptor, so
                        // nothing is shown here directly.
                        InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context, 16) {
                            @Override
                            public void execute() {
                                new InviteBarcodeDialog(context).show();
                            }
                        });
                    } else if ("4".equals(pagetype)) {
                        uri.getQueryParameter(PARAM_TAB);
                        Bundle bundle = new Bundle();

                        // The income page url is ServerHost.appUrl followed by the income_url_path
                        // string resource; it is opened as page 17 with that url in the bundle.
                        String url = ServerHost.appUrl + context.getResources().getString(R.string.income_url_path);
                        bundle.putString(PARAM_URL, url);
                        openPageWithBundle(context, 17, bundle);
                    } else if ("5".equals(pagetype)) {
                        String commentId = uri.getQueryParameter(PARAM_COMMENT_ID);
                        // The newsid parameter is passed on under the key "topicId", together with
                        // commentId, to page 7.
                        String urlType = uri.getQueryParameter(PARAM_NEWS_ID);
                        Bundle bundle = new Bundle();
                        bundle.putString(PARAM_COMMENT_ID, commentId);
                        bundle.putString("topicId", urlType);
                        openPageWithBundle(context, 7, bundle);
                    } else if ("6".equals(pagetype)) {
                        // The invite url is ServerHost.appUrl plus the invite_url_path resource
                        // with "1" appended, opened full screen on page 3; as page 3 it is first
                        // passed to handleUrl.
                        String url = ServerHost.appUrl +
                                context.getResources().getString(R.string.invite_url_path) + "1";
                        Bundle bundle = new Bundle();
                        bundle.putString(PARAM_URL, url);
                        bundle.putString(PARAM_TITLE, "邀请好友");
                        bundle.putString("isfullscreen", "1");
                        openPageWithBundle(context, 3, bundle);
                    } else if ("7".equals(pagetype)) {
                        openPage(context, 14);
                    } else if ("8".equals(pagetype)) {
                        try {
                            // A missing or non-integer type is caught and logged, and page 49 is
                            // not opened.
                            int ret = Integer.valueOf(uri.getQueryParameter(PARAM_TYPE));
                            Bundle bundle = new Bundle();
                            bundle.putInt("guess_and_topic_draw_type", ret);
                            openPageWithBundle(context, 49, bundle);
                        } catch (Exception e) {
                            LogUtil.logErrorWithTag("dev", "guess and topic type is not integer");
                        }
                    }
                } else if (path.equals("/channel.goto")) {
                    String tab = uri.getQueryParameter(PARAM_TAB);
                    String channelId = uri.getQueryParameter("channel_id");
                    String indexStr = uri.getQueryParameter("refresh");
                    Bundle bundle = new Bundle();
                    // A target_channel replaces channel_id and also stores the full Uri as
                    // finalPageUri; for example tab=1&channel_id=5&target_channel=9 gives
                    // articleTabTo "news" with channel 9.
                    if (!TextUtils.isEmpty(targetChannelId)) {
                        bundle.putString("finalPageUri", uri.toString());
                        channelId = targetChannelId;
                    }
                    // Tab 2 sets no channel id; an unknown or absent tab leaves articleTabTo
                    // unset, and page 1 still opens.
                    if ("1".equals(tab)) {
                        bundle.putString("articleTabTo", "news");
                        bundle.putString("articleChannelId", channelId);
                    } else if ("2".equals(tab)) {
                        bundle.putString("articleTabTo", "task");
                    } else if ("3".equals(tab)) {
                        bundle.putString("articleTabTo", "guess");
                        bundle.putString("articleChannelId", channelId);
                    } else if ("4".equals(tab)) {
                        bundle.putString("articleTabTo", "video");
                        bundle.putString("articleChannelId", channelId);
                    }
                    if ("1".equals(indexStr)) {
                        bundle.putBoolean("articleRefresh", true);
                    }
                    openPageWithBundle(context, 1, bundle);
                } else if (path.equals("/h5.open")) {
                    String url = uri.getQueryParameter(PARAM_URL);
                    String title = uri.getQueryParameter(PARAM_TITLE);
                    String subTitle = uri.getQueryParameter("subtitle");
                    String relativePath = uri.getQueryParameter(ActionUtils.PARAM_PATH);
                    String isFullScreen = uri.getQueryParameter("isfullscreen");
                    String shareBtn = uri.getQueryParameter("sharebtn");
                    // When url is absent or empty it becomes ServerHost.appUrl plus the path
                    // parameter, so a link may carry a relative path instead of a full url.
                    if (url == null || url.length() <= 0) {
                        url = ServerHost.appUrl + relativePath;
                    }
                    // Both flags are normalised to "0" or "1": only "1" turns them on, and absent
                    // or other values such as "true" become "0".
                    if (isFullScreen == null || !"1".equalsIgnoreCase(isFullScreen)) {
                        isFullScreen = "0";
                    } else {
                        isFullScreen = "1";
                    }
                    if (shareBtn == null || !"1".equalsIgnoreCase(shareBtn)) {
                        shareBtn = "0";
                    } else {
                        shareBtn = "1";
                    }

                    // Started directly with request code 1 instead of through openPageWithBundle,
                    // so this url is not passed back into handleUrl.
                    intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(ActionUtils.PARAM_URL, url);
                    intent.putExtra(ActionUtils.PARAM_TITLE, title);
                    intent.putExtra("subtitle", subTitle);
                    intent.putExtra("isfullscreen", isFullScreen);
                    intent.putExtra("sharebtn", shareBtn);
                    InterceptorUtils.startActivity(context, intent, 1);
                } else if (path.equals("/h5.close")) {
                    // Starts no page; posts event type 79 on RxBus for whatever subscribers listen
                    // for it.
                    BaseEvent baseEvent = new BaseEvent();
                    baseEvent.eventType = 79;
                    RxBus.getInstance().post(baseEvent);

                } else if (path.startsWith("/income.open")) {
                    openPage(context, 12);

                } else if (path.startsWith("/ad.opennews")) {
                    if (intent == null) {
                        intent = createArticleIntent(context, uri, pageFrom);
                    }
                    InterceptorUtils.startActivity(context, intent, null);
                } else if (path.startsWith("/card.open")) {
                    String cardId = uri.getQueryParameter("cardid");
                    if (!TextUtils.isEmpty(cardId)) {
                        try {
                            // The dialog is given the library's current Activity, not the passed
                            // context; a non-numeric cardid is caught and no dialog is shown.
                            CardUtils.showCardDialog(CommonLibrary.getInstance().getCurrentActivity(), Integer.parseInt(cardId));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (path.startsWith("/bind.wechat")) {
                    openPage(context, 13);
                } else if (path.startsWith("/bind.cellphone")) {
                    openPage(context, 41);
                } else if (path.startsWith("/certify.identity")) {
                    openPage(context, 28);
                } else if (path.startsWith("/setting.goto")) {
                    openPage(context, 15);
                } else if (path.startsWith("/withdrawredbag.open")) {
                    String activityIDStrType = uri.getQueryParameter(PARAM_ACTIVITY_ID);
                    String voucherIDStrType = uri.getQueryParameter(PARAM_VOUCHER_ID);
                    String valueStrType = uri.getQueryParameter(PARAM_VALUE);
                    String flagStrType = uri.getQueryParameter(PARAM_FLAG);

                    // All four values must parse, activityId and voucherId as floats and value and
                    // flag as integers, or the catch skips opening page 27.
                    try {
                        float activityID = Float.valueOf(activityIDStrType);
                        float voucherID = Float.valueOf(voucherIDStrType);
                        int value = Integer.parseInt(valueStrType);
                        int flag = Integer.parseInt(flagStrType);
                        Bundle bundle = new Bundle();
                        bundle.putFloat("activity_id", activityID);
                        bundle.putFloat("voucher_id", voucherID);
                        bundle.putInt("money", value);
                        bundle.putInt("flag", flag);
                        openPageWithBundle(context, 27, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (path.startsWith("/ad.open")) {
                    // A missing or non-numeric adtype throws, which the outer catch handles, so
                    // the method still returns true.
                    int adType = Integer.valueOf(uri.getQueryParameter("adtype"));
                    if (adType == 1) {
                        int taskId = Integer.valueOf(uri.getQueryParameter("taskID"));
                    } else if (CommonLibrary.getInstance().isDebug()) {
                        UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), "任务下发错误", 2000f).show();
                    }
                } else if (path.equals("/systemsetting.goto")) {
                    SystemUtil.openAppDetailsSettings(context);
                } else if (path.equals("/wxmini.open")) {
                    // The userid parameter is passed as the mini-program user name, and
                    // miniprogramType as the environment.
                    launchWeChatMiniProgram(context, uri.getQueryParameter(PARAM_USER_ID), uri.getQueryParameter(PARAM_PATH), uri.getQueryParameter(PARAM_MINI_PROGRAM_TYPE));
                } else if (path.equals("/sys.search")) {
                    // Search and common.open links are only logged; nothing is opened for them.
                    String keyword = uri.getQueryParameter(KEYWORD);
                    LogUtil.logInfoWithTag(TAG, "keyword:" + keyword);

                } else if (path.equals("/common.open")) {
                    String url = uri.getQueryParameter(PARAM_URL);
                    LogUtil.logInfoWithTag(TAG, "url:" + url);
                }
            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    public static boolean handleUrl(Context context, String url) {
        return handleUrlWithSource(context, url, DEFAULT_PAGE_SOURCE);
    }

    public static boolean handleUrlWithSource(Context context, String url, int pageFrom) {
        if (TextUtils.isEmpty(url)) {
            return false;
        } else {
            Uri uri = Uri.parse(url);
            return handleUriWithSource(context, uri, pageFrom, false);
        }
    }

    /**
     * Sends a launch request through the WeChat SDK when the WeChat package is installed, and
     * shows a toast otherwise.
     */
    private static void launchWeChatMiniProgram(Context context, String userId, String path, String env) {
        if (DeviceUtil.getInstance().isAppInstalled("com.tencent.mm")) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, CommonLibrary.getInstance().getWeChatAppId(), false);

            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userId;
            // An absent path is sent as an empty string, which leaves the choice of start page to
            // the mini program.
            if (TextUtils.isEmpty(path)) {
                req.path = "";
            } else {
                req.path = path;
            }
            // Any non-empty env selects type 2 whatever its text; only an absent or empty one
            // gives 0.
            if (TextUtils.isEmpty(env)) {
                req.miniprogramType = 0;
            } else {
                req.miniprogramType = 2;
            }
            api.sendReq(req);
        } else {
            UINormalToast.makeText(context, "没有检测到微信", 2000f).show();
        }
    }

    /**
     * Opens a page with no extras and no request code; ids outside 1..52 are ignored without any
     * message.
     */
    public static void openPage(Context context, int target) {
        if (!isValidPageId(target))
            return;
        startPage(context, target, null, -1);
    }

    /**
     * Page 3 is first offered to handleUrl: when its url matches the app's scheme and host it is
     * handled as an in-app link; otherwise, or when the url is empty, the web page starts with
     * request code 1.
     */
    public static void openPageWithBundle(Context context, int target, Bundle bundle) {
        if (!isValidPageId(target))
            return;
        if (3 == target) {
            String url = null;
            if (bundle != null) {
                url = bundle.getString("url");
            }
            if (TextUtils.isEmpty(url) || !handleUrl(context, url))
                startPage(context, target, bundle, 1);
        } else {
            startPage(context, target, bundle, -1);
        }
    }

    /**
     * Unlike openPageWithBundle, page 3 reads the bundle without a null check, so a bundle must be
     * passed for that id, and an empty url is still offered to handleUrl.
     */
    public static void openPageForResult(Context context, int target, Bundle bundle, int requestCode) {
        if (!isValidPageId(target))
            return;
        if (3 == target) {
            String url = bundle.getString("url");
            if (url == null || !handleUrl(context, url))
                startPage(context, target, bundle, requestCode);
        } else {
            startPage(context, target, bundle, requestCode);
        }
    }

    /**
     * Wraps one interceptor in a list so the single-interceptor and list forms share one path.
     */
    public static void openPageWithInterceptor(Context context, int target, Bundle bundle, IInterceptor interceptor) {
        List<IInterceptor> specialInterceptorList = new ArrayList<IInterceptor>();
        specialInterceptorList.add(interceptor);
        openPageWithInterceptors(context, target, bundle, specialInterceptorList);
    }

    /**
     * The chain ends in an IntentTarget, whose execute calls openPageWithBundle, so page 3 urls
     * still go through handleUrl once the interceptors let the call through.
     */
    public static void openPageWithInterceptors(Context context, int target, Bundle bundle, List<IInterceptor> specialInterceptorList) {
        if (!isValidPageId(target))
            return;
        ActionCall.init();
        ActionCall.newCall(specialInterceptorList, new IntentTarget(context, target, bundle)).proceed();
    }

    /**
     * A negative requestCode means start without one (null is passed); any exception, such as from
     * a page id with no Activity class, is printed and swallowed.
     */
    private static void startPage(Context context, int target, Bundle bundle, int requestCode) {
        try {
            Class cls = getActivityClass(target);
            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (requestCode < 0) {
                InterceptorUtils.startActivity(context, intent, null);
            } else {
                InterceptorUtils.startActivity(context, intent, requestCode);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Pages 4, 16 and 37 get the login slide animation, applied only when the context is a
        // BaseActivity, since the transition needs an Activity.
        if (target == 4
                || target == 16
                || target == 37) {
            if (context instanceof BaseActivity) {
                ((Activity) context).overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
            }
        }
    }

    /**
     * Maps independently of createArticleIntent, defaulting to page 2: 901 gives 3 and 5 gives 11,
     * while createArticleIntent sends content type 5 to page 32.
     */
    public static int getPageIdForContentType(int contentType) {
        int pageId = 2;
        switch (contentType) {
            case 1:
                pageId = 2;
                break;
            case 5:
                pageId = 11;
                break;
            case 3:
                pageId = 10;
                break;
            case 901:
                pageId = 3;
                break;
            case 2:
                pageId = 18;
                break;
            case 7:
                pageId = 9;
                break;
            default:
                pageId = 2;
                break;
        }
        return pageId;
    }
}
