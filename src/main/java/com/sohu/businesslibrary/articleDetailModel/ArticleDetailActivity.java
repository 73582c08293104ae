/*
 * Runs an article detail screen. It builds a ResourceBean from a parcelled extra or from routed
 * extras (code, from, route_spm, source) and asks ArticleDetailPresenter to load it. Results come
 * back through the ArticleDetailView callbacks (showData, setComments, setLikeCommentBean,
 * showRewardDialog and others), which fill ArticleDetailAdapter inside a RecyclerView and update
 * the toolbar and comment bar. State shared across these paths includes mResourceBean,
 * mArticleDetailBean, mLoadState and the follow and collect flags. Order matters: showData must
 * run before handleContentLevel, which decides by content level what else to load. ReportPart and
 * SharePart carry the analytics and share work, while the lifecycle methods pause and resume web
 * video, ad video and the screenshot listener.
 */
package com.sohu.businesslibrary.articleDetailModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleDetailModel.iPresenter.ArticleDetailPresenter;
import com.sohu.businesslibrary.articleDetailModel.iView.ArticleDetailView;
import com.sohu.businesslibrary.articleDetailModel.parts.ReportPart;
import com.sohu.businesslibrary.articleDetailModel.parts.SharePart;
import com.sohu.businesslibrary.articleModel.adapter.viewholder.ArticleRewardViewHolder;
import com.sohu.businesslibrary.authorModel.activity.AuthorDetailActivity;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleCommentItemBean;
import com.sohu.businesslibrary.commonLib.bean.ArticleDetailBean;
import com.sohu.businesslibrary.commonLib.bean.AuthInfoBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ChannelBean;
import com.sohu.businesslibrary.commonLib.bean.CollectStatusBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.LikeCommentBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.bean.TaskBehaviorBean;
import com.sohu.businesslibrary.commonLib.bean.WithdrawTaskRewardBean;
import com.sohu.businesslibrary.commonLib.bean.request.TaskBehaviorRequest;
import com.sohu.businesslibrary.commonLib.utils.AudioServiceActivityLeak;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.utils.CusToastUtil;
import com.sohu.businesslibrary.commonLib.utils.RecyclerViewUtil;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.MyLinearLayoutManager;
import com.sohu.businesslibrary.commonLib.widget.NewRewardDialog;
import com.sohu.businesslibrary.commonLib.widget.commentX.CommentBarViewX;
import com.sohu.businesslibrary.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseElementListener;
import com.sohu.businesslibrary.commonLib.widget.report.FeedbackReportDialog;
import com.sohu.businesslibrary.commonLib.widget.video.SoHuAdVideo;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.DetailSocialViewHolder;
import com.sohu.businesslibrary.commonLib.widget.viewHolders.WebViewHolder;
import com.sohu.businesslibrary.newTaskModel.net.NewTaskNetManager;
import com.sohu.businesslibrary.reportModel.net.MessageNetManager;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.net.base.BaseResponseSubscriberX;
import com.sohu.commonLib.screenshots.ScreenShotFileObserver;
import com.sohu.commonLib.screenshots.ScreenShotFileObserverManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.LogUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.sharelibrary.bean.ShareInfoBean;
import com.sohu.shdataanalysis.pub.GlobalBuryManager;
import com.sohu.shdataanalysis.pub.bean.BuryPointBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.shdataanalysis.utils.LogPrintUtils;
import com.sohu.uilib.widget.DragView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;
import com.sohu.uilib.widget.refreshlayout.defaultview.EmptyLoadView;
import com.sohu.uilib.widget.refreshlayout.defaultview.EmptyRefreshView;
import com.sohu.videoplayerlibrary.JCVideoPlayer;
import com.sohu.videoplayerlibrary.JCVideoPlayerManager;
import com.umeng.socialize.UMShareAPI;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * 功能描述：文章详情页
 */
@Action(path = "infonews://sohu.com/native/article_detail")
public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ArticleDetailView {

    /**
     * Routed article code. It is read only when no ResourceBean parcel is present; an empty value
     * then finishes the activity.
     */
    @Extra
    public String code;
    @Extra
    public String source;
    /**
     * Routed entry marker. In initData, 3 gives a search spm and skips markAsRead, and 0 is
     * rewritten to 1 before being stored on the bean.
     */
    @Extra
    public int from;
    /**
     * When non-empty, this overrides any spm chosen from `from`, because it is applied after that
     * choice.
     */
    @Extra
    public String route_spm;
    @BindView(R2.id.toolbar_iv_back)
    ImageView mIvBack;
    @BindView(R2.id.toolbar_iv_more)
    ImageView mIvMore;
    /**
     * Loading placeholder. loadArticleBody shows it, and hideProgress or showError hides it and
     * clears its pulsing animation.
     */
    @BindView(R2.id.detail_background)
    View detailBackground;
    @BindView(R2.id.blank_page)
    UIBlankPage mBlankPage;
    @BindView(R2.id.rv_article_detail)
    RecyclerView mArticleDetailRv;
    @BindView(R2.id.nested_refresh_layout)
    NestedRefreshLayout mNestedRefreshLayout;
    @BindView(R2.id.prd_comment_bar)
    CommentBarViewX mCommentBarViewX;
    @BindView(R2.id.larl_attentionauthor)
    LinearLayout mLlAuthorInfo;
    @BindView(R2.id.cl_u_head_img)
    AvatarImageView mIvAvatar;
    @BindView(R2.id.tv_u_nickname)
    TextView mTvAuthorName;
    @BindView(R2.id.detail_attention)
    UIButton mBtFollow;

    /**
     * Hidden by showError and shown again only when showData receives an article.
     */
    @BindView(R2.id.dragView)
    DragView mDragView;

    /**
     * Key used both for the launch extra and for the saved-instance bundle, so either path can
     * restore the same ResourceBean.
     */
    private static final String BEAN = "bean";

    /**
     * Describes what to load and carries spm, scm and code. initData, onNewIntent,
     * updateResourceBean and onRestoreInstanceState can each replace it.
     */
    private ResourceBean mResourceBean;
    /**
     * Stays null until showData runs. Share, collect and the more button all check it before
     * acting.
     */
    private ArticleDetailBean mArticleDetailBean;
    /**
     * Read from the launch extra. When true, showData schedules scrollToBottom 1000 ms later, and
     * scrollToBottom resets it.
     */
    private boolean isToBottom = false;
    private String mAuthorId;
    private ArticleDetailAdapter mAdapter;
    private ChannelBean mReferChannelBean = new ChannelBean();
    /**
     * Holds one of the LOAD_* constants below. It guards the retry click, and the 3-second
     * placeholder animation runs only while it is LOADING.
     */
    private int mLoadState = LOAD_BEFORE;
    /**
     * Becomes false only for content level 3. That stops comment paging when the list reaches its
     * end.
     */
    private boolean mIsShowCommentArea = true;
    /**
     * Seeded from the server comment count and incremented locally for each comment added through
     * addCommentAtFirst.
     */
    private int mCommentNum;
    /**
     * The current follow state, passed to toggleFollow so the presenter knows which way to switch.
     * getFollowStatus and postFollowSuccess update it.
     */
    private boolean mIsFollowed;
    /**
     * getCollectStatusSuccess sets this and collectSuccess flips it. collect() sends 0 when it is
     * true and 1 when it is false.
     */
    public boolean isCollect;//文章详情页 收藏状态
    private MyLinearLayoutManager myLinearLayoutManager;
    /**
     * Set when setComments receives a null list. While true, reaching the bottom of the list
     * requests no further comment pages.
     */
    private boolean mIsBadWork;
    /**
     * Stored by handleContentLevel and read later by showRewardDialog when it rebuilds the social
     * area.
     */
    private int mLevel;
    private ReportPart mReport = new ReportPart(this);

    private SharePart mShare = new SharePart(this);
    /**
     * Event-bus subscription created in setListener and disposed in onDestroy.
     */
    private Disposable subscription;

    //详情加载tti ttl时间埋点
    public static final String SPM_REFER = "smzx.content.fd";
    /**
     * spm passed to the presenter when the end-of-content ad is requested, which happens for level
     * 0 only.
     */
    private static final String SPM_CONTENT_END_AD = "smzx.content.ad-content-end";
    private static final String TAG = "ArticleDetailActivity";
    /**
     * These two flags make each timing report go out once. sendLoadDetailTimeEvent returns early
     * once both are true, and type "3" sets both without reporting.
     */
    public boolean sIsSendCreateTimeEvent = false;
    public boolean sIsSendLoadDataTimeEvent = false;
    /**
     * Uptime timestamps. The create time reported is startLoadDataTime minus startCreateTime.
     */
    private long startCreateTime = 0;
    private long startLoadDataTime = 0;
    private static final String IS_TO_BOTTOM = "isToBottom";
    /**
     * Set in onCreate. The first onPause clears it and leaves the pageInfoBean back and background
     * flags untouched.
     */
    private boolean isFirstBuryPv = false;
    /**
     * Set in onResume when the last bury point has this page's spmB and content id. The next
     * onPause consumes it and marks the page as having gone to the background.
     */
    private boolean isBackToFor = false;
    /**
     * 加载前
     */
    public static final int LOAD_BEFORE = 0;
    /**
     * Loading中
     */
    public static final int LOADING = 1;
    /**
     * 载入失败
     */
    public static final int LOAD_FAILURE = 2;
    /**
     * 载入完成
     */
    public static final int LOAD_SUCCESS = 3;


    /**
     * Added in onResume and removed in onPause, so screenshots are noticed only while the page is
     * in front. Only a finished screenshot sends the report event.
     */
    private ScreenShotFileObserver.ScreenShotLister mScreenShotListener = new ScreenShotFileObserver.ScreenShotLister() {
        @Override
        public void finishScreenShot(@Nullable String path) {
            LogUtil.debug(TAG, "finishScreenShot() called with: path = [" + path + "]");
            reportScreenContentEvent();
        }

        @Override
        public void beganScreenShot(@Nullable String path) {
            LogUtil.debug(TAG, "beganScreenShot() called with: path = [" + path + "]");
        }
    };

    /**
     * Launches without the IS_TO_BOTTOM extra, so bundle.getBoolean later yields false.
     */
    public static void start(Context context, ResourceBean resourceBean) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(BEAN, resourceBean);
        context.startActivity(intent);
    }

    /**
     * Same launch as above, but it also asks the page to jump to the comment title once the
     * article has loaded.
     */
    public static void start(Context context, ResourceBean resourceBean, boolean isToBottom) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(BEAN, resourceBean);
        intent.putExtra(IS_TO_BOTTOM, isToBottom);
        context.startActivity(intent);
    }
    @Override
    protected boolean variableFont() {
        return true;
    }
    @Override
    protected int getContentViewResId() {
        return R.layout.activity_article_detail;
    }

    /**
     * Share info is built on each send only to supply the title and content URL. The dialog itself
     * is handed to the presenter with the text. mArticleDetailBean must already be set by
     * showData, because its code and channel id are read here.
     */
    @Override
    public void showCommentDialog() {
        final InputCommentDialog dialog = new InputCommentDialog(mContext);
        dialog.setOnSendClickListener(new InputCommentDialog.OnSendClickListener() {
            @Override
            public void onSend(String commentText) {
                ShareInfoBean shareInfoBean = mShare.buildShareInfo(mResourceBean, mArticleDetailBean);
                mPresenter.publishComment(mArticleDetailBean.getCode(), shareInfoBean.getTitle(), shareInfoBean.getContentUrl(), mArticleDetailBean.getChannelId(),
                        commentText, dialog);
            }
        });
        dialog.show();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(AudioServiceActivityLeak.wrap(newBase));
    }

    @Override
    protected ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter(this);
    }

    @Override
    protected void initData() {
        // Cache trimming is requested before the intent is checked, so it happens even when the
        // activity finishes at once.
        mPresenter.clearExcessCache();

        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }

        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            finish();
            return;
        }
        // getParcelable gives null when the extra is absent, so the instanceof test sends that
        // case to the route-code branch.
        Parcelable parcelable = bundle.getParcelable(BEAN);
        isToBottom = bundle.getBoolean(IS_TO_BOTTOM);

        if (parcelable instanceof ResourceBean) {
            mResourceBean = (ResourceBean) parcelable;

            // Later code reads getArticleBean() without a null check, so a parcel without one ends
            // the page here.
            if (mResourceBean.getArticleBean() == null) {
                finish();
                return;
            }
        } else {
            if (TextUtils.isEmpty(code)) {
                finish();
                return;
            }
            // 没有传入bean时，根据code构建
            mResourceBean = new ResourceBean();
            mResourceBean.setCode(code);
            mResourceBean.setContentType(Constants.ContentType.TEXT_IMAGE.getValue());

            // Example: from 3 gives spm "smzx.search.content" and from 0 is stored as 1. A
            // non-empty route_spm then replaces whichever spm was set, because it is applied
            // afterwards.
            if (from == 3) {
                mResourceBean.setSpm("smzx.search.content");
            } else if (from == 0) {
                from = 1;
            }
            mResourceBean.setFrom(from);
            if (!TextUtils.isEmpty(route_spm)) {
                mResourceBean.setSpm(route_spm);
            }

            // A minimal ArticleBean holding only the code, so later getArticleBean() calls are
            // never null on this path.
            ArticleBean articleBean = new ArticleBean();
            articleBean.setCode(code);
            mResourceBean.setArticleBean(articleBean);
            // 来源为push时上报一次消费行为
            reportConsumeBehavior(code, source);
        }

        // spmB, scm and pageInfoBean feed the analytics calls below. When the id or title is still
        // unknown, "not found" is used, and showData rebuilds pageInfoBean with the server's id
        // and title.
        spmB = "content";
        scm = mResourceBean.getScm();
        String content_id = TextUtils.isEmpty(mResourceBean.getArticleBean().getId()) ? "not found" : mResourceBean.getArticleBean().getId();
        String title = TextUtils.isEmpty(mResourceBean.getArticleBean().getTitle()) ? "not found" : mResourceBean.getArticleBean().getTitle();
        pageInfoBean = new PageInfoBean(content_id, title,
                "", String.valueOf(mResourceBean.getContentType()), "", mResourceBean.getRequestId());

        //设置spm和refer
        mReferChannelBean.setDefSpm(SPM_REFER);
        mReferChannelBean.setRecSpm(SPM_REFER);

        // Refresh and load views have zero height, and their listeners reset the state at once, so
        // a pull never leaves the layout stuck refreshing or loading.
        mNestedRefreshLayout.setRefreshView(new EmptyRefreshView(this));
        mNestedRefreshLayout.setRefreshHeight(0);
        mNestedRefreshLayout.setLoadView(new EmptyLoadView(this));
        mNestedRefreshLayout.setLoadHeight(0);
        mNestedRefreshLayout.setOnRefreshListener(new NestedRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mNestedRefreshLayout.setRefreshing(false);
            }
        });
        mNestedRefreshLayout.setOnLoadListener(new NestedRefreshLayout.OnLoadListener() {
            @Override
            public void onLoad() {
                mNestedRefreshLayout.setLoading(false);
            }
        });

        // The adapter receives pvId, mEventProducerTag and spmB, so these must be set before this
        // line.
        mAdapter = new ArticleDetailAdapter(pvId, mEventProducerTag, spmB, mReferChannelBean, mResourceBean);

        myLinearLayoutManager = new MyLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        mArticleDetailRv.setLayoutManager(myLinearLayoutManager);
        mArticleDetailRv.setAdapter(mAdapter);
        // With the item animator removed, adapter updates apply without change animations.
        mArticleDetailRv.setHasFixedSize(true);
        mArticleDetailRv.setItemAnimator(null);
        // When the comment title becomes visible, reportFirstOpen is sent. In both directions the
        // flag is passed to the comment bar, which later returns it in onNumClick.
        mAdapter.setCommentTitleVisibilityListener(new ArticleDetailAdapter.CommentTitleVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(boolean isVisibility) {
                if (isVisibility) {
                    //评论标题可见时上报
                    mReport.reportFirstOpen(mResourceBean, mArticleDetailBean);
                }
                mCommentBarViewX.setShowCommentArea(isVisibility);
            }
        });

        // INVISIBLE rather than GONE keeps the toolbar layout steady while the author block
        // appears and disappears.
        mAdapter.setAuthorInfoVisibilityListener(new ArticleDetailAdapter.AuthorInfoVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(boolean isVisibility) {
                if (isVisibility) {
                    mLlAuthorInfo.setVisibility(View.VISIBLE);
                } else {
                    mLlAuthorInfo.setVisibility(View.INVISIBLE);
                }
            }
        });

        //这个回调给showFeedBackReportDialog使用
        mAdapter.setClickListener(new MBaseElementListener() {
            @Override
            public void onElementClick(View view, int position) {
                // Only ad_dislike is registered with the adapter, and it opens the feedback dialog
                // with isAD true.
                if (view.getId() == R.id.ad_dislike) {
                    showFeedBackReportDialog(position, true);
                }
            }
        }, R.id.ad_dislike);

        // 开始加载文章详情
        startLoadDataTime = SystemClock.uptimeMillis();
        // State 1 reports create time. Example: created at uptime 1000 and loading started at 1180
        // gives 180 ms, which passes the 0–5000 ms filter.
        sendLoadDetailTimeEvent(1, null);
        loadArticleBody();

        // Search entries (from 3) are not marked read. A from of 0 was already turned into 1
        // above.
        if (mResourceBean.getFrom() != 3) {
            mPresenter.markAsRead(mResourceBean);
        }

        mPresenter.refreshUserInfo();
    }

    @Override
    protected void initView() {
        // ImmersionBar is given the skin's normal background colour and the inverse of darkMode.
        boolean darkMode = InfoNewsSkinManager.isDarkMode();
        //初始化状态栏
        ImmersionBar.with(this)
                .v2(InfoNewsSkinManager.getSkinColor(R.color.cl_bg_normal))
                .C2(!darkMode).P0();

        // showProgress only resets mLoadState to LOAD_BEFORE; it shows no view.
        showProgress();

        // 三秒后仍在加载时，让占位背景闪烁
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadState != LOADING) {
                    return;
                }

                if (detailBackground.getVisibility() == View.GONE) {
                    // 已经加载好数据
                    return;
                }
                final AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                alphaAnimation.setRepeatMode(Animation.REVERSE);
                alphaAnimation.setDuration(600);
                alphaAnimation.setRepeatCount(Animation.INFINITE);
                detailBackground.startAnimation(alphaAnimation);
            }
        }, 3000);
    }

    @Override
    protected void setListener() {
        // Back calls reportPageEntry with the current bury bean, then closes the page.
        SingleClickHelper.setOnClickListener(mIvBack, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                //上报页面退出
                mReport.reportPageEntry(getCurrentBuryBean());
                finish();
            }
        });
        // Does nothing until both beans exist, so the share dialog always has article data.
        SingleClickHelper.setOnClickListener(mIvMore, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mResourceBean != null && mArticleDetailBean != null) {
                    mShare.showShareDialog(mResourceBean, mArticleDetailBean, isCollect);
                    mReport.reportPageLeave(mResourceBean, mArticleDetailBean, getCurrentBuryBean());
                }
            }
        });
        SingleClickHelper.setOnClickListener(mBtFollow, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The login interceptor wraps only the toggle. The follow-click event below fires
                // right away whenever the author is not yet followed, using label "5".
                InterceptorUtils.execute(new LoginInterceptor(), new ActionTarget(mContext, 0) {
                    @Override
                    public void doAction() {
                        mPresenter.toggleFollow(mAuthorId, mIsFollowed);
                    }
                });

                if (!mIsFollowed) {
                    BuryUtil.buryFollowClick("5"
                            , mAuthorId
                            , mResourceBean.getArticleBean().getId()
                            , mResourceBean.getArticleBean().getTitle()
                            , pageInfoBean
                            ,getCurrentBuryBean()
                            , null);
                }
            }
        });
        SingleClickHelper.setOnClickListener(mLlAuthorInfo, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mAuthorId)) {
                    AuthorDetailActivity.start(mContext, mAuthorId);
                    BuryUtil.buryAuthorClick("5", null,  getCurrentBuryBean(),null);
                }
            }
        });
        // Retry is ignored while a load is running. Otherwise it resets the state and loads the
        // article again.
        mBlankPage.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mLoadState == LOADING) {
                    return;
                }

                showProgress();
                loadArticleBody();
            }
        });

        //列表滚动监听
        mArticleDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                int lastVisibleItem = manager.findLastVisibleItemPosition();
                int childItemCount = recyclerView.getChildCount();
                // Example: with 20 items, stopping with position 19 visible, comments shown and no
                // null list seen requests the next page. The page number is raised first, so each
                // idle stop at the end asks for one more page, using the same trailing arguments
                // as the page-1 load in handleContentLevel.
                if (
                        newState == RecyclerView.SCROLL_STATE_IDLE
                                && lastVisibleItem == totalItemCount - 1 && childItemCount > 0
                                && !mIsBadWork && mIsShowCommentArea) {
                    // 滑到底部时加载下一页评论
                    mPresenter.setPageNo(mPresenter.getPageNo() + 1);
                    mPresenter.loadComments(mResourceBean.getCode(), mPresenter.getCommentType(), mPresenter.getPageNo(), 8, 1);
                }
                // 停止滚动时处理广告视频的自动播放
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlay();
                }

                //上报一次列表首屏曝光
                mReport.reportFirstExposure(mResourceBean, mArticleDetailBean);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Horizontal-only or zero moves are skipped, so progress is reported only for
                // vertical movement.
                if (dy != 0) {
                    //上报文章页面滚动进度
                    mReport.reportScrollProgress(mResourceBean, mArticleDetailBean, recyclerView);
                }
            }
        });
        //监听点赞状态变化
        mPresenter.getLikeSubject().addObserver(new ArticleDetailPresenter.IArticleLikeObserver() {
            @Override
            public void onLikeChanged(boolean isLiked) {
                mCommentBarViewX.setIsLike(isLiked);
            }
        });
        //评论框进行发布
        mCommentBarViewX.setOnCommentPublishClickListener(new CommentBarViewX.OnCommentPublishClickListener() {
            @Override
            public void onPublish(String commentText, InputCommentDialog inputCommentDialog) {
                ShareInfoBean shareInfoBean = mShare.buildShareInfo(mResourceBean, mArticleDetailBean);
                mPresenter.publishComment(mArticleDetailBean.getCode(), shareInfoBean.getTitle(), shareInfoBean.getContentUrl(), mArticleDetailBean.getChannelId(),
                        commentText, inputCommentDialog);
            }
        });
        //评论点赞
        mCommentBarViewX.setOnCommentLikeClickListener(new CommentBarViewX.OnCommentLikeClickListener() {
            @Override
            public void onLike(boolean isLike) {
                // The bar's new like state goes to the shared like subject, which then notifies
                // the observer registered above.
                mPresenter.getLikeSubject().toggleLike(isLike, 1);
            }
        });
        //评论框进行收藏
        mCommentBarViewX.setOnCommentCollectClickListener(isCollected -> {
            if (mResourceBean != null && mArticleDetailBean != null) {
                reportCollectEvent("1");
                collect();
            }
        });
        //评论框进行分享
        mCommentBarViewX.setOnCommentShareClickListener(() -> {
            if (mResourceBean != null && mArticleDetailBean != null) {
                mShare.showShareDialog(mResourceBean, mArticleDetailBean, isCollect);
                mReport.reportTertiaryAction(mResourceBean, mArticleDetailBean, getCurrentBuryBean());
            }
        });
        //评论展示
        mCommentBarViewX.setOnCommentNumClickListener(new CommentBarViewX.OnCommentNumClickListener() {
            @Override
            public void onNumClick(boolean isShowCommentArea) {
                if (isShowCommentArea) {
                    RecyclerViewUtil.smoothScrollToPosition(mArticleDetailRv, 0, 0);
                    mReport.reportPrimaryAction(mResourceBean, mArticleDetailBean, getCurrentBuryBean());
                } else {
                    RecyclerViewUtil.scrollToPosition(mArticleDetailRv, mAdapter.getCommentTitlePosition(), 0);
                    mReport.reportSecondaryAction(mResourceBean, mArticleDetailBean, getCurrentBuryBean());
                }
            }
        });

        // Event type 127 carries an Integer position to scroll to. Type 134 runs the same
        // login-guarded follow toggle as the follow button, but with bury label "1".
        subscription = RxBus.getInstance().observeEvent(BaseEvent.class).d6(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent baseEvent) throws Exception {
                switch (baseEvent.eventType) {
                    case 127:
                        Integer position = (Integer) baseEvent.payload;
                        RecyclerViewUtil.smoothScrollToPosition(mArticleDetailRv, position, 0);
                        break;
                    case 134:
                        InterceptorUtils.execute(new LoginInterceptor(), new ActionTarget(mContext, 0) {
                            @Override
                            public void doAction() {
                                mPresenter.toggleFollow(mAuthorId, mIsFollowed);
                            }
                        });

                        if (!mIsFollowed) {
                            BuryUtil.buryFollowClick("1"
                                    , mAuthorId
                                    , mResourceBean.getArticleBean().getId()
                                    , mResourceBean.getArticleBean().getTitle()
                                    ,pageInfoBean
                                    , getCurrentBuryBean()
                                    , null);
                        }
                        break;
                }
            }
        });
    }

    /**
     * 根据可见区域停止或自动播放列表中的广告视频
     */
    protected void autoPlay() {

        // count is the number of visible items. Example: first visible 4 and last visible 7 give
        // 4.
        int pos = myLinearLayoutManager.findFirstVisibleItemPosition();
        int count = myLinearLayoutManager.findLastVisibleItemPosition() - pos + 1;

        JCVideoPlayer player = JCVideoPlayerManager.getCurrentPlayer();
        Rect playerRect = new Rect();

        // 当前播放器可见高度不超过五分之一时释放播放
        if (player != null) {
            int playerViewHeight = player.getHeight();
            player.getGlobalVisibleRect(playerRect);
            // Example: a 500 px player whose currentState is 2 and of which 80 px are visible is
            // below the 100 px threshold, so every video is released and nothing new starts.
            if (player.currentState == 2 && Math.abs(playerRect.bottom - playerRect.top) <= playerViewHeight / 5) {
                JCVideoPlayer.releaseAllVideos("");
                return;
            }
        }

        if (count > 0) {
            // getChildAt indexes the attached children from 0, which matches the visible range
            // counted above.
            for (int i = 0; i < count; i++) {
                View view = myLinearLayoutManager.getChildAt(i);
                if (view == null) {
                    continue;
                }

                JCVideoPlayer playerView = view.findViewById(R.id.sohu_ad_video);
                // 只处理设置了画面点击监听的广告视频
                if (playerView instanceof SoHuAdVideo) {
                    // An ad video with no surface click listener is never auto-played.
                    if (((SoHuAdVideo) playerView).getSurfaceClickListener() == null) {
                        continue;
                    }

                    int viewHeight = playerView.getHeight();
                    playerView.getLocalVisibleRect(playerRect);
                    int adScreenVisibleHeight = Math.abs(playerRect.bottom - playerRect.top);

                    // 露出高度不小于一半时才自动播放
                    if (adScreenVisibleHeight >= viewHeight / 2) {
                        if (playerRect.bottom + playerRect.top <= 0 || playerRect.bottom >= DisplayUtil.getScreenHeight()) {
                            // 不在可视区域
                            continue;
                        }

                        if (!NetUtil.isConnected(mContext)) {
                            // 无网络不处理
                            continue;
                        }

                        //已处于这些播放状态时不处理
                        if (JCVideoPlayer.currentPlayState == 1 ||
                                JCVideoPlayer.currentPlayState == 2 ||
                                JCVideoPlayer.currentPlayState == 5 ||
                                JCVideoPlayer.currentPlayState == 6) {
                            continue;
                        }

                        // All videos are released first, so only this ad plays. The loop does not
                        // stop, though, so a later qualifying ad in the same pass can take over.
                        JCVideoPlayer.releaseAllVideos("");
                        ((SoHuAdVideo) playerView).prepareVideo();
                        ((SoHuAdVideo) playerView).startPlayback();
                        ((SoHuAdVideo) playerView).setIsNeedResumeVolume(true);
                    }
                }
            }
        }
    }

    /**
     * 加载文章数据
     */
    private void loadArticleBody() {

        // The load is requested before the placeholder is shown and the state becomes LOADING,
        // which is what the retry guard and the 3-second animation check.
        mPresenter.loadArticleDetail(mResourceBean);

        detailBackground.setVisibility(View.VISIBLE);
        mLoadState = LOADING;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Share results from other apps are forwarded to UMShareAPI.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The timestamp is taken before super.onCreate, so create time also covers the base class
        // setup.
        isFirstBuryPv = true;
        startCreateTime = SystemClock.uptimeMillis();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The event-bus subscription is dropped and UMShareAPI released once the page is
        // destroyed.
        if (subscription != null) {
            subscription.dispose();
        }
        UMShareAPI.get(this).release();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only mResourceBean is replaced; this method starts no reload and makes no adapter
        // change.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                Parcelable parcelable = bundle.getParcelable(BEAN);
                if (parcelable instanceof ResourceBean) {
                    mResourceBean = (ResourceBean) parcelable;
                }
            }
        }
    }

    @Override
    public void updateResourceBean(ResourceBean resourceBean) {
        // Swapping the bean also marks the new resource as read.
        this.mResourceBean = resourceBean;
        mPresenter.markAsRead(resourceBean);
    }

    @Override
    protected void onPause() {
        // Example: first pause after creation leaves the flags alone. A pause after a resume that
        // matched this page sets background true and back false. Any other pause sets back true
        // and background false.
        if (isFirstBuryPv){
            //如果是第一次埋点pv则不需要设置
            isFirstBuryPv = false;
        } else {
            if (isBackToFor){
                //如果是到了后台又回来了则设置background为true,back为false
                LogPrintUtils.e("xiaoming:埋点了，是到后台又回来了background = true");
                isBackToFor = false;
                pageInfoBean.background = true;
                pageInfoBean.back = false;
            }else {//如果是到了其他activity则back设置为true,background为false
                pageInfoBean.back = true;
                pageInfoBean.background = false;
            }
        }
        // Scroll percent is reported before super.onPause, then the resource is marked read.
        mReport.reportScrollPercent(mResourceBean, mArticleDetailBean, mArticleDetailRv);
        super.onPause();
        mResourceBean.setHaveRead(true);
        // The presenter registers events while paused and unregisters them in onResume.
        mPresenter.registerEvents();
        ScreenShotFileObserverManager.INSTANCE.removeListener(mScreenShotListener);

        // Layout position 2 is where a WebViewHolder is expected; its web content is paused until
        // onResume.
        RecyclerView.ViewHolder viewHolder = mArticleDetailRv.findViewHolderForLayoutPosition(2);
        if (viewHolder instanceof WebViewHolder) {
            //web视频暂停
            ((WebViewHolder) viewHolder).pauseWebView();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // The bean is restored before super runs, so later restore steps already see it.
        mResourceBean = savedInstanceState.getParcelable(BEAN);
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Guarded by login. The request value is computed when the action runs, as 0 to uncollect or 1
     * to collect, and the result arrives in collectSuccess or collectFailed.
     */
    public void collect() {
        if (mResourceBean != null && mArticleDetailBean != null) {
            InterceptorUtils.execute(new LoginInterceptor(), new ActionTarget(this, 0) {
                @Override
                public void doAction() {
                    int isCollectInt = isCollect ? 0 : 1;
                    mPresenter.updateCollect(mArticleDetailBean.getCode(), isCollectInt);
                }
            });
        }
    }

    /**
     * 上报收藏点击事件
     */
    public void reportCollectEvent(String labelName) {
        // Only attempts to collect are reported. The article id and the label go into the JSON
        // extension of event "9401".
        if (isCollect) {
            return;
        }

        if (mResourceBean != null && mResourceBean.getArticleBean() != null) {
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("id", mResourceBean.getArticleBean().getId());
            jsonObject.addProperty("s", labelName);
            DataAnalysisUtil.sendEventWithExt("9401", getCurrentBuryBean(), pageInfoBean, jsonObject.toString());
        }
    }

    @Override
    public void collectSuccess() {
        // 设置文章详情页 收藏状态
        isCollect = !isCollect;
        mCommentBarViewX.setIsCollect(isCollect);
        if (isCollect) {
            showToast(R.string.collect_suc);
        } else {
            showToast(R.string.collect_fail);
        }
    }

    @Override
    public void collectFailed() {
        showToast(R.string.network_no_or_weak);
    }

    @Override
    public void getCollectStatusSuccess(CollectStatusBean bean) {
        // Only a status of 1 counts as collected.
        isCollect = (bean.getCollectStatus() == 1);
        mCommentBarViewX.setIsCollect(isCollect);
    }

    @Override
    public void getCollectStatusFailed() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume mirrors onPause: it unregisters presenter events, retries ad auto-play,
        // restores the screenshot listener, resumes the web holder at position 2 and notifies the
        // reward holder at position 3.
        mPresenter.unregisterEvents();
        autoPlay();

        ScreenShotFileObserverManager.INSTANCE.addListener(mScreenShotListener);

        RecyclerView.ViewHolder viewHolder = mArticleDetailRv.findViewHolderForLayoutPosition(2);
        if (viewHolder instanceof WebViewHolder) {
            //web视频继续播放
            ((WebViewHolder) viewHolder).resumeWebView();
        }

        RecyclerView.ViewHolder viewHolder1 = mArticleDetailRv.findViewHolderForLayoutPosition(3);
        if (viewHolder1 instanceof ArticleRewardViewHolder){
            //通知打赏模块页面恢复
           ((ArticleRewardViewHolder) viewHolder1).onResume();
        }
        //这样去获取前页pv名称
        try {
            // If the previous bury point has the same spmB and content id, the page has come back
            // from the background rather than from another page. Any exception here, such as a
            // null pageInfoBean, is printed and leaves isBackToFor unchanged.
            BuryPointBean preBuryBean = GlobalBuryManager.getLastBuryPoint();
            String preSpmb = preBuryBean.spmB;
            String preContentId = preBuryBean.pageInfoBean.content_id;
            String currentContentId = pageInfoBean.content_id;
            LogPrintUtils.e("xiaoming:onresume，prePv是：" + preSpmb + ",preContentId"+preContentId+",currentContentId:"+currentContentId);
            if (this.spmB.equals(preSpmb) && preContentId.equals(currentContentId)){
                //如果pageInfo中的content_id是相同的，说明是到后台又回到前台了
                LogPrintUtils.e("xiaoming:是到后台又回来了");
                isBackToFor = true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // A null bean is not saved, so on restore getParcelable yields null.
        if (mResourceBean != null) {
            outState.putParcelable(BEAN, mResourceBean);
        }

        super.onSaveInstanceState(outState);
    }

    public void scrollToBottom() {
        // Clearing the flag first keeps a later showData from scheduling the jump again.
        isToBottom = false;
        RecyclerViewUtil.scrollToPosition(mArticleDetailRv, mAdapter.getCommentTitlePosition(), 0);
    }

    @Override
    public void showProgress() {
        // Resets only mLoadState; loadArticleBody then switches it to LOADING.
        mLoadState = LOAD_BEFORE;
    }

    @Override
    public void hideProgress() {
        // Ends the pulsing placeholder before hiding it and puts the blank page into state 4.
        detailBackground.clearAnimation();
        detailBackground.setVisibility(View.GONE);
        mBlankPage.setState(4);
        mLoadState = LOAD_SUCCESS;
    }

    @Override
    public void showError(int errorType) {
        // The page is stripped to the blank page so no action needs article data. Each branch sets
        // a blank-page state and reports an H5 error for the article URL with a matching message
        // string.
        mCommentBarViewX.setVisibility(View.GONE);
        mIvMore.setVisibility(View.GONE);
        detailBackground.clearAnimation();
        mDragView.setVisibility(View.GONE);

        String h5UrlPath = mResourceBean.getArticleBean().getUrl();
        detailBackground.setVisibility(View.GONE);
        if (errorType == -2) {
            mBlankPage.setState(2);
            MessageNetManager.reportH5Error(h5UrlPath, mContext.getString(R.string.net_exception));
        } else if (errorType == 3) {
            mBlankPage.setBlankImage(R.drawable.img_blank_error)
                    .setBlankTitle(getResources().getString(R.string.empty_error_tip))
                    .setBlankDescription(getResources().getString(R.string.empty_error_des))
                    .setState(3);
            MessageNetManager.reportH5Error(h5UrlPath, mContext.getString(R.string.article_deleted));
        } else {
            MessageNetManager.reportH5Error(h5UrlPath, mContext.getString(R.string.unknown_exception));
            mBlankPage.setState(2);
        }

        mLoadState = LOAD_FAILURE;
    }

    @Override
    public void showData(ArticleDetailBean bean) {
        // A null bean is ignored, and the page stays in whatever state it was in.
        if (bean == null) {
            return;
        }
        // Collect status is requested only for logged-in users; otherwise isCollect keeps its
        // default of false.
        if (UserInfoManager.isLoggedIn()) {
            mPresenter.loadCollectStatus(mResourceBean.getArticleBean().getCode());
        }
        mCommentBarViewX.setVisibility(View.VISIBLE);
        mIvMore.setVisibility(View.VISIBLE);
        mDragView.setVisibility(View.VISIBLE);
        mArticleDetailBean = bean;
        // mAuthorId stays null when the article has no author info. The follow button and the
        // author click then do nothing useful.
        mAuthorId = bean.getAuthorInfo() == null ? null : bean.getAuthorInfo().getId();
        mAdapter.setTitleData(bean);
        mAdapter.setAuthorInfo(bean);
        mAdapter.setArticleDetail(bean);
        handleTitleBarAuthorInfo(bean.getAuthorInfo());//更新头像信息

        // Runs after the adapter has the article, because the level decides which extra sections
        // and requests follow.
        handleContentLevel(mArticleDetailBean.getContentLevel());

        if (isToBottom) {
            // The 1000 ms delay gives the list time to lay out before it jumps to the comment
            // title.
            mArticleDetailRv.postDelayed(new Runnable() {
                @Override
                public void run() {
                    scrollToBottom();
                }
            }, 1000);
        }

        // Follow status is requested even when mAuthorId is null.
        mPresenter.followAuthor(mAuthorId);
        String content_id = bean.getId();
        String title = bean.getTitle();
        // pageInfoBean is rebuilt with the server's id and title in place of the "not found"
        // placeholders used in initData.
        pageInfoBean = new PageInfoBean(content_id, title,
                "", String.valueOf(mResourceBean.getContentType()), "", mResourceBean.getRequestId());
    }

    @Override
    public void showReferArticle(List<ResourceBean> list) {
        mAdapter.setReferences(list);
    }

    /**
     * @param commentListX 替换评论列表
     */
    @Override
    public void setComments(List<ArticleCommentItemBean> commentListX) {
        //1. 标示无有用数据的列表，之后滑到底部不再加载
        this.mIsBadWork = (commentListX == null);

        // Replaces the adapter's whole comment list with this one, null included.
        mAdapter.replaceComments(commentListX);
    }

    /**
     * @param likeComment 获取点赞评论数
     */
    @Override
    public void setLikeCommentBean(LikeCommentBean likeComment) {
        // A null bean changes neither the count nor the like state.
        if (likeComment == null) {
            return;
        }
        this.mCommentNum = likeComment.getCommentCount();
        //1. 评论数
        mAdapter.setCommentCount(this.mCommentNum);
        mCommentBarViewX.setCommentNum(mCommentNum);
        //2. 点赞数
        mPresenter.getLikeSubject().setData(mResourceBean, likeComment.getLikeCount(), likeComment.isLiked(),getCurrentBuryBean());
    }

    @Override
    public void addComments(List<ArticleCommentItemBean> clist) {
        // An empty or null page is taken to mean the end of the comments and reports
        // read-complete.
        mAdapter.setComments(clist);
        if (clist == null || clist.size() == 0) {
            mReport.reportReadComplete(mResourceBean, mArticleDetailBean);
        }
    }

    @Override
    public void addCommentAtFirst(ArticleCommentItemBean bean) {
        mAdapter.addComment(bean);

        // Pre-increment, so the bar shows the new total. Example: 12 becomes 13 before display.
        mCommentBarViewX.setCommentNum(++mCommentNum);
        RecyclerViewUtil.scrollToPosition(mArticleDetailRv, mAdapter.getCommentTitlePosition(), 0);
    }

    @Override
    public void getFollowStatus(FollowStatusInfoBean bean) {
        // A follow status that arrives before the article has loaded is dropped.
        if (mArticleDetailBean == null || bean == null) {
            return;
        }

        mIsFollowed = bean.isStatus();
        setFollowStatus();
    }

    @Override
    public void postFollowSuccess(boolean isFollow) {
        mIsFollowed = isFollow;
        setFollowStatus();
    }

    // 获取了头部(作者)更新所需的信息，更新头部
    private void handleTitleBarAuthorInfo(AuthorInfoBean authorInfo) {
        // Without author info, the toolbar keeps its empty avatar and name.
        if (authorInfo == null) {
            return;
        }

        // 设置顶部头像；
        mIvAvatar.setAvatar(authorInfo.getAvatarUrl());
        // 设置顶部加V标志；
        mIvAvatar.setLevel(authorInfo.getAuthInfo() == null ? -1 : authorInfo.getAuthInfo().getLevel());
        // 设置顶部作者名称；
        mTvAuthorName.setText(authorInfo.getUsername());
    }

    /**
     * Level 3 hides more and the comment bar and clears the comment title. Level 2 only hides
     * like. Other levels build the social area and load references; level 0 also loads reward info
     * and the end ad. Every level except 3 then requests like counts and comment page 1.
     */
    private void handleContentLevel(int level) {
        mLevel = level;
        if (level == 3) {
            // 该等级不展示更多和评论栏
            mIvMore.setVisibility(View.GONE);
            mCommentBarViewX.setVisibility(View.GONE);
            mIsShowCommentArea = false;
            mAdapter.clearCommentTitle();
            return;
        }

        if (level == 2) {
            // 该等级不展示点赞
            mCommentBarViewX.setDismissLike();
        } else {
            mAdapter.setSocialData(new DetailSocialViewHolder.DetailSocialData(mShare.buildShareInfo(mResourceBean, mArticleDetailBean),
                    mPresenter.getLikeSubject(), level != 1, false));

            // References are requested only with a network and a loaded article, because the
            // channel id comes from mArticleDetailBean.
            if (NetUtil.isNetworkAvailable() && mArticleDetailBean != null) {
                mPresenter.loadReferArticles(pvId, SPM_REFER, mResourceBean.getScm(), mResourceBean.getSpm(), mResourceBean.getCode(), mArticleDetailBean.getChannelId());
            }

            if (level == 0) {
                mPresenter.showRewardInfo(mResourceBean);
                mPresenter.loadRewardInfo(mResourceBean);
                mPresenter.loadContentEndAd(pvId, SPM_CONTENT_END_AD);
            }

            // This reward type matches the 10020 branch of showRewardDialog, which also refreshes
            // the social area.
            mPresenter.claimTaskReward(10020, true);
        }

        mPresenter.likeComment(mResourceBean.getCode());
        mPresenter.loadComments(mResourceBean.getCode(), mPresenter.getCommentType(), 1, 8, 1);
    }

    @Override
    public void showContentEndAd(List<ResourceBean> ads) {
        mAdapter.setContentEndAd(ads);
    }

    @Override
    public void loadingMore() {
        mAdapter.showLoadingMore();
    }

    @Override
    public void showRewardDialog(WithdrawTaskRewardBean bean, int rewardType, boolean isDefaultInfo) {
        if (bean == null) {
            return;
        }

        // For 10020 the social area is rebuilt with mLevel == 0 and a flag for status 777. The
        // dialog and event "9558" appear only for non-default info with status 0.
        if (rewardType == 10020) {
            // 更新社交区域的提现状态
            mAdapter.setSocialData(new DetailSocialViewHolder.DetailSocialData(mShare.buildShareInfo(mResourceBean, mArticleDetailBean),
                    mPresenter.getLikeSubject(), mLevel == 0, bean.getStatus() == 777));

            if (isDefaultInfo || bean.getStatus() != 0) {
                return;
            }

            NewRewardDialog.showDialog(mContext, bean, rewardType, spmB, pvId);
            DataAnalysisUtil.sendEventExt("9558"
                    , DataAnalysisUtil.createBuryPoint(spmB, "0","0", pvId), "");
            return;
        }

        // For 10010 the dialog and event "9557" appear only when isPopup is true. Any other reward
        // type is ignored.
        if (rewardType == 10010) {
            if (bean.isPopup()) {
                NewRewardDialog.showDialog(mContext, bean, rewardType, spmB, pvId);
                JsonObject jsonObject = new JsonObject();
                jsonObject.addProperty("from", "1");
                DataAnalysisUtil.sendEventExt("9557", DataAnalysisUtil.createBuryPoint(spmB,"0", "0", pvId), jsonObject.toString());
            }
        }
    }

    @Override
    public void showRewardCoins(ArticleRewardViewHolder.ArticleRewardData data) {
        mAdapter.setRewardData(data);
    }

    /**
     * Builds a fresh ArticleDetailBean holding only the publish time and a copy of the author info
     * that carries mIsFollowed. The adapter's author row can then update without changing
     * mArticleDetailBean.
     */
    private void setFollowStatus() {
        if (mIsFollowed) {
            mBtFollow.setText(R.string.author_followed);
        } else {
            mBtFollow.setText(R.string.author_unfollowed);
        }
        ArticleDetailBean tempBean = new ArticleDetailBean();
        if (mArticleDetailBean != null) {
            tempBean.setPublishTime(mArticleDetailBean.getPublishTime());
        }

        if (mArticleDetailBean.getAuthorInfo() != null) {
            AuthorInfoBean info = new AuthorInfoBean();
            info.setId(mArticleDetailBean.getAuthorInfo().getId());
            info.setAvatarUrl(mArticleDetailBean.getAuthorInfo().getAvatarUrl());
            info.setUsername(mArticleDetailBean.getAuthorInfo().getUsername());
            info.setFollowStatus(mIsFollowed);
            tempBean.setAuthorInfo(info);

            if (mArticleDetailBean.getAuthorInfo().getAuthInfo() != null) {
                AuthInfoBean authInfoBean = new AuthInfoBean();
                authInfoBean.setInfo(mArticleDetailBean.getAuthorInfo().getAuthInfo().getInfo());
                authInfoBean.setLevel(mArticleDetailBean.getAuthorInfo().getAuthInfo().getLevel());

                info.setAuthInfo(authInfoBean);
                tempBean.setAuthorInfo(info);
            }
        }

        mAdapter.setAuthorInfo(tempBean);
    }

    /**
     * 反馈弹窗
     *
     * @param position
     * @param                  isAD 是否广告
     */
    private void showFeedBackReportDialog(final int position, boolean isAD) {
        // The bury point uses a 1-based position: adapter position 4 is sent as "5".
        FeedbackReportDialog rd = new FeedbackReportDialog(mContext, mAdapter.getResourceBean(position), "0", true, isAD);
        rd.show();
        DataAnalysisUtil.sendBuryEvent("9469", DataAnalysisUtil.createBuryPoint("home", "0", String.valueOf(position + 1), pvId));

        //不喜欢操作
        rd.setRemoveListener(new FeedbackReportDialog.OnClickDialogItem2RemoveListener() {
            @Override
            public void onRemoved() {
                // The item type is read again when removal happens. -211 hides the end ad, -203
                // removes that reference, and any other type is left alone.
                if (mAdapter.getItemType(position) == -211) {
                    // 移除广告
                    mAdapter.hideContentEndAd();
                    return;
                }

                if (mAdapter.getItemType(position) == -203) {
                    mAdapter.removeReference(position);
                }
            }
        });
    }

    /**
     * 来源为push时，上报一次消费资讯任务行为
     *
     * @param code
     */
    private void reportConsumeBehavior(String code, String source) {
        // Only the "push" source reports a behavior. On success a reward toast shows the returned
        // coin count, and failures are silent.
        if (!"push".equals(source)) {
            return;
        }
        NewTaskNetManager.getInstance().reportTaskBehavior(new TaskBehaviorRequest(code, 9))
                .H5(Schedulers.d())
                .Z3(AndroidSchedulers.mainThread())
                .subscribe(new BaseResponseSubscriberX<TaskBehaviorBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(TaskBehaviorBean obj) {
                        CusToastUtil.showRewardToast(1, obj.getRewardCoin());
                    }

                    @Override
                    public void onFailed(int code, String message, Throwable e) {
                    }
                });
    }

    /**
     * 上报详情页加载耗时，只上报 0~5000ms 之间的值
     *
     * @param event 事件编号
     * @param time  耗时
     * @param type  类型，为空时不上报
     */
    private void reportEvent(String event, long time, String type) {
        // Example: 0 and 5001 are dropped and 4999 is sent. The type is added to the JSON only
        // when non-empty.
        if (time <= 0 || time > 5000 || event == null)
            return;

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("time", String.valueOf(time));
        if (!TextUtils.isEmpty(type)) {
            jsonObject.addProperty("type", type);
        }

        DataAnalysisUtil.sendEventExt(event, getCurrentBuryBean(), jsonObject.toString());
    }

    /**
     * 上报详情页的创建耗时和数据加载耗时，每项只上报一次
     *
     * @param state 1代表开始加载数据，2代表数据加载完成
     * @param type  为"3"时不再上报
     */
    @Override
    public void sendLoadDetailTimeEvent(int state, String type) {
        // Example: created at 1000, loading started at 1180 and state 2 arriving at 1900 send 720
        // ms as "9700" and 900 ms as "9573". Once state 1 and state 2 have each run, both flags
        // are set and later calls do nothing.
        if (sIsSendCreateTimeEvent && sIsSendLoadDataTimeEvent) {
            //如果tti和ttl都已经上传了，直接返回，不需要再计算时间
            return;
        }
        if ("3".equals(type)) {
            sIsSendCreateTimeEvent = true;
            sIsSendLoadDataTimeEvent = true;
            return;
        }
        if (state == 1) {
            long createTime = startLoadDataTime - startCreateTime;
            sIsSendCreateTimeEvent = true;
            reportEvent("9699", createTime, type);
        } else if (state == 2) {
            long loadTime = SystemClock.uptimeMillis() - startLoadDataTime;
            long createTime = SystemClock.uptimeMillis() - startCreateTime;
            sIsSendLoadDataTimeEvent = true;
            reportEvent("9700", loadTime, type);
            reportEvent("9573", createTime, type);
        }
    }

    /**
     * 上报截屏事件
     */
    private void reportScreenContentEvent() {
        // The author id comes from the ArticleBean on mResourceBean, not from the loaded detail,
        // so routed entries without author info send no screenshot event.
        if (mResourceBean == null || mResourceBean.getArticleBean() == null || mResourceBean.getArticleBean().getAuthorInfo() == null) {
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", mResourceBean.getArticleBean().getId());
        jsonObject.addProperty("author_id", mResourceBean.getArticleBean().getAuthorInfo().getId());
        DataAnalysisUtil.sendEventWithExt("9534", getCurrentBuryBean(), pageInfoBean, jsonObject.toString());
    }

}
