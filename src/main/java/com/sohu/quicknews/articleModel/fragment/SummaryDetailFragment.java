/*
 * Shows one article's detail page: a web view loads the article URL while the presenter fetches
 * its detail data, and two readiness flags (view ready via showLoading, data ready via showDetail)
 * must both be set before onContentReady hides the progress page and reveals comments. Scroll
 * callbacks from the combination comment view feed read percentage, the deepest comment index
 * reached, title fading and read-counting hooks. A stay timer runs from onCreate and pauses and
 * resumes with visibility. onDestroyView saves the article as read, sends a page-close log built
 * from the collected values, and then tears down the web view. Share dialogs are built from the
 * article and detail fields, and the article, detail entity and page source survive state saving
 * through the bundle keys.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.DeviceUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ArticlePageItem;
import com.sohu.quicknews.articleModel.bean.ChannelBean;
import com.sohu.quicknews.articleModel.bean.DetailEntityBean;
import com.sohu.quicknews.articleModel.bean.TaskInfoBean;
import com.sohu.quicknews.articleModel.iView.ArticleDetailView;
import com.sohu.quicknews.articleModel.presenter.DetailPresenter;
import com.sohu.quicknews.articleModel.reader.ReadTracker;
import com.sohu.quicknews.articleModel.support.PolicySwitches;
import com.sohu.quicknews.articleModel.support.ReadCountingManager;
import com.sohu.quicknews.articleModel.widget.SummaryWebView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.ReadProgressNotice;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;
import com.sohu.quicknews.commonLib.utils.RewardDialogs;
import com.sohu.quicknews.commonLib.utils.TimeCounter;
import com.sohu.quicknews.commonLib.utils.action.UriRouter;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;
import com.sohu.quicknews.commonLib.widget.ScrollAppBarLayout;
import com.sohu.quicknews.commonLib.widget.fragmentPager.activity.PageFragmentActivity;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.reportModel.bean.PageCloseLogBean;
import com.sohu.quicknews.reportModel.factory.ReportUtil;
import com.sohu.quicknews.reportModel.request.ReportSender;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.bean.ShareReportBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.uilib.style2.FontManager;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class SummaryDetailFragment extends PageFragment implements ArticleDetailView {
    public static final String TAG = "SummaryDetailFragment";
    /**
     * pageState values used here: 0 after showProgress, this value after loadArticleContent, 2
     * after setCommentCount and 3 after hideProgress; the retry listener reloads only when the
     * state is not this one.
     */
    private static final int INITIAL_STATE = 1;
    /**
     * getDetailUrl builds the detail URL from this base plus the newsId when the article has no
     * href and its URL does not already contain this base.
     */
    private static final String ARTICLE_CDN_BASE_URL = "http://c.cdn.example/article/";
    public static final String KEY_DETAIL_BEAN = "detailBean";
    public static final String KEY_ARTICLE_ITEM_BEAN = "article_item_bean";
    public static final String KEY_PAGE_SOURCE = "pageSource";
    public static final int SOURCE_NONE = 0;
    public static final int SOURCE_ONE = 1;
    public static final int SOURCE_TWO = 2;
    public static final int SOURCE_THREE = 3;

    // 页面来源
    protected int pageSource = -1;

    /**
     * Created lazily by getRewardManager, which onCreate calls, so it exists before onDestroyView
     * calls stopTiming on the field directly.
     */
    private ReadTracker rewardManager;// 阅读追踪管理类


    /**
     * Cleared by bindArticle when the newsId is empty and by showDetail when the detail subtype is
     * 8.
     */
    private boolean hasNewsId = true;


    /**
     * Rebuilt on every showShareDialog call; shareCallback is set by createShareCallback and
     * cleared in onDestroyView.
     */
    private ShareUpSpringDialog shareDialog;
    private ShareInfoBean shareInfo;
    private ShareActionListener shareCallback;

    //搜索进入文章页时的结果序号
    private int searchResultSeq = 0;
    //关键字
    private String searchKey = "";
    //关键字来源
    private int searchKeySource = -1;


    /**
     * Bound by ButterKnife from the layout, so it is null until the view is bound; initViews and
     * later callbacks assume binding has already happened.
     */
    @BindView(R.id.combinationCommentView)
    CombinationCommentView mCombinationCommentView;
    /**
     * Filled only by setPageItem from an ArticlePageItem; when it stays null, channelId falls back
     * to 1 there.
     */
    protected ChannelBean channel;
    //阅读激励
    private int reward;

    //加载完成后是否自动滚动到评论区
    private boolean autoScrollToComment = false;

    /**
     * Set at the end of onContentReady; until then onOffsetChanged does not touch the title alpha,
     * so the bar stays as onContentReady left it.
     */
    private boolean isPageReady;
    /**
     * Set by the comment view's state-changed listener; tryShowComments scrolls to or loads
     * comments only after it is true.
     */
    private boolean isCommentViewLoaded = false;

    /**
     * A value of 1 hides the hot comment view and comment bar, skips reaction counts and makes
     * tryShowComments return early; setFavorite replaces it.
     */
    private int commentMode = 1;

    @BindView(R.id.webview_content)
    SummaryWebView webviewContent;

    @BindView(R.id.navigation_bar)
    UINavigation navigationBar;

    /**
     * Scroll offsets at or below alphaStartPx leave the navigation bar transparent, those above
     * alphaEndPx make it opaque, and the range between fades linearly.
     */
    private int alphaStartPx = DensityUtils.dip2px(100.0F);
    private int alphaEndPx = DensityUtils.dip2px(200.0F);

    //文章详细内容
    private DetailEntityBean detailEntity = null;

    /**
     * Recomputed when a scroll finishes and sent as the percentage in the page-close log.
     */
    private int readPercentage;// 阅读进度

    /**
     * Last offset passed to onOffsetChanged; updateMaxCommentIndex reads it to decide whether the
     * comment list can be visible yet.
     */
    private int appBarScrollY;
    /**
     * Reused across scroll-finish events so getGlobalVisibleRect does not allocate a new Rect each
     * time.
     */
    private Rect visibleRect;

    protected ArticleItemBean articleItem;

    protected int channelId;

    /**
     * Derived once in bindArticle; articleTitle and articleUrl are reset to the article's own
     * values whenever web history goes back.
     */
    private String shareTitle, shareImageUrl, shareUrl, shareDescription, articleUrl, articleTitle;

    @BindView(R.id.blank_page)
    UIBlankPage blankPage;
    /**
     * See INITIAL_STATE for the values this holds and who sets them.
     */
    private int pageState;

    /**
     * Set to true inside reportStayTime's subscription and copied into the page-close log as
     * isValid.
     */
    private boolean isValidRead = false;

    /**
     * Highest last-visible comment position seen so far; it only grows and is reported as
     * commentsNum.
     */
    private int maxCommentIndex;

    /**
     * Started in onCreate, paused and resumed with fragment visibility and stopped in
     * reportPageClose, whose log takes its elapsed time as stayTime.
     */
    private TimeCounter stayTimer;

    // 记录页面加载时间
    private long loadStartTime;
    /**
     * Marks that onContentReady has replaced loadStartTime, which at first holds the start
     * timestamp, with the elapsed load duration in milliseconds.
     */
    private boolean hasLoadTime;

    @Override
    protected BasePresenter createPresenter() {
        return createArticlePresenter();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Both timers start before the superclass onCreate runs, so the stay time and read
        // tracking cover the whole creation of the fragment.
        stayTimer = new TimeCounter();
        stayTimer.start();

        // 开始计时
        getRewardManager().startTiming();
        super.onCreate(savedInstanceState);
    }

    /**
     * The title comes from the detail's share_title when non-empty, otherwise from shareTitle; the
     * description comes from share_subtitle, otherwise from getShareDescription. The result is
     * also kept in shareInfo, and articleItem must be non-null because its newsId and contentType
     * are read.
     */
    private ShareInfoBean buildShareInfo() {
        shareInfo = new ShareInfoBean();

        if (detailEntity != null) {
            if (detailEntity.getShare_title() == null || "".equals(detailEntity.getShare_title())) {
                shareInfo.setTitle(shareTitle);
            } else {
                shareInfo.setTitle(detailEntity.getShare_title());
            }

            if (detailEntity.getShare_subtitle() == null || "".equals(detailEntity.getShare_subtitle())) {
                shareInfo.setDescription(getShareDescription());
            } else {
                shareInfo.setDescription(detailEntity.getShare_subtitle());
            }
        } else {
            shareInfo.setTitle(shareTitle);
            shareInfo.setDescription(getShareDescription());
        }

        shareInfo.setDisplayStyle(4);
        shareInfo.setImageUrl(shareImageUrl);
        shareInfo.setUrl(shareUrl);
        shareInfo.setNewsId(articleItem.newsId);
        shareInfo.setType(articleItem.contentType);
        return shareInfo;
    }

    /**
     * Returns null when no detail has arrived. Otherwise the HTML-stripped content is cut to at
     * most 30 characters and cached in shareDescription, so later calls reuse it; a 45-character
     * stripped text keeps only its first 30 characters.
     */
    private String getShareDescription() {
        if (detailEntity == null) {
            return null;
        }
        if (TextUtils.isEmpty(shareDescription)) {
            shareDescription = StringUtil2.stripHtml(detailEntity.getContent());
            shareDescription = shareDescription.length() > 30 ? shareDescription.substring(0, 30) : shareDescription;
        }
        return shareDescription;
    }

    /**
     * Copies the article fields that sharing and reporting read later, and tells the tracker
     * whether this article counts as new, meaning not seen before; the argument must be non-null.
     */
    public void bindArticle(ArticleItemBean articleItemBean) {
        getRewardManager().setNewArticles(!articleItemBean.isSeeBefore());
        this.articleItem = articleItemBean;
        this.articleUrl = articleItemBean.getArticleUrl();
        this.articleTitle = articleItemBean.getTitle();
        this.reward = articleItemBean.reward;

        if (TextUtils.isEmpty(articleItemBean.newsId)) {
            this.hasNewsId = false;
        }

        // Only the first picture becomes the share image; with no pictures shareImageUrl keeps its
        // earlier value.
        if (articleItem.getPics() != null && articleItem.getPics().size() > 0) {
            this.shareImageUrl = articleItem.getPics().get(0).url;
        }

        // Content type 6 shares under the app name instead of the article title.
        if (articleItemBean.getContentType() == 6) {
            shareTitle = DeviceUtil.getInstance().getAppName();
        } else {
            this.shareTitle = articleItemBean.getTitle();
        }


        this.shareUrl = articleItemBean.getArticleUrl();
    }

    /**
     * pageSource starts at -1 and is overwritten from the bundle in initFragment; a value of 4
     * enables the reward paths and blocks ReadCountingManager calls, and 10 adds the search fields
     * to the page-close log.
     */
    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setChannelId(int id) {
        this.channelId = id;
    }

    /**
     * These values only reach the page-close log, and only when pageSource is 10; the parameter
     * keeps its spelling keySourse.
     */
    public void setSearchInfo(int searchResultSeq, String searchKey, int keySourse) {
        this.searchResultSeq = searchResultSeq;
        this.searchKey = searchKey;
        this.searchKeySource = keySourse;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_summary_detail;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // From KitKat on, the navigation bar gets a top margin equal to the status bar height so
        // it sits below the status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) navigationBar.getLayoutParams();
            lp.setMargins(0, DensityUtils.getStatusBarHeight(), 0, 0);
            navigationBar.setLayoutParams(lp);
        }
        mCombinationCommentView.setDialogShadowAndState(true, false, true);

        webviewContent.setEventProducerTag(uniqueId);
        // The close icon starts invisible and is shown by onPageShow or after going back in web
        // history.
        navigationBar.closeIcon.setVisibility(View.INVISIBLE);
        //记录加载开始时间，用于上报页面加载耗时(ms)
        loadStartTime = System.currentTimeMillis();
        showProgress();
        // Both comment views stay hidden until updateCommentVisibility runs from onContentReady or
        // setFavorite.
        mCombinationCommentView.getHotCommentView().setVisibility(View.GONE);
        mCombinationCommentView.getCommentBarView().setVisibility(View.GONE);
    }

    /**
     * Marks the view side ready; if showDetail already set the data flag, the page is finished
     * here, and showRewardCoins runs only on this path, not when showDetail arrives second.
     */
    @Override
    public void showLoading() {
        isViewReady = true;

        if (isViewReady && isDataReady) {
            onContentReady();
            showRewardCoins();
        }
    }

    /**
     * isViewReady is set only by showLoading, isDataReady only by showDetail; whichever comes
     * second triggers onContentReady.
     */
    private boolean isViewReady;
    private boolean isDataReady;

    /**
     * Returns early for articles seen before or when the web view is gone. Stay time is reported
     * only when pageSource is 4 and reward is 1, passing the web view's laid-out height and its
     * content height.
     */
    private void showRewardCoins() {
        if (articleItem.isSeeBefore()) {
            LogUtil.debug(TAG, "showRewardCoins has see ,so return");
            return;
        }
        if (null != rewardManager) {
            if (null == webviewContent) {
                LogUtil.debug(TAG, "webviewContent is null ,so return");
                return;
            }
            int contentHeight = webviewContent.getHeight();

            if ((4 == pageSource)
                    && 1 == reward) {
                reportStayTime(contentHeight, getWebContentHeight());
            }
        }
    }

    private void reportArticleRead() {
        // Reaction counts are fetched only when comments are enabled, that is when commentMode is
        // not 1.
        if (commentMode != 1) {
            ((DetailPresenter) presenter).loadReactionCounts(articleItem.getNewsId(), articleItem.contentType);
        }
    }

    /**
     * Delegates to the back icon's click listener, which either walks web history back or finishes
     * or closes the page, depending on what initListeners installed.
     */
    @Override
    public void hideLoading() {
        navigationBar.backIcon.performClick();
    }

    @Override
    public void showError() {
        // The 200 ms delay gives the comment view time to lay out before it scrolls.
        mCombinationCommentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCombinationCommentView.scrollToTop();
            }
        }, 200L);
    }

    /**
     * The value becomes the comment mode, so 1 hides comments and any other value shows them and
     * schedules a load.
     */
    @Override
    public void setFavorite(int isFavorite) {
        commentMode = isFavorite;
        updateCommentVisibility();
    }

    @Override
    public void onFragmentResume(boolean isFirstVisible) {
        super.onFragmentResume(isFirstVisible);
        stayTimer.resume();
        mCombinationCommentView.getHotCommentView().onResume();
    }

    /**
     * Progress is saved and the article marked as seen on every pause, so leaving the page counts
     * as having seen it even before destruction.
     */
    @Override
    public void onFragmentPause(boolean becauseHidden) {
        super.onFragmentPause(becauseHidden);
        // 保存阅读进度
        saveReadProgress();
        if (articleItem != null) {
            articleItem.setSeeBefore(true);
        }
        stayTimer.pause();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Stores the app bar scroll in the detail entity and caches the entity through the presenter.
     * maxScroll is the negated app bar height, so the cap applies only when that height is
     * negative; with a height of 1200, maxScroll is -1200 and the scroll is stored unchanged.
     */
    private void saveReadProgress() {
        if (detailEntity != null) {
            int appBarScroll = mCombinationCommentView.getAppBarLayoutScrollY();
            int maxScroll = -mCombinationCommentView.getAppBarLayoutHeight();
            if (maxScroll > 0 && appBarScroll > maxScroll) {
                appBarScroll = maxScroll;
            }
            detailEntity.setRead_progress(appBarScroll);
            ((DetailPresenter) presenter).cacheDetail(detailEntity);
        }
    }

    @Override
    public void onPageShow() {
        // The close icon follows page visibility: shown on show, hidden on hide.
        navigationBar.closeIcon.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageHide() {
        navigationBar.closeIcon.setVisibility(View.INVISIBLE);
    }

    protected DetailPresenter createArticlePresenter() {
        return new DetailPresenter(this);
    }

    /**
     * For an ArticlePageItem the article, channel, reward and auto-scroll flag are taken from it;
     * channelId falls back to 1 without a channel. bindArticle then needs articleItem non-null,
     * and setPageSource only reassigns the current value.
     */
    @Override
    public void setPageItem(PageItem pageItem) {
        super.setPageItem(pageItem);
        if (pageItem instanceof ArticlePageItem) {
            ArticlePageItem articlePageItem = (ArticlePageItem) pageItem;
            this.articleItem = articlePageItem.article;
            this.channel = articlePageItem.channel;
            this.reward = articlePageItem.reward;
            this.autoScrollToComment = articlePageItem.autoScrollToComment;
        }
        this.channelId = channel == null ? 1 : channel.id;
        bindArticle(articleItem);
        setPageSource(pageSource);
    }

    @Override
    protected void initData() {
        // Without an article there is nothing to show, so the host activity is finished before any
        // loading starts.
        if (articleItem == null) {
            getActivity().finish();
            return;
        }
        mCombinationCommentView.bindData(articleItem, uniqueId);
        loadArticleContent();
    }

    private String getDetailUrl() {

        // Example: with no href, an article URL that lacks the base and newsId "123", the result
        // is the base followed by "123"; a non-empty href always wins.
        String href = TextUtils.isEmpty(articleItem.getHrefUrl()) ? (articleItem.getArticleUrl().contains(ARTICLE_CDN_BASE_URL) ? articleItem.getArticleUrl() : (ARTICLE_CDN_BASE_URL + articleItem.getNewsId())) : articleItem.getHrefUrl();
        return href;
    }

    /**
     * The web view and the presenter load in parallel: the web view takes the article URL, the
     * presenter the detail URL. The newsId is passed only when getIsSee is true, and afterwards
     * pageState is set to INITIAL_STATE.
     */
    private void loadArticleContent() {
        webviewContent.loadUrl(articleItem.getArticleUrl());
        String detailUrl = getDetailUrl();
        if (articleItem.getIsSee()) {
            ((DetailPresenter) presenter).loadArticle(articleItem.getNewsId(), detailUrl);
        } else {
            ((DetailPresenter) presenter).loadArticle(null, detailUrl);
        }
        pageState = INITIAL_STATE;
    }

    @Override
    protected void initListeners() {
        blankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A retry tap starts a new load only when the page is not already in
                // INITIAL_STATE.
                if (pageState != INITIAL_STATE) {
                    showProgress();
                    loadArticleContent();
                }
            }
        });
        // Inside a PageFragmentActivity the superclass back and finish listeners are used;
        // elsewhere local listeners handle web history and finishing.
        if (getActivity() instanceof PageFragmentActivity) { //看看模块的详情页
            navigationBar.setBackListener(getBackClickListener());
            navigationBar.setCloseClickListener(getFinishClickListener());
        } else {//feed流里面的详情页
            //设置Nav listener
            navigationBar.setBackListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (webviewContent.canGoBack()) {

                        // LOAD_CACHE_ELSE_NETWORK makes the earlier page load from cache when a
                        // copy exists, even a stale one, before falling back to the network.
                        webviewContent.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
                        webviewContent.goBack();

                        // After going back, title and URL are reset to the article's own values,
                        // and the close icon becomes visible so the user can leave directly.
                        articleTitle = articleItem.getTitle();
                        articleUrl = articleItem.getArticleUrl();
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

        mCombinationCommentView.setOnScrollChangedListener(new ScrollAppBarLayout.OnScrollChangedListener() {
            @Override
            public void onScrollFinish(boolean toTop) {
                // When a scroll finishes and policy 1 reports state 0, read counting resumes,
                // except for page source 4.
                PolicySwitches.requestPolicyState(1, new PolicySwitches.PolicyStateListener() {
                    @Override
                    public void onPolicyState(int state) {
                        if (state == 0 && pageSource != 4) {
                            ReadCountingManager.getInstance().onResume();
                        }
                    }
                });

                updateReadPercentage();
            }

            @Override
            public void onOffsetChanged(int verticalOffset) {
                appBarScrollY = verticalOffset;
                // Fires once per enablement: for a logged-in user, once the offset passes the web
                // content height converted to pixels, the notice is disabled first so later
                // offsets skip this block, then shown if policy state is 0 and the source is not
                // 4.
                if (UserInfoManager.isLoggedIn() && ReadProgressNotice.isEnabled() && DensityUtils.dip2px(getWebContentHeight()) < appBarScrollY) {
                    ReadProgressNotice.setEnabled(false);
                    PolicySwitches.requestPolicyState(1, new PolicySwitches.PolicyStateListener() {
                        @Override
                        public void onPolicyState(int state) {
                            if (state == 0 && pageSource != 4) {
                                ReadCountingManager.getInstance().showTimerNotice(MApplication.appContext.getResources().getString(R.string.retain_progress_notice));
                            }
                        }
                    });
                }

                // Title alpha is updated only after isPageReady, so the fade does not start before
                // the content has been revealed.
                updateMaxCommentIndex();
                if (isPageReady) {
                    updateTitleAlpha(verticalOffset);
                }
            }
        });

        mCombinationCommentView.setOnRecycleViewScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Read counting resumes when the comment list comes to rest, under the same policy
                // and source rule as the app bar listener.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    PolicySwitches.requestPolicyState(1, new PolicySwitches.PolicyStateListener() {
                        @Override
                        public void onPolicyState(int state) {
                            if (state == 0 && pageSource != 4) {
                                ReadCountingManager.getInstance().onResume();
                            }
                        }
                    });
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                updateMaxCommentIndex();
            }
        });
        mCombinationCommentView.setCommentBarClickListener(new CombinationCommentView.CommentBarClickListener() {
            @Override
            public void onClick() {
                // A comment bar tap is reported and then opens the share dialog in simple mode,
                // with no font or report entries.
                ReportUtil.getInstance().reportDyncElement(17, articleItem.newsId, null, new String[]{"", "", articleItem.contentType + "", "2"});
                showShareDialog(0,true);
            }
        });

        mCombinationCommentView.setStateChangedListener(new CombinationCommentView.StateChangedListener() {
            @Override
            public void onStateChanged() {
                LogUtil.error("jdoe", "onViewLoadFinish");
                // Sets the loaded flag before tryShowComments, which checks it.
                isCommentViewLoaded = true;
                tryShowComments();
            }
        });


    }

    /**
     * Example: at density 2 the range is 200 to 400 px, so an offset of 300 gives an alpha of (100
     * * 255) / 200 = 127 for both the bar and a white status bar. Nothing changes when the host is
     * not a BaseActivity.
     */
    private void updateTitleAlpha(int offset) {
        if (getActivity() instanceof BaseActivity) {
            if (offset <= alphaStartPx) {
                navigationBar.setAlpha(0);
                int color = Color.argb(0, 0, 0, 0);
                ((BaseActivity) getActivity()).setSystemStatusBarColor(color);
            } else if (offset <= alphaEndPx) {
                // 计算透明度
                int alpha = ((offset - alphaStartPx) * 255) / (alphaEndPx - alphaStartPx);
                // The integer division gives alpha values from 0 up to 255 across the fade range.
                navigationBar.setAlpha(alpha);
                int color = Color.argb(alpha, 255, 255, 255);
                ((BaseActivity) getActivity()).setSystemStatusBarColor(color);
            } else {
                navigationBar.setAlpha(255);
                int color = Color.argb(255, 255, 255, 255);
                ((BaseActivity) getActivity()).setSystemStatusBarColor(color);
            }
        }
    }

    /**
     * Measures how much of the web view has been seen when a scroll finishes, and may report an
     * effective read.
     */
    private void updateReadPercentage() {
        // 滚动结束时，计算当前阅读进度
        if (webviewContent == null) {
            return;
        }

        if (visibleRect == null) {
            visibleRect = new Rect();
        }
        webviewContent.getGlobalVisibleRect(visibleRect);
        int scrollY = mCombinationCommentView.getAppBarLayoutScrollY();
        // A negative top means the web view has scrolled past the top of the screen, which is
        // counted as fully read.
        if (visibleRect.top < 0) {
            readPercentage = 100;
        } else {
            // Visible height plus app bar scroll over the web view height; for example, 800
            // visible, 400 scrolled and a height of 2400 give (800 + 400) * 100 / 2400 = 50.
            readPercentage = (int) (((float) (visibleRect.bottom - visibleRect.top + scrollY) * 100) / webviewContent.getHeight());
        }

        // 上报有效阅读
        readPercentage = readPercentage;
        // An effective read is reported only at exactly 100 percent, with the config switch on, a
        // logged-in tracker and an article not seen before; marking it seen first keeps it from
        // being reported again.
        if (ConfigurationUtil.getInstance().isEffectiveRead()
                && readPercentage == 100) {
            if (getRewardManager().isUserLoggedIn()) {
                if (!articleItem.isSeeBefore()) {
                    articleItem.setSeeBefore(true);
                    ((DetailPresenter) presenter).reportEffectiveRead(new TaskInfoBean(webviewContent.getHeight(),
                            getRewardManager().getReadTime(), articleItem.newsId), articleItem.getContentType());
                }
            }
        }
    }


    //上报文章阅读时长
    public void reportStayTime(final int contentHeight, final int webContentHeight) {
        // The tracker's timer is read on an IO thread, where isValidRead is also set; the reward
        // task is sent back on the main thread. The web content height, not the view height, goes
        // into the task.
        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                isValidRead = true;
                TimeCounter timer = TimeCounter.getTimer(getRewardManager().getTrackerId());
                long stayTime = timer.getElapsedTime();
                emitter.onNext(stayTime);
                emitter.onComplete();
            }
        }).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe( new Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        reportTask((Long) o);

                    }

                    // Nothing is sent when no user is logged in, though isValidRead has already
                    // been set.
                    private void reportTask(Long stayTime) throws Exception {
                        //如果登陆则去上报
                        if (UserInfoManager.isLoggedIn()) {
                            ((DetailPresenter) presenter).rewardTask(new TaskInfoBean(webContentHeight, stayTime, articleItem.newsId, 0L, 6));
                        }

                    }
                });
    }


    /**
     * Simple mode shows only the share row; full mode adds a font-size entry and a report entry,
     * and each entry logs an element event and dismisses the dialog.
     */
    private void showShareDialog(final int cursor,boolean isSimpleMode) {
        shareDialog = new ShareUpSpringDialog(context, buildShareInfo(), createShareCallback());
        shareDialog.setBtmShare(isSimpleMode);

        if (!isSimpleMode){
            shareDialog.addViewInLine2(getResources().getString(R.string.typeface), SkinResources.getDrawable(R.drawable.ic_fontsize), "textStyle", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (articleItem != null) {
                        ReportUtil.getInstance().reportDyncElement(18, "7", null, new String[]{articleItem.getNewsId(), articleItem.getArticleUrl()});
                    }
                    shareDialog.dismiss();
                    FontManager.showFontSlideDialog(context);
                }
            });

            shareDialog.addViewInLine2(getResources().getString(R.string.report_title), SkinResources.getDrawable(R.drawable.ic_report), null, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (articleItem == null) {
                        return;
                    }
                    ReportUtil.getInstance().reportDyncElement(18, "8", null, new String[]{articleItem.getNewsId(), articleItem.getArticleUrl()});

                    // The report page, opened with route 8, receives the article id,
                    // recommendation pool and content type through this bundle.
                    Bundle bundle = new Bundle();
                    bundle.putString("topicId", articleItem.getNewsId());
                    bundle.putInt("articleRecReason", articleItem.recpool);
                    bundle.putInt("articleType", articleItem.getContentType());
                    UriRouter.openPageWithBundle(context, 8, bundle);
                    shareDialog.dismiss();
                }
            });
        }

        shareDialog.show();
    }

    /**
     * Callers go through this accessor so the tracker exists on first use; onCreate calls it
     * before anything else touches the field.
     */
    public ReadTracker getRewardManager() {
        if (rewardManager == null) {
            rewardManager = new ReadTracker();
        }
        return rewardManager;
    }


    // 尝试加载评论区
    private void tryShowComments() {
        // With comments disabled nothing happens; otherwise the list scrolls into view when
        // auto-scroll was requested, and comments load once the comment view has reported that it
        // is ready.
        if (commentMode == 1) return;
        if (autoScrollToComment && isCommentViewLoaded) {
            mCombinationCommentView.scrollToTop();
        }
        if (isCommentViewLoaded) {
            mCombinationCommentView.getHotCommentView().loadComments();
        }
    }


    /**
     * Rebuilds shareInfo and wraps the article id and content type into the listener's report
     * data; only errors give feedback, a toast showing the given name for 2000 ms.
     */
    private ShareActionListener createShareCallback() {
        shareInfo = buildShareInfo();
        ShareReportBean itemInfo = new ShareReportBean();
        itemInfo.articleId = articleItem.newsId;
        itemInfo.contentType = articleItem.contentType;

        shareCallback = new ShareActionListener(context, itemInfo) {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(String name) {
                ToastUtils.makeToast(MApplication.appContext,
                        name, 2000.0F).display();
            }
        };
        return shareCallback;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Forwards the pause to the web view so its page pauses along with the fragment.
        webviewContent.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webviewContent.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The article is marked as seen and saved as read through the presenter before the views
        // are released.
        if (articleItem != null) {
            articleItem.setSeeBefore(true);
            ((DetailPresenter) presenter).saveArticleRead(articleItem);
        }
        mCombinationCommentView.getCommentBarView().disposeSubscription();
        mCombinationCommentView.release();
        // The page-close log is sent before releaseWebView, and stopTiming runs afterwards on the
        // tracker created in onCreate.
        reportPageClose();

        releaseWebView();
        rewardManager.stopTiming();

        shareCallback = null;
    }

    private void updateMaxCommentIndex() {

        // Skips until the bottom of the app bar can reach the screen: with an app bar of 3000 px
        // and a screen of 2000 px, an offset of at least 1000 is needed.
        if (appBarScrollY <= 0 || appBarScrollY < mCombinationCommentView.getAppBarLayoutHeight() - DensityUtils.getScreenHeight()) {
            return;
        }
        SohuRecyclerView recyclerView = mCombinationCommentView.getHotCommentView().getCommentRecyclerView();
        if (recyclerView.getAdapter() == null) {
            return;
        }
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int findLastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        // The last visible position is capped at the item count minus headers and footers; 12
        // items with one header and one footer give a cap of 10.
        findLastVisibleItemPosition = Math.min(recyclerView.getAdapter().getItemCount() - (recyclerView.getHeadersCount() + recyclerView.getFootersCount()), findLastVisibleItemPosition);
        maxCommentIndex = Math.max(maxCommentIndex, findLastVisibleItemPosition);
    }

    /**
     * Stops the stay timer and, when an article exists, sends one page-close log with the values
     * gathered during the visit.
     */
    private void reportPageClose() {

        stayTimer.stop();
        if (null != articleItem) {
            boolean isUserReview = false;
            // Recommendation pool 2 marks the article as a user review in the log.
            if (articleItem.recpool == 2) {
                isUserReview = true;
            }
            PageCloseLogBean pageCloseLogBean = new PageCloseLogBean();
            pageCloseLogBean.articleId = articleItem.newsId;
            pageCloseLogBean.pageSource = pageSource;
            pageCloseLogBean.stayTime = (int) stayTimer.getElapsedTime();
            pageCloseLogBean.percentage = readPercentage;
            pageCloseLogBean.contentType = articleItem.contentType;
            pageCloseLogBean.isUserreview = isUserReview;
            pageCloseLogBean.groupId = articleItem.groupId;
            pageCloseLogBean.groupType = articleItem.groupType;
            pageCloseLogBean.strategy = articleItem.recommendEvent;
            pageCloseLogBean.channelId = channelId;
            pageCloseLogBean.contentTitle = articleItem.title;
            pageCloseLogBean.isValid = isValidRead;
            pageCloseLogBean.commentsNum = maxCommentIndex;
            pageCloseLogBean.overScrollCount = 0;

            if (hasLoadTime) {
                // By now loadStartTime holds the elapsed load duration, not a timestamp; -1 means
                // the content never became ready.
                pageCloseLogBean.loadingTime = (int) loadStartTime;
            } else {
                pageCloseLogBean.loadingTime = -1;
            }

            if (detailEntity != null) {

                // hasKeyword stays false unless the detail carries at least one label.
                if (detailEntity.getLabel() != null && detailEntity.getLabel().size() > 0) {
                    pageCloseLogBean.hasKeyword = true;
                }

                pageCloseLogBean.subType = detailEntity.getSubtype();
            }


            if (pageSource == 10) {
                pageCloseLogBean.searchResultSeq = searchResultSeq;
                pageCloseLogBean.searchKey = searchKey;
                pageCloseLogBean.searchKeySource = searchKeySource;
            }
            pageCloseLogBean.pushId = articleItem.pushId;
            // Joins newsId and exts with "#", for example "123#abc".
            pageCloseLogBean.recDetail = articleItem.newsId + "#" + articleItem.exts;
            ReportUtil.getInstance().reportPageClose(pageCloseLogBean, null);
        }

    }

    /**
     * Removes the web view from its parent before stopping it, turning off JavaScript, clearing
     * its history and content and destroying it; an exception thrown by destroy is ignored.
     */
    public void releaseWebView() {
        if (webviewContent != null) {
            ViewParent parent = webviewContent.getParent();
            if (parent != null) {
                ((ViewGroup) parent).removeView(webviewContent);
            }
            webviewContent.stopLoading();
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

    @Override
    public void showProgress() {
        // pageState 0 hides the web view behind the blank page in its loading state until
        // hideProgress runs.
        pageState = 0;

        webviewContent.setVisibility(View.INVISIBLE);
        blankPage.setState(1);
    }

    @Override
    public void hideProgress() {
        super.hideProgress();

        webviewContent.setVisibility(View.VISIBLE);
        blankPage.setState(4);
        // pageState 3 marks the content as shown, so a retry tap reloads the article.
        pageState = 3;
    }

    @Override
    protected void initFragment(Bundle bundle) {
        // Restores what onSaveInstanceState wrote before the superclass sees the bundle; a missing
        // page source reads as 0, the same as SOURCE_NONE.
        detailEntity = bundle.getParcelable(KEY_DETAIL_BEAN);
        articleItem = bundle.getParcelable(KEY_ARTICLE_ITEM_BEAN);
        if (articleItem != null) {
            bindArticle(articleItem);
        }
        pageSource = bundle.getInt(KEY_PAGE_SOURCE);

        super.initFragment(bundle);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the current app bar scroll, unclamped, as read progress along with the keys
        // initFragment reads back.
        if (detailEntity != null) {
            int appBarScroll = mCombinationCommentView.getAppBarLayoutScrollY();
            detailEntity.setRead_progress(appBarScroll);
            outState.putParcelable(KEY_DETAIL_BEAN, detailEntity);
        }
        if (articleItem != null) {
            outState.putParcelable(KEY_ARTICLE_ITEM_BEAN, articleItem);
        }
        outState.putInt(KEY_PAGE_SOURCE, pageSource);

        super.onSaveInstanceState(outState);
    }

    /**
     * The count encodes load failures: -2 shows the network error state, 3 shows the
     * deleted-article page, and any other value the generic error. Each reports an H5 error, with
     * a null URL when there is no article, and pageState 2 lets a retry reload.
     */
    @Override
    public void setCommentCount(int count) {
        String articleUrl = null;

        if (articleItem != null) {
            articleUrl = articleItem.getArticleUrl();
        }
        if (count == -2) { //网络异常
            blankPage.setState(2);
            ReportSender.reportH5Error(articleUrl, MApplication.appContext.getString(R.string.net_exception));
        } else if (count == 3) {
            blankPage.setIcon(R.drawable.img_blank_error)
                    .setTip(getResources().getString(R.string.empty_error_tip))
                    .setDescribe(getResources().getString(R.string.empty_error_des)).setState(3);
            ReportSender.reportH5Error(articleUrl, MApplication.appContext.getString(R.string.article_deleted));
        } else {
            blankPage.setState(2);
            ReportSender.reportH5Error(articleUrl, MApplication.appContext.getString(R.string.unknown_exception));
        }
        pageState = 2;
    }

    @Override
    public void showDetail(DetailEntityBean detailBean) {
        // Marks the data side ready and keeps the entity for sharing, progress saving and the
        // page-close log.
        isDataReady = true;
        detailEntity = detailBean;

        //subtype 为 8 时按无 newsId 处理
        if (detailEntity.getSubtype() == 8) {
            // Subtype 8 sets the web view's article type, sizes it to the full screen and clears
            // hasNewsId.
            webviewContent.setActicleType(detailEntity.getSubtype());
            //调整大小
            adjustWebViewLayout();
            hasNewsId = false;
        }
        if (isDataReady && isViewReady) {
            onContentReady();
        }
    }

    /**
     * Runs when both readiness flags are set: it makes the bars transparent, converts
     * loadStartTime into elapsed milliseconds (a start at T and ready at T+850 gives 850), applies
     * comment visibility, passes the publish time to the hot comment view and reveals the content.
     */
    private void onContentReady() {
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).setCustomStatusBarAlpha(0);
        }
        navigationBar.setAlpha(0);

        if (loadStartTime > 0) {
            loadStartTime = System.currentTimeMillis() - loadStartTime;
            hasLoadTime = true;
        }

        reportArticleRead();
        updateCommentVisibility();
        if (detailEntity != null) {
            mCombinationCommentView.getHotCommentView().setArticleCreateTime(detailEntity.getPublish_time());
        }

        hideProgress();
        isPageReady = true;

    }

    /**
     * Mode 1 hides both comment views; any other mode shows them and loads comments after 200 ms
     * so the views have become visible first.
     */
    private void updateCommentVisibility() {
        if (commentMode == 1) {
            mCombinationCommentView.getHotCommentView().setVisibility(View.GONE);
            mCombinationCommentView.getCommentBarView().setVisibility(View.GONE);
        } else {
            mCombinationCommentView.getHotCommentView().setVisibility(View.VISIBLE);
            mCombinationCommentView.getCommentBarView().setVisibility(View.VISIBLE);
            mCombinationCommentView.getHotCommentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCombinationCommentView.getHotCommentView().loadComments();
                }
            }, 200L);
        }
    }

    @Override
    public void updateProgress(int readSeconds, final int coins) {
        // Only page source 4 gets read-progress feedback; policy state 1 shows a fixed "read +1"
        // toast, any other state a reward toast with the coin count.
        if (4 != pageSource) {
            return;
        }

        PolicySwitches.requestPolicyState(1, new PolicySwitches.PolicyStateListener() {
            @Override
            public void onPolicyState(int state) {
                if (state == 1) {
                    ToastUtils.makeToast(context, "阅读+1", 2000.0F).display();
                } else {
                    RewardDialogs.showRewardToast(1, coins);
                }
            }
        });
    }


    @Override
    public boolean isContentVisible() {
        // Back presses are absorbed by web history first: returns true after going back one page,
        // and false when there is no history so the caller handles the press itself.
        if (webviewContent.canGoBack()) {
            webviewContent.goBack();

            articleTitle = articleItem.getTitle();
            articleUrl = articleItem.getArticleUrl();
            navigationBar.closeIcon.setVisibility(View.VISIBLE);

            return true;
        }
        return false;
    }

    public int getWebContentHeight() {
        // Returns 0 when the web view is gone; otherwise it is WebView's content height, which
        // callers convert with dip2px before comparing with pixels.
        return webviewContent != null ? webviewContent.getContentHeight() : 0;
    }

    public void adjustWebViewLayout() {
        // Expects LinearLayout parameters; when present they are set to full screen width and
        // height, and a layout pass is then requested.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) webviewContent.getLayoutParams();
        if (params != null) {
            params.width = DensityUtils.getScreenWidth();
            params.height = DensityUtils.getScreenHeight();
        }
        webviewContent.setLayoutParams(params);
        webviewContent.requestLayout();

    }


}
