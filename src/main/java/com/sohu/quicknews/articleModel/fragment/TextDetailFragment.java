/*
 * Shows one article's detail page: it takes the article reference from a page item or saved state,
 * asks ArticleDetailPresenter2 for the detail, and fills title, author, date, body HTML, optional
 * video, share data and comment views through the ArticleContentView methods it implements. The
 * body HTML is loaded into the web view only once it has arrived and the page is visible. A
 * floating image list laid over the web view is kept in step with the app bar scroll. The
 * recommendation list and end ad are set up in onLoadStart. Scroll and layout events drive
 * one-time content and ad exposure reports, guarded by boolean flags.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.commonLib.account2.BuryPointHelper;
import com.sohu.commonLib.bean.AdResourceBean;
import com.sohu.commonLib.bean.ArticleBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.ImageBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.bean.VideoInfoBean;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.NetworkEvent;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.adModel.AbstractAdItemBean;
import com.sohu.quicknews.adModel.AdViewFactory;
import com.sohu.quicknews.adModel.SohuVideoAd;
import com.sohu.quicknews.adModel.adview.BaseAbsAdView;
import com.sohu.quicknews.articleModel.activity.DetailActivity;
import com.sohu.quicknews.articleModel.adapter.ArticleItemAdapterX;
import com.sohu.quicknews.articleModel.adapter.TextDetailFloatViewAdapter;
import com.sohu.quicknews.articleModel.bean.ArticleDetailItem;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.ArticlePageItem;
import com.sohu.quicknews.articleModel.bean.PicBean;
import com.sohu.quicknews.articleModel.iView.ArticleContentView;
import com.sohu.quicknews.articleModel.presenter.ArticleDetailPresenter2;
import com.sohu.quicknews.articleModel.support.CounterRegistry;
import com.sohu.quicknews.articleModel.widget.DetailWebView;
import com.sohu.quicknews.articleModel.widget.ImageBrowser.ImageBrowserView;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.activity.BaseActivity;
import com.sohu.quicknews.commonLib.mvp.presenter.BasePresenter;
import com.sohu.quicknews.commonLib.utils.DebouncedClickListener;
import com.sohu.quicknews.commonLib.widget.CombinationCommentView;
import com.sohu.quicknews.commonLib.widget.ImageLoadView;
import com.sohu.quicknews.commonLib.widget.ScrollAppBarLayout;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatImageInfo;
import com.sohu.quicknews.commonLib.widget.floatImages.ImageViewInfo;
import com.sohu.quicknews.commonLib.widget.floatImages.FloatRecyclerView;
import com.sohu.quicknews.commonLib.widget.floatImages.OverScrollLinearLayoutManager;
import com.sohu.quicknews.commonLib.widget.fragmentPager.ResourceHelper;
import com.sohu.quicknews.commonLib.widget.fragmentPager.bean.PageItem;
import com.sohu.quicknews.commonLib.widget.fragmentPager.fragment.PageFragment;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.quicknews.commonLib.widget.video.SohuStandardVideo;
import com.sohu.quicknews.commonLib.widget.video.VideoInfo;
import com.sohu.quicknews.reportModel.request.ReportSender;
import com.sohu.quicknews.shareModel.ShareActionListener;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.quicknews.shareModel.view.ShareUpSpringDialog;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.style.ViewFlags;
import com.sohu.uilib.style2.FontManager;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.toast.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

/**
 * 文章详情
 */
public class TextDetailFragment extends PageFragment implements ArticleContentView {

    /**
     * Log tag used by the content-exposure debug output.
     */
    private static final String TAG = TextDetailFragment.class.getName();
    public static final String PAGE_CODE = "smzx.content.fd";
    public static final String DETAIL_BEAN_KEY = "detailBean";
    public static final String ARTICLE_ITEM_BEAN_KEY = "articleItemBean";
    /**
     * These state values are stored in loadState, and STATE_IDLE is also the "what" of the delayed
     * message that may start the loading blink in onHandleMessage.
     */
    public static final int STATE_IDLE = 0;
    public static final int STATE_LOADED = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_HIDDEN = 3;
    /**
     * Set to STATE_LOADED while a detail request is pending, STATE_IDLE by showProgress,
     * STATE_HIDDEN once images are shown, STATE_FAILED after a load error; the retry button and
     * the loading blink read it.
     */
    private int loadState;

    /**
     * Its two spm fields are set to PAGE_CODE in initData before the recommendation adapter
     * receives it.
     */
    private ChannelBean channelBean = new ChannelBean();
    private ShareUpSpringDialog shareDialog;
    /**
     * Holds the start timestamp set in initViews until onLoadStart turns it into the elapsed
     * milliseconds.
     */
    private long loadStartTime;
    /**
     * 1 hides both comment views; any other value shows the comment bar, and onLoadStart then also
     * shows and loads hot comments.
     */
    private int commentMode = 1;
    /* 文章的各种状态，是否打点 */
    private boolean contentLoaded;
    /**
     * Set by onLoadStart; until then each resume calls onLazyLoad again.
     */
    private boolean referLoaded;
    private boolean hasScrolled;
    /**
     * Each exposure flag lets reportContentExposure send its event at most once per fragment
     * instance.
     */
    private boolean exposedHalf;
    private boolean exposedFull;
    private boolean exposedScroll;
    private boolean exposedBottom;

    /**
     * Article reference from setPageItem or the saved state; initData finishes the activity when
     * it is still null.
     */
    private ResourceBean resourceBean;
    private ArticleDetailBean articleDetail;
    private String htmlContent;// 文章内容
    /* 正文、推荐相关 */
    private Disposable dataSubscription;
    /**
     * Adapter of the floating image overlay, created in showFloatImages and read by the image
     * browser callback.
     */
    private TextDetailFloatViewAdapter floatAdapter;
    private LinearLayoutManager referLayoutManager;
    private ArticleItemAdapterX articleAdapter;
    private OverScrollLinearLayoutManager floatLayoutManager;
    /* 分享信息相关 */
    private ShareInfoBean shareInfo;
    private String shareTitle;
    private String shareBrief;
    private String shareImage;
    private String shareUrl;
    private ShareActionListener shareListener;
    /**
     * Index in the recommendation adapter of the last opened item, or -1 if indexOf did not find
     * it.
     */
    private int clickedPosition;

    @BindView(R.id.navigationBar)
    UINavigation mNavigationBar;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.from_name)
    TextView mName;
    @BindView(R.id.media_image)
    ImageView mMediaImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.subtitle)
    LinearLayout subtitle;
    @BindView(R.id.body)
    LinearLayout body;
    /**
     * Created in code in initViews rather than bound, and placed over the body inside the comment
     * view's content root.
     */
    FloatRecyclerView floatRecyclerView;
    @BindView(R.id.webview_content)
    DetailWebView webViewContent;
    /**
     * Inflated lazily on the first scrollTo call with a non-negative position.
     */
    ImageBrowserView imageBrowser;
    @BindView(R.id.detail_background)
    View detailBackground;
    /* 推荐相关 */
    @BindView(R.id.refer)
    View refer;
    /**
     * These four views live inside the refer layout and are looked up in initViews after binding.
     */
    RelativeLayout adContainer;
    View horizontalLine;
    SohuRecyclerView referArticles;
    TextView reachBottom;
    /* 视频相关 */
    @BindView(R.id.video_top)
    ViewStub mVideoTopStub;
    @BindView(R.id.blank_page)
    UIBlankPage mBlankPage;
    @BindView(R.id.combinationCommentView)
    CombinationCommentView mCombinationCommentView;
    @BindView(R.id.red_packet)
    FloatingRedPacketView mFloatingRedPacketView;

    @Override
    protected BasePresenter createPresenter() {
        return createPresenter2();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Reports content exposure once, on the first layout pass where the comment view has a nonzero
     * width and height, then removes the listener so later layouts do not report again.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        mCombinationCommentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // A zero size means the view is not laid out yet; the listener stays registered
                // until a real size appears.
                if (mCombinationCommentView.getWidth() == 0 || mCombinationCommentView.getHeight() == 0) {
                    return;
                }
                reportContentExposure();
                mCombinationCommentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        return view;
    }

    /**
     * Builds the page info for analytics from resourceBean, which must already be set by
     * setPageItem or initFragment; an empty id or title becomes "not found".
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        pageName = "content";
        channel = resourceBean.getScm();
        String contentId = TextUtils.isEmpty(resourceBean.getArticleBean().getId()) ? "not found" : resourceBean.getArticleBean().getId();
        String contentTitle = TextUtils.isEmpty(resourceBean.getArticleBean().getTitle()) ? "not found" : resourceBean.getArticleBean().getTitle();
        pageInfo = new PageInfoBean(contentId, contentTitle, "", String.valueOf(resourceBean.getContentType()));

        // 初始化文章阅读的session
        CounterRegistry.resetSessionCount(PAGE_CODE);
    }

    /**
     * Fills resourceBean from either page item kind; any other kind leaves it unchanged.
     */
    @Override
    public void setPageItem(PageItem pageItem) {
        super.setPageItem(pageItem);
        if (pageItem instanceof ArticleDetailItem) {
            resourceBean = ((ArticleDetailItem) pageItem).getResourcesBean();
        } else if (pageItem instanceof ArticlePageItem) {
            // 推送、分享链接打开的文章：链接里只有文章的id和标题
            ArticleItemBean article = ((ArticlePageItem) pageItem).article;
            // Only the code, title and content type are known here; the rest comes from the detail
            // request.
            ArticleBean articleBean = new ArticleBean();
            articleBean.setCode(article.getNewsId());
            articleBean.setTitle(article.getTitle());
            resourceBean = new ResourceBean();
            resourceBean.setCode(article.getNewsId());
            resourceBean.setContentType(article.getContentType());
            resourceBean.setArticleBean(articleBean);
        }
    }

    /**
     * Saves the loaded detail and the article reference under the two bundle keys so initFragment
     * can read them back.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        if (articleDetail != null) {
            outState.putParcelable(DETAIL_BEAN_KEY, articleDetail);
        }
        if (resourceBean != null) {
            outState.putParcelable(ARTICLE_ITEM_BEAN_KEY, resourceBean);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Restores the detail and article reference before the base initialisation runs, so later
     * setup sees them.
     */
    @Override
    protected void initFragment(@Nullable Bundle savedInstanceState) {
        articleDetail = savedInstanceState.getParcelable(DETAIL_BEAN_KEY);
        resourceBean = savedInstanceState.getParcelable(ARTICLE_ITEM_BEAN_KEY);
        super.initFragment(savedInstanceState);
    }

    /**
     * Marks the article as read when the page is hidden and pauses the red packet view.
     */
    @Override
    public void onFragmentPause(boolean firstInvisible) {
        super.onFragmentPause(firstInvisible);
        resourceBean.setHaveRead(true);
        ((ArticleDetailPresenter2) presenter).subscribeEvents();
        mFloatingRedPacketView.pause();
    }

    /**
     * Resumes hot comments and retries the lazy body load while the recommendation part has not
     * been set up.
     */
    @Override
    public void onFragmentResume(boolean first) {
        super.onFragmentResume(first);
        ((ArticleDetailPresenter2) presenter).notifyHidden();
        mCombinationCommentView.getHotCommentView().onResume();
        if (!referLoaded) {
            onLazyLoad();
        }
    }

    @Override
    public void onPageShow() {
    }

    @Override
    public void onPageHide() {
    }

    public void showCloseButton() {
        mNavigationBar.closeIcon.setVisibility(View.VISIBLE);
    }

    public void hideCloseButton() {
        mNavigationBar.closeIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * Clears the root's children and drops the share listener before the base teardown.
     */
    @Override
    public void onDestroyView() {
        ((ViewGroup) getView()).removeAllViews();
        shareListener = null;
        super.onDestroyView();
    }

    protected ArticleDetailPresenter2 createPresenter2() {
        return new ArticleDetailPresenter2(this);
    }

    /**
     * Sets up the navigation margin, the floating image overlay and the red packet, records the
     * load start time and posts the 3-second STATE_IDLE message that may start the loading blink.
     */
    @Override
    protected void initViews() {
        super.initViews();
        // android 4.4 沉浸式  状态栏  需为导航栏  添加状态栏高度的  marginTop
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On KitKat and later the status bar overlays the layout, so the navigation bar is
            // pushed down by the status bar height.
            RelativeLayout.LayoutParams navParams = (RelativeLayout.LayoutParams) mNavigationBar.getLayoutParams();
            navParams.topMargin = BaseActivity.getStatusBarHeight(context);
        }
        mCombinationCommentView.setDialogShadowAndState(true, false, true);
        webViewContent.setEventProducerTag(uniqueId);
        title.setLineSpacing(0, 1.2f);

        showProgress();

        floatLayoutManager = new OverScrollLinearLayoutManager();

        floatRecyclerView = new FloatRecyclerView(context);
        RelativeLayout.LayoutParams floatRecyclerViewLP = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Keeps the overlay above the comment bar so floating images never cover it.
        floatRecyclerViewLP.addRule(RelativeLayout.ABOVE, R.id.commentBar);
        mCombinationCommentView.getContentRootView().addView(floatRecyclerView, floatRecyclerViewLP);
        floatRecyclerView.setLayoutManager(floatLayoutManager);
        // 记录开始加载的时间
        loadStartTime = System.currentTimeMillis();
        // 设置loading状态
        handler.sendEmptyMessageDelayed(STATE_IDLE, 3000);

        // Comment views stay hidden until showArticle applies commentMode.
        mCombinationCommentView.getHotCommentView().setVisibility(View.GONE);
        mCombinationCommentView.getCommentBarView().setVisibility(View.GONE);
        // Assumes resourceBean is non-null here, which the page item or saved state must provide.
        mFloatingRedPacketView.setArticleCode(resourceBean.getArticleBean().getCode());
        mFloatingRedPacketView.setBuryData(createDefaultBuryPoint());
        mFloatingRedPacketView.collect(false);

        // The refer layout is bound, so its children are looked up directly from it.
        adContainer = refer.findViewById(R.id.rl_ad_container); // 广告容器
        horizontalLine = refer.findViewById(R.id.horizontal_line); // 横线
        referArticles = refer.findViewById(R.id.refer_articles); // 推荐列表
        reachBottom = refer.findViewById(R.id.reach_bottom); // 到底了
    }

    /**
     * Starts the detail request by article code and marks the request as pending, which blocks a
     * second retry click and allows the loading blink.
     */
    private void requestArticle() {
        ((ArticleDetailPresenter2) presenter).requestDetail(resourceBean.getArticleBean().getCode(), true);
        // 设置loading状态
        loadState = STATE_LOADED;
    }

    /**
     * Without an article reference there is nothing to show, so the host activity is closed.
     */
    @Override
    protected void initData() {
        if (resourceBean == null) {
            Objects.requireNonNull(getActivity()).finish();
            return;
        }

        channelBean.setDefSpm(PAGE_CODE);
        channelBean.setRecSpm(PAGE_CODE);
        requestArticle();
    }

    /**
     * Builds a listener around the current share info and keeps it in the field so onDestroyView
     * can drop it; only errors are shown, as a toast.
     */
    private ShareActionListener createShareListener() {
        shareListener = new ShareActionListener(buildShareInfo()) {
            @Override
            public void onError(String msg) {
                ToastUtils.makeToast(MApplication.appContext, msg, 2000f).display();
            }

            @Override
            public void onSuccess() {
            }

            @Override
            public void onCancel() {
            }
        };
        return shareListener;
    }

    /**
     * Runs once during base setup and again from onLoadStart; only the second run finds
     * articleAdapter and sets its item click handler.
     */
    @Override
    protected void initListeners() {

        mNavigationBar.setBackListener(getBackClickListener());
        mNavigationBar.setCloseClickListener(getFinishClickListener());
        mNavigationBar.setMoreClickListener(new DebouncedClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                showShareDialog();
            }
        });
        mBlankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击重试后，请求未结束前不重复请求
                if (loadState != STATE_LOADED) {
                    // Resets the state to STATE_IDLE before requestArticle sets it back to
                    // pending.
                    showProgress();
                    requestArticle();
                }
            }
        });

        // Forwards web view touches to the floating image overlay; returning false lets the web
        // view still handle scrolling and clicks.
        webViewContent.setOnTouchListener((view, event) -> {
            floatRecyclerView.onItemRectTouch(event);
            return false;
        });

        if (articleAdapter != null) {
            articleAdapter.setItemClickListener(new MBaseItemListener() {
                @Override
                public void onItemClick(View view, int position) {
                    showResource(articleAdapter.getItem(position));
                }

                @Override
                public void onItemLongClick(View view, int position) {
                }
            });
        }

        // Scroll end triggers both exposure checks; every offset change scrolls the overlay by the
        // difference between the bar offset and its own offset.
        mCombinationCommentView.setOnScrollChangedListener(new ScrollAppBarLayout.OnScrollChangedListener() {
            @Override
            public void onScrollFinish(boolean isBarScroll) {
                reportContentExposure();
                reportAdExposure();
            }

            @Override
            public void onOffsetChanged(int barScrollY) {
                hasScrolled = true;

                if (floatRecyclerView.getAdapter() != null) {
                    // Example: bar offset 500 and overlay offset 320 give dy 180, bringing the
                    // overlay to 500.
                    int dy = barScrollY - floatRecyclerView.getScrolledY();
                    floatRecyclerView.scrollBy(0, dy);
                }

                // 关闭红包弹窗
                mFloatingRedPacketView.collect(false);
            }
        });

        // onLoadStart runs this again: the earlier subscription is disposed, and the presenter
        // disposes the current one when the fragment is destroyed.
        if (dataSubscription != null) {
            dataSubscription.dispose();
        }
        // Subscribes to network events; the subscription is registered with the presenter.
        dataSubscription = RxBus.getInstance().toObservableDeprecated(NetworkEvent.class)
            .subscribe(this::onRefreshEvent);
        ((ArticleDetailPresenter2) presenter).addDisposable(dataSubscription);
    }

    /**
     * Handles only events flagged secondary whose data equals this fragment's context hash code;
     * it then clears the context and disposes the subscription.
     */
    private void onRefreshEvent(NetworkEvent event) throws Exception {
        // 事件对应当前页面时，释放context并取消订阅
        if (event.type == ViewFlags.secondaryFlag && ((Integer) event.data) == context.hashCode()) {
            context = null;
            if (dataSubscription != null) {
                dataSubscription.dispose();
            }
            ((ArticleDetailPresenter2) presenter).addDisposable(dataSubscription);
        }
    }

    /**
     * Starts the blink only if the request is still pending when the delayed message arrives, so a
     * fast load or a failure skips it.
     */
    @Override
    protected void onHandleMessage(Message msg) {
        if (msg.what == STATE_IDLE) {
            // 文章加载中时，顶部背景显示闪烁动画
            if (loadState == STATE_LOADED) {
                // A gone background means the page was already shown or failed.
                if (detailBackground.getVisibility() == View.GONE) return;
                // Alpha goes 0.3 to 1 and back every 600 ms, without end, until hideProgress or
                // setPageIndex clears it.
                AlphaAnimation anim = new AlphaAnimation(0.3f, 1f);
                anim.setRepeatMode(Animation.REVERSE);
                anim.setDuration(600);
                anim.setRepeatCount(Animation.INFINITE);
                detailBackground.startAnimation(anim);
            }
        }
    }

    /**
     * Builds a new dialog on each click with a font-size entry in the second row, then shows it
     * and tracks the click.
     */
    private void showShareDialog() {
        shareDialog = new ShareUpSpringDialog(context, buildShareInfo(), createShareListener());
        shareDialog.setBtmShare(false);
        // The font entry closes the share dialog before opening the font slider.
        shareDialog.addViewInLine2(getResources().getString(R.string.typeface),
                SkinResources.getDrawable(R.drawable.ic_fontsize), "textStyle", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        shareDialog.dismiss();
                        FontManager.showFontSlideDialog(context);
                    }
                });
        shareDialog.show();
        BuryPointHelper.trackSimple("9112");
    }

    @Override
    public void onResume() {
        super.onResume();
        setStatusBarDark();
    }

    /**
     * Builds the share info once and returns the cached object afterwards, so share fields changed
     * by a later updateShareInfo are not picked up.
     */
    private ShareInfoBean buildShareInfo() {
        if (shareInfo != null) {
            return shareInfo;
        }
        shareInfo = new ShareInfoBean();
        if (articleDetail != null) {
            shareInfo.setTitle(shareTitle);
            // A brief from the detail is preferred; otherwise the first 30 characters of the body
            // text are used.
            if (!TextUtils.isEmpty(articleDetail.getBrief())) {
                shareInfo.setDescription(articleDetail.getBrief());
            } else {
                shareInfo.setDescription(getShareBrief());
            }
            shareInfo.setNewsId(articleDetail.getCode());
            shareInfo.setContentId(articleDetail.getId());
        } else {
            shareInfo.setTitle(shareTitle);
            shareInfo.setDescription(getShareBrief());
        }
        shareInfo.setDisplayStyle(4);
        shareInfo.setImageUrl(shareImage);
        shareInfo.setUrl(shareUrl);
        shareInfo.setType(0);
        return shareInfo;
    }

    /**
     * Returns null before the detail arrives; otherwise computes the brief once and caches it in
     * shareBrief.
     */
    private String getShareBrief() {
        if (articleDetail == null) {
            return null;
        }
        //分享摘要，取正文前30个字
        if (TextUtils.isEmpty(shareBrief)) {
            String contentStr = StringUtil2.stripHtml(articleDetail.getContent());
            // Example: a 120-character plain text keeps characters 0 to 29; a 12-character text is
            // kept whole.
            shareBrief = contentStr.length() > 30 ? contentStr.substring(0, 30) : contentStr;
        }
        return shareBrief;
    }

    /**
     * @brief 重置页面状态,准备重新请求文章
     */
    @Override
    public void showProgress() {
        loadState = STATE_IDLE;
    }

    /**
     * Stops the loading blink, hides the background and blank page, and sets STATE_HIDDEN so a
     * late blink message does nothing.
     */
    @Override
    public void hideProgress() {
        detailBackground.clearAnimation();
        detailBackground.setVisibility(View.GONE);
        mBlankPage.setState(4);
        loadState = STATE_HIDDEN;
    }

    /**
     * @attention 文章加载失败时调用
     */
    @Override
    public void setPageIndex(int errorCode) {
        // The blink is cleared first even if the fragment is detached and the method returns
        // early.
        detailBackground.clearAnimation();
        String url = resourceBean.getArticleBean().getUrl();
        //当fragment未绑定activity时，getString将直接抛出异常
        if (!isAdded()) {
            // When detached only the error report is sent; the blank page and loadState stay as
            // they were.
            ReportSender.reportH5Error(url, MApplication.appContext.getString(R.string.fragment_not_attach));
            return;
        }

        detailBackground.setVisibility(View.GONE);
        // -2 shows the network error page, 3 shows the deleted-article page with its own icon and
        // texts, any other code shows the network error page with an unknown-error report.
        if (errorCode == -2) {
            mBlankPage.setState(2);
            ReportSender.reportH5Error(url, MApplication.appContext.getString(R.string.net_exception));
        } else if (errorCode == 3) {
            mBlankPage
                .setIcon(R.drawable.img_blank_error)
                .setTip(getResources().getString(R.string.empty_error_tip))
                .setDescribe(getResources().getString(R.string.empty_error_des))
                .setState(3);
            ReportSender.reportH5Error(url, MApplication.appContext.getString(R.string.article_deleted));
        } else {
            ReportSender.reportH5Error(url, MApplication.appContext.getString(R.string.unknown_exception));
            mBlankPage.setState(2);
        }
        loadState = STATE_FAILED;
    }

    /**
     * @param data 文章数据
     * @brief 文章请求成功时调用
     */

    @Override
    public void showArticle(ArticleDetailBean data) {
        // A null detail leaves nothing to render, so the host activity is closed.
        if (data == null) {
            Objects.requireNonNull(getActivity()).finish();
            return;
        }

        // The detail must be stored before the presenter renders, because later callbacks such as
        // showFloatImages and onLazyLoad read it.
        articleDetail = data;
        pageInfo.setContentId(articleDetail.getId());
        pageInfo.setContentTitle(articleDetail.getTitle());
        title.setText(articleDetail.getTitle());
        mName.setText(articleDetail.getAuthorInfo() == null ? "" : articleDetail.getAuthorInfo().getUsername());
        date.setText(DateUtils.formatRelativeTime(articleDetail.getPublishTime()));

        // Applies commentMode to the comment bar; hot comments are shown later in onLoadStart.
        updateCommentVisibility();
        mCombinationCommentView.getHotCommentView().setArticleCreateTime(articleDetail.getPublishTime());
        // Makes the background visible so the pending blink message can animate it.
        detailBackground.setVisibility(View.VISIBLE);

        // 渲染文章内容
        ((ArticleDetailPresenter2) presenter).renderArticle(data);

        // 显示视频
        VideoInfoBean videoInfoBean = data.getVideoInfo();
        // Only when the detail has video info is the video stub inflated, with an empty cover
        // bean.
        if (videoInfoBean != null) {
            PicBean picBean = new PicBean();
            setupVideo(articleDetail.getTitle(), picBean, videoInfoBean);
        }

        updateShareInfo(articleDetail);

        // 上报用户行为
        SohuVideoAd.submitUserBehavior(articleDetail, (ArticleDetailPresenter2) presenter);
    }

    /**
     * Mode 1 hides both comment views; modes 2 and others show only the bar.
     */
    private void updateCommentVisibility() {
        if (commentMode == 1) {
            mCombinationCommentView.getCommentBarView().setVisibility(View.GONE);
            mCombinationCommentView.getHotCommentView().setVisibility(View.GONE);
        } else if (commentMode == 2) {
            mCombinationCommentView.getCommentBarView().setVisibility(View.VISIBLE);
        } else {
            mCombinationCommentView.getCommentBarView().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Loads the body HTML into the web view once, and only after the HTML has arrived, the base
     * page has loaded and the page is visible; otherwise a later call retries.
     */
    @Override
    protected void onLazyLoad() {
        if (TextUtils.isEmpty(htmlContent) || !hasLoaded || !visible) return;
        if (!contentLoaded) {
            // Falls back to the first article image for sharing when no share image is set.
            if (TextUtils.isEmpty(shareImage) && articleDetail.getImages() != null && articleDetail.getImages().size() > 0) {
                shareImage = articleDetail.getImages().get(0).getUrl();
            }

            if (webViewContent != null) {
                webViewContent.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", null);
            }
            // Set after loading so repeated resumes or showTitle calls do not reload the web view.
            contentLoaded = true;
        }
    }

    /**
     * @param htmlContent 文章内容
     */
    @Override
    public void showTitle(String htmlContent) {
        // Stores the body HTML and tries the lazy load at once; if the page is not visible yet, a
        // later resume retries.
        this.htmlContent = htmlContent;
        onLazyLoad();
    }

    /**
     * Sets up the recommendation list, re-runs initListeners to bind the adapter's click handler,
     * and when online requests recommendations and the end ad.
     */
    @Override
    public void onLoadStart() {
        refer.setVisibility(View.VISIBLE);
        referLayoutManager = new LinearLayoutManager(context);
        referLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        referArticles.setLayoutManager(referLayoutManager);
        referArticles.setLoadingMoreEnabled(false);
        referArticles.setPullRefreshEnabled(false);
        referArticles.setItemAnimator(null);
        articleAdapter = new ArticleItemAdapterX(context, uniqueId, 0, "content", channelBean);
        referLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        referArticles.setAdapter(articleAdapter);
        // Must follow adapter creation so the item click listener is set on the new adapter.
        initListeners();
        // 计算资源加载耗时
        if (loadStartTime > 0) {
            // Example: a start timestamp of 10000 and a current time of 10850 leave 850 ms.
            loadStartTime = System.currentTimeMillis() - loadStartTime;
        }
        // Needs articleDetail to be non-null, since its code and channel id are sent.
        if (NetworkUtils.isConnected()) {
            requestArticleData(userId, PAGE_CODE, resourceBean.getScm(), resourceBean.getSpm(), articleDetail.getCode(), articleDetail.getChannelId());
            // 文末广告：放在推荐列表之上，失败时 onLoadFinish 收起广告位
            com.sohu.quicknews.articleModel.bean.ChannelBean adChannel = new com.sohu.quicknews.articleModel.bean.ChannelBean();
            adChannel.id = articleDetail.getChannelId();
            ((ArticleDetailPresenter2) presenter).loadDetailAd(getActivity(), userId, PAGE_CODE, adChannel);
        }
        // Hot comments load after a 200 ms delay once their view is visible.
        if (commentMode != 1) {
            mCombinationCommentView.getHotCommentView().setVisibility(View.VISIBLE);
            mCombinationCommentView.getHotCommentView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    mCombinationCommentView.getHotCommentView().loadComments();
                }
            }, 200);
        }
        // Stops onFragmentResume from calling onLazyLoad again.
        referLoaded = true;
    }

    /**
     * Replaces the end ad area with a view for the given ad.
     */
    @Override
    public void showAd(final AbstractAdItemBean adResourceBean) {
        showAd2(adResourceBean);
    }

    /**
     * Clears the ad container when loading ends.
     */
    @Override
    public void onLoadFinish() {
        hideAd();
    }

    /**
     * Empties the ad container and gives it 20 dp top margin and no bottom margin, the same
     * spacing as an empty ad.
     */
    private void hideAd() {
        adContainer.removeAllViews();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
        params.topMargin = DensityUtils.dp2px(20);
        params.bottomMargin = 0;
    }

    /**
     * Replaces any previous view in the ad container; an empty ad keeps 20 dp top and 0 bottom
     * margin, a real ad gets 0 top and 16 dp bottom margin.
     */
    private void showAd2(final AbstractAdItemBean adResourceBean) {
        adContainer.removeAllViews();
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) adContainer.getLayoutParams();
        if (adResourceBean.isEmptyAd()) {
            params.topMargin = DensityUtils.dp2px(20);
            params.bottomMargin = 0;
        } else {
            params.topMargin = DensityUtils.dp2px(0);
            params.bottomMargin = DensityUtils.dp2px(16);
        }
        BaseAbsAdView adView = AdViewFactory.createAdView(context, adResourceBean);
        adContainer.addView(adView);
    }

    /**
     * Forwards the arguments in order to the presenter's list request.
     */
    private void requestArticleData(String userId, String defSpm, String recSpm, String articleId, String uniqueId, int channelId) {
        ((ArticleDetailPresenter2) presenter).loadArticleList(userId, defSpm, recSpm, articleId, uniqueId, channelId);
    }

    /**
     * Ends the loading state, shows the body, and builds the floating overlay by pairing each
     * reported image rect with the article image of the same index.
     */
    @Override
    public void showFloatImages(HashMap<Integer, ImageViewInfo> floatImageInfoList) {
        // Without a detail there are no article images to pair, so nothing is shown.
        if (articleDetail == null) return;

        hideProgress();
        body.setVisibility(View.VISIBLE);

        if (floatImageInfoList != null && floatImageInfoList.size() > 0) {
            int imageSize = articleDetail.getImages().size();
            // 图片数量取两者中的较小值
            if (imageSize > floatImageInfoList.size()) {
                imageSize = floatImageInfoList.size();
            }

            // Keys are 0-based indexes that pair the i-th rectangle with the i-th article image.
            // Example: 5 images but 3 rectangles builds 3 entries.
            // The adapter gets the image rects; the layout manager caches the same rects as
            // FloatImageInfo, whose size field holds the top offset (item end = size + height).
            HashMap<Integer, ImageViewInfo> floatImageInfoMap = new HashMap<>();
            HashMap<Integer, FloatImageInfo> layoutInfoMap = new HashMap<>();
            for (int i = 0; i < imageSize; i++) {
                ImageViewInfo imageInfo = new ImageViewInfo();
                //top值是相对webview的,需要加上webview的top偏移量
                imageInfo.top = floatImageInfoList.get(i).top + webViewContent.getTop();
                imageInfo.width = floatImageInfoList.get(i).width;
                imageInfo.height = floatImageInfoList.get(i).height;
                imageInfo.newsId = floatImageInfoList.get(i).newsId;
                imageInfo.imageBean = articleDetail.getImages().get(i);

                floatImageInfoMap.put(i, imageInfo);

                FloatImageInfo layoutInfo = new FloatImageInfo();
                layoutInfo.size = imageInfo.top;
                layoutInfo.height = imageInfo.height;
                layoutInfo.image = imageInfo.imageBean;
                layoutInfo.index = i;
                layoutInfoMap.put(i, layoutInfo);
            }
            floatLayoutManager.cacheLayout(layoutInfoMap);
            floatRecyclerView.setOverScrollMode(View.OVER_SCROLL_ALWAYS);
            floatAdapter = new TextDetailFloatViewAdapter(context, floatImageInfoMap, uniqueId);
            floatRecyclerView.setAdapter(floatAdapter);
            // Posted so the overlay is laid out before it is scrolled to the bar's current offset,
            // e.g. bar 800 and overlay 0 give a scroll of 800.
            floatRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    int dy = mCombinationCommentView.getAppBarLayoutScrollY()
                            - floatRecyclerView.getScrolledY();
                    floatRecyclerView.scrollBy(0, dy);
                }
            });
        }

        reportContentExposure();
    }

    /**
     * Opens the full-screen image browser at the given image, starting from the given vertical
     * offset; negative positions are ignored.
     */
    @Override
    public void scrollTo(final int position, final int offsetY) {
        LogUtil.debug("dbg---", "clickImage position=" + position + " offsetY=" + offsetY);
        LogUtil.debug("dbg---", "clickImage bodyBar.getScrollY()=" + mCombinationCommentView.getAppBarLayoutScrollY());
        if (position < 0) return;
        // The browser layout is inflated into the root once and kept invisible until startShow.
        if (imageBrowser == null) {
            LayoutInflater.from(context).inflate(R.layout.scrollbackview, rootView, true);
            imageBrowser = (ImageBrowserView) rootView.findViewById(R.id.scroll_back_view);
            imageBrowser.setImageLoadCallback(new ImageBrowserView.ImageLoadCallback() {

                @Override
                public void loadImageAtPos(int position, String bigPicUrl) {
                    //标签类型的条目不加载图片
                    if (floatAdapter.getItemViewType(position) == 2) {
                        return;
                    }
                    // Only item views currently laid out by the overlay get the large image;
                    // off-screen positions are skipped.
                    View itemView = floatLayoutManager.findViewByPosition(position);
                    if (itemView != null) {// 设置图片 加载大图方案
                        ImageLoadView imageView = (ImageLoadView) itemView.findViewById(R.id.float_loadimage);
                        ImageBean imageBean = floatAdapter.getItem(position).imageInfo.imageBean;
                        imageView.loadImageWithRes(imageBean.getUrl(),
                                imageBean.getType(), imageBean.getWidth(), imageBean.getHeight(), 0, R.drawable.default_img_gray);
                    }
                }
            });
            imageBrowser.setVisibility(View.INVISIBLE);
        }
        // init is posted so it runs after the inflated view is attached and laid out.
        imageBrowser.post(new Runnable() {
            @Override
            public void run() {
                imageBrowser.init(context, position, offsetY, articleDetail.getImages());
                imageBrowser.setEventProducer(uniqueId);
            }
        });
        // Shows the browser 50 ms later, switches to the light status bar and turns off swipe-back
        // on the host activity.
        imageBrowser.postDelayed(new Runnable() {
            @Override
            public void run() {
                imageBrowser.startShow();
                setStatusBarLight();
                ((BaseActivity) context).setSwipeEnabled(false);
                ((BaseActivity) context).setSwipeAnyWhere(false);
            }
        }, 50);
    }

    @Override
    public void showResources(List<ResourceBean> resources) {
        // An empty list leaves the line, the list and the adapter data unchanged.
        if (resources.size() > 0) {
            horizontalLine.setVisibility(View.VISIBLE);
            referArticles.setVisibility(View.VISIBLE);
            articleAdapter.setData(resources);
            articleAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Opens a plain text or text-image recommendation; other content types and items without an
     * article bean are ignored.
     */
    @Override
    public void showResource(ResourceBean resource) {
        if (resource == null || resource.getArticleBean() == null) return;

        if (resource.getContentType() == Constants.ContentType.TEXT.getValue() ||
                resource.getContentType() == Constants.ContentType.TEXT_IMAGE.getValue()) {

            // The index is 1-based in the from info, so the first item reports "1"; an item not in
            // the list gives -1 and reports "0".
            clickedPosition = articleAdapter.getData().indexOf(resource);
            setFromInfo(BuryPointHelper.extractSpmSegment(resource.getSpm()),
                    String.valueOf(clickedPosition + 1), resource.getScm());

            // The clicked item is turned into an ad item and shown in the ad container, replacing
            // the previous view.
            AbstractAdItemBean adResourceBean = ResourceHelper.toAdItemBean(resource);
            showAd2(adResourceBean);

            resource.setHaveRead(true);
            // The item is refreshed after 200 ms so it redraws in its read state.
            referArticles.postDelayed(this::refreshCurrentItem, 200);
        }
    }

    /**
     * Re-checks the comment view layout 200 ms after a load error.
     */
    @Override
    public void onLoadError() {
        mCombinationCommentView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mCombinationCommentView.recheckLayout();
            }
        }, 200);
    }

    /**
     * 刷新当前文章
     */
    private void refreshCurrentItem() {
        // Skips the refresh when the position is -1 or outside the adapter's data.
        if (clickedPosition < 0 || articleAdapter.getData() == null || clickedPosition >= articleAdapter.getData().size()) {
            return;
        }
        articleAdapter.notifyItemChanged(clickedPosition, 1);
    }

    /**
     * 调整正文webview的高度
     */
    @Override
    public void setTextSize(final float height) {
        // The runnable re-checks that the fragment is attached because it may run after the view
        // is torn down.
        if (webViewContent == null) return;

        webViewContent.post(new Runnable() {
            @Override
            public void run() {
                if (!isAdded() || webViewContent == null) return;

                webViewContent.loadUrl("javascript:fShowImage()");
                ViewGroup.LayoutParams lp;
                lp = webViewContent.getLayoutParams();
                if (lp != null) {
                    lp.width = DensityUtils.getScreenWidth();
                    // Example: a content height of 1500 at density 3 gives a web view height of
                    // 4500 px.
                    lp.height = (int) (height * getResources().getDisplayMetrics().density);
                }
                webViewContent.requestLayout();
            }
        });
    }

    /**
     * Restores the dark status bar, and the activity's own status bar when the host is
     * DetailActivity.
     */
    @Override
    public void onRetry() {
        setStatusBarDark();
        if (getActivity() instanceof DetailActivity) {
            ((DetailActivity) getActivity()).updateStatusBar();
        }
    }

    /**
     * Overwrites the share image, title and URL only when the detail carries share info.
     */
    public void updateShareInfo(ArticleDetailBean articleDetailBean) {
        if (articleDetailBean != null && articleDetailBean.getShareInfo() != null) {
            com.sohu.commonLib.bean.ShareInfoBean shareInfoBean = articleDetailBean.getShareInfo();
            shareImage = shareInfoBean.getImageUrl();
            shareTitle = shareInfoBean.getTitle();
            shareUrl = shareInfoBean.getUrl();
        }
    }

    /**
     * Closes the image browser when it is visible and returns true; returns false when no browser
     * is open.
     */
    @Override
    public boolean isContentVisible() {
        if (imageBrowser != null && imageBrowser.getVisibility() == View.VISIBLE) {
            imageBrowser.dismiss(3);
            return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragement_article_text;
    }

    /**
     * Light background with dark status bar icons for the article page.
     */
    private void setStatusBarDark() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinResources.getColor(R.color.cl_bg_normal))
                .statusBarDarkFont(true).init();
    }

    /**
     * Dark background with light status bar icons while the image browser is shown.
     */
    private void setStatusBarLight() {
        ImmersionBar.with(this)
                .statusBarColorInt(SkinResources.getColor(R.color.cl_black1))
                .statusBarDarkFont(false).init();
    }

    /**
     * Inflates the video stub and sets up a single-source player, sized to the screen width minus
     * 36 dp at a 16:9 ratio.
     */
    private void setupVideo(String title, PicBean picBean, VideoInfoBean videoModel) {
        // A ViewStub can be inflated only once, so this runs at most once per view.
        View videoTop = mVideoTopStub.inflate();
        SohuStandardVideo videoView = (SohuStandardVideo) videoTop.findViewById(R.id.songshuVideoView);
        View vContainer = videoTop.findViewById(R.id.rlVideoContainer);
        ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        params.width = DensityUtils.getScreenWidth() - DensityUtils.dp2px(36);
        // Example: width 1080 px minus 108 px (36 dp at density 3) gives 972 px wide and 972 * 9 /
        // 16 = 546 px high.
        params.height = params.width * 9 / 16;
        ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.CENTER_HORIZONTAL);
        vContainer.setLayoutParams(params);

        videoView.setHasTopShare(false);
        videoView.setCompleteHasShare(false);
        videoView.setCoverPicUrl(picBean.url, R.color.LGray1, picBean.width, picBean.height);
        videoView.setPlayTime(DateUtils.formatDuration((int) videoModel.getDuration()));
        List<VideoInfo> videoList = new ArrayList<VideoInfo>();
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.url = videoModel.getUrl();
        videoList.add(videoInfo);
        videoView.setUp(videoModel.getUrl(), 0, title, new Object[]{videoList});
        videoView.setVideoSize(0);
    }

    /**
     * Returns 0 when the web view is absent, otherwise its content height.
     */
    public int getContentHeight() {
        if (webViewContent == null) return 0;
        return webViewContent.getContentHeight();
    }

    /**
     * 推荐列表中的广告曝光上报
     */
    private void reportAdExposure() {
        // Checks where the recommendation list sits on screen and reports ad exposures, marking
        // each reported ad so it is not reported twice.
        FragmentActivity activity = getActivity();
        if (activity == null || articleAdapter == null || articleAdapter.getData().isEmpty()) {
            return;
        }
        Rect rect = new Rect();
        referArticles.getGlobalVisibleRect(rect);
        // Once the list's top enters the screen, only the first ad in the data is checked, and the
        // loop stops there even if that ad was already reported.
        if (rect.top < DensityUtils.getScreenHeight(activity)) {
            for (ResourceBean bean : articleAdapter.getData()) {
                if (bean instanceof AdResourceBean) {
                    AdResourceBean adBean = (AdResourceBean) bean;
                    if (!bean.isReport()) {
                        adBean.expose();
                        adBean.setReport(true);
                    }
                    break;
                }
            }
        }
        // Once half of the list's height is above the screen bottom, every unreported ad is
        // reported. Example: screen 2000 and list height 1600 give a threshold of 1200.
        if (rect.top < (DensityUtils.getScreenHeight(activity) - referArticles.getHeight() / 2)) {
            for (ResourceBean bean : articleAdapter.getData()) {
                if (bean instanceof AdResourceBean) {
                    AdResourceBean adBean = (AdResourceBean) bean;
                    if (!bean.isReport()) {
                        adBean.expose();
                        adBean.setReport(true);
                    }
                }
            }
        }
    }

    /**
     * Computes how much of the body has been seen and sends at most one exposure event per call,
     * taking the first branch whose flag is unset and whose condition holds.
     */
    private void reportContentExposure() {
        if (webViewContent == null || articleDetail == null) {
            return;
        }
        Rect rect = new Rect();
        webViewContent.getGlobalVisibleRect(rect);
        int scrollY = mCombinationCommentView.getAppBarLayoutScrollY();
        // A negative top counts as fully seen. Example: top 200, bottom 1200, bar scroll 300 and
        // height 2600 give 100 * 1300 / 2600 = 50 percent.
        int percent = rect.top < 0 ? 100 : (int) (100.0f * (rect.bottom - rect.top + scrollY) / webViewContent.getHeight());
        LogUtil.debug(TAG,
                "expose rect.top ： " + rect.top + "; " +
                        "rect.bottom:" + rect.bottom + ";" + "" +
                        "webViewContent.getHeight():" + webViewContent.getHeight() + "");
        percent = Math.min(percent, 100);
        // Because the branches form a chain, the 100 percent event can only fire on a call after
        // the 50 percent event was already sent.
        if (percent >= 50 && !exposedHalf) {
            exposedHalf = true;
            JsonObject jo = new JsonObject();
            jo.addProperty("id", articleDetail.getId());
            BuryPointHelper.trackBuryWithRef("9050", createDefaultBuryPoint(), jo.toString());
        } else if (percent >= 100 && !exposedFull) {
            exposedFull = true;
            JsonObject jo = new JsonObject();
            jo.addProperty("id", articleDetail.getId());
            BuryPointHelper.trackBuryWithRef("9051", createDefaultBuryPoint(), jo.toString());
        } else if (!exposedScroll && hasScrolled) {
            exposedScroll = true;
            JsonObject jo = new JsonObject();
            jo.addProperty("id", articleDetail.getId());
            BuryPointHelper.trackBuryWithRef("9113", createDefaultBuryPoint(), jo.toString());
        } else if (!exposedBottom && reachBottom.getGlobalVisibleRect(new Rect())) {
            exposedBottom = true;
            JsonObject jo = new JsonObject();
            jo.addProperty("id", articleDetail.getId());
            BuryPointHelper.trackBuryWithRef("9052", createDefaultBuryPoint(), jo.toString());
        }
    }

    private void onActivityAttached(Activity activity) {
    }

}
