/*
 * Turns in-app deep links into navigation. handleUri checks a link's scheme and host, then
 * branches on its path to start activities, show dialogs, post bus events, launch a WeChat mini
 * program or hand off to Flutter, and reports link opens along the way. Push-sourced links first
 * read and set shared flags on MApplication, and may be sent to the splash page through an
 * ActionCall handler chain instead. Numeric page routes map to activity classes through
 * getActivityClass. The openPage family validates a route, optionally runs handler chains through
 * ActionCall, and ends in startIntent, which lets the nested Flutter handler claim each intent
 * before Android starts it. buildArticleIntent works out the detail page and its extras from a
 * link's content type and query parameters.
 */
package com.sohu.quicknews.commonLib.utils.action;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.KeyboardUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SpUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.ChannelManagerActivity;
import com.sohu.quicknews.collectModel.activity.CollectActivity;
import com.sohu.quicknews.articleModel.activity.CommentActivity;
import com.sohu.quicknews.articleModel.activity.CommentDetailActivity;
import com.sohu.quicknews.articleModel.activity.DetailActivity;
import com.sohu.quicknews.articleModel.activity.GuessAndTopicDrawActivity;
import com.sohu.quicknews.articleModel.activity.PictureGroupActivity;
import com.sohu.quicknews.articleModel.activity.ReadHistoryActivity;
import com.sohu.quicknews.articleModel.activity.ReportActivity;
import com.sohu.quicknews.articleModel.activity.SearchActivity;
import com.sohu.quicknews.articleModel.activity.SummaryDetailActivity;
import com.sohu.quicknews.articleModel.activity.UrlDetailActivity;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.quicknews.articleModel.bean.ArticleDetailItem;
import com.sohu.quicknews.certifyModel.activity.CertifyActivity;
import com.sohu.quicknews.certifyModel.activity.CertifySubmitActivity;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.activity.ErrorActivity;
import com.sohu.quicknews.commonLib.constants.NewsTypes;
import com.sohu.quicknews.commonLib.utils.action.handler.ActionHandler;
import com.sohu.quicknews.commonLib.utils.action.handler.ConditionalLaunchHandler;
import com.sohu.quicknews.commonLib.utils.action.handler.NoLoginHandler;
import com.sohu.quicknews.commonLib.widget.InviteBarcodeDialog;
import com.sohu.quicknews.guessModel.activity.MyInteractionActivity;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.limitModel.activity.LimitResultActivity;
import com.sohu.quicknews.reportModel.bean.OutOpenNewsBean;
import com.sohu.quicknews.reportModel.bean.PushClickBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.quicknews.shareModel.view.ShareMakeMoneyDialog;
import com.sohu.quicknews.splashModel.activity.SplashActivity;
import com.sohu.quicknews.taskCenterModel.SignAndLimitedTaskActivity;
import com.sohu.quicknews.taskCenterModel.utils.CardUtils;
import com.sohu.quicknews.userModel.activity.ApprenticeListActivity;
import com.sohu.quicknews.userModel.activity.BankCardAuthenticationActivity;
import com.sohu.quicknews.userModel.activity.BankCardAuthenticationConfirmActivity;
import com.sohu.quicknews.userModel.activity.BindLoadingActivity;
import com.sohu.quicknews.userModel.activity.BindOAuthActivity;
import com.sohu.quicknews.userModel.activity.BindPhoneActivity;
import com.sohu.quicknews.userModel.activity.CheckVerificationActivity;
import com.sohu.quicknews.userModel.activity.ChoiceLoginTypeActivity;
import com.sohu.quicknews.userModel.activity.InvitationCodeActivity;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.quicknews.userModel.activity.LoginOAuthActivity;
import com.sohu.quicknews.userModel.activity.MessageActivity;
import com.sohu.quicknews.userModel.activity.UserBindingWeChatActivity;
import com.sohu.quicknews.userModel.activity.UserHomeActivity;
import com.sohu.quicknews.userModel.activity.UserIncomeActivity;
import com.sohu.quicknews.userModel.activity.UserInfoActivity;
import com.sohu.quicknews.userModel.activity.UserLoginActivity;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;
import com.sohu.quicknews.videoModel.VideoActivity;
import com.sohu.infonews.flutter_native.router.PageRouter;
import com.sohu.uilib.widget.toast.ToastUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds only static members; the state it touches lives in MApplication's static fields and in
 * ActionCall, so calls from anywhere in the app share one routing state.
 */
public class UriRouter {

    private static final String TAG = UriRouter.class.getName();

    /**
     * Page source for calls with no origin; because it is neither 4 nor PUSH_LAUNCH_CODE, such
     * calls never enter the relaunch branch of handleUri.
     */
    public static final int NO_SOURCE = -1;

    /**
     * Query-parameter names read from incoming links; several, such as URL_KEY, CONTENT_TYPE_KEY
     * and COMMENT_ID_KEY, are also reused as bundle keys for the pages that get launched.
     */
    public static final String URL_KEY = "url";
    public static final String NEWS_ID_KEY = "newsid";
    public static final String TITLE_KEY = "title";
    public static final String TEXT_KEY = "text";
    public static final String CONTENT_TYPE_KEY = "contenttype";
    public static final String REWARD_ID_KEY = "rewardid";
    public static final String RECOMMEND_EVENT_KEY = "recommendEvent";

    /**
     * Missing push ids are replaced by an empty string in handleUri, so reports always get a
     * non-null id.
     */
    public static final String PUSH_ID_KEY = "pushId";

    /**
     * buildArticleIntent parses this as an int and falls back to 1 when it is absent or not
     * numeric.
     */
    public static final String REWARD_KEY = "reward";

    public static final String NOVEL_DETAIL_KEY = "noveldetail";

    public static final String PAGE_SOURCE_KEY = "pageSource";
    public static final String OPEN_COMMENT_KEY = "open_comment";
    public static final String TAB_KEY = "tab";
    public static final String COMMENT_ID_KEY = "commentId";

    public static final String TYPE_KEY = "type";



    /**
     * Copied raw onto the article bean's no_cache field, without parsing.
     */
    public static final String NO_CACHE_KEY = "no_cache";

    public static final String ACTIVITY_ID_KEY = "activityId";
    public static final String VOUCHER_ID_KEY = "voucherId";
    public static final String VALUE_KEY = "value";
    public static final String FLAG_KEY = "flag";

    public static final String APP_ID_KEY = "appid";
    public static final String USER_ID_KEY = "userid";
    public static final String PATH_KEY = "path";
    public static final String MINI_PROGRAM_TYPE_KEY = "miniprogramType";

    public static final String KEYWORD_KEY = "keyword";


    /**
     * Same as openUriWithSource with NO_SOURCE, so empty or null strings give false without being
     * parsed.
     */
    public static boolean openUri(final Context context, String deepLink) {
        return openUriWithSource(context, deepLink, NO_SOURCE);
    }


    /**
     * Skips the empty-string guard; the Uri goes straight to handleUri with no source and no
     * local-event bypass.
     */
    public static boolean openUriDefault(final Context context, final Uri uri) {
        return handleUri(context, uri, NO_SOURCE, false);
    }

    /**
     * Rejects null or empty strings before Uri.parse; otherwise the result is whatever handleUri
     * returns for the parsed link.
     */
    public static boolean openUriWithSource(final Context context, final String url, int pageFrom) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        return handleUri(context, Uri.parse(url), pageFrom, false);
    }

    /**
     * Returns 0 when the uri or the pushChannel parameter is missing. A non-numeric value throws
     * NumberFormatException, which handleUri catches and turns into a true result.
     */
    private static int getPushChannel(Uri uri) {
        if (uri == null) {
            return 0;
        }
        String pushChannelClick = uri.getQueryParameter("pushChannel");
        return !TextUtils.isEmpty(pushChannelClick) ? Integer.valueOf(pushChannelClick) : 0;
    }

    /**
     * Return values: false when the link is diverted to the splash page or its scheme and host do
     * not match; the Flutter result for shflutter links under /common.open; and true otherwise,
     * including unknown paths and any exception thrown while dispatching.
     */
    public static boolean handleUri(final Context context, final Uri uri, int pageFrom, boolean pass_local_event) {
        // Source 4 and PUSH_LAUNCH_CODE both mark links that arrive from outside the running UI;
        // the other sources skip straight to dispatch.
        if (pageFrom == 4 || pageFrom == PUSH_LAUNCH_CODE) {
            CrashReport.setUserSceneTag(context, 3);
            // The background check runs only once per resume: after it sets resumedFromBackground,
            // later calls skip this block while the flag stays true. pass_local_event also skips
            // it.
            if (!pass_local_event && !MApplication.resumedFromBackground && MApplication.isAppInBackground() &&
                    MApplication.mAppInBackgroundTimeStamp > 0) {
                // Time in background, in whole minutes. For example, a timestamp 10 minutes old
                // gives 600000 ms / 60000 = 10; needsReport becomes true only when this exceeds
                // HOT_REBOOT_TIME.
                int consumedMins = (int) ((System.currentTimeMillis() - MApplication.mAppInBackgroundTimeStamp) / 60000);
                if ((consumedMins > MApplication.HOT_REBOOT_TIME)) {
                    MApplication.needsReport = true;
                } else {
                    MApplication.needsReport = false;

                }
                MApplication.resumedFromBackground = true;

            }
            // Once the flag is true, whether set just now or earlier, each call with these sources
            // goes to the splash route and returns false, so nothing below runs for it.
            if (MApplication.resumedFromBackground) {
                // Maps source 4 to page source 3 and PUSH_LAUNCH_CODE to 4.
                MApplication.pageSource = (pageFrom == 4) ? 3 : 4;
                ReportUtil.getInstance().reportEventFlag();
                ConditionalLaunchHandler sessionLaunchCondition = new ConditionalLaunchHandler();
                Bundle pageParams = new Bundle();
                pageParams.putString(URL_KEY, uri.toString());
                pageParams.putInt(PAGE_SOURCE_KEY, pageFrom);

                // Route 30 is SplashActivity in getActivityClass. The bundle carries the original
                // link and its source so the launched page receives both.
                LaunchTarget launchIntent = new LaunchTarget(context, 30, pageParams);

                openPageWithListener(sessionLaunchCondition, launchIntent);
                // False tells the caller the link itself was not dispatched here.
                return false;

            }

        }

        // Everything from here down is in one try, so any exception while parsing parameters or
        // starting pages is printed and the method reports true.
        try {
            LogUtil.debug(TAG, "uri:" + uri.toString());
            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();
            String targetChannel = null;
            // Checks whether the fixed string ends with the scheme, so a scheme equal to its last
            // segment also matches. A null scheme makes endsWith throw, and the catch then returns
            // true.
            if ("com.example.infonews".endsWith(scheme) && "news.example".equals(host)) {
                targetChannel = uri.getQueryParameter("target_channel");
                Intent intent = null;
                // Only push-sourced links (source 4) get push bookkeeping. A path rewrite here
                // changes which branch below handles the link.
                if (pageFrom == 4) {
                    String pushId = uri.getQueryParameter(PUSH_ID_KEY);
                    if (TextUtils.isEmpty(pushId)) {
                        pushId = "";
                    }
                    boolean isHadSdkShowNotify = false;
                    // Three outcomes: ignoreTargetChannel=true keeps the path and reports the
                    // click; a non-empty target_channel rewrites the path to /channel.goto and
                    // skips the click report; anything else keeps the path and reports the click.
                    String ignoreSdkShowNotify = uri.getQueryParameter("ignoreTargetChannel");
                    if (!TextUtils.isEmpty(ignoreSdkShowNotify)) {
                        isHadSdkShowNotify = "true".equalsIgnoreCase(ignoreSdkShowNotify);
                    }
                    if (isHadSdkShowNotify) {

                    } else if (!TextUtils.isEmpty(targetChannel)) {
                        path = "/channel.goto";

                    } else {
                        isHadSdkShowNotify = true;

                    }
                    ArticleItemBean bean = null;
                    // For article links the intent is built here so its bean can feed the click
                    // report; the dispatch below reuses it instead of building it again.
                    if (path.equals("/pushnews") || path.equals("/sharenews")) {
                        intent = buildArticleIntent(context, uri, pageFrom);
                        Bundle bundle = intent.getExtras();
                        if (bundle != null && path.equals("/pushnews")) {
                            bundle.putInt("articlePageFrom", 4);
                        } else if (path.equals("/sharenews")) {
                            bundle.putInt("articlePageFrom", 5);
                        }

                        // The bundle is written back because the article page source was changed
                        // after the intent was built.
                        intent.putExtras(bundle);
                        bean = bundle.getParcelable("bean");
                    }
                    // The click record pairs the article's id and content type with the push id
                    // and channel. Links that are not articles report an empty id and type 0.
                    if (isHadSdkShowNotify) {
                        int pushChannelClick = getPushChannel(uri);

                        PushClickBean clickBean = null;

                        if (bean != null) {
                            clickBean = new PushClickBean(bean.getNewsId(), bean.getContentType(), pushId, pushChannelClick);
                        } else {
                            clickBean = new PushClickBean("", 0, pushId, pushChannelClick);
                        }
                        //存SP
                        String pushOpenTime = DateUtils.getCurrentServerTime() + "#" + pushId;
                        // Appends a "serverTime#pushId" entry to the list stored under
                        // push_open_bean and saves it back, so the stored list grows by one entry
                        // per reported push open.
                        List<String> pushOpenStrings = SpUtil.getInstance().
                                getObject("push_open_bean", ArrayList.class, new ArrayList<String>());
                        pushOpenStrings.add(pushOpenTime);
                        SpUtil.getInstance().putObject("push_open_bean", pushOpenStrings);
                        ReportUtil.getInstance().reportPushClick(clickBean, null);
                        LogUtil.debug(TAG, "goTo: newsId:" + clickBean.contentId + ";pushId:" + pushId + ";" + "ContentType:" + clickBean.contentType);
                    }

                }
                // Article links that did not come from a push build their intent here. Push links
                // already have one from the block above.
                if (path.equals("/pushnews") || path.equals("/sharenews")) {
                    if (intent == null) {
                        intent = buildArticleIntent(context, uri, pageFrom);
                    }
                    startIntent(context, intent, null);
                } else if (path.equals("/share.action")) {
                    ShareActionListener shareActionListener = null;
                    String shareEventType = uri.getQueryParameter("eventtype");
                    if ("1".equals(shareEventType)) {
                        shareActionListener = new ShareActionListener(context) {
                            @Override
                            public void onSuccess() {
                                ReportUtil.getInstance().reportMarketShare(1, ShareUtils.getShareReportType(currentPlatform.getName()), 1, null);
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.makeToast(MApplication.appContext, R.string.not_have_applications, 2000.0F).display();
                                ReportUtil.getInstance().reportMarketShare(1, ShareUtils.getShareReportType(currentPlatform.getName()), 2, null);
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.makeToast(MApplication.appContext, R.string.cancel, 2000.0F).display();
                                ReportUtil.getInstance().reportMarketShare(1, ShareUtils.getShareReportType(currentPlatform.getName()), 2, null);

                            }
                        };
                    } else if ("2".equals(shareEventType)) {
                        shareActionListener = new ShareActionListener(context) {
                            @Override
                            public void onSuccess() {
                                ReportUtil.getInstance().reportMarketShare(2, ShareUtils.getShareReportType(currentPlatform.getName()), 1, null);
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.makeToast(MApplication.appContext, R.string.not_have_applications, 2000.0F).display();
                                ReportUtil.getInstance().reportMarketShare(2, ShareUtils.getShareReportType(currentPlatform.getName()), 2, null);
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.makeToast(MApplication.appContext, R.string.cancel, 2000.0F).display();
                                ReportUtil.getInstance().reportMarketShare(2, ShareUtils.getShareReportType(currentPlatform.getName()), 2, null);

                            }
                        };
                    } else if ("3".equals(shareEventType)) {
                        shareActionListener = new ShareActionListener(context) {
                            @Override
                            public void onSuccess() {
                                ReportUtil.getInstance().reportMarketShare(3, ShareUtils.getShareReportType(currentPlatform.getName()), 1, null);
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.makeToast(MApplication.appContext, R.string.not_have_applications, 2000.0F).display();
                                ReportUtil.getInstance().reportMarketShare(3, ShareUtils.getShareReportType(currentPlatform.getName()), 2, null);
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.makeToast(MApplication.appContext, R.string.cancel, 2000.0F).display();
                                ReportUtil.getInstance().reportMarketShare(3, ShareUtils.getShareReportType(currentPlatform.getName()), 2, null);

                            }
                        };
                    } else {
                        shareActionListener = new ShareActionListener(context) {
                            @Override
                            public void onSuccess() {
                                ReportUtil.getInstance().reportMarketShare(0, ShareUtils.getShareReportType(currentPlatform.getName()), 1, null);
                            }

                            @Override
                            public void onError(String msg) {
                                ToastUtils.makeToast(MApplication.appContext, R.string.not_have_applications, 2000.0F).display();
                                ReportUtil.getInstance().reportMarketShare(0, ShareUtils.getShareReportType(currentPlatform.getName()), 2, null);
                            }

                            @Override
                            public void onCancel() {
                                ToastUtils.makeToast(MApplication.appContext, R.string.cancel, 2000.0F).display();
                                ReportUtil.getInstance().reportMarketShare(0, ShareUtils.getShareReportType(currentPlatform.getName()), 2, null);

                            }
                        };
                    }
                    // The listener is always non-null here, because the final else covers every
                    // unmatched event type.
                    ShareUtils.getInstance().showH5Share(context, uri, shareActionListener);
                } else if (path.equals("/native.open")) {
                    //内部页面跳转
                    String pageType = uri.getQueryParameter("pagetype");
                    // Unmatched pagetype values open nothing, but still fall through to the open
                    // report after this chain.
                    if ("1".equals(pageType)) {
                        //文章&视频详情页
                        Intent articleIntent = buildArticleIntent(context, uri, pageFrom);
                        // Builds the intent from the same link parameters as push and share
                        // article links.
                        Bundle articleBundle = articleIntent.getExtras();
                        if (articleBundle != null) {
                            if (pageFrom == NO_SOURCE) {
                                articleBundle.putInt("articlePageFrom", 5);
                            } else {
                                articleBundle.putInt("articlePageFrom", pageFrom);
                            }
                        }
                        startIntent(context, articleIntent, null);
                    } else if ("2".equals(pageType)) {
                        //赚钱弹框
                        new ShareMakeMoneyDialog(context).show();
                    } else if ("3".equals(pageType)) {
                        //邀请二维码弹框
                        ReportUtil.getInstance().reportClickElement(14, null);
                        // Route 16 is handed to the target only as an id. Its run method shows the
                        // invite dialog once NoLoginHandler lets the chain advance.
                        ActionTarget actionTarget = new ActionTarget(context, 16) {
                            @Override
                            public void run() {
                                new InviteBarcodeDialog(context).show();
                            }
                        };
                        openPageWithListener(new NoLoginHandler(), actionTarget);
                    } else if ("4".equals(pageType)) {
                        String tab = uri.getQueryParameter("tab");
                        Bundle bundle = new Bundle();
                        // Opens route 17 with a URL made of the app host plus a path resource.
                        // Route 17 is not 3, so openPageWithBundle starts it directly without
                        // trying the URL as a deep link.
                        bundle.putString(URL_KEY, ServerHost.appHost + context.getResources().getString(R.string.income_url_path));
                        openPageWithBundle(context, 17, bundle);
                    } else if ("5".equals(pageType)) {
                        //评论详情页
                        String commentId = uri.getQueryParameter(COMMENT_ID_KEY);
                        String newsId = uri.getQueryParameter(NEWS_ID_KEY);
                        // The link's newsid is passed on under the key topicId, not NEWS_ID_KEY,
                        // for the comment detail page.
                        Bundle bundle = new Bundle();
                        bundle.putString(COMMENT_ID_KEY, commentId);
                        bundle.putString("topicId", newsId);
                        openPageWithBundle(context, 7, bundle);
                    } else if ("6".equals(pageType)) {
                        //邀请好友
                        String url = ServerHost.appHost + context.getResources().getString(R.string.invite_url_path) + "1";
                        //将url拼成一个deep link
                        String deep_link_url = "infonews://news.example/h5.open?url=" + url + "&title=blank&isfullscreen=1";
                        Bundle bundle = new Bundle();
                        bundle.putString(URL_KEY, url);
                        bundle.putString(TITLE_KEY, "邀请好友");
                        bundle.putString("isfullscreen", "1");
                        // Route 3 makes openPageWithBundle try the URL as a deep link first. An
                        // http address does not match the scheme check, so the webview opens with
                        // request code 1.
                        openPageWithBundle(context, 3, bundle);
                    }else if("7".equals(pageType)) {
                        openPage(context, 14);
                    }else if("8".equals(pageType)){
                        try{
                            // A missing or non-numeric type throws here, and the local catch logs
                            // it, so no page opens and the outer handler is not reached.
                            int type = Integer.valueOf(uri.getQueryParameter(TYPE_KEY));
                            Bundle bundle = new Bundle();
                            bundle.putInt("guess_and_topic_draw_type", type);
                            openPageWithBundle(context, 49, bundle);
                        }catch (Exception e){
                            LogUtil.error("dev","guess and topic type is not integer");
                        }
                    }

                    // Runs for every pagetype, including unmatched ones, with the source parameter
                    // as the report extension.
                    String reportExt = uri.getQueryParameter("source");
                    OutOpenNewsBean outOpenNewsBean = new OutOpenNewsBean();
                    outOpenNewsBean.ext = reportExt;
                    ReportUtil.getInstance().reportOutOpenNews(outOpenNewsBean);
                } else if (path.equals("/channel.goto")) {
                    //切换主页的栏目，或tab
                    String tab = uri.getQueryParameter("tab");
                    // When the push block rewrote the path, target_channel overrides channel_id
                    // and the full link is kept as finalPageUri for the home page.
                    String channelId = uri.getQueryParameter("channel_id");
                    String isRefresh = uri.getQueryParameter("refresh");
                    Bundle bundle = new Bundle();
                    if (!TextUtils.isEmpty(targetChannel)) {
                        bundle.putString("finalPageUri", uri.toString());
                        channelId = targetChannel;
                    }

                    // Tabs 1, 3 and 4 carry the channel id and tab 2 does not. Any other tab value
                    // leaves articleTabTo unset, and the home page still opens.
                    if ("1".equals(tab)) {
                        //新闻tab
                        bundle.putString("articleTabTo", "news");
                        bundle.putString("articleChannelId", channelId);
                    } else if ("2".equals(tab)) {
                        //任务tab
                        bundle.putString("articleTabTo", "task");
                    } else if ("3".equals(tab)) {
                        //竞猜tab
                        bundle.putString("articleTabTo", "guess");
                        bundle.putString("articleChannelId", channelId);
                    } else if ("4".equals(tab)) {
                        //视频tab
                        bundle.putString("articleTabTo", "video");
                        bundle.putString("articleChannelId", channelId);
                    }
                    // Only the exact value 1 asks for a refresh; otherwise the key is left out
                    // rather than set to false.
                    if ("1".equals(isRefresh)) {
                        bundle.putBoolean("articleRefresh", true);
                    }
                    // Route 1 is HomeActivity.
                    openPageWithBundle(context, 1, bundle);
                    String reportExt = uri.getQueryParameter("source");
                    OutOpenNewsBean outOpenNewsBean = new OutOpenNewsBean();
                    outOpenNewsBean.ext = reportExt;
                    ReportUtil.getInstance().reportOutOpenNews(outOpenNewsBean);

                } else if (path.equals("/h5.open")) {
                    //打开webview
                    String url = uri.getQueryParameter("url");
                    // An empty url falls back to the app host plus the path parameter, so links
                    // can name a page relative to the host.
                    String title = uri.getQueryParameter("title");
                    String subtitle = uri.getQueryParameter("subtitle");
                    String uriPath = uri.getQueryParameter("path");
                    String isFullScreen = uri.getQueryParameter("isfullscreen");
                    String showShareBtn = uri.getQueryParameter("sharebtn");

                    if ((url == null || url.length() <= 0)) {
                        url = ServerHost.appHost + uriPath;
                    }
                    // Normalises both flags to the strings "1" or "0", so the webview never
                    // receives null or any other value.
                    if (isFullScreen == null || !"1".equalsIgnoreCase(isFullScreen)) {
                        isFullScreen = "0";
                    }
                    if (showShareBtn == null || !"1".equalsIgnoreCase(showShareBtn)) {
                        showShareBtn = "0";
                    }

                    Intent h5Intent = new Intent(context, CommonWebViewActivity.class);
                    h5Intent.putExtra("url", url);
                    h5Intent.putExtra("title", title);
                    h5Intent.putExtra("subtitle", subtitle);
                    h5Intent.putExtra("isfullscreen", isFullScreen);
                    h5Intent.putExtra("sharebtn", showShareBtn);
                    // Request code 1 makes startIntent use startActivityForResult when the context
                    // is an Activity.
                    startIntent(context, h5Intent, 1);
                    //报备逻辑
                    String reportExt = uri.getQueryParameter("source");
                    OutOpenNewsBean outOpenNewsBean = new OutOpenNewsBean();
                    outOpenNewsBean.ext = reportExt;
                    ReportUtil.getInstance().reportOutOpenNews(outOpenNewsBean);
                } else if (path.equals("/h5.close")) {
                    //关闭webview
                    EventItem eventItem = new EventItem();
                    // Closing is done by posting bus event type 79, so whatever listens for that
                    // type decides which webview to close.
                    eventItem.type = 79;
                    RxBus.getInstance().post(eventItem);
                } else if (path.startsWith("/income.open")) {
                    openPage(context, 12);

                } else if (path.startsWith("/ad.opennews")) {
                    if (null == intent) {
                        intent = buildArticleIntent(context, uri, pageFrom);
                    }
                    // This branch fills reportExt from report_ext, while the other branches fill
                    // ext from source.
                    String reportExt = uri.getQueryParameter("report_ext");
                    OutOpenNewsBean outOpenNewsBean = new OutOpenNewsBean();
                    outOpenNewsBean.reportExt = reportExt;
                    ReportUtil.getInstance().reportOutOpenNews(outOpenNewsBean);
                    startIntent(context, intent, null);
                } else if (path.startsWith("/card.open")) {
                    // A missing cardid is ignored, and a non-numeric one is printed and ignored.
                    // The card is shown on MApplication.mLastActivity, not on the passed context.
                    String cardId = uri.getQueryParameter("cardid");
                    if (!TextUtils.isEmpty(cardId)) {
                        try {
                            CardUtils.showCard(MApplication.mLastActivity, Integer.parseInt(cardId));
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
                    // All four parameters must parse; any missing or malformed one throws inside
                    // the try and no page opens.
                    String activityId = uri.getQueryParameter(ACTIVITY_ID_KEY);
                    String voucherId = uri.getQueryParameter(VOUCHER_ID_KEY);
                    String money = uri.getQueryParameter(VALUE_KEY);
                    String withDrawType = uri.getQueryParameter(FLAG_KEY);
                    try {
                        float activityParam = Float.valueOf(activityId);
                        float voucherParam = Float.valueOf(voucherId);
                        int moneyParam = Integer.parseInt(money);
                        int withdrawTypeParam = Integer.parseInt(withDrawType);
                        Bundle bundle = new Bundle();
                        bundle.putFloat("activity_id", activityParam);
                        bundle.putFloat("voucher_id", voucherParam);
                        bundle.putInt("money", moneyParam);
                        bundle.putInt("flag", withdrawTypeParam);
                        openPageWithBundle(context, 27, bundle);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (path.startsWith("/ad.open")) {

                    String adType = uri.getQueryParameter("adtype");
                    int type = Integer.valueOf(adType);
                    if (type == 1) {
                        String taskID = uri.getQueryParameter("taskID");
                        int taskIDInt = Integer.valueOf(taskID);
                    }

                } else if (path.equals("/systemsetting.goto")) {
                    // Hands off to KeyboardUtils; the link carries no parameters for this path.
                    KeyboardUtils.openSystemSettings(context);
                } else if (path.equals("/wxmini.open")) {
                    // The userid parameter becomes the mini program's user name in the WeChat
                    // request.
                    String wechatUserId = uri.getQueryParameter(USER_ID_KEY);
                    String wechatUriPath = uri.getQueryParameter(PATH_KEY);
                    String wechatMiniProgramType = uri.getQueryParameter(MINI_PROGRAM_TYPE_KEY);
                    openWeChatMiniProgram(context, wechatUserId, wechatUriPath, wechatMiniProgramType);
                } else if (path.equals("/sys.search")) {
                    // SearchActivity.start receives the keyword as given, which may be null.
                    String keyword = uri.getQueryParameter(KEYWORD_KEY);
                    LogUtil.debug(TAG, "keyword:" + keyword);
                    SearchActivity.start(context, keyword);
                } else if (path.equals("/common.open")) {
                    String url = uri.getQueryParameter(URL_KEY);
                    LogUtil.debug(TAG,"url:"+url);
                    // Only shflutter links are acted on. Other URLs under /common.open do nothing
                    // and fall through to return true.
                    if (!TextUtils.isEmpty(url)
                            && url.toLowerCase().startsWith("shflutter://")) {
                        return FlutterUriHandler.getInstance().openPageForResult(context, url, pageFrom, pass_local_event, 0);
                    }
                }
                // Every matched scheme and host counts as handled, including unknown paths and
                // branches that opened nothing.
                return true;
            } else {
                // Scheme or host mismatch; callers such as openPageWithBundle use this to fall
                // back to a webview.
                return false;
            }

        } catch (Exception e) {
            // Exceptions are swallowed and reported as handled, so callers never fall back after a
            // failure part-way through a branch.
            e.printStackTrace();
            return true;
        }
    }

    /**
     * 唤起微信的小程序
     */
    private static void openWeChatMiniProgram(Context context, String userId, String path, String miniType) {
        // Checks for the WeChat package first. If it is missing, a toast is shown and no API
        // object is created.
        boolean installed = DeviceUtil.getInstance().isAppInstalled("com.tencent.mm");
        if (installed) {
            IWXAPI msgApi = WXAPIFactory.createWXAPI(context, "WECHAT_APP_ID_PLACEHOLDER", false);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userId;
            // An empty or null path is sent as an empty string rather than null.
            if (TextUtils.isEmpty(path)) {
                req.path = "";
            } else {
                req.path = path;
            }
            // Any non-empty type string gives 2, so its exact value is never read. For example,
            // "1" and "2" both give 2, and empty gives 0.
            if (TextUtils.isEmpty(miniType)) {
                req.miniprogramType = 0;
            } else {
                req.miniprogramType = 2;
            }
            msgApi.sendReq(req);
        } else {
            ToastUtils.makeToast(context, "没有检测到微信", 2000.0F).display();
        }

    }

    private static Intent buildDefaultIntent(final Context context, final Uri uri) {
        return buildArticleIntent(context, uri, NO_SOURCE);

    }

    /**
     * Works out the target page from contenttype, then fills a bundle with an ArticleItemBean and
     * page flags. Content types rejected by NewsTypes.isPlayableType return an ErrorActivity
     * intent with no extras at all.
     */
    public static Intent buildArticleIntent(final Context context, final Uri uri, int pageFrom) {
        // A missing or non-numeric contenttype stays 1, and the log line is the only sign of it.
        int contenttype = 1;
        Intent intent = null;
        try {
            contenttype = Integer.valueOf(uri.getQueryParameter(CONTENT_TYPE_KEY));
        } catch (Exception e) {
            LogUtil.debug(TAG, "content_type not get");
        }

        Bundle bundle = new Bundle();
        if (NewsTypes.isPlayableType(contenttype)) {
            if (3 == contenttype) {
                // Type 3 goes to route 10 (VideoActivity) and also gets articleCode set to newsid.
                // For example, contenttype=3&newsid=123 yields VideoActivity, articleCode "123"
                // and template 1.
                intent = new Intent(context, getActivityClass(10));
                bundle.putString("articleCode", uri.getQueryParameter(NEWS_ID_KEY));
            } else if (5 == contenttype) {
                intent = new Intent(context, getActivityClass(32));
            } else if (2 == contenttype) {
                intent = new Intent(context, getActivityClass(18));
            } else if (901 == contenttype) {
                // Type 901 opens the URL page only for addresses starting with http. Otherwise it
                // goes to ErrorActivity, which, unlike the non-playable case, still receives the
                // full extras below.
                String adUrl = uri.getQueryParameter(URL_KEY);
                if (!TextUtils.isEmpty(adUrl) && adUrl.startsWith("http")) {
                    bundle.putBoolean("isAlphaMode", false);
                    intent = new Intent(context, getActivityClass(11));
                } else {
                    intent = new Intent(context, getActivityClass(20));
                }
            } else if (contenttype == 14) {
                bundle.putBoolean("isAlphaMode", false);
                intent = new Intent(context, getActivityClass(11));
            } else if (contenttype == 13) {
                intent = new Intent(context, getActivityClass(11));
            } else if (contenttype == 15) {
                intent = new Intent(context, getActivityClass(39));
                // Type 15 overrides the caller's page source with 4 before it is stored as
                // articlePageFrom, and the bean's seeBefore is then false.
                pageFrom = 4;
                // The video page opens the news as its article code.
                bundle.putString("articleCode", uri.getQueryParameter(NEWS_ID_KEY));
            } else {
                intent = new Intent(context, getActivityClass(2));
            }

        } else {
            intent = new Intent(context, getActivityClass(20));
            return intent;
        }
        String newsId = uri.getQueryParameter(NEWS_ID_KEY);
        String articleUrl = uri.getQueryParameter(URL_KEY);

        // Defaults to 1 when reward is missing or non-numeric; the exception is printed and
        // parsing continues.
        int reward = 1;
        try {
            reward = Integer.parseInt(uri.getQueryParameter(REWARD_KEY));
        } catch (Exception e) {
            e.printStackTrace();

        }
        // Without a url parameter the article address is built from the newsid, for example
        // ".../article/123". A missing newsid gives ".../article/null".
        if (TextUtils.isEmpty(articleUrl)) {
            articleUrl = "http://cdn.news.example/article/" + newsId;
        }
        ArticleItemBean articleDetailPageBean = new ArticleItemBean();
        articleDetailPageBean.setArticleUrl(articleUrl);
        // A rewardid, when present, replaces newsid as the bean's id; the URL built above still
        // uses newsid.
        String rewardId = uri.getQueryParameter(REWARD_ID_KEY);
        if (TextUtils.isEmpty(rewardId)) {
            articleDetailPageBean.setNewsId(newsId);
        } else {
            articleDetailPageBean.setNewsId(rewardId);
        }
        articleDetailPageBean.reward = reward;

        articleDetailPageBean.setAddTime(DateUtils.getCurrentServerTime());

        // Unlike the other numeric parameters, this parse is not guarded, so a non-numeric
        // recommendEvent throws out of this method.
        String recommendEvent = uri.getQueryParameter(RECOMMEND_EVENT_KEY);
        if (!TextUtils.isEmpty(recommendEvent)) {
            articleDetailPageBean.setRecommendEvent(Integer.parseInt(recommendEvent));
        }
        articleDetailPageBean.setContentType(contenttype);

        articleDetailPageBean.setTitle(uri.getQueryParameter(TITLE_KEY));
        articleDetailPageBean.setIsSee(true);

        // seeBefore is true only for page source 8; every other source, including NO_SOURCE, gives
        // false.
        if (pageFrom == 8) {
            articleDetailPageBean.setSeeBefore(true);
        } else {
            articleDetailPageBean.setSeeBefore(false);
        }

        String pushId = uri.getQueryParameter(PUSH_ID_KEY);
        if (!TextUtils.isEmpty(pushId)) {
            articleDetailPageBean.setPushId(pushId);
        }
        String reportId = uri.getQueryParameter("report_ext");
        String uriPath = uri.getPath();
        // report_ext becomes the group id only for /native.open links; the same parameter on other
        // paths is ignored here.
        if (!TextUtils.isEmpty(reportId) && "/native.open".equals(uriPath)) {
            articleDetailPageBean.setGroupId(reportId);
        }

        // Types 2 and 3 get template 1 and every other type gets 4. Only type 2 also gets an
        // ArticleDetailItem extra.
        if (contenttype == 3 || contenttype == 2) {
            articleDetailPageBean.setTemplate(1);
            if (contenttype == 2) {
                // 图集页读的是带文章资源的ArticleDetailItem，链接里只有文章的id和标题
                ArticleBean articleBean = new ArticleBean();
                articleBean.setCode(newsId);
                articleBean.setTitle(articleDetailPageBean.getTitle());
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setCode(newsId);
                resourceBean.setArticleBean(articleBean);
                ArticleDetailItem articleDetailItem = new ArticleDetailItem();
                articleDetailItem.setResourcesBean(resourceBean);
                bundle.putParcelable("articleDetailPageItem", articleDetailItem);
            }
        } else {
            articleDetailPageBean.setTemplate(4);
        }
        articleDetailPageBean.no_cache = uri.getQueryParameter(NO_CACHE_KEY);

        // True only for a parseable non-zero integer. "0", an empty value and a non-numeric value
        // such as "abc" all give false, the last through the catch.
        boolean isOpenComment = false;
        try {
            String open_comment = uri.getQueryParameter(OPEN_COMMENT_KEY);
            isOpenComment = (!TextUtils.isEmpty(open_comment) && Integer.valueOf(open_comment) != 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // These extras are the contract with the detail pages and with the push code in handleUri,
        // which reads "bean" and articlePageFrom back out.
        bundle.putInt(CONTENT_TYPE_KEY, contenttype);
        bundle.putInt("articlePageFrom", pageFrom);
        bundle.putBoolean(OPEN_COMMENT_KEY, isOpenComment);
        bundle.putParcelable("bean", articleDetailPageBean);
        intent.putExtras(bundle);
        return intent;

    }
    /**
     * Accepts 1 to 52 inclusive. getActivityClass has no case for some ids in this range, such as
     * 9, 12 or 27.
     */
    private static boolean isValidPage(int pageId) {
        return pageId >= 1 && pageId <= 52;
    }

    /**
     * Returns null for any id without a case. Routes 10 and 39 both map to VideoActivity.
     */
    public static Class getActivityClass(int pageRoute) {
        switch (pageRoute) {
            case 1:
                return HomeActivity.class;
            case 2:
                return DetailActivity.class;
            case 3:
                return CommonWebViewActivity.class;
            case 4:
                return UserLoginActivity.class;
            case 5:
                return UserInfoActivity.class;
            case 6:
                return CommentActivity.class;
            case 7:
                return CommentDetailActivity.class;
            case 8:
                return ReportActivity.class;
            case 10:
                return VideoActivity.class;
            case 11:
                return UrlDetailActivity.class;
            case 13:
                return UserBindingWeChatActivity.class;
            case 14:
                return InvitationCodeActivity.class;
            case 15:
                return UserSettingActivity.class;
            case 16:
                return ChannelManagerActivity.class;
            case 17:
                return UserIncomeActivity.class;
            case 18:
                return PictureGroupActivity.class;
            case 19:
                return ApprenticeListActivity.class;
            case 20:
                return ErrorActivity.class;
            case 21:
                return ReadHistoryActivity.class;
            case 22:
                return UserHomeActivity.class;
            case 23:
                return MessageActivity.class;
            case 24:
                return ChoiceLoginTypeActivity.class;
            case 25:
                return BindPhoneActivity.class;
            case 26:
                return CheckVerificationActivity.class;
            case 28:
                return CertifyActivity.class;
            case 29:
                return CertifySubmitActivity.class;
            case 30:
                return SplashActivity.class;
            case 32:
                return SummaryDetailActivity.class;
            case 33:
                return LimitResultActivity.class;
            case 34:
                return SignAndLimitedTaskActivity.class;
            case 36:
                return LoginOAuthActivity.class;
            case 37:
                return LoginLoadingActivity.class;
            case 38:
                return MyInteractionActivity.class;
            case 39:
                return VideoActivity.class;
            case 40:
                return CollectActivity.class;
            case 41:
                return BindLoadingActivity.class;
            case 48:
                return BindOAuthActivity.class;
            case 49:
                return GuessAndTopicDrawActivity.class;
            case 51:
                return BankCardAuthenticationActivity.class;
            case 52:
                return BankCardAuthenticationConfirmActivity.class;
        }
        return null;
    }

    /**
     * Second push-style source checked by handleUri alongside 4; it maps to pageSource 4 when
     * diverted to the splash page.
     */
    public static final int PUSH_LAUNCH_CODE = 10001;



    /**
     * A negative resultCode means a plain start, and zero or more means start for result. Any
     * exception while building or starting the intent, such as a route with no class, is printed
     * and not rethrown.
     */
    private static void startPage(final Context context, final int pageRoute, Bundle bundle, int resultCode) {
        Class cls;
        try {
            cls = getActivityClass(pageRoute);

            Intent intent = new Intent(context, cls);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (resultCode < 0) {
                startIntent(context, intent, null);
            } else {
                startIntent(context, intent, resultCode);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        //重写跳转回来的动画
        if (pageRoute == 4 || pageRoute == 16 || pageRoute == 37) {
            // Runs after the try, so the transition override applies even when the start failed.
            // Only BaseActivity contexts qualify, which the cast to Activity relies on.
            if (context instanceof BaseActivity) {
                ((Activity) context).overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
            }
        }
    }

    /**
     * 打开页面
     */
    public static void openPage(final Context context, final int pageRoute) {
        // Invalid routes are dropped silently, and valid ones start with no extras and no request
        // code.
        if (!isValidPage(pageRoute)) return;
        startPage(context, pageRoute, null, -1);
    }

    public static void openPageWithBundle(final Context context, final int pageRoute, Bundle bundle) {
        if (!isValidPage(pageRoute)) return;
        // For route 3, a url in the bundle is first offered to openUri as a deep link. Only when
        // openUri returns false does the webview open, with request code 1. Without a url it opens
        // directly.
        if (3 == pageRoute) {
            String url = null;
            if (bundle != null) {
                url = bundle.getString("url");
            }
            if (!TextUtils.isEmpty(url)) {
                // openUri also returns true for matched links that fail or have unknown paths, so
                // in those cases no webview opens.
                if (!openUri(context, url)) {
                    startPage(context, pageRoute, bundle, 1);
                }
            } else {
                startPage(context, pageRoute, bundle, 1);
            }
        } else {
            startPage(context, pageRoute, bundle, -1);
        }

    }

    /**
     * need startActivityForResult
     */
    public static void openPageWithRequestCode(final Context context, final int pageRoute, Bundle bundle,
                                               int requestCode) {
        // Same as openPageWithBundle but passes the caller's request code. For route 3 the bundle
        // must be non-null, because getString is called on it directly.
        if (!isValidPage(pageRoute)) {
            return;
        }

        if (3 == pageRoute) {
            String url = bundle.getString("url");
            if (url == null || !openUri(context, url)) {
                startPage(context, pageRoute, bundle, requestCode);
            }
        } else {
            startPage(context, pageRoute, bundle, requestCode);

        }
    }

    /**
     * Wraps one handler into a list so the single- and multi-handler cases share openPageChain.
     */
    public static void openPageWithCallback(final Context context, final int pageRoute, Bundle bundle, ActionHandler handler) {
        List<ActionHandler> list = new ArrayList<ActionHandler>();
        list.add(handler);
        openPageChain(context, pageRoute, bundle, list);
    }

    /**
     * Cancels the current ActionCall before starting a new one with these handlers and a
     * LaunchTarget for the route, then advances it. Invalid routes return before anything is
     * cancelled.
     */
    public static void openPageChain(final Context context, final int pageRoute, Bundle bundle, List<ActionHandler> list) {
        if (!isValidPage(pageRoute)) {
            return;
        }
        ActionCall.cancel();
        ActionCall.start(list, new LaunchTarget(context, pageRoute, bundle)).advance();
    }

    /**
     * Same cancel, start and advance order as openPageChain, but ends in any ActionTarget, such as
     * the dialog targets in handleUri, and does no route validation.
     */
    public static void openPagesWithListener(List<ActionHandler> handlerList, ActionTarget finalTarget) {
        ActionCall.cancel();
        ActionCall.start(handlerList, finalTarget).advance();
    }

    public static void openPageWithListener(ActionHandler actionHandler, ActionTarget finalTarget) {
        List<ActionHandler> list = new ArrayList<>();
        list.add(actionHandler);
        openPagesWithListener(list, finalTarget);
    }

    /**
     * Reports whether an ActionCall chain is currently running.
     */
    public static boolean isInterceptActive() {
        return ActionCall.isRunning();
    }

    /**
     * False whenever no chain runs; otherwise it compares the class's canonical name with
     * ActionCall's current action string.
     */
    public static boolean isCurrentPage(Class cls) {
        return isInterceptActive() && cls.getCanonicalName().equals(getCurrentRoute());
    }

    /**
     * Delegates to ActionCall.cancel, the same call every new chain makes first.
     */
    public static void flushPending() {
        ActionCall.cancel();
    }

    public static void dispatchPending() {
        // Delegates to ActionCall.resume for a chain that is waiting.
        ActionCall.resume();
    }

    public static void cacheParams(Bundle bundle) {
        // Passes the bundle to ActionCall.resumeWith, so cacheParams also resumes the chain and
        // does not only store the bundle.
        ActionCall.resumeWith(bundle);
    }

    public static int getLaunchState() {
        // The value comes from ActionCall's target id, such as the route given to a LaunchTarget.
        return ActionCall.getTargetId();
    }

    public static String getCurrentRoute() {
        return ActionCall.getCurrentAction();
    }

    /**
     * Flutter gets the first chance at every intent; a true result means Android never sees it.
     */
    public static void startIntent(Context context, Intent intent, Integer resultCode) {
        if (FlutterUriHandler.getInstance().tryHandleFlutterIntent(context, intent, resultCode)) {
            return;
        }
        // Uses startActivityForResult only when both an Activity context and a non-null code are
        // present. A non-Activity context always gets a plain start and the code is dropped.
        if (context instanceof Activity && resultCode != null) {
            ((Activity) context).startActivityForResult(intent, resultCode);
        } else {
            context.startActivity(intent);
        }
    }

    /**
     * 内容类型转化
     */
    public static int mapContentType(int type) {
        // Fixed table with 2 as the default. For example, 2 gives 18, 901 gives 3, and an unlisted
        // type such as 4 gives 2.
        switch (type) {
            case 2:
                return 18;
            case 3:
                return 10;
            case 5:
                return 11;
            case 7:
                return 9;
            case 901:
                return 3;
            default:
                return 2;
        }
    }

    /**
     * 流数据调用Flutter页面uri跳转实现
     */
    public static class  FlutterUriHandler extends PageRouter {
        /**
         * Target used for any intent whose decoded URL mentions the zodiac native path.
         */
        public static final String ZODIAC_HOME_URI="shflutter://shengxiao/home";

        /**
         * Created eagerly when the class loads, and the private constructor makes it the only
         * instance.
         */
        private static FlutterUriHandler INSTANCE = new FlutterUriHandler();

        public static FlutterUriHandler getInstance() {
            return INSTANCE;
        }

        private FlutterUriHandler() {
        }

        /**
         * Looks for a URL in the intent, preferring the bean's articleUrl over a plain url extra.
         * If the URL-decoded, lower-cased text contains infonews/native/zodiac, it opens the
         * zodiac Flutter page with the caller's result code and returns true.
         */
        public boolean tryHandleFlutterIntent(Context context, Intent intent, Integer resultCode) {
            try {
                String url = null;
                // Works with intents from buildArticleIntent, which store the bean, and with page
                // intents that carry only a url extra.
                ArticleItemBean bean = intent.getParcelableExtra("bean");
                if (bean != null) {
                    url = bean.articleUrl;
                }
                if (TextUtils.isEmpty(url)) {
                    url = intent.getStringExtra("url");
                }
                if(!TextUtils.isEmpty(url)){
                    // Decoding lets percent-encoded links match the plain-text check below.
                    // Malformed escapes throw, and the catch turns that into false.
                    url = URLDecoder.decode(url, "utf-8");
                    if(url.toLowerCase().contains("infonews/native/zodiac")){
                        openPageForResult(context, ZODIAC_HOME_URI, -1, false, resultCode);
                        return true;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // False lets startIntent start the intent normally.
            return false;
        }

        /**
         * shflutter links open as Flutter pages with result code 0. Every other string is parsed
         * and sent back through handleUri with the same source and local-event flag, so the
         * Flutter side can reach native routes.
         */
        @Override
        public boolean openPage(Context context, String uri, int pageSource, boolean passLocalEvent) {
            if (!TextUtils.isEmpty(uri) && uri.toLowerCase().startsWith("shflutter://")) {
                return openPageForResult(context, uri, pageSource, passLocalEvent, 0);
            }
            // An empty string reaches Uri.parse here, and its result goes to handleUri without the
            // empty check that openUriWithSource does.
            return handleUri(context, Uri.parse(uri), pageSource, passLocalEvent);
        }
    }
}
