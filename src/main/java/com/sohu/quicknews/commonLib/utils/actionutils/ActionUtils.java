/*
 * Turns app-scheme URIs and numeric page ids into navigation: starting activities, showing share
 * sheets, dialogs and cards, posting bus events or launching a WeChat mini program. goTo parses
 * the URI, requires the app scheme and the sohu.com host, then dispatches on the path and copies
 * query parameters into Bundle or Intent extras. Page ids must pass the 1 to 52 range check.
 * getClassById then resolves each id to a class, falling back to UriRouter. Every start ends in
 * startActivityEndPoint, which chooses startActivity or startActivityForResult. Interceptor-gated
 * actions go through ActionCall; each new chain cancels the current one, and static helpers here
 * query, resume or cancel an interrupted chain.
 */
package com.sohu.quicknews.commonLib.utils.actionutils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.activity.ChannelManagerActivity;
import com.sohu.quicknews.articleModel.activity.ReportActivity;
import com.sohu.quicknews.certifyModel.activity.CertifyActivity;
import com.sohu.quicknews.certifyModel.activity.CertifySubmitActivity;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.CommonWebViewActivity;
import com.sohu.quicknews.commonLib.activity.ErrorActivity;
import com.sohu.quicknews.commonLib.constant.ContentType;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.IInterceptor;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.commonLib.widget.InviteBarcodeDialog;
import com.sohu.quicknews.homeModel.activity.HomeActivity;
import com.sohu.quicknews.limitModel.activity.LimitResultActivity;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.quicknews.splashModel.activity.SplashActivity;
import com.sohu.quicknews.taskCenterModel.utils.CardUtils;
import com.sohu.quicknews.userModel.activity.ApprenticeListActivity;
import com.sohu.quicknews.userModel.activity.BankCardAuthenticationActivity;
import com.sohu.quicknews.userModel.activity.BankCardAuthenticationConfirmActivity;
import com.sohu.quicknews.userModel.activity.BindLoadingActivity;
import com.sohu.quicknews.userModel.activity.BindOAuthActivity;
import com.sohu.quicknews.userModel.activity.BindPhoneActivity;
import com.sohu.quicknews.userModel.activity.CheckVerificationActivity;
import com.sohu.quicknews.userModel.activity.InvitationCodeActivity;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.quicknews.userModel.activity.LoginOAuthActivity;
import com.sohu.quicknews.userModel.activity.UserBindingWeChatActivity;
import com.sohu.quicknews.userModel.activity.UserIncomeActivity;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.userModel.activity.UserInfoActivity;
import com.sohu.quicknews.userModel.activity.UserLoginActivity;
import com.sohu.quicknews.userModel.activity.UserSettingActivity;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

public class ActionUtils {

    private static final String TAG = ActionUtils.class.getName();
    /**
     * Query parameter names read from routed URIs. Several of these match literals that goTo reads
     * directly (activityId, voucherId, value, flag, commentId, tab), so renaming a constant here
     * does not change what goTo reads.
     */
    public static final String APP_ID = "appid";
    public static final String PATH = "path";
    public static final String URL = "url";
    public static final String REWARD = "reward";
    public static final String TITLE = "title";
    public static final String USER_ID = "userid";
    public static final String OPEN_COMMENT = "open_comment";
    public static final String TEXT = "text";
    public static final String PUSH_ID = "pushId";
    public static final String NEWS_ID = "newsid";
    public static final String CONTENTTYPE = "contenttype";
    public static final String ACTIVITY_ID = "activityId";
    public static final String VOUCHER_ID = "voucherId";
    public static final String VALUE = "value";
    public static final String FLAG = "flag";
    public static final String COMMENTID = "commentId";
    public static final String RECOMMEND_EVENT = "recommendEvent";
    public static final String BALANCE_TAB = "tab";
    public static final String NOVEL_DETAIL = "noveldetail";
    public static final String NO_CACHE = "no_cache";
    public static final String MINI_TYPE = "miniprogramType";
    public static final String REWARDID = "rewardid";
    public static final String KEYWORD = "keyword";
    public static final String TYPE = "type";
    public static final String PAGE_SOURCE = "pageSource";
    public static final int error_code = -1;

    /**
     * Shorthand for pageFrom -1, the value the javadoc gives for every caller outside the news
     * page.
     */
    public static boolean goTo(Context context,String url){
        return goTo(context,url, -1);
    }
    /**
     * Uses the same default pageFrom -1 with fromPush false, and skips the string parsing step.
     */
    public static boolean goTo(Context context, Uri uri) {
        return goTo(context,uri, -1, false);
    }

    /**
     * 根据scheme执行跳转
     * @param context
     * @param url
     * @param pageFrom 在新闻页跳转时用到，其他地方跳转都是-1，默认值-1
     * @return true表示scheme关联的sohu路由，否则false
     */
    public static boolean goTo(Context context,String url,int pageFrom) {
        // A null or empty string is not a route, so it returns false without parsing. Callers such
        // as startActivity with target 3 then fall back to opening the page themselves.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = Uri.parse(url);
        return goTo(context,uri,pageFrom,false);
    }

    /**
     * Reads pushChannel as an int. A null uri or an absent or empty parameter gives 0, while a
     * non-numeric value throws NumberFormatException to the caller.
     */
    private static  int  getPushChannel(Uri uri) {
        if (uri ==null) {
            return 0;
        }
        String pushChannel = uri.getQueryParameter("pushChannel");
        if (!TextUtils.isEmpty(pushChannel)) {
            return Integer.valueOf(pushChannel);
        }

        return 0;
    }

    /**
     *
     * @param context 上下文
     * @param uri uri路由
     * @param pageFrom scheme 跳转进来的页面标识，比如在新闻页跳转，那pageFrom就是4
     * @return  true表示scheme关联的sohu路由，否则false
     */
    public static boolean goTo(Context context, Uri uri, int pageFrom, boolean fromPush) {
        // The whole routing runs inside this try. Any exception, including a parameter that fails
        // to parse, is printed and the method still returns true, so the fallback in startActivity
        // is not taken for a recognised route that failed.
        try {
            LogUtil.d(TAG, "uri:" + uri.toString());

            String scheme = uri.getScheme();
            String host = uri.getHost();
            String path = uri.getPath();

            // Dispatch needs the scheme to pass the endsWith test against the app scheme and the
            // host to be exactly sohu.com. Anything else reaches the else branch and returns
            // false, the signal that the URI is not an app route.
            if ("com.sohu.infonews".endsWith(scheme) && "sohu.com".equals(host)) {
                //目标频道
                String targetChannel = uri.getQueryParameter("target_channel");
                Intent newsIntent = null;
                // Only in this case can target_channel redirect the route to a channel instead of
                // the linked page.
                if (pageFrom == 4) {//在新闻页跳转
                    //是否忽略目标频道
                    String ignoreTargetChannel = uri.getQueryParameter("ignoreTargetChannel");
                    // Unless ignoreTargetChannel is "true" (any case), a non-empty target_channel
                    // overrides the path. For example, /pushnews?target_channel=7 opened from the
                    // news page becomes /channel.goto and opens the home screen on channel 7
                    // instead of the article.
                    if ((TextUtils.isEmpty(ignoreTargetChannel) || !"true".equalsIgnoreCase(ignoreTargetChannel))
                            && !TextUtils.isEmpty(targetChannel)) {
                        //跳转到频道新闻页面
                        path = "/channel.goto";
                    }
                    // Push and share links that still point to an article get their intent built
                    // here, so the page-from value can be replaced before the shared start below.
                    if (path.equals("/pushnews") || path.equals("/sharenews")) {
                        //在新闻页点击push或share,回到push新闻或share新闻
                        newsIntent = getPushOrShareIntent(context, uri, pageFrom);

                        // Replaces the articlePageFrom that getPushOrShareIntent stored (4, from
                        // the caller) with 4 for push and 5 for share.
                        Bundle bundle = newsIntent.getExtras();
                        if (bundle != null && path.equals("/pushnews")) {
                            bundle.putInt("articlePageFrom", 4);
                        } else if (path.equals("/sharenews")) {
                            bundle.putInt("articlePageFrom", 5);
                        }
                        // The edited bundle is written back with putExtras so the new
                        // articlePageFrom reaches the started activity.
                        newsIntent.putExtras(bundle);
                    }
                }

                // Reuses the intent prepared in the news-page branch when there is one; otherwise
                // it builds the intent now with the caller's pageFrom. No request code is passed,
                // so no result comes back.
                if (path.equals("/pushnews") || path.equals("/sharenews")) {
                    if (newsIntent == null) {//push和share跳转
                        newsIntent = getPushOrShareIntent(context, uri, pageFrom);
                    }
                    startActivityEndPoint(context, newsIntent,null);
                }else if (path.equals("/share.action")){//分享
                    // eventtype picks the listener. Every variant ignores success and shows a
                    // toast on error or cancel, using MApplication.mContext rather than the
                    // routing context.
                    String shareType = uri.getQueryParameter("eventtype");
                    ShareActionListener shareActionListener;
                    if ("1".equals(shareType)) {
                        shareActionListener = new ShareActionListener(context){
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(String ex) {
                                UINormalToast.makeText(MApplication.mContext, R.string.not_have_applications, 2000.0f).show();
                            }

                            @Override
                            public void onCancel() {
                                UINormalToast.makeText(MApplication.mContext, R.string.cancel, 2000.0f).show();
                            }
                        };
                    }else if ("2".equals(shareType)) {
                        shareActionListener = new ShareActionListener(context){
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(String ex) {
                                UINormalToast.makeText(MApplication.mContext, R.string.not_have_applications, 2000.0f).show();
                            }

                            @Override
                            public void onCancel() {
                                UINormalToast.makeText(MApplication.mContext, R.string.cancel, 2000.0f).show();
                            }
                        };
                    }else if ("3".equals(shareType)) {
                        shareActionListener =  new ShareActionListener(context){
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(String ex) {
                                UINormalToast.makeText(MApplication.mContext, R.string.not_have_applications, 2000.0f).show();
                            }

                            @Override
                            public void onCancel() {
                                UINormalToast.makeText(MApplication.mContext, R.string.cancel, 2000.0f).show();
                            }
                        };
                    }else {
                        shareActionListener = new ShareActionListener(context){
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError(String ex) {
                                UINormalToast.makeText(MApplication.mContext, R.string.not_have_applications, 2000.0f).show();
                            }

                            @Override
                            public void onCancel() {
                                UINormalToast.makeText(MApplication.mContext, R.string.cancel, 2000.0f).show();
                            }
                        };
                    }
                    // ShareUtils receives the whole uri to build the share; the listener only
                    // reports the outcome.
                    ShareUtils.getInstance().showH5Share(context, uri, shareActionListener);
                }else if (path.equals("/native.open")) {//打开原生页面
                    // pagetype selects the native page. An absent or unknown value opens nothing,
                    // and the method still returns true.
                    String pagetype = uri.getQueryParameter("pagetype");
                    if ("1".equals(pagetype)) {//文章详情页面
                        // Article details reuse the push/share intent. articlePageFrom becomes 5
                        // when the caller passed the default -1, otherwise it takes the caller's
                        // value.
                        Intent articleIntent = getPushOrShareIntent(context, uri, pageFrom);
                        Bundle bundle = articleIntent.getExtras();
                        if (bundle != null) {
                            if (pageFrom == -1) {
                                bundle.putInt("articlePageFrom", 5);
                            } else {
                                bundle.putInt("articlePageFrom", pageFrom);
                            }
                        }
                        startActivityEndPoint(context, articleIntent,null);
                    } else if ("2".equals(pagetype)) {
                        //不处理
                    } else if ("3".equals(pagetype)) {//邀请发放
                        // The dialog is built inside proceed, so it is opened through the
                        // ActionCall chain started with LoginInterceptor rather than directly
                        // here. Any chain already held by ActionCall is cancelled first.
                        startActionWithInterceptor(new LoginInterceptor(), new ActionTarget(context, 16) {
                            @Override
                            public void proceed() {
                                InviteBarcodeDialog inviteBarcodeDialog = new InviteBarcodeDialog(context);
                                inviteBarcodeDialog.show();
                            }
                        });
                    } else if ("4".equals(pagetype)) {//收益
                        String tab = uri.getQueryParameter("tab");
                        // The income page is opened by web url, built from ServerHost.host_app_1
                        // plus a string resource. Target 17 resolves to UserIncomeActivity in
                        // getClassById.
                        Bundle bundle = new Bundle();
                        bundle.putString("url", ServerHost.host_app_1 +
                                context.getResources().getString(R.string.income_url_path));
                        startActivity(context, 17, bundle);
                    } else if ("5".equals(pagetype)) {//跳转到指定评论
                        String commentId = uri.getQueryParameter("commentId");
                        // The newsid parameter is passed on under the key topicId. Target 7 has no
                        // case in getClassById and is resolved through UriRouter.getActivityClass.
                        String topicId = uri.getQueryParameter("newsid");
                        Bundle bundle = new Bundle();
                        bundle.putString("commentId", commentId);
                        bundle.putString("topicId", topicId);
                        startActivity(context, 7, bundle);
                    }else if("6".equals(pagetype)){//邀请(全屏h5）
                        // The invite page is a fixed path with "1" appended, opened full screen.
                        // Because it goes through startActivity with id 3, the url is first
                        // offered to goTo. A url without the app scheme makes goTo return false,
                        // so CommonWebViewActivity opens with request code 1.
                        String url = ServerHost.host_app_1 +
                                context.getResources().getString(R.string.invite_url_path) + "1";
                        Bundle bundle = new Bundle();
                        bundle.putString("url", url);
                        bundle.putString("title", "邀请好友");
                        bundle.putString("isfullscreen", "1");
                        startActivity(context, 3, bundle);
                    }else if("7".equals(pagetype)){//填写邀请码
                        // Target 14 resolves to InvitationCodeActivity.
                        startActivity(context, 14);
                    }else if("8".equals(pagetype)){//竞猜和融合话题的抽奖
                        try{
                            // type must be an integer; a missing or non-numeric value is logged
                            // and nothing opens. Target 49 is resolved through
                            // UriRouter.getActivityClass.
                            int drawType = Integer.valueOf(uri.getQueryParameter("type"));
                            Bundle bundle = new Bundle();
                            bundle.putInt("guess_and_topic_draw_type", drawType);
                            startActivity(context, 49, bundle);
                        }catch (Exception e){
                            LogUtil.e("wrl", "guess and topic type is not integer");
                        }
                    }
                } else if (path.equals("/channel.goto")) {//频道跳转
                    // tab decides which home tab opens. Tab 2 (task) takes no channel id, and an
                    // unknown or absent tab leaves articleTabTo unset.
                    String tab = uri.getQueryParameter("tab");
                    String channelId = uri.getQueryParameter("channel_id");
                    String refresh = uri.getQueryParameter("refresh");

                    Bundle bundle = new Bundle();
                    // When target_channel is present, it replaces channel_id, and the full
                    // original uri is stored as finalPageUri alongside it.
                    if (!TextUtils.isEmpty(targetChannel)) {
                        bundle.putString("finalPageUri", uri.toString());//最终页面uri
                        channelId = targetChannel;
                    }
                    if ("1".equals(tab)) {//首页
                        bundle.putString("articleTabTo", "news");
                        bundle.putString("articleChannelId", channelId);
                    } else if ("2".equals(tab)) {//赚钱中心
                        bundle.putString("articleTabTo", "task");
                    } else if ("3".equals(tab)) {//竞猜
                        bundle.putString("articleTabTo", "guess");
                        bundle.putString("articleChannelId", channelId);
                    }else if("4".equals(tab)){//视频
                        bundle.putString("articleTabTo", "video");
                        bundle.putString("articleChannelId", channelId);
                    }

                    // Only refresh=1 sets articleRefresh; any other value leaves the key absent
                    // rather than false.
                    if ("1".equals(refresh)) {
                        bundle.putBoolean("articleRefresh", true);
                    }

                    // Target 1 is HomeActivity, started without a request code.
                    startActivity(context, 1, bundle);
                }else if(path.equals("/h5.open")){//打开h5页面
                    //链接和路径，必须输入其中一个
                    String url = uri.getQueryParameter("url");
                    String titleHe=uri.getQueryParameter("title");
                    String subtitleHe=uri.getQueryParameter("subtitle");
                    String pathHe = uri.getQueryParameter("path");
                    String isfullscreenHe = uri.getQueryParameter("isfullscreen");
                    String sharebtnHe = uri.getQueryParameter("sharebtn");
                    // An absent or empty url falls back to ServerHost.host_app_1 plus the path
                    // parameter. For example, path=/task/rule gives host_app_1 + "/task/rule".
                    if(url == null || url.length() <= 0){
                        url = ServerHost.host_app_1 + pathHe;
                    }
                    // isfullscreen and sharebtn are normalised to the strings "1" or "0"; anything
                    // but "1" becomes "0".
                    if (isfullscreenHe == null || !"1".equalsIgnoreCase(isfullscreenHe)) {
                        isfullscreenHe = "0";//默认不全屏
                    }
                    if (sharebtnHe == null || !"1".equalsIgnoreCase(sharebtnHe)) {
                        sharebtnHe = "0";//默认分享按钮关闭
                    }

                    // The web page is started directly rather than through getClassById. It uses
                    // request code 1, so an Activity caller receives a result.
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra("url",url);
                    //标题
                    intent.putExtra("title",titleHe);
                    //副标题
                    intent.putExtra("subtitle",subtitleHe);
                    intent.putExtra("isfullscreen", isfullscreenHe);
                    intent.putExtra("sharebtn", sharebtnHe);
                    startActivityEndPoint(context, intent, 1);

                }else if(path.equals("/h5.close")){ //关闭H5页面
                    // Closing works by posting a BaseEvent with requestTag 79 on RxBus; this class
                    // finishes no activity itself.
                    BaseEvent event = new BaseEvent();
                    event.requestTag = 79;
                    RxBus.getDefault().post(event);
                }
                else if (path.startsWith("/income.open")) {//收益
                    // Target 12 has no case in getClassById, so its class comes from
                    // UriRouter.getActivityClass.
                    startActivity(context, 12);
                } else if (path.startsWith("/ad.opennews")) {//ad开机资讯
                        // Opens the article the same way as a push link, through
                        // getPushOrShareIntent with the caller's pageFrom.
                        startActivityEndPoint(context, newsIntent == null?getPushOrShareIntent(context, uri, pageFrom):newsIntent, null);
                }else if (path.startsWith("/card.open")) {//打开卡片
                    // cardid must parse as an int; otherwise the trace is printed and no card
                    // shows. The card is shown on MApplication.mLastActivity, not on the context
                    // passed in.
                    String cardid = uri.getQueryParameter("cardid");
                    if (!TextUtils.isEmpty(cardid)) {
                        try {
                            CardUtils.showCard(MApplication.mLastActivity, Integer.parseInt(cardid));
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                } else if (path.startsWith("/bind.wechat")) {//绑定微信
                    // Targets 13, 41, 28 and 15 in this run of branches resolve in getClassById to
                    // UserBindingWeChatActivity, BindLoadingActivity, CertifyActivity and
                    // UserSettingActivity.
                    startActivity(context, 13);
                } else if (path.startsWith("/bind.cellphone")) {//绑定手机号
                    startActivity(context, 41);
                } else if (path.startsWith("/certify.identity")) {//实名认证
                    startActivity(context, 28);
                } else if (path.startsWith("/setting.goto")) {//设置
                    startActivity(context, 15);
                }else if(path.startsWith("/withdrawredbag.open")){//支取红包
                    // All four parameters must be present and numeric. The ids parse as float,
                    // value and flag parse as int, and any failure prints the trace and opens
                    // nothing. Target 27 comes from UriRouter.getActivityClass.
                    String activityId = uri.getQueryParameter("activityId");
                    String voucherId = uri.getQueryParameter("voucherId");
                    String value = uri.getQueryParameter("value");
                    String flag = uri.getQueryParameter("flag");
                    try{
                        float activity_id = Float.valueOf(activityId);
                        float voucher_id = Float.valueOf(voucherId);
                        int amount = Integer.parseInt(value);
                        int open_status = Integer.parseInt(flag);
                        Bundle bundle = new Bundle();
                        bundle.putFloat("activity_id", activity_id);
                        bundle.putFloat("voucher_id", voucher_id);
                        bundle.putInt("money", amount);
                        bundle.putInt("flag", open_status);
                        startActivity(context, 27, bundle);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                else if (path.startsWith("/ad.open")){
                    int type = Integer.valueOf(uri.getQueryParameter("adtype"));
                    if (type == 1){
                        int taskId = Integer.valueOf(uri.getQueryParameter("taskID"));
                    }
                }else if (path.equals("/systemsetting.goto")) {//系统设置
                    // SystemUtil opens the system settings page for this app's context.
                    SystemUtil.toSystemSetttingPage(context);
                }else if(path.equals("/wxmini.open")){//打开微信小程序
                    // userid, path and miniprogramType are passed unchecked to jump2WeiXinMini,
                    // which handles empty values.
                    String userId = uri.getQueryParameter(USER_ID);
                    String miniPath = uri.getQueryParameter(PATH);
                    String miType = uri.getQueryParameter(MINI_TYPE);
                    jump2WeiXinMini(context,userId,miniPath,miType);
                }else if (path.equals("/sys.search")) {//搜索
                    // /sys.search and /common.open only log their parameter. They open nothing but
                    // still return true.
                    String url = uri.getQueryParameter(KEYWORD);
                    LogUtil.d(TAG, "keyword:" + url);
                } else if (path.equals("/common.open")) {//通用跳转
                    String url = uri.getQueryParameter(URL);
                    LogUtil.d(TAG, "url:" + url);
                }

            } else {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Launches a WeChat mini program when the WeChat package is installed; otherwise it shows a
     * toast. An empty path is sent as "". miniprogramType is 0 only when the parameter is empty;
     * any non-empty value, even "0", selects 2.
     */
    private static void jump2WeiXinMini(Context context,String userId,String path,String miniType){
        if(DeviceUtil.getInstance().hasInstall("com.tencent.mm")) {
            IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WECHAT_APP_ID",false);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = userId;//填小程序原始id
            if(TextUtils.isEmpty(path)){
                req.path = "";
            }else{
                req.path = path;
            }
            if(TextUtils.isEmpty(miniType)){//填0即可正式版小程序
                req.miniprogramType = 0;
            }else{
                //体验版
                req.miniprogramType = 2;
            }
            // sendReq hands the request to the WeChat SDK, and its boolean result is not checked.
            api.sendReq(req);
        }else{
            UINormalToast.makeText(context, "没有检测到微信", 2000.0f).show();
        }
    }

    /**
     * Builds the article intent for push, share and similar links. contenttype defaults to 1 when
     * missing or not numeric. ContentType.supportPush gates the rest, and an unsupported type gets
     * ErrorActivity (id 20) with no extras.
     */
    private static Intent getPushOrShareIntent(Context context, Uri uri, int pageFrom) {
        int contentType = 1;
        try {
            String contentTypeString = uri.getQueryParameter(CONTENTTYPE);
            contentType = Integer.valueOf(contentTypeString);
        } catch (Exception e) {
            LogUtil.d(TAG, "content_type not get");
        }
        Intent newsIntent = null;
        Bundle bundle = new Bundle();
        // The content type picks the page id. 3 gives 10, 5 gives 32, 2 gives 18, 13 and 14 give
        // 11, 15 gives 39 and forces pageFrom to 4, and any other supported type gives 2. 901
        // gives 11 when url starts with http, otherwise ErrorActivity. These ids go straight to
        // getClassById without the range check.
        if (ContentType.supportPush(contentType)) {
            if (3 == contentType) {
                newsIntent = new Intent(context, getClassById(10));
            } else if (5 == contentType) {
                newsIntent = new Intent(context, getClassById(32));
            } else if (2 ==  contentType) {
                newsIntent = new Intent(context, getClassById(18));
            } else if(901 == contentType){//url以http开头时直接打开网页
                String url = uri.getQueryParameter(URL);
                if(!TextUtils.isEmpty(url) && url.startsWith("http")){
                    newsIntent = new Intent(context, getClassById(11));
                }else{
                    newsIntent = new Intent(context, getClassById(20));
                }
            }else if (14 == contentType) {
                newsIntent = new Intent(context, getClassById(11));
            } else if(13 == contentType){
                newsIntent = new Intent(context, getClassById(11));
            }else if (15 == contentType){
                pageFrom = 4;
                newsIntent = new Intent(context, getClassById(39));
            }else {
                newsIntent = new Intent(context, getClassById(2));
            }
            // 获取跳转参数
            //所展示的新闻的新闻id
            String newsId = uri.getQueryParameter(NEWS_ID);

            //要跳转到的链接
            String url = uri.getQueryParameter(URL);
            try {
                //打赏id
                int reward_id = Integer.parseInt(uri.getQueryParameter(REWARD));
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (TextUtils.isEmpty(url)) {
            }

            //保存参数到bundle
            boolean openComment = false;
            // open_comment counts as true for any non-zero integer. A non-numeric value prints a
            // trace and leaves it false.
            try {
                String open_comment = uri.getQueryParameter(OPEN_COMMENT);
                if (!TextUtils.isEmpty(open_comment) && Integer.valueOf(open_comment) != 0) {
                    openComment = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // the article the pages read ("bean", the picture group's "articleDetailPageItem"), built as UriRouter builds it
            Bundle article = UriRouter.buildArticleIntent(context, uri, pageFrom).getExtras();
            // The article extras go in first and this method's bundle after them, so contenttype,
            // articlePageFrom and open_comment from here replace any same keys in the article
            // extras.
            if (article != null) {
                newsIntent.putExtras(article);
            }
            bundle.putInt("contenttype", contentType);
            bundle.putInt("articlePageFrom", pageFrom);
            bundle.putBoolean("open_comment", openComment);
            newsIntent.putExtras(bundle);
        } else {//不支持push或share,一律进入不支持界面
            newsIntent = new Intent(context,getClassById(20));
        }
        return newsIntent;
    }

    /**
     * 跳转activity
     * @param context
     * @param targetId
     * @param bundle
     * @param request_code 负数表示不需要回调
     */
    private static void startTarget(Context context,int targetId, Bundle bundle,int request_code) {
        try{
            Class targetClass = getClassById(targetId);
            Intent intent = new Intent(context, targetClass);
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            if (request_code <0) {
                startActivityEndPoint(context, intent,null);
            }else {
                startActivityEndPoint(context, intent,request_code);
            }
        }catch (Exception e){
            e.printStackTrace();
        }

        // Login-related targets 4, 16 and 37 get the login slide animation when the context is a
        // BaseActivity. The animation is applied after the start attempt, even if that attempt
        // threw.
        if (targetId == 4 || targetId == 16 || targetId == 37){
            if (context instanceof BaseActivity){
                ((Activity)context).overridePendingTransition(R.anim.login_activity_in, R.anim.login_activity_out);
            }
        }
    }

    /**
     * 跳转界面，父界面不必要返回参数时使用,不需要回调
     * @param context
     * @param targetId
     */
    public static void startActivity (Context context, int targetId) {
        // Ids outside 1 to 52 are dropped without notice.
        if (!checkSupportActivityList(targetId)) {
            return;
        }
        startTarget(context, targetId,null,-1);
    }

    /**
     * 跳转界面，父界面可能需要回调
     * @param context
     * @param targetId
     */
    public static void startActivity (Context context, int targetId, Bundle bundle) {
        if (!checkSupportActivityList(targetId)) {
            return;
        }
        // Target 3 is the web view. A url that goTo recognises as an app route is handled there,
        // so an app link is never loaded as a web page. Otherwise the web view starts with request
        // code 1, and every other id starts without one.
        if (3 == targetId) {

            String url = null ;
            if (bundle != null) {
                url = bundle.getString("url");
            }
            if (!TextUtils.isEmpty(url)) {
                if (goTo(context, url)) {
                    return;
                } else {
                    startTarget(context,targetId,bundle,1);
                }
            } else {
                startTarget(context,targetId,bundle,1);
            }
        }else {
            startTarget(context,targetId,bundle,-1);
        }
    }

    public static void startActivityForResult (Context context,int targetId, Bundle bundle, int request_code) {
        if (!checkSupportActivityList(targetId)) {
            return;
        }
        if (3 == targetId) {
            // For target 3 the bundle must be non-null. Only a null url skips goTo; an empty one
            // reaches goTo, which returns false, so the web view still opens with request_code.
            String url = bundle.getString("url");
            if (url != null) {
                if (goTo(context, url)) {
                    return;
                } else {
                    startTarget(context,targetId,bundle,request_code);
                }
            } else {
                startTarget(context,targetId,bundle,request_code);
            }
        } else {
            startTarget(context,targetId,bundle,request_code);
        }
    }

    /**
     * 拦截器跳转
     * @param context
     * @param targetId
     * @param bundle
     * @param interceptor
     */
    public static void startActivityWithInterceptor(Context context,int targetId, Bundle bundle,IInterceptor interceptor) {
        // Wraps the single interceptor in a one-element list and defers to the list version.
        List<IInterceptor> interceptors = new ArrayList<>();
        interceptors.add(interceptor);
        startActivityWithInterceptors(context,targetId, bundle,interceptors);
    }

    public static void startActivityWithInterceptors(Context context,int targetId, Bundle bundle, List<IInterceptor> interceptors) {
        if (!checkSupportActivityList(targetId)) {
            return;
        }
        // Cancels the current ActionCall before building a new one from the interceptors and an
        // IntentTarget for the page.
        ActionCall.cancel();
        ActionCall.getInstance(interceptors, new IntentTarget(context, targetId, bundle)).doInterceptions();
    }

    /**
     * 拦截器执行
     * @param interceptor
     * @param actionTarget
     */
    public static void startActionWithInterceptor(IInterceptor interceptor, ActionTarget actionTarget) {
        List<IInterceptor> interceptors = new ArrayList<>();
        interceptors.add(interceptor);
        startActionWithInterceptors(interceptors,actionTarget);
    }

    /**
     * Works like the page version but runs a custom ActionTarget, with no id range check.
     */
    public static void startActionWithInterceptors(List<IInterceptor> interceptors, ActionTarget actionTarget) {
        ActionCall.cancel();
        ActionCall.getInstance(interceptors, actionTarget).doInterceptions();
    }

    /**
     * 是否有actionCall
     * @return
     */
    public static boolean hasActionCall() {
        return ActionCall.hasActionCall();
    }

    /**
     * 是否是被某拦截器拦截中断
     * @param targetTag
     * @return
     */
    public static boolean interceptBy(Class targetTag) {
        // True only when an ActionCall exists and its interrupt name equals the canonical name of
        // targetTag. targetTag must be non-null.
        if (hasActionCall() && targetTag.getCanonicalName().equals(getActionCallInterruptName())) {
            return true;
        }
        return false;
    }

    /**
     * 取消中断后的拦截器执行
     */
    public static void cancelBreakIntercept() {
        ActionCall.cancel();
    }

    /**
     * 中断后的拦截器继续执行
     */
    public static void reStartBreakIntercept() {
        ActionCall.restartActionCall();
    }

    public static void reStartBreakIntercept(Bundle bundle) {
        ActionCall.restartActionCall(bundle);
    }

    public static int getActionCallTargetId() {
        return ActionCall.getTargetId();
    }

    public static String getActionCallInterruptName() {
        return ActionCall.getInterruptName();
    }

    /**
     *根据id获取跳转的对应的类class
     * @param id
     * @return
     */
    private static Class getClassById(int id) {
        // Ids with a case here map straight to their activity. Every other id, including those
        // goTo uses such as 7, 12, 27, 39 and 49, is resolved by UriRouter.getActivityClass.
        switch(id){
            case 1:
                return HomeActivity.class;
            case 3:
                return CommonWebViewActivity.class;
            case 4:
                return UserLoginActivity.class;
            case 5:
                return UserInfoActivity.class;
            case 8:
                return ReportActivity.class;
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
            case 19:
                return ApprenticeListActivity.class;
            case 20:
                return ErrorActivity.class;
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
            case 33:
                return LimitResultActivity.class;
            case 36:
                return LoginOAuthActivity.class;
            case 37:
                return LoginLoadingActivity.class;
            case 41:
                return BindLoadingActivity.class;
            case 48:
                return BindOAuthActivity.class;
            case 51:
                return BankCardAuthenticationActivity.class;
            case 52:
                return BankCardAuthenticationConfirmActivity.class;
            default:
                return UriRouter.getActivityClass(id);
        }
    }

    /**
     * 检查是否支持此activity
     * @param id
     * @return
     */
    private static boolean checkSupportActivityList (int id ) {
        // The range is inclusive. For example, 49 passes and is resolved via UriRouter, while 0 or
        // 53 is rejected and the calling start method returns without notice.
        if (id >= 1 && id <= 52) {
            return true;
        }
        return false;
    }

    /**
     * Maps a content type to a page id, with 2 as the default; for example, 901 gives 3 and 7
     * gives 9. This table is separate from the one in getPushOrShareIntent, so changing one leaves
     * the other as it is; type 5 gives 11 here but 32 there.
     */
    public static int getPageIdByContentType(int type) {
        int pageId = 2;
        switch(type){
            case 2:
                pageId = 18;
                break;
            case 3:
                pageId = 10;
                break;
            case 5:
                pageId = 11;
                break;
            case 7:
                pageId = 9;
                break;
            case 901:
                pageId = 3;
                break;
        }
        return pageId;
    }

    /**
     * Uses startActivityForResult only when the context is an Activity and requestCode is
     * non-null. Otherwise it calls plain startActivity, so a non-Activity context never receives a
     * result.
     */
    public static  void startActivityEndPoint(Context context, Intent intent, Integer requestCode){
        if ((!(context instanceof Activity)) || requestCode == null) {
            context.startActivity(intent);
        }else {
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
