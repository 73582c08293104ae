/*
 * Shows a web page in a CommonWebView under a navigation bar, with an optional share button and a
 * full-screen mode in which the bar fades in as the page scrolls. start packs the URL and display
 * flags into an Intent, initData reads them back and lays out the views, and setListener loads the
 * URL and arms a timeout. The inner WebviewListener passes progress, title, finish and error
 * events back to the activity. isLoadFinish and the Handler are shared between the timeout
 * runnables and those callbacks; a finish or error clears every pending timeout. An RxBus
 * subscription made in onCreate lets app-wide events close or retitle the page, and onResume sends
 * JavaScript calls to the page's window.mraid object.
 */
package com.sohu.quicknews.commonLib.activity;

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
import android.webkit.DownloadListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSONObject;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.base.mvp.BasePresenter;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.PermissionUtil;
import com.sohu.commonLib.utils.ServerHost;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.SystemUtil;
import com.sohu.commonLib.utils.prefs.BasicPrefs;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AdUtil;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.WebViewBridgeJS;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.quicknews.reportModel.net.MessageNetManager;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.utils.ShareUtils;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.quicknews.userModel.activity.LoginLoadingActivity;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.dialog.BaseUIDialog;
import com.sohu.uilib.widget.dialog.UINormalDialog;
import com.sohu.uilib.widget.toast.UINormalToast;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public class CommonWebViewActivity extends BaseActivity {

    private static final String TAG = CommonWebViewActivity.class.getName();
    /**
     * Title value treated as "no title": initData then takes the title from the web view instead,
     * and no title is set on the bar from it.
     */
    public static final String BLANK = "blank";
    /**
     * Request code read in two places: onActivityResult uses it to mark the next resume as a
     * return from another page, and onRequestPermissionsResult uses it as the contacts permission
     * request.
     */
    public static final int ACT_BACK_CODE = 1;

    @BindView(R.id.navigation_bar)
    protected UINavigation navigationBar;
    @BindView(R.id.common_webview)
    protected CommonWebView commonWebview;
    @BindView(R.id.webprogressBar)
    ProgressBar webprogressBar;
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    @BindView(R.id.webview_frame)
    protected FrameLayout webViewFrame;
    protected WebviewListener webviewListener;
    /**
     * Set on a failed load so that a later onPageFinished for the same page does not hide the
     * error state; back navigation and the retry button clear it.
     */
    private Boolean loadError = false;
    protected String mUrl;
    protected String mTitle;
    protected String mSubTitle;
    protected Handler handler;
    /**
     * Shared by the timeout runnables and WebviewListener: whichever side sets it true first makes
     * the other side do nothing.
     */
    protected boolean isLoadFinish;
    /**
     * Lets onResume skip the "became active" JavaScript call on the activity's first resume.
     */
    private boolean isFirstResume = true;
    //是否从其他页面调转回来
    private boolean isActionBack;
    protected String isFullscreen;  //是否全屏显示
    protected String isShareBtnShow = "1";  //是否显示右边的分享按钮(默认是显示的)
    private ShareUpSpringDialog mShareDialog;//分享弹出框
    private UINormalDialog perDialog;
    private Disposable disposable;
    /**
     * Set by shouldOverrideUrlLoading when a navigated URL carries refresh=1; only
     * setNeedResumeLoad resets it, so until then every resume reloads the page.
     */
    private boolean needResumeLoad = false;//是否需要刷新h5
    protected boolean isSupportDeepLink;//是否支持deeplink，默认为true
    /**
     * Read each time a timeout is posted, so a change through setTimeOutDuration only affects
     * timeouts posted after it.
     */
    protected int timeOutDuration = 30000; //webview 加载 h5 超时时长，默认30s
    /**
     * Scroll offsets in pixels: up to alphaHeight the full-screen bar stays transparent, between
     * alphaHeight and maxShadeHeight it fades in, and past maxShadeHeight it is opaque.
     */
    private int alphaHeight = DisplayUtil.dip2px(100);
    private int maxShadeHeight = DisplayUtil.dip2px(200);
    private boolean isTop;//是否在最上层

    /**
     * Passes empty strings for every optional value, so both flags normalize to "0" and the share
     * button is hidden, unlike when the extra is absent altogether.
     */
    public static void start(Context context, String url) {
        start(context, url, "", "", "", "", "");
    }

    /**
     * Falls back to ServerHost.host_app_1 plus androidUrl when url is null or empty, and turns
     * each flag into "1" only when it equals "1" ignoring case, otherwise "0". For example, url
     * null, androidUrl "a/b", isFullScreen "true" and isShareBtnShow "1" give host_app_1 + "a/b",
     * "0" and "1". The Intent gets no new-task flag.
     */
    public static void start(Context context, String url, String title, String subTitle, String androidUrl, String isFullScreen, String isShareBtnShow) {
        String mUrl = (url == null || url.length() <= 0) ? ServerHost.host_app_1 + androidUrl : url;
        String mIsFullScreen = (TextUtils.isEmpty(isFullScreen) || !"1".equalsIgnoreCase(isFullScreen)) ? "0" : isFullScreen;
        String mIsShareBtnShow = (TextUtils.isEmpty(isShareBtnShow) || !"1".equalsIgnoreCase(isShareBtnShow)) ? "0" : isShareBtnShow;

        Intent intent = new Intent(context, CommonWebViewActivity.class);
        intent.putExtra("url", mUrl);
        intent.putExtra("title", title);
        intent.putExtra("subtitle", subTitle);
        intent.putExtra("isfullscreen", mIsFullScreen);
        intent.putExtra("sharebtn", mIsShareBtnShow);
        context.startActivity(intent);
    }

    @Override
    protected void initView() {

        LogUtil.d(TAG, "initView() called");

        // Back goes through onBackPressed so that web history is popped before the activity
        // closes; the close button always finishes.
        navigationBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击了返回按钮，但是不一定真的会后退，要看WebView自己有没有后退功能，so 就调用一下统一的onBackPressed就好了
                onBackPressed();
            }
        }).addCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //先隐藏X按钮
        navigationBar.getLeftViews().get(1).setVisibility(View.INVISIBLE);
        // Dark status bar icons are used unless dark mode is on.
        SystemUtil.setStatusBarLightMode(mContext, ((Activity) mContext).getWindow(), !InfoNewsSkinManager.isDarkMode());

    }

    @Override
    protected void initData() {

        LogUtil.d(TAG, "initData() called");
        // Created before the bundle check, so the handler exists even when the activity starts
        // without extras.
        handler = new Handler();
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }

        mUrl = bundle.getString("url");
        LogUtil.d(TAG, "CommonWebView  mUrl = " + mUrl);
        mTitle = bundle.getString("title");
        // An empty title, or "blank" in any case, is replaced by whatever title the web view holds
        // at this point, before this class has loaded any URL.
        if (TextUtils.isEmpty(mTitle) || mTitle.equalsIgnoreCase(BLANK)) {
            mTitle = commonWebview.getTitle();
        }
        LogUtil.d(TAG, "CommonWebView  mTitle = " + mTitle);
        mSubTitle = bundle.getString("subtitle");
        // Only callers that put this boolean extra can change it; start never does, so pages
        // opened through start keep the default of true.
        isSupportDeepLink = bundle.getBoolean("isSupportDeepLink", true);
        LogUtil.d("kami", "CommonWebView  isSupportDeepLink = " + isSupportDeepLink);
        isFullscreen = bundle.getString("isfullscreen");
        // The default "1" applies only when the extra is absent, and start always puts "0" or "1".
        isShareBtnShow = bundle.getString("sharebtn", isShareBtnShow); //默认显示

        WebSettings mWebSettings = commonWebview.getSettings();
        mWebSettings.setDefaultTextEncodingName("UTF-8");
        commonWebview.setSupportDeepLink(isSupportDeepLink);
        // Full-screen pages get no fixed title, because their bar starts out transparent.
        if (mTitle != null && !mTitle.equals(BLANK) && !"1".equals(isFullscreen)) {
            /*如果有title,全屏计算的比例就有问题，待改进*/
            navigationBar.setTitle(mTitle);
        }
        if ("1".equals(isShareBtnShow)) {
            navigationBar.addMoreButton(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                // Any earlier dialog is dismissed and replaced, so each tap builds a fresh dialog
                // from the current title, subtitle and URL.
                if (mShareDialog != null) {
                    mShareDialog.dismiss();
                    mShareDialog = null;
                }
                ShareInfoBean mInfoBean = new ShareInfoBean();
                mInfoBean.setShareType(4);
                mInfoBean.setTitle(mTitle);
                mInfoBean.setContent(mSubTitle);
                mInfoBean.setContentUrl(mUrl);

                ShareActionListener actionListener = new ShareActionListener(mContext) {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(String errorMsg) {
                        UINormalToast.makeText(MApplication.mContext, errorMsg, 2000).show();
                    }

                    @Override
                    public void onCancel() {

                    }
                };
                mShareDialog = new ShareUpSpringDialog(mContext, mInfoBean, actionListener);
                mShareDialog.show();
                }
            });
        }

        if ("1".equals(isFullscreen)) {
            // On KitKat and later the bar is pushed down by the status bar height so that it is
            // not drawn under the status bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
                lp.setMargins(0, DisplayUtil.getStatusBarHeight(), 0, 0);
                navigationBar.setLayoutParams(lp);
            }
            // Bar and status bar start fully transparent, and the scroll listener fades them in.
            navigationBar.setAlpha(0);
            setCustomStatusBarAlpha(0);
            setLayoutType(1);
        } else {
            // Outside full-screen, the web view frame is placed below the bar so that the page
            // starts under it.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
            lp.addRule(RelativeLayout.BELOW, R.id.navigation_bar);
            webViewFrame.setLayoutParams(lp);

            //未全屏的情况下 状态栏跟随页面
            setLayoutType(2);
            setCustomStatusBarColor(R.color.cl_bg_normal);
        }

    }

    @Override
    protected void setListener() {

        LogUtil.d(TAG, "setListener() called");

        // getWebviewListener creates and stores a default listener if none exists, so a subclass
        // can install its own through setWebviewListener before this runs.
        WebviewListener webviewListener = getWebviewListener();
        commonWebview.setProgressListener(webviewListener);

        commonWebview.setDownloadListener(new DownloadListener() {//设置Webview的下载监听
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {

                // Downloads are handed to AdUtil, and the package name taken from the URL fills
                // two of its arguments.
                String packageName = StringUtil.getApkNameFromUrl(url);
                AdUtil.getInstance().downLoadApk(CommonWebViewActivity.this, url, packageName, packageName, null);
            }
        });
        // A URL that StringUtil.isHttpUrl rejects is never loaded: the error state is shown and
        // reported at once.
        if (StringUtil.isHttpUrl(mUrl)) {
            commonWebview.loadUrl(mUrl);
            // First-load timeout: if neither onPageFinished nor onReceivedError has set
            // isLoadFinish within timeOutDuration, the load is reported as timed out and the error
            // state is shown. Both of those callbacks also remove this runnable from the handler.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoadFinish) {
                        isLoadFinish = true;
                        MessageNetManager.reportH5OpenError(mUrl, MApplication.mContext.getString(R.string.load_over_time));
                        setCommonWebviewError();
                    }
                }
            }, timeOutDuration);
        } else {
            setCommonWebviewError();
            MessageNetManager.reportH5OpenError(mUrl, MApplication.mContext.getString(R.string.url_format_exception));
        }
        commonWebview.setOnScrollChangeListener(new CommonWebView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if ("1".equals(isFullscreen)) {
                    // With integer maths, if dip2px gives 200 and 400, a scroll of t=300 yields
                    // (300-200)*255/(400-200) = 127.
                    if (t <= alphaHeight) {
                        navigationBar.setAlpha(0);
                        setCustomStatusBarAlpha(0);
                    } else if (t <= maxShadeHeight) {
                        int alpha = (t - alphaHeight) * 255 / (maxShadeHeight - alphaHeight);
                        navigationBar.setAlpha(alpha);
                        setCustomStatusBarAlpha(alpha);
                    } else {
                        navigationBar.setAlpha(255);
                        setCustomStatusBarAlpha(255);
                    }
                }
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {

            }
        });
    }

    /**
     * Hides the progress bar and shows blank page state 2, the same state onReceivedError uses; no
     * retry listener is set here.
     */
    protected void setCommonWebviewError() {
        webprogressBar.setVisibility(View.GONE);
        blankPage.setState(2);
    }


    public void setWebviewListener(WebviewListener webviewListener) {
        this.webviewListener = webviewListener;
    }

    /**
     * Lazily creates the default listener, so later calls return the same instance unless
     * setWebviewListener replaces it.
     */
    public WebviewListener getWebviewListener() {
        if (webviewListener == null) {
            webviewListener = new WebviewListener();
        }
        return webviewListener;
    }


    @Override
    public void onPause() {
        super.onPause();
        commonWebview.onPause();
        // Cleared so that the RxBus close event only finishes this page while it is resumed.
        isTop = false;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_common_webview;
    }


    @Override
    public void onResume() {
        // Only while the app is in the foreground, the page is told after 500 ms that it is on
        // top; the null check covers onDestroy clearing commonWebview before the runnable runs.
        if (!MApplication.isAppInBackground()) {
            //通知当前h5处于最上层
            JSONObject json = new JSONObject();
            json.put("type", 1);
            commonWebview.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (commonWebview != null) {
                        commonWebview.loadUrl("javascript:window.mraid.fireIsPop('" + json.toJSONString() + "')");
                    }
                }
            }, 500);
        }

        super.onResume();
        LogUtil.d(TAG, "onResume() called");

        if (isFirstResume) {
            isFirstResume = false;

        } else {//模拟H5回前台

            //从其他页面调转会来不触发H5回前台的方法,只有按home键方法栈中没有除web页面意外的Activity的时候才会触发
            if (!isActionBack) {
                // fireBecomeActive is sent on every later resume unless an ACT_BACK_CODE result
                // came in first; that flag suppresses only one resume.
                LogUtil.e("devlog", "back from background");
                commonWebview.loadUrl("javascript:window.mraid.fireBecomeActive()");
            } else {
                isActionBack = false;
            }
        }

        commonWebview.onResume();
        isTop = true;
        // Reloads on this and every later resume once a navigated URL carried refresh=1.
        needReload();

    }


    @Override
    public void onBackPressed() {
        // After the first in-page back step the close button becomes visible, so the user can
        // leave without stepping back through the whole history.
        if (commonWebview.canGoBack()) {
            loadError = false;
            commonWebview.goBack();
            navigationBar.getLeftViews().get(1).setVisibility(View.VISIBLE);

        } else {
            //如果不存在可返回的web页面，则finish整个activity
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result for ACT_BACK_CODE suppresses the next fireBecomeActive call in onResume.
        if (requestCode == ACT_BACK_CODE) {
            isActionBack = true;
        }
    }


    private void needReload() {
        if (needResumeLoad) {
            commonWebview.reload();
        }
    }

    protected void setTimeOutDuration(int duration){
        this.timeOutDuration = duration;
    }

    @Override
    protected void onDestroy() {
        // Pending timeouts are removed before the web view is destroyed so that they cannot run
        // against it, and the RxBus subscription is disposed so that events no longer reach this
        // activity.
        handler.removeCallbacksAndMessages(null);
        if (disposable != null)
            disposable.dispose();
        commonWebview.setProgressListener(null);
        commonWebview.destroy();
        // The delayed fireIsPop runnable in onResume checks this null before it touches the view.
        commonWebview = null;
        ShareUtils.getInstance().goalPlatform = null;
        mContext = null;
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d(TAG, "onCreate() called with: savedInstanceState = [" + savedInstanceState + "]");
        ButterKnife.bind(this);
        // Receives every BaseEvent on the default bus: tag 79 closes the page only while it is on
        // top, tag 60 sends selected pages to login, and tag 116 sets the bar title from
        // event.data. Exceptions are logged and not rethrown, so one failing event does not end
        // the subscription.
        disposable = RxBus.getDefault().toObservable(BaseEvent.class).subscribe(

                new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent event) throws Exception {
                        try {
                            if (isTop && event.requestTag == 79) {
                                finish();
                            } else if (event.requestTag == 60) {
                                LogUtil.d("kami", "CommonWebView TAG_USER_TOKEN_OVERDUE mUrl = " + mUrl);

                                if (!TextUtils.isEmpty(mUrl)) {
                                    // Only the URL path is compared, so the same page with other
                                    // query parameters or another host still matches.
                                    Uri uri = Uri.parse(mUrl);
                                    String path = uri.getPath();

                                    if (!TextUtils.isEmpty(path)) {
                                        //资金、提现、好友相关页面在登录过期时跳转登录页并关闭当前页
                                        try {
                                            // Each URL stored in BasicPrefs is parsed and its path
                                            // compared; an exception here is logged and the page
                                            // stays open.
                                            if (path.equals(Uri.parse(BasicPrefs.getCashFlowHubi()).getPath())
                                                    || path.equals(Uri.parse(BasicPrefs.getTixianListUrl()).getPath())
                                                    || path.equals(Uri.parse(BasicPrefs.getFriendsListUrl()).getPath())
                                                    || path.equals(Uri.parse(BasicPrefs.getInviteFriendsUrl()).getPath())) {
                                                Bundle bundle = new Bundle();
                                                bundle.putString("loginTipsType", "loginTipsComment");
                                                LoginLoadingActivity.smartStartLoginPage(mContext, bundle);
                                                finish();
                                            }
                                        } catch (Exception e) {
                                            LogUtil.e(e.getMessage());
                                        }

                                    }
                                }
                            } else if (event.requestTag == 116) {
                                navigationBar.setTitle(String.valueOf(event.data));
                            }
                        } catch (Exception e) {
                            LogUtil.printException(e);
                        }
                    }
                }
        );


    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Reports 0 to the page only for an ACT_BACK_CODE request with a non-empty result where
        // PermissionUtil sees READ_CONTACTS as granted; every other case reports -1.
        if (requestCode == ACT_BACK_CODE && permissions.length > 0) {
            if (PermissionUtil.checkPermission(mContext, Manifest.permission.READ_CONTACTS, true)) {
                WebViewBridgeJS.fireAuthorizationStatus(commonWebview, 0);
            } else {
                WebViewBridgeJS.fireAuthorizationStatus(commonWebview, -1);
            }
        } else {//非读通讯录授权
            WebViewBridgeJS.fireAuthorizationStatus(commonWebview, -1);
        }
    }



    private void showPerDialog() {
        // Does nothing on a finishing activity; otherwise the dialog is built once and then reused
        // on later calls.
        if (((Activity) mContext).isFinishing()) {
            return;
        }
        if (perDialog == null) {
            perDialog = new UINormalDialog.Builder(mContext)
                    .setTitleResId(R.string.contact_dialog_title)
                    .setDoubleBtnResIds(R.string.next_time, R.string.go_and_open, new BaseUIDialog.OnDoubleBtnClickListener() {
                        @Override
                        public void onLeftBtnClick(BaseUIDialog dialog) {
                            perDialog.dismiss();
                        }

                        @Override
                        public void onRightBtnClick(BaseUIDialog dialog) {
                            PermissionUtil.openPermissionSettings(mContext);
                            perDialog.dismiss();
                        }
                    }).setCloseButtonType(0).build();
        }
        perDialog.show();
    }


    public boolean isNeedResumeLoad() {
        return needResumeLoad;
    }

    public void setNeedResumeLoad(boolean needResumeLoad) {
        this.needResumeLoad = needResumeLoad;
    }

    /**
     * Inner class, so its callbacks read and write the activity's load state directly.
     */
    public class WebviewListener implements CommonWebView.LoadWebViewListener {
        @Override
        public void shouldOverrideUrlLoading(WebView webContent, String webUrl) {
            // Each navigation resets isLoadFinish, and a refresh=1 query parameter makes every
            // later onResume reload the page.
            isLoadFinish = false;
            LogUtil.e("kami", "shouldOverrideUrlLoading");
            Uri uri = Uri.parse(webUrl);
            String query = uri.getQueryParameter("refresh");
            if ("1".equals(query)) {
                needResumeLoad = true;
            }
        }

        @Override
        public void loadProgress(int progress) {
            webprogressBar.setProgress(progress);
        }

        @Override
        public void receivedTitle(String title) {
            // The page title is used only when no title was given; in full-screen mode the bar is
            // kept transparent instead.
            if (TextUtils.isEmpty(mTitle)) {
                if ("1".equals(isFullscreen)) {
                    navigationBar.setAlpha(0);
                } else {
                    navigationBar.setTitle(title);
                }
            }
        }

        @Override
        public void onPageStarted(WebView view, String url) {
            LogUtil.d("kami", "onPageStarted");
            // Each page start arms its own timeout, which reports error code -1 through
            // onReceivedError if the page neither finishes nor fails within timeOutDuration.
            isLoadFinish = false;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isLoadFinish) {
                        isLoadFinish = true;
                        onReceivedError(-1, url);
                    }
                }
            }, timeOutDuration);
        }

        @Override
        public void onPageFinished(WebView webContent, String webUrl) {
            LogUtil.d("kami", "onPageFinished");
            isLoadFinish = true;
            // Clears every pending runnable on the handler, including this page's timeout and the
            // first-load one posted in setListener.
            handler.removeCallbacksAndMessages(null);
            // After an error the error state stays, even though the page reports that it finished.
            if (!loadError) {
                webprogressBar.setVisibility(View.GONE);
                blankPage.setState(4);
                commonWebview.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onReceivedError(int errorCode, final String failingUrl) {
            LogUtil.d("kami", "onReceivedError");
            isLoadFinish = true;
            handler.removeCallbacksAndMessages(null);
            loadError = true;
            webprogressBar.setVisibility(View.GONE);
            // Retry reloads the failing URL, sets the blank page to state 1 and shows the progress
            // bar; loadError is cleared so that the next onPageFinished can reveal the web view.
            blankPage.setNetworkRefreshListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    loadError = false;
                    commonWebview.loadUrl(failingUrl);
                    blankPage.setState(1);
                    webprogressBar.setVisibility(View.VISIBLE);
                }
            }).setState(2);
        }

    }
}
