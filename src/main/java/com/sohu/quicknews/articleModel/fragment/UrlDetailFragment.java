/*
 * Shows an article's web page inside a pager fragment and reports how the user read it. The
 * article arrives through setPageItem, setArticle or the saved bundle. initViews configures the
 * WebView and its clients, initData loads the article URL, and the WebView callbacks switch the
 * blank page between its loading, error and content states. Links followed inside the page update
 * currentUrl and title, which the share dialog later uses. Reading is measured by readTimer and a
 * lazily built ReadTracker: page-finish and scroll-to-end callbacks send reward and effective-read
 * requests, and onDestroyView sends a close report before the WebView is destroyed.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ArticlePageItem;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.EffectiveReadResponseBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.bean.TaskRewarfBean;
import com.sohu.quicknews.articleModel.reader.ReadTracker;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.WebViewBridgeJS;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.net.ResponseCallback;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.TimeCounter;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.CommonWebView;
import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.reportModel.bean.PageCloseLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareReportBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.quicknews.userModel.api2.PointRepository;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 文章详情页
 */
public class UrlDetailFragment extends PageFragment<BasePresenter> {

    /**
     * When true, the navigation bar and status-bar placeholder start transparent and fade in with
     * scrolling; when false, the content is laid out below an opaque navigation bar. initViews and
     * onScrollChanged read it, so it must be set before the views are built.
     */
    private boolean immersive = true;

    /**
     * Set by onReceivedError and cleared when a page starts loading or initData reloads.
     * onPageFinished reveals the content only while it is false, so a failed load keeps the error
     * page showing.
     */
    private Boolean loadFailed = false;

    /**
     * Copied into the close report. The value 10 also attaches the search fields, and 4 is the
     * only value for which showReadReward shows anything. It stays -1 until setPageSource is
     * called.
     */
    protected int pageSource = -1;
    /**
     * Search context set through setSearchInfo; it is reported only when pageSource is 10.
     */
    private int searchResultSeq = 0;
    private String searchKey = "";
    private int searchKeySource = -1;
    private ReadTracker readTracker;
    /**
     * Started in onCreate and stopped in reportPageClose. Its elapsed time is the stay time in the
     * close report and the read time sent by reportReadDuration.
     */
    private TimeCounter readTimer;
    /**
     * Holds the creation timestamp until onPageFinished replaces it with the elapsed load time in
     * milliseconds, which reportPageClose sends as loadingTime.
     */
    private long startTime2;
    /**
     * Tells reportPageClose whether startTime2 already holds a duration; otherwise loadingTime is
     * reported as -1.
     */
    private boolean pageLoaded;
    /**
     * URL of the page currently shown. It starts as the article URL, follows links the WebView
     * loads itself, and is the URL the share dialog shares.
     */
    private String currentUrl;
    /**
     * Title for the navigation bar and the share dialog; it is replaced by titles received for
     * pages other than the article URL.
     */
    private String title;
    /**
     * Filled by configureWebSettings. The WebView client and the back handling switch its cache
     * mode.
     */
    WebSettings webSettings;
    @BindView(R.id.rl_container)
    RelativeLayout rlContainer;
    @BindView(R.id.top_state_bar)
    View stateBarView;
    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R.id.webview_content)
    CommonWebView webviewContent;
    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    /**
     * The article being shown. The WebView callbacks and reports read it without a null check, so
     * it must be set before the views are built.
     */
    protected ArticleItemBean article;
    private ShareUpSpringDialog shareDialog;

    /**
     * Scroll range over which the bars fade in: fully transparent up to alphaStartOffset and fully
     * opaque past alphaEndOffset.
     */
    private int alphaStartOffset = DensityUtils.dp2px(100.0F);
    private int alphaEndOffset = DensityUtils.dp2px(200.0F);

    /**
     * Optional channel; its id goes into the close report only when one has been set.
     */
    protected ChannelBean channel4;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stored as a timestamp so that onPageFinished can turn it into the page load time.
        startTime2 = System.currentTimeMillis();
        readTimer = new TimeCounter();
        readTimer.start();
    }

    @Override
    public void setPageItem(PageItem pageItem) {
        super.setPageItem(pageItem);
        // Only ArticlePageItem carries an article; for other items the previously set article is
        // kept.
        if (pageItem instanceof ArticlePageItem) {
            article = ((ArticlePageItem) pageItem).article;
        }
        // setArticle reads the article's URL and title, so an article must already be present
        // here.
        setArticle(article);
        setPageSource(pageSource);
    }

    @Override
    public void onPause(){
        super.onPause();
        // Forwarded so the WebView pauses and resumes together with the fragment.
        webviewContent.onPause();
    }

    @Override
    public void onResume(){
        super.onResume();
        webviewContent.onResume();
    }

    public boolean isImmersive() {
        return immersive;
    }

    public void setImmersive(boolean immersive) {
        this.immersive = immersive;
    }

    @Override
    protected void initViews() {
        // Runs first because the WebView client set below changes the cache mode on webSettings.
        configureWebSettings();
        if (immersive) {
            navigationBar.setAlpha(0);
            stateBarView.setAlpha(0);
            // On KitKat and later, the placeholder view is given the status bar's height.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) stateBarView.getLayoutParams();
                lp.height = DensityUtils.getStatusBarHeight();
            }
        } else {
            ((BaseActivity) context).setLayoutType(2);
            ((BaseActivity) context).setCustomStatusBarColor(R.color.cl_bg_normal);
            navigationBar.setTitle(title);
            // In this mode the web container is laid out below the navigation bar.
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlContainer.getLayoutParams();
            lp.addRule(RelativeLayout.BELOW, navigationBar.getId());
        }
        // The close icon stays hidden until the page is shown (onPageShow) or the user steps back
        // in web history.
        navigationBar.closeIcon.setVisibility(View.INVISIBLE);
        webviewContent.setWebViewClient(new CommonWebView.WebViewClientBase(context) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtil.debug("web---", "shouldOverrideUrlLoading=" + url + ", cangoback = " + webviewContent.canGoBack());
                // A URL the app router handles opens in the app, and the WebView does not load it.
                // Any other URL is loaded by the WebView, with normal caching, and currentUrl
                // follows it.
                if (UriRouter.openUri(context, url)) {
                    return true;
                }
                // Undoes the cache-first mode set when going back, so new pages load normally.
                webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
                currentUrl = url;
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.debug("web---", "onPageStarted=" + url);
                super.onPageStarted(view, url, favicon);
                // A new load clears the failure flag, so a retried page can be shown.
                loadFailed = false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                LogUtil.debug("web---", "onPageFinished=" + url);
                super.onPageFinished(view, url);
                // Only articles with content type 901 and reward 1 ask for a read reward, and they
                // ask each time a page finishes loading.
                if (article.getContentType() == 901 && article.reward == 1) {

                    // The second argument, the page's content height, is the height placed in the
                    // reward request.
                    reportReadDuration(webviewContent.getHeight(), getContentHeight());

                }
                if (!loadFailed) {
                    hideProgress();
                    webviewContent.setVisibility(View.VISIBLE);
                    // Example: a fragment created at 1,000,000 ms whose page finishes at 1,001,500
                    // ms gets startTime2 = 1500 and pageLoaded = true.
                    if (startTime2 > 0) {
                        startTime2 = System.currentTimeMillis() - startTime2;
                        pageLoaded = true;
                    }
                }
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.debug("web---", "onLoadResource=" + url.length() + "---" + url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                LogUtil.debug("web---", "onReceivedError=" + errorCode + " message = " + description);
                // Hides the WebView and shows the blank page's error state; the flag then stops
                // onPageFinished from showing the content again.
                showError(0);
                loadFailed = true;
            }
        });
        webviewContent.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String recievedTitle) {
                super.onReceivedTitle(view, recievedTitle);
                // The article's own page keeps the article title; only titles of pages reached
                // from it replace title.
                if (!TextUtils.isEmpty(recievedTitle) && !currentUrl.equals(article.getArticleUrl())) {
                    title = recievedTitle;
                }
            }
        });
    }

    /**
     * Returns 0 when the WebView is not bound.
     */
    public int getContentHeight() {
        return webviewContent != null ? webviewContent.getContentHeight() : 0;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the page counts as having seen the article, so initData later tells ReadTracker
        // that it is not new.
        if (!article.isSeeBefore()) {
            article.setSeeBefore(true);
        }
        // The close report reads the WebView's scroll offset and heights, so it must run before
        // releaseWebView destroys the view.
        reportPageClose();
        releaseWebView();
    }

    public void releaseWebView() {
        if (webviewContent != null) {
            ViewParent parent = webviewContent.getParent();
            // The WebView is detached from its parent first, so the view hierarchy no longer holds
            // it when it is destroyed.
            if (parent != null) {
                ((ViewGroup) parent).removeView(webviewContent);
            }
            webviewContent.stopLoading();
            // Loading is stopped and scripts are disabled before history and child views are
            // cleared and the WebView is destroyed. Any throwable from destroy is ignored.
            webviewContent.getSettings().setJavaScriptEnabled(false);
            webviewContent.clearHistory();
            webviewContent.clearView();
            webviewContent.removeAllViews();
            try {
                webviewContent.destroy();
            } catch (Throwable ex) {
            }
        }
    }

    private void reportPageClose() {
        // Stops the stay timer so that the reported stay time ends at the close.
        readTimer.stop();
        Rect scrollBounds = new Rect();
        webviewContent.getGlobalVisibleRect(scrollBounds);
        // Percentage read is the scroll offset plus the visible height, both turned from pixels
        // into density-independent units, divided by the content height. Example: density 2,
        // scrollY 1000 px, visible height 1600 px and content height 2600 give (500 + 800) * 100 /
        // 2600 = 50.
        int height = (int) ((webviewContent.getScrollY() / getResources().getDisplayMetrics().density + (scrollBounds.bottom - scrollBounds.top) / getResources().getDisplayMetrics().density) * 100 / webviewContent.getContentHeight());
        // The percentage is capped so the report never carries more than 100.
        if (height > 100) {
            height = 100;
        }
        boolean isUserReview = false;
        // A recpool of 2 is reported as a user-review article.
        if (article.recpool == 2) {
            isUserReview = true;
        }
        PageCloseLogBean bean = new PageCloseLogBean();
        if (!TextUtils.isEmpty(article.newsId)) {
            bean.articleId = article.newsId;
        }
        bean.pageSource = pageSource;
        bean.stayTime = (int) readTimer.getElapsedTime();
        bean.percentage = height;
        bean.contentType = article.contentType;
        bean.isUserreview = isUserReview;
        if (!TextUtils.isEmpty(article.groupId)) {
            bean.groupId = article.groupId;
        }
        bean.groupType = article.groupType;
        bean.strategy = article.recommendEvent;
        bean.contentTitle = article.title;
        if (null != channel4) {
            bean.channelId = channel4.id;
        }
        // Without a finished load, the loading time is reported as -1.
        if (pageLoaded) {
            bean.loadingTime = (int) startTime2;
        } else {
            bean.loadingTime = -1;
        }
        // Search fields are attached only when pageSource is 10.
        if (pageSource == 10) {
            bean.searchResultSeq = searchResultSeq;
            bean.searchKey = searchKey;
            bean.searchKeySource = searchKeySource;
        }
        if (!TextUtils.isEmpty(article.pushId)) {
            bean.pushId = article.pushId;
        }
        // Joins the news id and exts as "newsId#exts".
        bean.recDetail = article.newsId + "#" + article.exts;
        //关闭Web页面
        ReportUtil.getInstance().reportPageClose(bean, null);
    }

    @Override
    protected void initData() {
        LogUtil.error("task", "initData: getNewsId = " + article.getNewsId());
        // showProgress hides the WebView until onPageFinished reveals it.
        webviewContent.loadUrl(article.getArticleUrl());
        showProgress();
        // Reset here as well, so a retry from the error page is not blocked by the old failure.
        loadFailed = false;
        // Read tracking starts only for articles with a news id; an article not seen before is
        // marked as new.
        if (article.getNewsId() != null) {
            getReadTracker().startTiming();
            getReadTracker().setNewArticles(!article.isSeeBefore());
        }
    }

    @Override
    protected void initListeners() {

        // Retrying from the error page reruns initData, which reloads the article URL.
        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initData();
            }
        });
        // Inside PageFragmentActivity, the pager's own back and finish listeners are used.
        // Elsewhere, back walks the web history before it finishes the activity.
        if (getActivity() instanceof PageFragmentActivity) {
            navigationBar.setBackListener(getBackClickListener());
            navigationBar.setCloseClickListener(getFinishClickListener());
        } else {
            navigationBar.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webviewContent.canGoBack()) {
                        // Earlier pages come from the cache when possible; the next link followed
                        // switches back to LOAD_DEFAULT.
                        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        webviewContent.goBack();
                        // After stepping back, title and URL are reset to the article's, and the
                        // close icon is shown.
                        title = article.getTitle();
                        currentUrl = article.getArticleUrl();
                        navigationBar.closeIcon.setVisibility(View.VISIBLE);
                    } else {
                        getActivity().finish();
                    }
                }
            });
            navigationBar.setCloseClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getActivity().finish();
                }
            });
        }
        navigationBar.setMoreClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // The dialog is built on the first tap and reused, so it keeps the title and URL
                // that were current at that moment.
                if (shareDialog == null) {
                    ShareReportBean itemInfo = new ShareReportBean();
                    itemInfo.articleId = article.newsId;
                    itemInfo.contentType = article.contentType;
                    ShareActionListener actionListener = new ShareActionListener(context, itemInfo) {
                        @Override
                        public void onError(String msg) {
                            ToastUtils.makeToast(MApplication.appContext, msg, 2000.0F).display();
                        }

                        @Override
                        public void onSuccess() {

                        }

                        @Override
                        public void onCancel() {

                        }
                    };
                    ShareInfoBean shareInfoBean = new ShareInfoBean();
                    shareInfoBean.setDisplayStyle(4);
                    shareInfoBean.setTitle(title);
                    // Shares the current page URL with user and device ids appended by Constants.
                    shareInfoBean.setUrl(Constants.appendUserAndDeviceId(currentUrl));
                    shareInfoBean.setNewsId(article.newsId);
                    shareInfoBean.setType(article.contentType);
                    shareDialog = new ShareUpSpringDialog(context, shareInfoBean, actionListener);
                    // Adds a report entry that opens route 8 with the article's news id, recpool
                    // and content type, then closes the dialog.
                    shareDialog.addViewInLine2(context.getResources().getString(R.string.report_title),
                            SkinResources.getDrawable(R.drawable.ic_report), null,
                            new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (article == null) {
                                        return;
                                    }
                                    //打开举报页面
                                    Bundle bundle = new Bundle();
                                    bundle.putString("topicId", article.getNewsId());
                                    bundle.putInt("articleRecReason", article.recpool);
                                    bundle.putInt("articleType", article.getContentType());
                                    UriRouter.openPageWithBundle(context, 8, bundle);
                                    shareDialog.dismiss();
                                }
                            });
                }
                shareDialog.show();
            }
        });

        webviewContent.setOnScrollChangeListener(new CommonWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                // Runs once per unseen article. The first time the page end is reached, the
                // article is marked seen, and for content type 901 the effective-read request is
                // sent on a new thread.
                if (!article.isSeeBefore()) {
                    article.setSeeBefore(true);
                    if (article.getContentType() == 901) {
                        Observable.create(new ObservableOnSubscribe<String>() {
                            @Override
                            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                                reportEffectiveRead();
                                emitter.onNext("");
                                emitter.onComplete();
                            }
                        }).subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                            }
                        });
                    }
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                // Fades both bars in linearly. Example: at 2 px per dp the offsets are 200 and 400
                // px, so t = 300 gives (300 - 200) * 255 / 200 = 127.
                if (immersive) {
                    if (t <= alphaStartOffset) {
                        stateBarView.setAlpha(0);
                        navigationBar.setAlpha(0);
                    } else if (t <= alphaEndOffset) {
                        int loginLayoutLinearEndAlpha = (t - alphaStartOffset) * 255 / (alphaEndOffset - alphaStartOffset);
                        navigationBar.setAlpha(loginLayoutLinearEndAlpha);
                        stateBarView.setAlpha(loginLayoutLinearEndAlpha);
                    } else {
                        navigationBar.setAlpha(255);
                        stateBarView.setAlpha(255);
                    }
                }
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {

            }

        });
    }

    private void reportEffectiveRead() {
        // Skipped when the view is gone, the article has no news id, effective reading is turned
        // off in configuration, or the tracker reports no logged-in user.
        if (webviewContent == null || article.getNewsId() == null || !ConfigurationUtil.getInstance().isEffectiveRead()
                || !getReadTracker().isUserLoggedIn()) {
            return;
        }
        // Sends the WebView height, the tracked read time and the news id. Only a response with
        // isEffective equal to 1 shows the effective-read toast and reports the key value.
        PointRepository.reportEffectiveRead(new TaskInfoBean(webviewContent.getHeight(), getReadTracker().getReadTime(), article.getNewsId(), 0, 6))
                .subscribe(new ResponseCallback<EffectiveReadResponseBean>() {
                    @Override
                    public void onFailed(int errorCode, String message, Throwable e) {
                    }

                    @Override
                    public void onSuccess(EffectiveReadResponseBean data) {
                        if (data != null && data.isEffective == 1) {
                            RewardDialogs.showLottieToast(context.getResources().getString(R.string.effective_read));
                            ReportUtil.getInstance().reportKeyValue(article.getNewsId(), article.getContentType());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onFailedWeak(String message, EffectiveReadResponseBean data) {
                    }

                    @Override
                    public void onTokenOverdue(String message) {
                    }
                });
    }

    /**
     * Built lazily on first use, so initData and reportEffectiveRead share one tracker.
     */
    public ReadTracker getReadTracker() {
        if (readTracker == null) {
            readTracker = new ReadTracker();
        }
        return readTracker;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_article_url;
    }

    @Override
    protected BasePresenter createPresenter() {
        // Returns no presenter.
        return null;
    }

    /**
     * When the WebView can go back, it steps back the same way the navigation back button does and
     * returns true; otherwise it returns false.
     */
    @Override
    public boolean isContentVisible() {
        if (webviewContent.canGoBack()) {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
            webviewContent.goBack();
            title = article.getTitle();
            currentUrl = article.getArticleUrl();
            navigationBar.closeIcon.setVisibility(View.VISIBLE);
            return true;
        }
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The superclass inflates the layout from getLayoutId; binding here fills the annotated
        // view fields that the rest of the fragment uses.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onPageShow() {
        navigationBar.closeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageHide() {
        navigationBar.closeIcon.setVisibility(View.INVISIBLE);
    }

    public void setArticle(ArticleItemBean article) {
        this.article = article;
        // currentUrl and title start from the article and are later changed by web navigation.
        currentUrl = article.getArticleUrl();
        this.title = article.getTitle();
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setChannel(ChannelBean channel) {
        this.channel4 = channel;
    }

    public void setSearchInfo(int searchResultSeq, String searchKey, int searchKeySource) {
        this.searchResultSeq = searchResultSeq;
        this.searchKey = searchKey;
        this.searchKeySource = searchKeySource;
    }

    @Override
    public void showProgress() {
        LogUtil.debug("web---", "showProgress detail fragment type = ");
        // Loading state: the WebView is hidden but still laid out, and the blank page is set to
        // state 1.
        webviewContent.setVisibility(View.INVISIBLE);
        blankPage.setState(1);
    }

    @Override
    public void hideProgress() {
        LogUtil.debug("web---", "hideProgress detail fragment type = ");
        // Content state: the WebView is visible and the blank page is set to state 4.
        webviewContent.setVisibility(View.VISIBLE);
        blankPage.setState(4);
    }

    public void showError(int event) {
        LogUtil.debug("web---", "showError detail fragment type = " + event);
        // Error state: the WebView is removed from layout and the blank page is set to state 2.
        webviewContent.setVisibility(View.GONE);
        blankPage.setState(2);
    }

    /**
     * 配置web属性
     */
    private void configureWebSettings() {
        try {
            webSettings = webviewContent.getSettings();
            webSettings.setDefaultTextEncodingName("UTF-8");

            // A fixed marker appended to the default user agent.
            final String uaPattern = "/androidphone sohuinfonews5_1_1";
            final String oldUA = webSettings.getUserAgentString();
            // 避免重复追加UA标识
            if (!oldUA.contains(uaPattern)) {
                webSettings.setUserAgentString(oldUA + " " + uaPattern);
            }

            webSettings.setBuiltInZoomControls(false);
            webSettings.setTextZoom(100);// 文字缩放

            webSettings.setUseWideViewPort(true);// 自适应宽度
            webSettings.setLoadWithOverviewMode(true);// 自适应宽度

            // The geolocation database is kept in the app's private "database" directory.
            String detabase = getContext().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath();
            webSettings.setGeolocationEnabled(true);
            webSettings.setGeolocationDatabasePath(detabase);
            // File access and password saving are turned off, while DOM storage is turned on
            // below.
            webSettings.setAllowFileAccess(false);
            webSettings.setSavePassword(false);

            webSettings.setDomStorageEnabled(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, mixed content is allowed in compatibility mode.
                webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            }

            webSettings.setJavaScriptEnabled(true);
            // Page scripts reach WebViewBridgeJS through the global name AndroidJSKit.
            webviewContent.addJavascriptInterface(new WebViewBridgeJS(webviewContent), "AndroidJSKit");

        } catch (Exception e) {
            // Any exception skips the remaining settings and is only logged.
            LogUtil.printException(e);
        }
    }

    @Override
    protected void initFragment(Bundle bundle) {
        // Reads the same key that onSaveInstanceState writes, so a recreated fragment gets its
        // article back before the superclass initialises.
        article = bundle.getParcelable("articleItemBean");
        if (article != null) {
            setArticle(article);
        }
        super.initFragment(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (article != null) {
            outState.putParcelable("articleItemBean", article);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Reads the stay time off the main thread. Then, for a logged-in user, it requests a task
     * reward on the main thread with that time, the height argument and the news id.
     */
    public void reportReadDuration(int contentHeight, int height) {
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {

                // The timer is paused and resumed around the read, so it keeps counting
                // afterwards.
                readTimer.pause();
                long time = readTimer.getElapsedTime();
                readTimer.resume();
                emitter.onNext(time);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                if (UserInfoManager.isLoggedIn()) {
                    requestTaskReward(new TaskInfoBean(height, aLong, article.newsId, 0, 6));
                }
            }
        });

    }

    /**
     * A reward of zero or less is ignored; a positive number is added to the user's gold and shown
     * by showReadReward. Failures are only logged.
     */
    public void requestTaskReward(TaskInfoBean taskInfoBean) {
        PointRepository.reportTaskBehavior(taskInfoBean).subscribe(new ResponseCallback<TaskRewarfBean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onFailed(int errorCode, String message, Throwable e) {
                LogUtil.debug("task", "onFailed() called with: errorCode = [" + errorCode + "], error_message = [" + message + "], e = [" + e + "]");
            }

            @Override
            public void onSuccess(TaskRewarfBean data) {
                LogUtil.error("task", "onNext: " + data.number);
                if (data.number <= 0) return;
                UserInfoManager.addGold(data.number);
                showReadReward(data.itemType, data.number);

            }

            @Override
            public void onFailedWeak(String message, TaskRewarfBean data) {
                LogUtil.debug("task", "onFailedWeak() called with: message = [" + message + "], obj = [" + data + "]");
            }

            @Override
            public void onTokenOverdue(String message) {
                LogUtil.debug("task", "onTokenOverdue() called with: message = [" + message + "]");
            }
        });
    }

    /**
     * 阅读的奖励
     */
    private void showReadReward(int type, int number) {
        // Only pageSource 4 shows a reward. Policy switch 1 picks a plain text toast when its
        // state is 1 and otherwise the reward toast with the number.
        switch (pageSource) {
            case 4:
                PolicySwitches.requestPolicyState(1, new PolicySwitches.PolicyStateListener() {
                    @Override
                    public void onPolicyState(int state) {
                        if (state == 1) {
                            ToastUtils.makeToast(context, "阅读+1", 2000.0F).display();
                        } else {
                            RewardDialogs.showRewardToast(1, number);
                        }
                    }
                });
                break;
        }
    }
}
