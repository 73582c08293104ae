/*
 * Hosts one web page in a CommonWebView, with a navigation bar, a progress bar and a blank page
 * shown when loading fails. The static start methods pack the URL, titles and "0"/"1" flags into
 * intent extras. initData reads them into fields and chooses a normal or full-screen layout,
 * initView sets the session cookie and the bar buttons, and setListener wires the WebviewListener,
 * starts the load and arms a timeout. Load callbacks and timeouts share the isLoadFinish flag and
 * one handler: finish, error and timeout each set the flag, so a later timeout that finds it set
 * does nothing. Lifecycle methods and RxBus events call into the page's window.mraid JavaScript
 * object, and onDestroy tears the web view down.
 */
package com.sohu.businesslibrary.commonLib.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.action_core.Actions;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.adModel.AdUtil;
import com.sohu.businesslibrary.commonLib.WebViewBridgeJS;
import com.sohu.businesslibrary.commonLib.utils.prefs.BusinessPrefs;
import com.sohu.businesslibrary.commonLib.widget.CommonWebView;
import com.sohu.businesslibrary.reportModel.net.MessageNetManager;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.privacypolicylibrary.PrivacyPolicyManager;
import com.sohu.privacypolicylibrary.PrivacyPolicyType;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.sharelibrary.listener.ShareActionListener;
import com.sohu.sharelibrary.utils.ShareUtils;
import com.sohu.sharelibrary.view.ShareUpSpringDialog;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.net.URLEncoder;
import java.util.Objects;

/**
 * webview
 */
public class CommonWebViewActivity extends BaseActivity {

    private static final String TAG = CommonWebViewActivity.class.getName();
    /**
     * initData treats a title equal to this, ignoring case, as no title and uses the web view's
     * own title instead; the later check that sets the bar title compares exactly.
     */
    public static final String BLANK = "blank";
    /**
     * onActivityResult turns this request code into isActionBack, so the next onResume skips the
     * fireBecomeActive call.
     */
    public static final int ACT_BACK_CODE = 1;

    private static final String INTENT_EXTRA_SOURCE_FROM = "sourceFrom";

    @BindView(R.id.navigation_bar)
    protected UINavigation navigationBar;
    /**
     * WebView 框架
     */
    @BindView(R.id.webview_frame)
    protected FrameLayout webViewFrame;
    @BindView(R.id.commonWebview)
    protected CommonWebView commonWebview;
    /**
     * 刷新容器，主要处理网络异常情况
     */
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    /**
     * 进度条
     */
    @BindView(R.id.web_progress_bar)
    ProgressBar webprogressBar;
    private CookieManager mCookieManager;
    /**
     * isTop is true only between onResume and onPause and gates the finish on event 79;
     * isActionBack is set by onActivityResult and cleared by the next onResume.
     */
    private boolean isActionBack, isTop;
    private String sourceFrom = "";
    /**
     * Stamped on each resume when sourceFrom is "sulan". onPause reports the elapsed milliseconds:
     * a resume at 10000 and a pause at 13500 give a duration of 3500.
     */
    private long sulanStartTime = 0;
    /**
     * 隐藏NavigationBar的高度
     */
    private int alphaHeight = DisplayUtil.dpToPx(100f);
    /**
     * 隐藏NavigationBar达到峰值的滑动高度
     */
    private int maxShadeHeight = DisplayUtil.dpToPx(200f);

    /**
     * 是否加载出错
     */
    private Boolean loadError = false;
    /**
     * Lets onResume tell the first resume, which only follows creation, from later returns to the
     * page.
     */
    private boolean isFirstResume = true;
    /**
     * Once true, every onResume reloads the page. shouldOverrideUrlLoading sets it, and only
     * setNeedResumeLoad clears it again.
     */
    private boolean needResumeLoad = false;

    /**
     * 右侧分享按钮状态
     */
    protected String isShareBtnShow = "1";//默认显示分享按钮

    private ShareUpSpringDialog mShareDialog;
    /**
     * 标题
     */
    protected String mTitle;
    /**
     * 副标题
     */
    protected String mSubTitle;
    /**
     * url 路径
     */
    protected String mUrl;

    /**
     * 是否支持DeepLink进入，缺省为true, 即可以进入下一级跳转页面，例如WebView
     */
    protected boolean isSupportDeepLink;

    /**
     * Only the exact string "1" selects full-screen mode; any other value, null included, gives
     * the normal layout.
     */
    protected String isFullscreen;

    /**
     * 加载超时的时长，超过此时间，仍未响应，提示网络异常
     */
    protected int timeOutDuration = 30000;
    /**
     * 判断页面是否加载结束
     */
    protected boolean isLoadFinish;

    private Disposable disposable;

    /**
     * webview监听
     */
    protected WebviewListener webviewListener;

    /**
     * Created in initData. Timeout runnables are posted to it, and
     * removeCallbacksAndMessages(null) cancels all of them at once on finish, error and destroy.
     */
    protected Handler handler;

    /**
     * Built lazily by showPerDialog and reused on later calls.
     */
    private UINormalDialog perDialog;

    @Override
    protected BasePresenter createPresenter() {
        // No presenter is created; the activity drives the web view itself.
        return null;
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_webview;
    }

    public boolean isNeedResumeLoad() {
        return needResumeLoad;
    }

    /**
     * 设置是否需要在Resume时重新加载
     *
     * @param resumeLoad 是否需要重新加载
     */
    public void setNeedResumeLoad(boolean resumeLoad) {
        // The flag is read at the end of each onResume through needReload.
        needResumeLoad = resumeLoad;
    }

    /**
     * The value is read each time a timeout is posted. A change therefore affects only loads whose
     * timeout is posted afterwards. It is a delay in milliseconds for postDelayed.
     */
    protected void setTimeOutDuration(int duration) {
        timeOutDuration = duration;
    }

    private void needReload() {
        if (needResumeLoad) {
            commonWebview.reload();
        }
    }

    /**
     * The listener is created lazily. setListener passes it to the web view, so a replacement set
     * with setWebviewListener after that call never reaches the web view.
     */
    public WebviewListener getWebviewListener() {
        if (webviewListener == null) {
            webviewListener = new WebviewListener();
        }
        return webviewListener;
    }

    public void setWebviewListener(WebviewListener webviewListener) {
        this.webviewListener = webviewListener;
    }

    public static void start(Context context, String url) {
        // Empty title, subtitle and path; both flags normalise to "0", so the page opens
        // non-full-screen with no share button.
        start(context, url, "", "", "", "", "");
    }

    public static void start(Context context, String url, String title, String subtitle, String path, String isFullScreenStr, String isShowShareStr) {
        // A non-empty url wins. Otherwise path is appended to ServerHost.appUrl: url "" and path
        // "a/b" give appUrl + "a/b". A null url with a null path yields appUrl + "null".
        String concatUrl = path;
        if (url != null && url.length() > 0) {
            concatUrl = url;
        } else {
            concatUrl = ServerHost.appUrl + concatUrl;
        }
        // Anything except "1" becomes "0": "true" or null both end as "0", so the receiver only
        // ever sees "0" or "1" from these starters.
        if (TextUtils.isEmpty(isFullScreenStr) || !"1".equalsIgnoreCase(isFullScreenStr)) {
            isFullScreenStr = "0";
        }
        if (TextUtils.isEmpty(isShowShareStr) || !"1".equalsIgnoreCase(isShowShareStr)) {
            isShowShareStr = "0";
        }

        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", concatUrl);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("isfullscreen", isFullScreenStr);
        intent.putExtra("sharebtn", isShowShareStr);
        context.startActivity(intent);
    }

    //自定义数据分析source字段
    public static void start(Context context, String url, String title, String subtitle, String path, String isFullScreenStr, String isShowShareStr, String sourceFrom) {
        // Same URL and flag normalisation as the seven-argument start; the only difference is the
        // extra sourceFrom value that onPause and onResume use.
        String concatUrl = path;
        if (url != null && url.length() > 0) {
            concatUrl = url;
        } else {
            concatUrl = ServerHost.appUrl + concatUrl;
        }
        if (TextUtils.isEmpty(isFullScreenStr) || !"1".equalsIgnoreCase(isFullScreenStr)) {
            isFullScreenStr = "0";
        }
        if (TextUtils.isEmpty(isShowShareStr) || !"1".equalsIgnoreCase(isShowShareStr)) {
            isShowShareStr = "0";
        }

        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", concatUrl);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subtitle);
        intent.putExtra("isfullscreen", isFullScreenStr);
        intent.putExtra("sharebtn", isShowShareStr);
        // Read back in initData. A value of "sulan" turns on duration reporting in onPause.
        intent.putExtra(INTENT_EXTRA_SOURCE_FROM, sourceFrom);
        context.startActivity(intent);
    }

    /**
     * Copies the intent extras into fields and sets up the title, the share button and the layout.
     * With no extras at all, every field keeps its default and the layout code is skipped.
     */
    @CallSuper
    @Override
    protected void initData() {
        LogUtil.logInfoWithTag(TAG, "initData() called");
        handler = new Handler();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // Overwrites the "" default, so sourceFrom is null when the extra is missing; the
            // later Objects.equals checks accept null.
            sourceFrom = bundle.getString(INTENT_EXTRA_SOURCE_FROM);
            mUrl = bundle.getString("url");
            LogUtil.logInfoWithTag(TAG, "CommonWebView  mUrl = " + mUrl);
            mTitle = bundle.getString("title");
            // Falls back to the web view's current title. Before any page has loaded this may be
            // empty or null, and receivedTitle then fills the bar later.
            if (TextUtils.isEmpty(mTitle) || mTitle.equalsIgnoreCase(BLANK)) {
                mTitle = commonWebview.getTitle();
            }
            LogUtil.logInfoWithTag(TAG, "CommonWebView  mTitle = " + mTitle);
            mSubTitle = bundle.getString("subtitle");
            // Defaults to true when the extra is absent; none of the start methods put this extra.
            isSupportDeepLink = bundle.getBoolean("isSupportDeepLink", true);
            LogUtil.logInfoWithTag("kami", "CommonWebView  isSupportDeepLink = " + isSupportDeepLink);
            isFullscreen = bundle.getString("isfullscreen");
            // The "1" default applies only when the extra is missing. Intents built by start
            // always carry "0" or "1".
            isShareBtnShow = bundle.getString("sharebtn", isShareBtnShow);

            commonWebview.getSettings().setDefaultTextEncodingName("UTF-8");
            commonWebview.setSupportDeepLink(isSupportDeepLink);//设置是否支持DeepLink进入，缺省为true, 即可以进入下一级跳转页面，例如WebView

            // In full-screen mode the title is not set here, because the bar starts fully
            // transparent.
            if (mTitle != null && !mTitle.equals(BLANK)) {
                if (!"1".equals(isFullscreen)) {
                    navigationBar.setTitle(mTitle);
                }
            }

            // The button opens a share dialog for mTitle, mSubTitle and mUrl as they are when it
            // is clicked.
            if ("1".equals(isShareBtnShow)) {
                navigationBar.addMoreButton(new DebouncedOnClickListener() {
                    @Override
                    public void onDebouncedClick(View view) {
                        // Dismisses any dialog still held from an earlier click before building a
                        // new one, so only one is referenced at a time.
                        if (mShareDialog != null) {
                            mShareDialog.dismiss();
                            mShareDialog = null;
                        }
                        ShareInfoBean bean = new ShareInfoBean();
                        bean.setShareType(4);
                        bean.setTitle(mTitle);
                        bean.setContent(mSubTitle);
                        bean.setContentUrl(mUrl);
                        // 分享结果回调
                        ShareActionListener shareListener = new ShareActionListener() {
                            @Override
                            public void showToast(String message) {
                                UINormalToast.makeText(CommonLibrary.getInstance().getApplication(), message, 2000).show();
                            }

                            @Override
                            public void onShareCancelled() {
                            }

                            @Override
                            public void onShareSucceeded() {
                            }
                        };

                        mShareDialog = new ShareUpSpringDialog(mContext, bean, shareListener, "0");
                        mShareDialog.show();
                    }
                });
            }

            // Full-screen: the bar is pushed down by the status bar height on KitKat and above and
            // made transparent. The scroll listener in setListener then fades it in.
            if ("1".equals(isFullscreen)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
                    layoutParams.setMargins(0, DisplayUtil.getStatusBarHeight(), 0, 0);
                    navigationBar.setLayoutParams(layoutParams);
                }
                navigationBar.setAlpha(0);
                setCustomStatusBarAlpha(0);
                setLayoutType(1);
            } else {
                // Normal mode: the web view frame is laid out below the navigation bar instead of
                // under it.
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
                layoutParams.addRule(RelativeLayout.BELOW, R.id.navigation_bar);
                webViewFrame.setLayoutParams(layoutParams);

                setLayoutType(2);
                setCustomStatusBarColor(R.color.cl_bg_normal);
            }
        }
    }

    /**
     * Sets up the cookie manager, the status bar appearance and the back and close buttons.
     */
    @Override
    protected void initView() {
        LogUtil.logInfoWithTag(TAG, "initView() called");
        mCookieManager = CookieManager.getInstance();
        mCookieManager.setAcceptCookie(true);
        ImmersionBar.Y2(this)
                .v2(InfoNewsSkinManager.getSkinColor(R.color.transparent))
                .C2(false)
                .P0();
        try {
            // URLEncoder writes spaces as "+", so they are rewritten to "%20": a token "a b"
            // becomes "mptoken=a%20b". Any exception from reading or encoding the token is caught,
            // and the page then loads without this cookie.
            String value = "mptoken=" + URLEncoder.encode(UserInfoManager.getUserInfo().getAppSessionToken(), "UTF-8");
            value = value.replace("+", "%20");
            mCookieManager.setCookie(".sohu.com", value);
        } catch (Exception e) {
            e.printStackTrace();
        }

        navigationBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through onBackPressed, so the button walks back through web history before
                // closing the activity.
                onBackPressed();
            }
        }).addCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Hides the second left view until onBackPressed has navigated back in the web history,
        // which makes the same view visible again.
        navigationBar.getLeftViews().get(1).setVisibility(View.INVISIBLE);
        // Light status-bar mode is enabled exactly when the skin is not in dark mode.
        SystemUtil.setStatusBarLightMode(mContext, ((Activity) mContext).getWindow(), !InfoNewsSkinManager.isDarkMode());
    }

    /**
     * Wires the listeners and starts loading. It must run after initData, because it reads mUrl,
     * handler and isFullscreen.
     */
    @CallSuper
    @Override
    protected void setListener() {
        LogUtil.logInfoWithTag(TAG, "setListener() called");
        // Routes progress, title, error and finish callbacks to the WebviewListener below.
        commonWebview.setProgressListener(getWebviewListener());
        // 防止跳到手机自带浏览器
        commonWebview.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(final String url, String userAgent,
                                        String contentDisposition, String mimetype,
                                        long contentLength) {
                // Downloads go to the in-app APK downloader, with the file name taken from the URL
                // as both name arguments, instead of leaving the web view.
                String name = StringUtil.getApkNameFromUrl(url);
                AdUtil.getInstance().downLoadApk(CommonWebViewActivity.this, url, name, name, null);
            }
        });
        // A URL that fails the HTTP check is never loaded. The blank page is shown and the error
        // is reported with the format-exception message.
        if (!StringUtil.isHttpUrl(mUrl)) {
            setCommonWebviewError();
            MessageNetManager.reportH5Error(mUrl, CommonLibrary.getInstance().getApplication().getString(R.string.url_format_exception));
        } else {
            // After starting the load, a timeout is posted. If neither onPageFinished nor
            // onReceivedError has set isLoadFinish within timeOutDuration, a load-over-time error
            // is reported.
            commonWebview.loadUrl(mUrl);
        /*
          handler 检测网络超时进行超时逻辑处理
         */
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoadFinish) {
                        isLoadFinish = true;
                        MessageNetManager.reportH5Error(mUrl, CommonLibrary.getInstance().getApplication().getString(R.string.load_over_time));
                        setCommonWebviewError();
                    }
                }
            }, timeOutDuration);
        }

        commonWebview.setOnScrollChangeListener(new CommonWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Only full-screen mode fades the bar; in the normal layout scrolling changes
                // nothing.
                if ("1".equals(isFullscreen)) {
                    if (t <= alphaHeight) {
                        navigationBar.setAlpha(0);
                        setCustomStatusBarAlpha(0);
                    } else if (t <= maxShadeHeight) {
                        // Maps scroll offset t linearly from alphaHeight to maxShadeHeight onto
                        // 0..255 in integer arithmetic. If those are 300 and 600 px, t = 450 gives
                        // (150 * 255) / 300 = 127.
                        int alpha = (t - alphaHeight) * 255 / (maxShadeHeight - alphaHeight);
                        navigationBar.setAlpha(alpha); // 设置透明度
                        setCustomStatusBarAlpha(alpha);
                    } else {
                        navigationBar.setAlpha(255);
                        setCustomStatusBarAlpha(255);
                    }
                }
            }
        });
    }


    /**
     * Pauses the web view, clears isTop and, for the "sulan" source, sends event "11135" with the
     * time spent since the matching resume.
     */
    @Override
    public void onPause() {
        super.onPause();
        commonWebview.onPause();
        isTop = false;
        //模块数据分析
        if (Objects.equals(sourceFrom, "sulan")) {
            long l = System.currentTimeMillis() - sulanStartTime;
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("source", 27);
            jsonObject.addProperty("duration", l);
            DataAnalysisUtil.sendEventExt("11135", getCurrentBuryBean(), jsonObject.toString());
        }
    }

    /**
     * Notifies the page on each resume and reloads it when needResumeLoad is set.
     */
    @Override
    public void onResume() {
        if (Objects.equals(sourceFrom, "sulan")) {
            sulanStartTime = System.currentTimeMillis();
        }
        //应用后台状态下不调用mraid.fireIsPop(becomeActive)
        if (!CommonLibrary.getInstance().isAppInBackground()) {
            // Built only when the app is in the foreground, so no fireIsPop call is posted while
            // the app is in the background.
            final JSONObject jObj = new JSONObject();
            jObj.put("type", 1);
            commonWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 页面可能已销毁
                    if (commonWebview != null) {
                        // Runs 500 ms after the resume. The null check covers onDestroy having
                        // cleared commonWebview in the meantime.
                        commonWebview.loadUrl("javascript:window.mraid.fireIsPop('" + jObj.toJSONString() + "')");
                    }
                }
            }, 500);

        }

        // The JavaScript calls above are only queued, so calling super after them does not change
        // what the page sees.
        super.onResume();
        LogUtil.logInfoWithTag(TAG, "onResume() called");
        // Later resumes fire fireBecomeActive, except right after a result for ACT_BACK_CODE.
        // Android delivers onActivityResult before onResume, so isActionBack is already set here.
        if (isFirstResume) {
            isFirstResume = false;
        } else {
            if (!isActionBack) {
                LogUtil.logErrorWithTag("buxq", "back from background");
                commonWebview.loadUrl("javascript:window.mraid.fireBecomeActive()");
            } else {
                isActionBack = false;
            }
        }
        commonWebview.onResume();
        isTop = true;
        // Runs after commonWebview.onResume, so a reload happens on a resumed web view.
        needReload();
    }

    /**
     * Cancels pending timeouts and the RxBus subscription before destroying the web view, so none
     * of them touch the views afterwards.
     */
    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (disposable != null) {
            disposable.dispose();
        }
        commonWebview.setProgressListener(null);
        commonWebview.destroy();
        // Nulling the field lets the delayed fireIsPop runnable detect that the page is gone.
        commonWebview = null;
        // The share state is released only when the share privacy policy is enabled.
        if (PrivacyPolicyManager.isPolicyEnabled(PrivacyPolicyType.KEY_SHARE_PRIVACY_POLICY_ENABLE)) {
            ShareUtils.getInstance().platform = null;
            UMShareAPI.get(this).release();
        }
        mContext = null;
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Request code 1 with a non-empty result reports 0 to the page if READ_CONTACTS is granted
        // and -1 if not. Code 1 with an empty permissions array falls through to the last branch
        // and also reports -1.
        if (requestCode == 1 && permissions.length > 0) {
            if (PermissionUtil.checkPermission(mContext, Manifest.permission.READ_CONTACTS, true)) {
                WebViewBridgeJS.fireAuthorizationStatus(commonWebview, 0);
            } else {
                WebViewBridgeJS.fireAuthorizationStatus(commonWebview, -1);
            }
        } else if (requestCode == 20) {
            // Code 20 calls requestStepsAuthority only on Android Q and above with
            // ACTIVITY_RECOGNITION granted; otherwise the page is told nothing.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q && PermissionUtil.checkPermission(mContext, Manifest.permission.ACTIVITY_RECOGNITION, true)) {
                WebViewBridgeJS.requestStepsAuthority(commonWebview);
            }
        } else {
            WebViewBridgeJS.fireAuthorizationStatus(commonWebview, -1);
        }
    }

    /**
     * Shows the same blank-page state as onReceivedError, but sets no retry listener.
     */
    protected void setCommonWebviewError() {
        webprogressBar.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    @Override
    public void onBackPressed() {
        if (commonWebview.canGoBack()) {//当webview不是处于第一页面时，返回上一个页面
            // Clears loadError so that onPageFinished for the previous page can hide the progress
            // bar and show the web view.
            loadError = false;
            commonWebview.goBack();
            // Reveals the left view that initView hid, once there is web history to leave.
            navigationBar.getLeftViews().get(1).setVisibility(View.VISIBLE);
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.logInfoWithTag(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        // Binds the @BindView fields of this activity.
        ButterKnife.bind(this);
        // The returned disposable is kept so that onDestroy can end the subscription. Every branch
        // runs inside a try, and exceptions are logged.
        disposable = RxBus.getInstance().observeEvent(BaseEvent.class).d6(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                try {
                    // Event 79 finishes only the activity that is currently resumed; paused
                    // instances ignore it.
                    if (isTop && baseEvent.eventType == 79) {
                        finish();
                    } else if (baseEvent.eventType == 60) {
                        LogUtil.logInfoWithTag("kami", "CommonWebView TAG_USER_TOKEN_OVERDUE mUrl = " + mUrl);
                        // Event 60 closes the page only if the path of mUrl equals the path of one
                        // of the four stored login-required URLs. Query strings are ignored:
                        // "/a?x=1" matches "/a".
                        if (!TextUtils.isEmpty(mUrl)) {
                            Uri uri = Uri.parse(mUrl);
                            String urlPath = uri.getPath();
                            if (!TextUtils.isEmpty(urlPath)) {
                                try {
                                    if (urlPath.equals(Uri.parse(BusinessPrefs.getLoginRequiredUrl()).getPath())
                                            || urlPath.equals(Uri.parse(BusinessPrefs.getLoginRequiredPageUrl()).getPath())
                                            || urlPath.equals(Uri.parse(BusinessPrefs.getLoginRequiredH5Url()).getPath())
                                            || urlPath.equals(Uri.parse(BusinessPrefs.getLoginRequiredWebUrl()).getPath())
                                    ) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("loginTipsType", "loginTipsComment");
                                        // Opens the login route, then closes this page.
                                        Actions.build("infonews://sohu.com/native/login").withContext(mContext).navigationWithoutResult();
                                        finish();
                                    }
                                } catch (Exception e) {
                                    LogUtil.logError(e.getMessage());
                                }
                            }

                        }
                    } else if (baseEvent.eventType == 116) {
                        // Event 116 replaces the bar title with the string form of the event
                        // payload.
                        navigationBar.setTitle(String.valueOf(baseEvent.payload));
                    } else if (baseEvent.eventType == 131
                            || baseEvent.eventType == 128) {
                        final JSONObject jObj = new JSONObject();
                        jObj.put("code", 1);
                        // Events 131 and 128 post the call to the web view's thread and send
                        // {"code":1} to the page.
                        commonWebview.post(() -> sendIdentityAuthenticationEvent(jObj));

                    }

                } catch (Exception e) {
                    LogUtil.logThrowable(e);

                }
            }

            // Calls window.mraid.fireIdentityAuthenticationEvent with the JSON text wrapped in
            // single quotes.
            private void sendIdentityAuthenticationEvent(JSONObject jObj) {
                commonWebview.loadUrl("javascript:window.mraid.fireIdentityAuthenticationEvent('" + jObj.toJSONString() + "')");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ACT_BACK_CODE) {
            // Marks the return so the next onResume does not fire fireBecomeActive.
            isActionBack = true;
        }
        // Every result is also forwarded to the share SDK, whatever the request code.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    private void showPerDialog() {
        // Returns early while the activity is finishing.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        // The dialog is built once. Both buttons dismiss it, and the right button first opens the
        // permission settings.
        if (perDialog == null) {
            perDialog = new UINormalDialog.Builder(mContext).setTitleResource(R.string.contact_dialog_title).
                    setDoubleBtnResIds(R.string.next_time, R.string.go_and_open, new BaseUIDialog.OnDoubleBtnClickListener() {
                        @Override
                        public void onRightBtnClick(BaseUIDialog dialog) {
                            PermissionUtil.openPermissionSettings(mContext);
                            perDialog.dismiss();
                        }

                        @Override
                        public void onLeftBtnClick(BaseUIDialog dialog) {
                            perDialog.dismiss();
                        }
                    }).setCloseButtonType(0).build();
        }
        perDialog.show();
    }

    /**
     * webview监听
     */
    public class WebviewListener implements CommonWebView.LoadWebViewListener {

        /**
         * Marks the load as done, cancels every pending timeout and shows the blank page with a
         * retry that reloads the failing URL.
         */
        @Override
        public void onReceivedError(int errorCode, final String url) {
            LogUtil.logInfoWithTag("kami", "onReceivedError");
            isLoadFinish = true;
            handler.removeCallbacksAndMessages(null);
            loadError = true;
            webprogressBar.setVisibility(View.GONE);

            // A retry clears loadError, reloads the same URL, sets blank-page state 1 and shows
            // the progress bar again.
            blankPage.setNetworkRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadError = false;
                    commonWebview.loadUrl(url);
                    blankPage.setState(1);
                    webprogressBar.setVisibility(View.VISIBLE);
                }
            }).setState(2);
        }

        /**
         * Each page start clears isLoadFinish and posts a new timeout for that URL.
         */
        @Override
        public void onPageStarted(WebView view, final String url) {
            LogUtil.logInfoWithTag("kami", "onPageStarted");
            isLoadFinish = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    WebviewListener thisWebviewListener = WebviewListener.this;
                    CommonWebViewActivity thisActivity = thisWebviewListener.getActivity();
                    // If nothing finished the load within timeOutDuration, the timeout takes the
                    // same path as a real error with code -1.
                    if (!thisActivity.isLoadFinish) {
                        thisActivity.isLoadFinish = true;
                        thisWebviewListener.onReceivedError(-1, url);
                    }
                }
            }, timeOutDuration);
        }

        @Override
        public void loadProgress(int newProgress) {
            webprogressBar.setProgress(newProgress);
        }

        /**
         * A page title is used only when no title was resolved in initData. In full-screen mode
         * the bar is kept transparent instead.
         */
        @Override
        public void receivedTitle(String title) {
            if (TextUtils.isEmpty(mTitle)) {
                if ("1".equals(isFullscreen)) {
                    navigationBar.setAlpha(0);
                } else {
                    navigationBar.setTitle(title);
                }
            }
        }

        /**
         * Cancels pending timeouts. The progress bar is hidden and the web view shown only if no
         * error was recorded, so a failed load keeps the blank page.
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            LogUtil.logInfoWithTag("kami", "onPageFinished");
            isLoadFinish = true;
            handler.removeCallbacksAndMessages(null);
            // loadError stays true until a retry or onBackPressed clears it.
            if (!loadError) {
                webprogressBar.setVisibility(View.GONE);
                blankPage.setState(4);
                commonWebview.setVisibility(View.VISIBLE);
            }
        }

        /**
         * Clears isLoadFinish for the new navigation. It posts no timeout itself; the
         * onPageStarted that follows does.
         */
        @Override
        public void shouldOverrideUrlLoading(WebView webView, String url) {
            isLoadFinish = false;
            LogUtil.logErrorWithTag("kami", "shouldOverrideUrlLoading");
            Uri uri = Uri.parse(url);
            // A query such as "?refresh=1" makes every later resume reload the page. Other values
            // leave the flag as it was.
            String refresh = uri.getQueryParameter("refresh");
            if ("1".equals(refresh)) {
                needResumeLoad = true;
            }
        }

        /**
         * Used by the timeout runnable to reach the outer activity's isLoadFinish field.
         */
        final CommonWebViewActivity getActivity() {
            return CommonWebViewActivity.this;
        }
    }
}
