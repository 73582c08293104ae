package com.sohu.quicknews.commonLib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.sohu.commonLib.bean.BaseResponse;
import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.message.NotifyNativeEvent;
import com.sohu.commonLib.location.SohuLocationWrapper;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.mptv.ad.sdk.module.api.loader.ISohuRewardVideoAdLoader;
import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.stepCount.StepCounter;
import com.sohu.quicknews.commonLib.switchproxy.AdSwitchProxy;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.guessModel.bean.TopicResponseBody;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.quicknews.taskCenterModel.utils.ContactUtils;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.lang.ref.SoftReference;

import org.json.JSONException;

public class WebViewBridgeJS {
    private static final String TAG = WebViewBridgeJS.class.getName();

    public static final String EVENT_READY = "ready";
    public static final String EVENT_ERROR = "error";
    public static final String EVENT_DEVICEINFO = "deviceinfo";
    public static final String EVENT_USERINFO = "userinfo";
    public static final String EVENT_LOCATIONCHANGE = "locationChange";
    public static final String EVENT_ORIENTATIONCHANGE = "orientationChange";
    public static final String EVENT_NETWORKCHANGE = "networkChange";
    public static final String EVENT_GETSIGN = "getSign";
    public static final String EVENT_LIBSINFO = "lbsinfo";
    public static final String EVENT_COPYTOPASTEBOARD = "copyToPasteboard";
    public static final String EVENT_TOPICCALLBACK = "topicCallBack";
    public static final String EVENT_GETINVITATIONCODE = "getInvitationCode";
    public static final String EVENT_USERLOGIN4H5 = "userLogin4H5";
    public static final String EVENT_USERTOKENEXPIRES = "userTokenExpires";
    public static final String EVENT_WAKEUPDISCIPLE = "wakeupDisciple";
    public static final String EVENT_SCANCONTACTS = "scanContacts";
    public static final String EVENT_AUTHORIZATIONSSTATUS = "authorizationStatus";
    public static final String EVENT_SENDMESSAGE = "sendMessage";
    public static final String EVENT_RELOADHEIGHT = "reloadHight";
    //H5修改标题
    public static final String EVENT_SET_BAR_TITLE = "setBarTitle";
    public static final String EVENT_GET_STEPS_AUTHORITY = "getStepsAuthority";
    public static final String EVENT_NOTIFY_NATIVE = "notifyNative";
    public static final String EVENT_CALL_REWARD_VIDEO = "callRewardVideo";

    private Uri uri;
    private String scheme;
    private String host;
    private String state;

    private SoftReference<WebView> mWebview;

    public WebViewBridgeJS(WebView webView) {
        if (webView != null) mWebview = new SoftReference<>(webView);
    }

    @JavascriptInterface
    public void postMessage(final String msg) {
        LogUtil.d(TAG, "postMessage msg: " + msg);
        try {
            uri = Uri.parse(msg);
            scheme = uri.getScheme();
            host = uri.getHost();
            state = uri.getQueryParameter("state");
            if (mWebview == null || mWebview.get() == null) return;
            if (!"mraid".equals(scheme)) return;//判断是否是mraid消息

            if (host.equals(WebViewBridgeJS.EVENT_ERROR) && "1".equals(state)) {
                // 不处理
            } else if (host.equals(WebViewBridgeJS.EVENT_READY) && "1".equals(state)) {
                fireReadyEvent(mWebview.get());
            } else if (host.equals(EVENT_DEVICEINFO) && "1".equals(state)) {
                fireDeviceEvent(mWebview.get());
            } else if (host.equals(EVENT_USERINFO) && "1".equals(state)) {
                fireUserEvent(mWebview.get());
            } else if ((host.equals(EVENT_LOCATIONCHANGE) && "1".equals(state)) || (host.equals
                    (EVENT_ORIENTATIONCHANGE) && "1".equals(state)) || (host.equals(EVENT_NETWORKCHANGE) && "1".equals
                    (state))) {
                // 不处理
            } else if (host.equals(EVENT_GETSIGN)) {
                fireGetSign(mWebview.get(), state);
            } else if (host.equals(EVENT_COPYTOPASTEBOARD)) {
                fireCopyToPasteboard(mWebview.get(), state);
            } else if (host.equals(EVENT_GETINVITATIONCODE)) {
                fireGetInvitationCode(mWebview.get());
            } else if (host.equals(EVENT_USERLOGIN4H5)) {
                //登录 加拦截器
                sendH5UrlChannelIsNeedLogin(mWebview.get());
                ActionUtils.startActionWithInterceptor(new LoginInterceptor(), new ActionTarget(mWebview.get().getContext() , 24) {
                    @Override
                    public void proceed() {
                        fireUserLogin4H5(mWebview.get());
                    }

                    @Override
                    public void cancel() {
                        //取消登录时同样回传登录状态
                        fireUserLogin4H5(mWebview.get());
                    }
                });

            } else if (host.equals(EVENT_USERTOKENEXPIRES)) {
                fireUserTokenExpires(mWebview.get());
            } else if (host.equals(EVENT_WAKEUPDISCIPLE)) {
                String title = uri.getQueryParameter("title");
                String shareImage = uri.getQueryParameter("image");
                String url = uri.getQueryParameter("url");
                String text = uri.getQueryParameter("text");

                fireWakeupDisciple(mWebview.get(), title, shareImage, url, text);
            } else if (host.equals(EVENT_SCANCONTACTS)) {
                final WebView webView = mWebview.get();
                runOnAppPage(webView, () -> scanContacts(webView));
            } else if (host.equals(EVENT_AUTHORIZATIONSSTATUS)) {
                String flag = uri.getQueryParameter("flag");
                authorizationStatus(mWebview.get(), Boolean.parseBoolean(flag));
            } else if (host.equals(EVENT_SENDMESSAGE)) {
                final WebView webView = mWebview.get();
                final String message = uri.getQueryParameter("state");
                runOnAppPage(webView, () -> sendMessage(webView, message));
            } else if (host.equals(EVENT_LIBSINFO) || host.equals
                    (EVENT_RELOADHEIGHT)) {
                fireReloadHeight(mWebview.get(), state);
            } else if (host.equals(EVENT_TOPICCALLBACK)) {
                updateItem(uri.getQueryParameter("state"));
            } else if (host.equals(EVENT_SET_BAR_TITLE)) {
                setWebViewActivityTitle(state);
            }else if (host.equals(EVENT_GET_STEPS_AUTHORITY)) {
                getStepsAuthority(mWebview.get());
            } else if (host.equals(EVENT_NOTIFY_NATIVE)) {
                notifyNative(uri.getQueryParameter("type"), uri.getQueryParameter("param"));
            } else if (host.equals(EVENT_CALL_REWARD_VIDEO)) {
                callRewardVideo(mWebview.get(), uri.getQueryParameter("param"));
            }
        } catch (Exception e) {
            LogUtil.d(TAG, "WebViewBridgeJS mraid postMessage exception " + e);
            CrashReport.postCatchedException(e);
        }
    }

    private void updateItem(String item) {
        LogUtil.e("buxq", "updateTopicItem");
        TopicResponseBody topicResponseBody = JSONObject.parseObject(item, TopicResponseBody.class);
        if (topicResponseBody.getType() == 1) {
            updateHealthClassItem();
        } else {
            updateTopicItem(topicResponseBody);
        }
    }

    private void updateHealthClassItem() {
        BaseEvent event = new BaseEvent();
        event.requestTag = 118;
        RxBus.getDefault().post(event);
    }


    private void updateTopicItem(TopicResponseBody topicResponseBody) {
        if (topicResponseBody != null) {
            BaseEvent event = new BaseEvent();
            event.requestTag = 112;
            event.data = topicResponseBody;
            RxBus.getDefault().post(event);
        }
    }


    // 错误事件
    public static void fireErrorEvent(final WebView webView) {
        LogUtil.d(TAG, "mraid fireErrorEvent");
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:window.mraid.fireErrorEvent()");
            }
        });
    }

    //ready事件
    public static void fireReadyEvent(final WebView webView) {
        LogUtil.d(TAG, "mraid fireReadyEvent");
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:window.mraid.fireReadyEvent()");
            }
        });
    }

    //device事件
    public static void fireDeviceEvent(final WebView webView) {
        LogUtil.d(TAG, "mraid fireDeviceEvent");
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("did", DeviceUtil.getInstance().getDid());
                jsonObject.put("appName", "2");
                if (isAppPage(webView.getUrl())) {
                    jsonObject.put("imei", DeviceUtil.getInstance().getIMEI());
                }
                jsonObject.put("appchn", DeviceUtil.getInstance().getChannel(webView.getContext()));
                jsonObject.put("deviceType", DeviceUtil.getInstance().getDeviceModel());
                //提供是否需要允许通知
                jsonObject.put("allowPush", SystemUtil.isNotificationEnabled(MApplication.mContext) ? 1 : 0);
                webView.loadUrl("javascript:window.mraid.fireDeviceEvent('" + jsonObject.toJSONString() + "')");
            }
        });
    }

    //user事件
    public static void fireUserEvent(final WebView webView) {
        LogUtil.d(TAG, "mraid fireUserEvent");
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                UserEntity userEntity = UserInfoManager.getUserInfo();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", userEntity.getUserId());
                if (isAppPage(webView.getUrl())) {
                    jsonObject.put("token", userEntity.getAppSessionToken());
                }
                jsonObject.put("nickname", userEntity.getNick());
                jsonObject.put("avatarUrl", userEntity.getAvatar());
                webView.loadUrl("javascript:window.mraid.fireUserEvent('" + jsonObject.toJSONString() + "')");
            }
        });
    }

    /**
     * 页面是否来自应用自己的域名(ServerHost 的应用与分享地址); 令牌、IMEI、通讯录与短信只对这些页面开放
     */
    public static boolean isAppPage(String url) {
        String pageHost = TextUtils.isEmpty(url) ? null : Uri.parse(url).getHost();
        return pageHost != null && (pageHost.equalsIgnoreCase(Uri.parse(ServerHost.appUrl).getHost())
                || pageHost.equalsIgnoreCase(Uri.parse(ServerHost.shareUrl).getHost()));
    }

    //在主线程读取页面地址, 只为应用自己的页面执行
    private static void runOnAppPage(final WebView webView, final Runnable action) {
        webView.post(new Runnable() {
            @Override
            public void run() {
                if (isAppPage(webView.getUrl())) action.run();
            }
        });
    }

    //获取sign事件
    public static void fireGetSign(final WebView webView, String state) {
        LogUtil.d(TAG, "mraid fireSignEvent");
        if (webView == null) return;
        final String unSignValue = state;
        webView.post(new Runnable() {
            @Override
            public void run() {
                String response = SohuLocationWrapper.signString(unSignValue, SohuLocationWrapper.SIGN_TYPE_PRIMARY, "");

                webView.loadUrl("javascript:window.mraid.fireGetSign('" + response + "')");
            }
        });
    }

    //复制口令事件
    public static void fireCopyToPasteboard(final WebView webView, final String state) {
        LogUtil.d(TAG, "mraid fireCopyToPasteboard");
        if (webView == null) return;
        final String copyString = state;
        webView.post(new Runnable() {
            @Override
            public void run() {
                SystemUtil.setClipboardData(MApplication.mContext, copyString);
                UINormalToast.makeText(MApplication.mContext, "复制成功", 2000.0F).show();
                webView.loadUrl("javascript:window.mraid.fireCopyToPasteboard('" + copyString + "')");
            }
        });
    }

    //获取邀请码事件
    public static void fireGetInvitationCode(final WebView webView) {
        LogUtil.d(TAG, "mraid fireGetInvitationCode");
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                String inviteCode = "";
                if (!TextUtils.isEmpty(UserInfoManager.getUserInfo().getUserId())) {
                    inviteCode = UserInfoManager.getUserInfo().getInviteCode();
                }
                webView.loadUrl("javascript:window.mraid.fireGetInvitationCode('" + inviteCode + "')");
            }
        });
    }

    //用户登录事件
    public static void fireUserLogin4H5(final WebView webView) {
        LogUtil.d(TAG, "fireUserLogin");
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                String userLogin = "-1";
                if (!TextUtils.isEmpty(UserInfoManager.getUserInfo().getUserId())) {
                    userLogin = "0";
                }
                webView.loadUrl("javascript:window.mraid.fireUserLogin('" + userLogin + "')");
            }
        });
    }

    //全局的用户过期事件
    public static void fireUserTokenExpires(final WebView webView) {
        LogUtil.d(TAG, "fireUserTokenExpires");
        UserInfoManager.cleanUserInfo();
        sendEventTokenOverdueSuccess();
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                String flag = "0";
                webView.loadUrl("javascript:window.mraid.fireUserTokenExpires('" + flag + "')");
            }
        });
    }

    //唤醒好友
    public static void fireWakeupDisciple(final WebView webView, final String title, final
    String shareImage, final String url, final String text) {
        LogUtil.d(TAG, "fireWakeupDisciple");
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                final Platform platform = ShareSDK.getPlatform(Wechat.NAME);
                if (platform == null) {
                    return;
                }

                ShareInfoBean bean = new ShareInfoBean();
                bean.setPlatformName(platform.getName());
                bean.setTitle(title);
                bean.setImageUrl(shareImage);
                bean.setContentUrl(url);
                bean.setContent(text);
                ShareUtils.getInstance().share(webView.getContext(), platform, bean, new ShareActionListener(webView.getContext()) {
                    @Override
                    public void onSuccess() {
                        String wakeup = "0";
                        webView.loadUrl("javascript:window.mraid.fireWakeupDisciple('" + wakeup + "')");
                    }

                    @Override
                    public void onError(String error) {
                        UINormalToast.makeText(MApplication.mContext,R.string.not_have_applications,2000.0F).show();
                        String wakeup = "-1";
                        webView.loadUrl("javascript:window.mraid.fireWakeupDisciple('" + wakeup + "')");
                    }

                    @Override
                    public void onCancel() {
                        UINormalToast.makeText(MApplication.mContext,R.string.cancel,2000.0F).show();
                        String wakeup = "-1";
                        webView.loadUrl("javascript:window.mraid.fireWakeupDisciple('" + wakeup + "')");
                    }
                });
            }
        });
    }

    //扫描通讯录
    public static void scanContacts(final WebView webView) {
        ContactUtils.getInstance().getAddress(webView.getContext(), new ContactUtils.submitContactsListener() {
            @Override
            public void onSuccess() {
                fireScanContacts(webView, "0");
            }

            @Override
            public void onFail() {
                fireScanContacts(webView, "-1");
            }
        });

    }

    //扫描通讯录监听
    public static void fireScanContacts(final WebView webView, final String flag) {
        LogUtil.d(TAG, "fireScanContacts = " + flag);
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {

                webView.loadUrl("javascript:window.mraid.fireScanContacts('" + flag + "')");
            }
        });
    }

    //获取系统权限
    public static void authorizationStatus(WebView webView, boolean enableDialog) {
        if (PermissionUtil.requestPermissions(webView.getContext(), new String[]{"android.permission.READ_CONTACTS"}, 1, enableDialog,
                null)) {
            fireAuthorizationStatus(webView, 0);
        }
    }
    /**
     * 获取授权状态回调
     *
     * @param webView
     * @param flag    0授权，-1拒绝
     */
    public static void fireAuthorizationStatus(final WebView webView, final int flag) {
        LogUtil.d(TAG, "fireAuthorizationStatus" + flag);
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:window.mraid.fireAuthorizationStatus('" + flag + "')");
            }
        });
    }
    /**
     * 发送短信邀请
     *
     * @param webView
     * @param object
     */
    public static void sendMessage(final WebView webView, String object) {
        LogUtil.d(TAG, "sendMessage object = " + object);
        try {
            JSONObject jsonObject = JSON.parseObject(object);
            final String phone = jsonObject.getString("phone");
            String content = jsonObject.getString("content");
            int policySwitchSystemInviteSMS = ConfigurationUtil.getInstance().getPolicySwitchSystemInviteSMS();
            switch (policySwitchSystemInviteSMS) {
                case 0:
                    Uri uri = Uri.parse("smsto:" + phone);
                    Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                    it.putExtra("sms_body", content);
                    webView.getContext().startActivity(it);
                    fireSendMessage(webView, "-2");
                    break;
                case 1:
                    ContactUtils.getInstance().sendMsg(phone, content).subscribe(new Observer<BaseResponse<String>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(BaseResponse<String> stringBaseResponse) {
                            LogUtil.e("buxq", "errorCode = " + stringBaseResponse.errorCode);
                            LogUtil.e("buxq", "message  = " + stringBaseResponse.message);
                            if (stringBaseResponse.errorCode == 0) {
                                fireSendMessage(webView, "0");
                            } else {
                                fireSendMessage(webView, "-1");
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.e("buxq", "onError");
                            fireSendMessage(webView, "-1");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送消息回调
     *
     * @param webView
     * @param sendMessage 0成功，-1失败，-2系统短信
     */
    public static void fireSendMessage(final WebView webView, final String sendMessage) {
        LogUtil.d(TAG, "fireSendMessage");
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl("javascript:window.mraid.fireSendMessage('" + sendMessage + "')");
            }
        });
    }


    /**
     * 过期事件的用户 通知事件
     */
    public static void sendEventTokenOverdueSuccess() {
        BaseEvent event = new BaseEvent();
        event.data = new Bundle();
        event.requestTag = 60;
        RxBus.getDefault().post(event);
    }

    private void sendH5UrlChannelIsNeedLogin(final WebView webView) {
        if (webView == null) return;
        webView.post(new Runnable() {
            @Override
            public void run() {
                String url = webView.getUrl();
                BaseEvent event = new BaseEvent();
                event.requestTag = 114;
                event.data = url;
                RxBus.getDefault().post(event);
            }
        });
    }

    private void setWebViewActivityTitle(String state) {
        BaseEvent baseEvent = new BaseEvent();
        baseEvent.requestTag = 116;
        baseEvent.data = state;
        RxBus.getDefault().post(baseEvent);
    }

    private void fireReloadHeight(WebView mWebview, String state) {

    }

    private void getStepsAuthority(WebView mWebview) {
        StepCounter.submit(authority ->
                mWebview.post(() -> mWebview.loadUrl("javascript:window.mraid.fireStepsAuthority('" + authority + "')")));
    }

    private void notifyNative(String type, String param) {
        RxBus.getDefault().post(new NotifyNativeEvent(type, param));
    }

    int result = 1;
    int type = AdSwitchProxy.RewardAd.Type.UNKNOWN.getValue();

    private void callRewardVideo(final WebView webView, String params) {
        result = 1;
        type = AdSwitchProxy.RewardAd.Type.UNKNOWN.getValue();
        try {
            org.json.JSONObject jsonObject = new org.json.JSONObject(params);
            code = jsonObject.get("code").toString();
            adSense = jsonObject.get("adsense").toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AdSwitchProxy instance = AdSwitchProxy.getInstance();
        if (!instance.initialized()) return;
        webView.post(() -> {
            ISohuRewardVideoAdLoader adLoader = AdSwitchProxy.getInstance().getISohuRewardVideoAdLoader();
            if (null != adLoader && webView.getContext() instanceof Activity) {
                boolean loaded = adLoader.isLoaded();
                if (loaded) {
                    adLoader.showRewardVideoAd((Activity) webView.getContext(), new ISohuRewardVideoAdLoader.RewardVideoAdListener() {
                        @Override
                        public void onVideoPlayedError() {
                            notifyRewordVideoResult(webView, 1, -1);
                        }

                        @Override
                        public void onVideoPlayedComplete(int type) {
                            result = 0;
                            WebViewBridgeJS.this.type = type;
                        }

                        @Override
                        public void onShow() {

                        }

                        @Override
                        public void onClose() {
                            notifyRewordVideoResult(webView, result, WebViewBridgeJS.this.type);
                        }
                    }, adSense);
                }
            }
        });
    }

    final void notifyRewordVideoResult(WebView webView, int result, int playVideoType) {
        JsonObject json = new JsonObject();
        json.addProperty("flag", String.valueOf(result));
        json.addProperty("playVideoType", String.valueOf(playVideoType));
        webView.post(() -> webView.loadUrl("javascript:window.mraid.fireRewardVideoResult('" + json.toString() + "')"));
    }

    String code = "";
    String adSense = "";
}
