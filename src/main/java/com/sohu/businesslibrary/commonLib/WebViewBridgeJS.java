package com.sohu.businesslibrary.commonLib;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.certifyModel.activity.CertifyActivity;
import com.sohu.businesslibrary.certifyModel.activity.RealNameVerifyActivity;
import com.sohu.businesslibrary.commonLib.stepCount.StepCounter;
import com.sohu.businesslibrary.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.businesslibrary.guessModel.bean.TopicResponseBody;
import com.sohu.businesslibrary.taskCenterModel.utils.ContactUtils;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.NotifyNativeEvent;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.location.SohuLocationWrapper;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.ConfigurationUtil;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.shareboard.SnsPlatform;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

import org.json.JSONException;

public class WebViewBridgeJS {
    private static final String TAG = WebViewBridgeJS.class.getName();
    public static final String READY = "ready";
    public static final String ERROR = "error";
    public static final String LOCATION_CHANGE = "locationChange";
    public static final String ORIENTATION_CHANGE = "orientationChange";
    public static final String NETWORK_CHANGE = "networkChange";
    public static final String LBS_INFO = "lbsinfo";
    public static final String RELOAD_HEIGHT = "reloadHight";
    public static final String DEVICE_INFO = "deviceinfo";
    public static final String USER_INFO = "userinfo";
    public static final String GET_SIGN = "getSign";
    public static final String COPY_TO_PASTEBOARD = "copyToPasteboard";
    public static final String GET_INVITATION_CODE = "getInvitationCode";
    public static final String USER_LOGIN4H5 = "userLogin4H5";
    public static final String USER_TOKEN_EXPIRES = "userTokenExpires";
    public static final String WAKEUP_DISCIPLE = "wakeupDisciple";
    public static final String SCAN_CONTACTS = "scanContacts";
    public static final String AUTHORIZATION_STATUS = "authorizationStatus";
    public static final String SEND_MESSAGE = "sendMessage";
    public static final String TOPIC_CALL_BACK = "topicCallBack";
    public static final String SET_BAR_TITLE = "setBarTitle";
    public static final String GET_STEPS_AUTHORITY = "getStepsAuthority";
    public static final String NOTIFY_NATIVE = "notifyNative";
    public static final String CALL_REWARD_VIDEO = "callRewardVideo";
    public static final String CALL_IDENTITY_AUTHENTICATION = "callIdentityAuthentication";
    private SoftReference<WebView> webViewRef;
    private Uri uri;
    private String scheme;
    private String host;
    private String state;
    String code = "";
    String adsense = "";
    int rewardStatus  = 1;
    int rewardType =  AdSwitchProxy.RewardAd.Type.UNKNOWN.getValue();
    public WebViewBridgeJS(WebView webview) {
        if (null != webview) {
            webViewRef = new SoftReference<WebView>(webview);
        }
    }

    @JavascriptInterface
    public void postMessage(final String str) {
        LogUtil.log(TAG, "postMessage msg: " + str);
        try {
            uri = Uri.parse(str);
            scheme = uri.getScheme();
            host = uri.getHost();
            state = uri.getQueryParameter("state");
            if (null != webViewRef && null != webViewRef.get()) {
                if ("mraid".equals(scheme)) {
                    if (!(host.equals(ERROR) && "1".equals(state))) {
                        // 页面就绪通知
                        if (host.equals(READY) && "1".equals(state)) {
                            fireReadyEvent(webViewRef.get());
                        }
                        // 传递设备信息
                        else if (host.equals(DEVICE_INFO) && "1".equals(state)) {
                            fireDeviceEvent(webViewRef.get());
                        }
                        // 传递用户信息
                        else if (host.equals(USER_INFO) && "1".equals(state)) {
                            fireUserEvent(webViewRef.get());
                        }
                        // 位置、方向、网络变化，不做处理
                        else if ((host.equals(LOCATION_CHANGE) && "1".equals(state))
                                || (host.equals(ORIENTATION_CHANGE) && "1".equals(state))
                                || (host.equals(NETWORK_CHANGE) && "1".equals(state))) {
                        }
                        // 获取签名
                        else if (host.equals(GET_SIGN)) {
                            fireGetSign(webViewRef.get(), state);
                        }
                        //复制到剪切板
                        else if (host.equals(COPY_TO_PASTEBOARD)) {
                            fireCopyToPasteboard(webViewRef.get(), state);
                        }
                        // 获取邀请码
                        else if (host.equals(GET_INVITATION_CODE)) {
                            fireGetInvitationCode(webViewRef.get());
                        }
                        // h5登录方式
                        else if (host.equals(USER_LOGIN4H5)) {
                            postUrlEvent(webViewRef.get());
                            InterceptorUtils.process(new LoginInterceptor(), new ActionTarget(webViewRef.get()
                                    .getContext(), 24) {
                                @Override
                                public void onCancel() {
                                    fireUserLogin(webViewRef.get());
                                }

                                @Override
                                public void execute() {
                                    fireUserLogin(webViewRef.get());
                                }
                            });
                        }
                        // H5 页面中token过期
                        else if (host.equals(USER_TOKEN_EXPIRES)) {
                            fireUserTokenExpires(webViewRef.get());
                        }
                        // 通过微信分享唤醒徒弟
                        else if (host.equals(WAKEUP_DISCIPLE)) {
                            String title = uri.getQueryParameter("title");
                            String imagestr = uri.getQueryParameter("image");
                            String urlstr = uri.getQueryParameter("url");
                            String content = uri.getQueryParameter("text");
                            fireWakeupDisciple(webViewRef.get(), title, imagestr, urlstr, content);
                        }
                        // 上传通讯录
                        else if (host.equals(SCAN_CONTACTS)) {
                            final WebView webView = webViewRef.get();
                            runOnAppPage(webView, () -> submitContacts(webView));
                        }
                        // 授权状态，不做处理
                        else if (host.equals(AUTHORIZATION_STATUS)) {
                        }
                        // 发送短信
                        else if (host.equals(SEND_MESSAGE)) {
                            final WebView webView = webViewRef.get();
                            final String message = uri.getQueryParameter("state");
                            runOnAppPage(webView, () -> sendSmsMessage(webView, message));
                        }
                        // 位置信息和重新加载高度，不做处理
                        else if (host.equals(LBS_INFO)) {
                        }
                        else if (host.equals(RELOAD_HEIGHT)) {
                        }
                        // H5申请话题回调通知
                        else if (host.equals(TOPIC_CALL_BACK)) {
                            updateTopicItem(uri.getQueryParameter("state"));
                        }
                        // 修改H5 标题文字
                        else if (host.equals(SET_BAR_TITLE)) {
                            postTitleEvent(state);
                        }
                        // 步数授权获取
                        else if (host.equals(GET_STEPS_AUTHORITY)) {
                            handleStepsAuthority(webViewRef.get());

                        }
                        //移动端公共功能
                        else if (host.equals(NOTIFY_NATIVE)) {
                            postNotifyNativeEvent(uri.getQueryParameter("type"), uri.getQueryParameter("param"));
                        }
                        //触发激励视频
                        else if (host.equals(CALL_REWARD_VIDEO)) {
                            handleCallRewardVideo(webViewRef.get(), uri.getQueryParameter("param"));
                        }
                        //触发身份认证
                        else if (host.equals(CALL_IDENTITY_AUTHENTICATION)) {
                            handleIdentityAuthentication(webViewRef.get(), uri.getQueryParameter("param"));
                        }
                    }
                }
            }
        } catch (Exception ex_ad) {
            LogUtil.log(TAG, "WebViewBridgeJS mraid postMessage exception " + ex_ad);
            CrashReport.postCatchedException(ex_ad);
        }
    }

    private void adjustHeight(final WebView webView, String str) {
    }

    /**
     * 页面是否来自应用自己的域名(即 CommonWebViewActivity 写入令牌 cookie 的 .sohu.com);
     * 令牌、通讯录与短信只对这些页面开放
     */
    private static boolean isAppPage(String url) {
        String pageHost = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return pageHost != null && ("sohu.com".equals(pageHost) || pageHost.endsWith(".sohu.com"));
    }

    /**
     * 在主线程读取页面地址, 只为应用自己的页面执行
     */
    private static void runOnAppPage(final WebView webView, final Runnable action) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (isAppPage(webView.getUrl())) {
                    action.run();
                }
            }
        });
    }

    /**
     * 获取签名并回传给H5
     */
    public static void fireGetSign(final WebView webView, final String str) {
        LogUtil.log(TAG, "mraid fireSignEvent");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                String sign = SohuLocationWrapper.getSign(str, 1, "");
                webView.loadUrl("javascript:" + "window.mraid." + "fireGetSign" + "(" + "'" + sign + "'"
                        + ")");
            }
        });
    }

    public static void fireUserLogin(final WebView webView) {
        LogUtil.log(TAG, "fireUserLogin");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                //0-已登录
                //-1-未登录
                String state = "-1";
                if (!TextUtils.isEmpty(UserInfoManager.getUserEntity().getUserId())) {
                    state = "0";
                }
                webView.loadUrl("javascript:" + "window.mraid." + "fireUserLogin" + "(" + "'" + state + "'"
                        + ")");
            }
        });
    }

    /**
     * token过期时清除用户信息并通知H5
     */
    public static void fireUserTokenExpires(final WebView webView) {
        LogUtil.log(TAG, "fireUserTokenExpires");
        UserInfoManager.clearUserInfo();
        postBaseEvent();
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                String state = "0";
                webView.loadUrl(
                        "javascript:" + "window.mraid." + "fireUserTokenExpires" + "(" + "'" + state + "'"
                                + ")");
            }
        });
    }

    public static void postBaseEvent() {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.payload = new Bundle();
        baseEvent.eventType = 60;
        RxBus.getInstance().post(baseEvent);
    }

    private void postUrlEvent(final WebView webView) {
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                final String url = webView.getUrl();
                BaseEvent baseEvent = new BaseEvent();
                baseEvent.eventType = 114;
                baseEvent.payload = url;
                RxBus.getInstance().post(baseEvent);
            }
        });
    }

    private void postTitleEvent(String str) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.eventType = 116;
        baseEvent.payload = str;
        RxBus.getInstance().post(baseEvent);
    }

    /**
     * 添加话题后的回调
     *
     */
    private void updateTopicItem(String str) {
        LogUtil.d("devlog", "updateTopicItem");
        TopicResponseBody topicResponseBody = JSON.parseObject(str, TopicResponseBody.class);
        topicResponseBody.getType();
    }

    public static void fireCopyToPasteboard(final WebView webView, final String str) {
        LogUtil.log(TAG, "mraid fireCopyToPasteboard");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                SystemUtil.copyToClipboard(CommonLibrary.getInstance().getApplication(), str);
                UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), "复制成功", 2000.0F).show();
                webView.loadUrl(
                        "javascript:" + "window.mraid." + "fireCopyToPasteboard" + "(" + "'"
                                + str + "'" + ")");
            }
        });
    }

    /**
     * 传递设备信息至H5
     */
    public static void fireDeviceEvent(final WebView webView) {
        LogUtil.log(TAG, "mraid fireDeviceEvent");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                JSONObject deviceInfo = new JSONObject();
                deviceInfo.put("did", DeviceUtil.getInstance().getDid());
                deviceInfo.put("appName", CommonLibrary.getInstance().getAppName());
                deviceInfo.put("appchn", DeviceUtil.getInstance().getChannel(webView.getContext()));
                deviceInfo.put("deviceType", DeviceUtil.getInstance().getDeviceType());
                deviceInfo.put("allowPush",
                        SystemUtil.isNotificationEnabled(CommonLibrary.getInstance().getApplication()) ? 1 : 0);
                webView.loadUrl("javascript:" + "window.mraid." + "fireDeviceEvent" + "(" + "'" + deviceInfo
                        .toJSONString()
                        + "'" + ")");
            }
        });
    }

    /**
     * 通知H5错误事件
     */
    public static void fireErrorEvent(final WebView webView) {
        LogUtil.log(TAG, "mraid fireErrorEvent");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + "window.mraid." + "fireErrorEvent" + "(" + ")");
            }
        });
    }

    /**
     * 获取邀请码
     */
    public static void fireGetInvitationCode(final WebView webView) {
        LogUtil.log(TAG, "mraid fireGetInvitationCode");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                String inviteCode = "";
                if (!TextUtils.isEmpty(UserInfoManager.getUserEntity().getUserId())) {
                    inviteCode = UserInfoManager.getUserEntity().getInviteCode();
                }
                webView.loadUrl(
                        "javascript:" + "window.mraid." + "fireGetInvitationCode" + "(" + "'" + inviteCode
                                + "'"
                                + ")");
            }
        });
    }

    /**
     * 获取用户信息，传递至H5
     */
    public static void fireUserEvent(final WebView webView) {
        LogUtil.log(TAG, "mraid fireUserEvent");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                UserEntity userInfo = UserInfoManager.getUserEntity();
                JSONObject userobj = new JSONObject();
                userobj.put("userId", userInfo.getUserId());
                if (isAppPage(webView.getUrl())) {
                    userobj.put("token", userInfo.getAppSessionToken());
                }
                userobj.put("nickname", userInfo.getNick());
                userobj.put("avatarUrl", userInfo.getAvatar());
                webView.loadUrl("javascript:" + "window.mraid." + "fireUserEvent" + "(" + "'" + userobj
                        .toJSONString()
                        + "'" + ")");
            }
        });
    }

    /**
     * 通知H5页面已就绪
     */
    public static void fireReadyEvent(final WebView webView) {
        LogUtil.log(TAG, "mraid fireReadyEvent");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + "window.mraid." + "fireReadyEvent" + "(" + ")");
            }
        });
    }

    public static void sendSmsMessage(final WebView webView, String str) {
        LogUtil.log(TAG, "sendMessage object = " + str);
        try {
            JSONObject jo = JSON.parseObject(str);
            String phone = jo.getString("phone");
            String content = jo.getString("content");
            int type = ConfigurationUtil.getInstance().getSmsSendType();
            if (type == 0) {
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phone));
                intent.putExtra("sms_body", content);
                webView.getContext().startActivity(intent);
                fireSendMessage(webView, "-2");
            } else if (type == 1) {
                ContactUtils.getInstance().sendMessage(phone, content)
                        .subscribe(new Observer<BaseResponse<String>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                            }

                            @Override
                            public void onNext(BaseResponse<String> value) {
                                LogUtil.d("devlog", "errorCode = " + value.errorCode);
                                LogUtil.d("devlog", "message  = " + value.message);
                                if (value.errorCode == 0) {
                                    fireSendMessage(webView, "0");
                                } else {
                                    fireSendMessage(webView, "-1");
                                }

                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.d("devlog", "onError");
                                fireSendMessage(webView, "-1");
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void fireSendMessage(final WebView webView, final String msg) {
        LogUtil.log(TAG, "fireSendMessage");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:" + "window.mraid." + "fireSendMessage" + "(" + "'" + msg
                        + "'" + ")");
            }
        });
    }

    public static void fireScanContacts(final WebView webView, final String msg) {
        LogUtil.log(TAG, "fireScanContacts = " + msg);
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                //0-提交成功 -1-上传失败
                webView.loadUrl("javascript:" + "window.mraid." + "fireScanContacts" + "(" + "'" + msg
                        + "'" + ")");
            }
        });
    }

    public static void submitContacts(final WebView webView) {
        ContactUtils.getInstance().submitContacts(webView.getContext(), new ContactUtils.submitContactsListener() {
            @Override
            public void onSuccess() {
                //0-提交成功
                fireScanContacts(webView, "0");
            }

            @Override
            public void onFail() {
                //-1-上传失败
                fireScanContacts(webView, "-1");
            }
        });
    }

    public static void fireWakeupDisciple(final WebView webView, final String title,
                                           final String imageUrl,
                                           final String contentUrl, final String content) {
        LogUtil.log(TAG, "fireWakeupDisciple");
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                // 获取微信分享平台
                SnsPlatform snsPlatform = SHARE_MEDIA.WEIXIN.toSnsPlatform();
                // 平台为空时不分享
                if (snsPlatform == null) {
                    return;
                }
                ShareInfoBean shareInfo = new ShareInfoBean();
                shareInfo.setPlatformName(snsPlatform.mKeyword);
                shareInfo.setTitle(title);
                shareInfo.setImageUrl(imageUrl);
                shareInfo.setContentUrl(contentUrl);
                shareInfo.setContent(content);
                ShareUtils.getInstance().share(webView.getContext(), snsPlatform, shareInfo, "0", new ShareActionListener() {
                    @Override
                    public void onSuccess() {
                        webView.loadUrl(
                                "javascript:" + "window.mraid." + "fireWakeupDisciple" + "(" + "'0'"
                                        + ")");
                    }

                    @Override
                    public void onError(String error) {
                        UINormalToast.makeTextRes(CommonLibrary.getInstance().getApplication(), R.string.not_have_applications, 2000.0F).show();
                        webView.loadUrl("javascript:" + "window.mraid." + "fireWakeupDisciple" + "(" + "'-1'"
                                + ")");
                    }

                    @Override
                    public void onCancel() {
                        UINormalToast.makeTextRes(CommonLibrary.getInstance().getApplication(), R.string.cancel, 2000.0F).show();
                        webView.loadUrl("javascript:" + "window.mraid." + "fireWakeupDisciple" + "(" + "'-1'"
                                + ")");
                    }
                });
            }
        });
    }

    public static void requestContactsPermission(WebView webView, boolean isRetry) {
        boolean granted = PermissionUtil
                .requestPermissions(webView.getContext(), new String[]{Manifest.permission.READ_CONTACTS},
                        1, isRetry, null);
        if (granted) {
            fireAuthorizationStatus(webView, 0);//授权通过
        }
    }

    public static void fireAuthorizationStatus(final WebView webView, final int status) {
        LogUtil.log(TAG, "fireAuthorizationStatus" + status);
        if (null == webView) {
            return;
        }
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(
                        "javascript:" + "window.mraid." + "fireAuthorizationStatus" + "(" + "'"
                                + status + "'"
                                + ")");
            }
        });
    }

    private static void fireStepsAuthority(final WebView webView, final int status) {
        webView.loadUrl("javascript:" + "window.mraid." + "fireStepsAuthority" + "(" + "'" + status
                + "'" + ")");
    }

    public static void requestStepsAuthority(WebView webView) {
        StepCounter.startCounting(step -> {
            postStepsAuthority(webView, step);
        });
    }

    private void handleStepsAuthority(WebView webViewRef) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean granted = PermissionUtil
                    .requestPermissions(webViewRef.getContext(),
                            new String[]{Manifest.permission.ACTIVITY_RECOGNITION},
                            20, false, null);
            if (granted) {
                requestStepsAuthority(webViewRef);
            }
        } else {
            requestStepsAuthority(webViewRef);
        }
    }

    private static void postStepsAuthority(WebView webViewRef, final int steps) {
        webViewRef.post(() -> fireStepsAuthority(webViewRef, steps));
    }

    private void handleCallRewardVideo(WebView webViewRef, String param) {
        rewardStatus = 1;//重置该值
        rewardType =  AdSwitchProxy.RewardAd.Type.UNKNOWN.getValue();//重置激励视频类型
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(param);
            code = jsonObject.get("code").toString();
            adsense = jsonObject.get("adsense").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (!AdSwitchProxy.getInstance().isInitialized()) {
            return;
        }

        webViewRef.post(() -> showRewardVideoAd(webViewRef));
    }

    private void showRewardVideoAd(WebView webViewRef) {
        ISohuRewardVideoAdLoader rewardVideoLoader = AdSwitchProxy.getInstance().getRewardVideoLoader();
        if (rewardVideoLoader != null && webViewRef.getContext() instanceof Activity && rewardVideoLoader.isLoaded()) {
            // 激励视频结束回调的监听
            ISohuRewardVideoAdLoader.RewardVideoAdListener listener = new ISohuRewardVideoAdLoader.RewardVideoAdListener() {

                @Override
                public void onShow() {
                }

                @Override
                public void onClose() {
                    notifyRewardVideoResult(webViewRef, rewardStatus, rewardType);
                }

                @Override
                public void onVideoPlayedComplete(int rewardType) {
                    rewardStatus = 0;
                    WebViewBridgeJS.this.rewardType = rewardType;
                }

                @Override
                public void onVideoPlayedError() {
                    notifyRewardVideoResult(webViewRef, 1,-1);
                }
            };
            rewardVideoLoader.showRewardVideoAd((Activity) webViewRef.getContext(), listener,adsense);
        }
    }

    private  void notifyRewardVideoResult(final WebView webView, int flag,int rewardType) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("flag", String.valueOf(flag));
        jsonObject.addProperty("playVideoType", String.valueOf(rewardType));
        webView.post(()->fireRewardVideoResult(webView, jsonObject));
    }

    private static void fireRewardVideoResult(WebView webViewRef, JsonObject jsonObject) {
        webViewRef.loadUrl("javascript:" + "window.mraid." + "fireRewardVideoResult" + "(" + "'" + jsonObject.toString() + "'"
                + ")");
    }

        private void postNotifyNativeEvent(String type, String param) {
        RxBus.getInstance().post(new NotifyNativeEvent(type,param));
    }

    private void handleIdentityAuthentication(WebView webViewRef, String param) {
        try {
            JSONObject parseObject = JSON.parseObject(param);
            Integer status = parseObject.getInteger("status");
            if(status == 1){
                CertifyActivity.launch(webViewRef.getContext());
            } else if(status == 2){
                RealNameVerifyActivity.start(webViewRef.getContext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
