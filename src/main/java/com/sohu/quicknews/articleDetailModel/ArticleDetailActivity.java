/*
 * Shows one article's detail screen: it reads the ResourceBean passed in the launch intent, asks
 * the presenter to load the article body, and then fills a single RecyclerView adapter with the
 * body, related articles, an end-of-content ad, like counts and pages of comments as the presenter
 * calls back through the view interface. mLoadState tracks the body load: loadArticleBody sets
 * LOADING, and hideProgress or showError end it. The retry button and the delayed pulse animation
 * both check that state. The content level in the loaded details decides which of the comment,
 * like, share, related-article and ad features are shown and requested. Scroll events drive
 * comment paging, read-progress reports, the floating red packet and muted autoplay of ad videos.
 * Collect, like and share actions go from the bottom comment bar to the presenter, and their
 * results come back through collectSuccess, the like subject and setLikeCommentBean.
 */
package com.sohu.quicknews.articleDetailModel;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.JsonObject;
import com.gyf.immersionbar.ImmersionBar;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.bean.ArticleCommentItemBean;
import com.sohu.commonLib.bean.ArticleDetailBean;
import com.sohu.commonLib.bean.ChannelBean;
import com.sohu.commonLib.bean.CollectStatusBean;
import com.sohu.commonLib.bean.LikeCommentBean;
import com.sohu.commonLib.bean.ResourceBean;
import com.sohu.commonLib.dataAnalysisModel.DataAnalysisUtil;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.manager.UserInfoManager;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleDetailModel.iPresenter.ArticleDetailPresenter;
import com.sohu.quicknews.articleDetailModel.iView.ArticleDetailView;
import com.sohu.quicknews.articleDetailModel.parts.ReportPart;
import com.sohu.quicknews.articleDetailModel.parts.SharePart;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.AudioServiceActivityLeak;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.quicknews.commonLib.utils.RecyclerViewUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionTarget;
import com.sohu.quicknews.commonLib.utils.actionutils.ActionUtils;
import com.sohu.quicknews.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.quicknews.articleModel.adapter.MyLinearLayoutManager;
import com.sohu.quicknews.commonLib.widget.commentX.CommentBarViewX;
import com.sohu.quicknews.commonLib.widget.commentX.InputCommentDialog;
import com.sohu.quicknews.commonLib.widget.video.SoHuAdVideo;
import com.sohu.quicknews.commonLib.widget.viewHolders.DetailSocialViewHolder;
import com.sohu.quicknews.reportModel.net.MessageNetManager;
import com.sohu.quicknews.shareModel.bean.ShareInfoBean;
import com.sohu.shdataanalysis.pub.bean.PageInfoBean;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;
import com.sohu.uilib.widget.refreshlayout.defaultview.EmptyLoadView;
import com.sohu.uilib.widget.refreshlayout.defaultview.EmptyRefreshView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.PlayerHolder;

import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ArticleDetailActivity extends BaseActivity<ArticleDetailPresenter> implements ArticleDetailView {
    /**
     * Used as both spm values of the refer channel bean passed to the adapter, and as the spm
     * argument when related articles are requested.
     */
    public static final String SPM_REFER = "smzx.content.fd";
    private static final String SPM_CONTENT_END_AD = "smzx.content.ad-content-end";
    /**
     * Key for the ResourceBean in the launch intent extras and in the saved instance state.
     */
    private static final String BEAN = "bean";
    //加载前
    public static final int LOAD_BEFORE = 0;
    //加载中
    public static final int LOADING = 1;
    //加载失败
    public static final int LOAD_FAILURE = 2;
    //加载成功
    public static final int LOAD_SUCCESS = 3;

    @BindView(R.id.navigationBar)
    UINavigation mNavigationBar;
    @BindView(R.id.mArticleDetailRv)
    RecyclerView mArticleDetailRv;
    @BindView(R.id.mNestedRefreshLayout)
    NestedRefreshLayout mNestedRefreshLayout;

    @BindView(R.id.red_packet)
    FloatingRedPacketView mFloatingRedPacketView;

    private ArticleDetailAdapter mAdapter;
    private ResourceBean mResourceBean;
    private ChannelBean mReferChannelBean = new ChannelBean();
    private ArticleDetailBean mArticleDetailBean;
    /**
     * Set when setComments receives a null list. While true, scrolling to the bottom no longer
     * requests further comment pages.
     */
    private boolean mIsBadWork;
    private Disposable subscription;
    /**
     * Holds the current collect state. getCollectStatusSuccess sets it, and collectSuccess flips
     * it. It chooses between collect (1) and uncollect (0) in collect() and stops
     * reportCollectEvent from firing when the article is already collected.
     */
    public boolean isCollect;

    @BindView(R.id.commentBarViewX)
    CommentBarViewX mCommentBarViewX;
    @BindView(R.id.detail_background)
    View detailBackground;
    /**
     * Goes LOAD_BEFORE (showProgress), then LOADING (loadArticleBody), then LOAD_SUCCESS
     * (hideProgress) or LOAD_FAILURE (showError). The retry click only reloads when the state is
     * not LOADING.
     */
    private int mLoadState = LOAD_BEFORE;
    /**
     * Cleared only for content level 3. It then stops the scroll listener from paging comments.
     */
    private boolean mIsShowCommentArea = true;

    @BindView(R.id.blank_page)
    UIBlankPage mBlankPage;

    private ReportPart mReport = new ReportPart(this);
    private SharePart mShare = new SharePart(this);
    private MyLinearLayoutManager myLinearLayoutManager;
    /**
     * Starts from the server comment count in setLikeCommentBean and is incremented locally for
     * each comment this screen adds, so the bar count stays in step without a reload.
     */
    private int mCommentNum;

    /**
     * Launches the screen with the bean stored under BEAN, which is the only extra onCreate
     * accepts.
     */
    public static void start(Context context, ResourceBean bean) {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra(BEAN, bean);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The activity finishes when the intent, its extras, or a ResourceBean under BEAN is
        // missing, because every later step reads mResourceBean.
        Intent intent = getIntent();
        if (null == intent) {
            finish();
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            finish();
            return;
        }
        Parcelable parcelable = bundle.getParcelable(BEAN);
        if (parcelable instanceof ResourceBean) {
            mResourceBean = (ResourceBean) parcelable;
        } else {
            finish();
            return;
        }
        // These fields are set before super.onCreate runs, so any base-class setup it triggers
        // already sees spmB, scm and pageInfoBean.
        this.spmB = "content";
        this.scm = this.mResourceBean.getScm();
        // An empty id or title is replaced by the literal "not found" in the page info. For
        // example, an article with no title is reported with title "not found".
        String articleBeanId = TextUtils.isEmpty(this.mResourceBean.getArticleBean().getId()) ? "not found" : this.mResourceBean.getArticleBean().getId();
        String articleBeanTitle = TextUtils.isEmpty(this.mResourceBean.getArticleBean().getTitle()) ? "not found" : this.mResourceBean.getArticleBean().getTitle();
        this.pageInfoBean = new PageInfoBean(articleBeanId, articleBeanTitle, "", String.valueOf(this.mResourceBean.getContentType()), "", this.mResourceBean.getRequestId());
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The bean is saved so onRestoreInstanceState can put it back into mResourceBean after the
        // activity is recreated.
        if (null != mResourceBean) {
            outState.putParcelable(BEAN, mResourceBean);
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(@Nullable Bundle savedInstanceState) {
        mResourceBean = savedInstanceState.getParcelable(BEAN);
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onPause() {
        //离开页时进行上报
        mReport.reportMaxReadPercentage(mResourceBean, mArticleDetailBean, mArticleDetailRv);
        super.onPause();
        // The resource is flagged as read each time the page is left, not only on the first visit.
        mResourceBean.setHaveRead(true);
        mPresenter.onPause();
        mFloatingRedPacketView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.onResume();
        // Videos may have been stopped while paused, so the visible ad videos are checked again on
        // each resume.
        autoPlay();
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_article_detail;
    }

    @Override
    protected ArticleDetailPresenter createPresenter() {
        return new ArticleDetailPresenter(this);
    }

    @Override
    protected void initView() {
        boolean isNightMode = InfoNewsSkinManager.isDarkMode();
        ImmersionBar.with(this)
                .statusBarColorInt(InfoNewsSkinManager.getColor(R.color.cl_bg_normal))
                .statusBarDarkFont(!isNightMode)
                .init();
        // Only sets LOAD_BEFORE. The LOADING state comes from loadArticleBody in initData.
        showProgress();
        mFloatingRedPacketView.setArticleCode(mResourceBean.getArticleBean().getCode());
        mFloatingRedPacketView.setBuryData(getCurrentBuryBean());
        // Same call the scroll listener makes on every scroll step.
        mFloatingRedPacketView.collect(false);


        // If the body is still loading after 3 seconds and the placeholder background is still
        // visible, the background pulses from 0.3 to full alpha and back every 600 ms without end.
        // hideProgress and showError clear the animation.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mLoadState == LOADING) {
                    if (detailBackground.getVisibility() == View.GONE) {
                        return;
                    }
                    AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
                    alphaAnimation.setRepeatMode(Animation.REVERSE);
                    alphaAnimation.setDuration(600);
                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                    detailBackground.startAnimation(alphaAnimation);
                }
            }
        }, 3000);
    }

    @Override
    protected void initData() {
        if (mResourceBean == null) {
            finish();
            return;
        }
        // The same refer spm is set as both the default and the recommendation spm.
        mReferChannelBean.setDefSpm(SPM_REFER);
        mReferChannelBean.setRecSpm(SPM_REFER);
        // Zero-height header and footer views, plus listeners that end refreshing and loading at
        // once, mean neither pull gesture loads anything.
        mNestedRefreshLayout.setRefreshView(new EmptyRefreshView(this));
        mNestedRefreshLayout.setRefreshHeight(0);
        mNestedRefreshLayout.setLoadView(new EmptyLoadView(this));
        mNestedRefreshLayout.setLoadHeight(0);
        mNestedRefreshLayout.setOnRefreshListener(
                new NestedRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        mNestedRefreshLayout.setRefreshing(false);
                    }
                });
        mNestedRefreshLayout.setOnLoadListener(
                new NestedRefreshLayout.OnLoadListener() {
                    @Override
                    public void onLoad() {
                        mNestedRefreshLayout.setLoading(false);
                    }
                });
        mAdapter = new ArticleDetailAdapter(pvId, mEventProducerTag, spmB, mReferChannelBean, mResourceBean);
        myLinearLayoutManager = new MyLinearLayoutManager(this, RecyclerView.VERTICAL, false);
        mArticleDetailRv.setLayoutManager(myLinearLayoutManager);
        mArticleDetailRv.setAdapter(mAdapter);
        // With no item animator, inserted comments and other adapter updates appear without change
        // animations.
        mArticleDetailRv.setItemAnimator(null);
        // The adapter reports whether the comment title is in view. The first true value also
        // triggers the first-scroll-into-comments report, and the bar switches its comment-area
        // display to match.
        mAdapter.setCommentTitleVisibilityChangedListener(new ArticleDetailAdapter.CommentTitleVisibilityChangedListener() {
            @Override
            public void onVisibilityChanged(boolean isStartWith) {
                if (isStartWith) {
                    mReport.reportFirstScrollFeedEvent(mResourceBean, mArticleDetailBean);
                }
                mCommentBarViewX.showCommentArea(isStartWith);
            }
        });
        // Starts the body request and moves the state to LOADING.
        loadArticleBody();
    }

    @Override
    protected void setListener() {
        mNavigationBar.setBackClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                mReport.reportNavigationBarBack(getCurrentBuryBean());
                finish();
            }
        });
        mNavigationBar.setCloseClickListener(new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish(); // 点击关闭按钮，退出详情页
            }
        });
        mNavigationBar.setMoreClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View view) {
                // Share and its report wait until the article details have arrived, since both
                // read mArticleDetailBean.
                if (mResourceBean != null && mArticleDetailBean != null) {
                    mShare.showShareUpStringDialog(mResourceBean, mArticleDetailBean, isCollect);
                    mReport.reportNavigationBarMore(mResourceBean, mArticleDetailBean, getCurrentBuryBean());
                }
            }
        });
        mBlankPage.setNetworkRefreshListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry is ignored while a load is running, so repeated taps cannot start
                // overlapping requests.
                if (mLoadState != LOADING) {
                    showProgress();
                    loadArticleBody();
                }
            }
        });
        mArticleDetailRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                int totalItemCount = recyclerView.getAdapter().getItemCount();
                //获取最后一个可见view的位置
                int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
                int visibleItemCount = recyclerView.getChildCount();
                // Paging fires only when scrolling settles with the last adapter item visible. For
                // example, with 20 items and last visible position 19 it fires, but at 18 it does
                // not.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItemPosition == (totalItemCount - 1) && visibleItemCount > 0) {
                    if (!mIsBadWork && mIsShowCommentArea) { //坏作品不应该再加载
                        // The page number is raised before the query. The first scroll-triggered
                        // request after the initial page 1 from handleContentLevel therefore asks
                        // for page 2, with the same size and trailing argument as that first
                        // request.
                        mPresenter.setPageNo(mPresenter.getPageNo() + 1);
                        mPresenter.queryComments(mResourceBean.getCode(), mPresenter.getSortType(), mPresenter.getPageNo(), 8, 1);
                    }
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    autoPlay();
                }
                // Called on every scroll state change.
                mReport.reportFirstScroll(mResourceBean, mArticleDetailBean);
            }


            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                mFloatingRedPacketView.collect(false);
                // Read progress is reported only for vertical movement, and dy == 0 layout passes
                // are skipped.
                if (dy != 0) {
                    mReport.reportReadPercentage(mResourceBean, mArticleDetailBean, recyclerView);
                }

            }
        });

        // Keeps the bar's like icon in step with the shared like subject, which the adapter's
        // social view also receives in handleContentLevel.
        mPresenter.getArticleLikeSubject().register(new ArticleDetailPresenter.IArticleLikeObserver() {
            @Override
            public void onLikeChange(boolean isLiked) {
                mCommentBarViewX.setIsLike(isLiked);
            }
        });

        mCommentBarViewX.setOnCommentPublishClickListener(new CommentBarViewX.OnCommentPublishClickListener() {
            @Override
            public void onCommentPublishClick(String commentContent, InputCommentDialog inputCommentDialog) {
                // Title and URL come from the share info built from both beans. The code and
                // channel id come from the loaded details.
                ShareInfoBean shareInfoBean = mShare.getShareInfoBean(mResourceBean, mArticleDetailBean);
                mPresenter.publishComment(mArticleDetailBean.getCode(),
                        shareInfoBean.getTitle(),
                        shareInfoBean.getContentUrl(),
                        mArticleDetailBean.getChannelId(),
                        commentContent,
                        inputCommentDialog);
            }
        });

        mCommentBarViewX.setOnCommentLikeClickListener(new CommentBarViewX.OnCommentLikeClickListener() {
            @Override
            public void onCommentLikeClick(boolean isLiked) {
                // Like changes go through the shared subject, so the bar and the social view both
                // update through its observers.
                mPresenter.getArticleLikeSubject().setIsLike(isLiked, 1);
            }
        });


        mCommentBarViewX.setOnCommentCollectClickListener(isLike -> {
                    if (mResourceBean != null && mArticleDetailBean != null) {
                        // The collect report is sent before the request, while isCollect still
                        // holds the old state. It is sent only when the article is not yet
                        // collected.
                        reportCollectEvent("1");
                        collect();
                    }
                }
        );

        mCommentBarViewX.setOnCommentShareClickListener(() -> {
            if (mResourceBean != null && mArticleDetailBean != null) {
                mShare.showShareUpStringDialog(mResourceBean, mArticleDetailBean, isCollect);
                mReport.reportCommentClickShare(mResourceBean, mArticleDetailBean, getCurrentBuryBean());
            }
        });

        mCommentBarViewX.setOnCommentNumClickListener(new CommentBarViewX.OnCommentNumClickListener() {
            @Override
            public void onCommentNumClick(boolean isTop) {
                // One button toggles between jumping back to the top of the body and jumping to
                // the comment title position from the adapter.
                if (isTop) {
                    RecyclerViewUtil.smoothScrollToPositionWithOffset(mArticleDetailRv, 0, 0);
                    mReport.reportArticleClickBody(mResourceBean, mArticleDetailBean, getCurrentBuryBean());
                } else {
                    RecyclerViewUtil.smoothScrollToPositionStartWithOffset(mArticleDetailRv, mAdapter.getCommentTitlePosition(), 0);
                    mReport.reportArticleClickComment(mResourceBean, mArticleDetailBean, getCurrentBuryBean());
                }

            }
        });


        // Listens on the global event bus for requestTag 127. Its data is cast to Integer and used
        // as the adapter position to scroll to. onDestroy disposes the subscription.
        subscription = RxBus.getDefault().toObservable(BaseEvent.class).subscribe(new Consumer<BaseEvent>() {
            @Override
            public void accept(BaseEvent event) throws Exception {
                if (event.requestTag == 127) {
                    Integer position = (Integer) event.data;
                    RecyclerViewUtil.smoothScrollToPositionWithOffset(mArticleDetailRv, position, 0);
                }
            }
        });

    }

    public void reportCollectEvent(String s) {
        // Fires only for an uncollected article that has an article bean. The event extra carries
        // the article id and the caller-supplied s value.
        if (isCollect) return;
        if (null == mResourceBean || null == mResourceBean.getArticleBean()) {
            return;
        }
        JsonObject ext = new JsonObject();
        ext.addProperty("id", mResourceBean.getArticleBean().getId());
        ext.addProperty("s", s);
        DataAnalysisUtil.event("9401", getCurrentBuryBean(), pageInfoBean, ext.toString());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only swaps in the new bean. Nothing here reloads the article or resets the adapter.
        if (null == intent) {
            return;
        }
        Bundle bundle = intent.getExtras();
        if (null == bundle) {
            return;
        }
        Parcelable parcelable = bundle.getParcelable(BEAN);
        if (parcelable instanceof ResourceBean) {
            mResourceBean = (ResourceBean) parcelable;
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is passed through AudioServiceActivityLeak.preventLeakOf before it
        // reaches the activity.
        super.attachBaseContext(AudioServiceActivityLeak.preventLeakOf(newBase));
    }

    /**
     * Presenter 回调方法部分
     **/
    @Override
    public void showError(int errorCode) {
        // Hides the comment bar and the first right-side navigation button, which showData shows
        // again on success.
        mCommentBarViewX.setVisibility(View.GONE);
        mNavigationBar.getRightViews().get(0).setVisibility(View.GONE);
        detailBackground.clearAnimation();
        String linkTo = mResourceBean.getArticleBean().getUrl();
        detailBackground.setVisibility(View.GONE);
        // errorCode -2 and any unlisted code both show blank-page state 2 and differ only in the
        // reported message. Code 3 configures the error icon and texts, then shows state 3.
        if (errorCode == -2) {
            mBlankPage.setState(2);
            MessageNetManager.reportH5OpenError(linkTo, MApplication.mContext.getString(R.string.net_exception));
        } else if (errorCode == 3) {
            mBlankPage.setIcon(R.drawable.img_blank_error)
                    .setTip(getResources().getString(R.string.empty_error_tip))
                    .setDescribe(getResources().getString(R.string.empty_error_des))
                    .setState(3);
            MessageNetManager.reportH5OpenError(linkTo, MApplication.mContext.getString(R.string.article_deleted));
        } else {
            MessageNetManager.reportH5OpenError(linkTo, MApplication.mContext.getString(R.string.unknown_exception));
            mBlankPage.setState(2);
        }
        // LOAD_FAILURE lets the retry button call loadArticleBody again.
        mLoadState = LOAD_FAILURE;
    }

    @Override
    public void showData(ArticleDetailBean articleDetailBean) {
        // A null result changes nothing, so the screen keeps its loading placeholder.
        if (articleDetailBean == null) {
            return;
        }
        mCommentBarViewX.setVisibility(View.VISIBLE);
        mNavigationBar.getRightViews().get(0).setVisibility(View.VISIBLE);
        mArticleDetailBean = articleDetailBean;
        // The body goes to the adapter first. handleContentLevel then starts the requests for the
        // rest of the page.
        mAdapter.setWebContentData(mArticleDetailBean);
        handleContentLevel(mArticleDetailBean.getContentLevel());
        String articleId = mArticleDetailBean.getId();
        String articleTitle = mArticleDetailBean.getTitle();
        // Page info is rebuilt from the loaded id and title. Unlike onCreate, there is no "not
        // found" fallback here.
        this.pageInfoBean = new PageInfoBean(articleId, articleTitle, "", String.valueOf(this.mResourceBean.getContentType()), "", this.mResourceBean.getRequestId());
    }

    private void handleContentLevel(int contentLevel) {
        // Level 3 hides the more button and the comment bar, blocks comment paging, clears the
        // adapter title and hides the red packet. No likes or comments are requested.
        if (contentLevel == 3) {
            mNavigationBar.getRightViews().get(0).setVisibility(View.GONE);
            mCommentBarViewX.setVisibility(View.GONE);
            mIsShowCommentArea = false;
            mAdapter.setClearTitle();
            mFloatingRedPacketView.invisibleAndDisable(false);
        } else {
            // Level 2 hides the like control and the red packet but still loads like counts and
            // comments. It sets no social data and requests no related articles or ad.
            if (contentLevel == 2) {
                mCommentBarViewX.setDismissLike();
                mFloatingRedPacketView.invisibleAndDisable(false);
            } else {
                // Any other level gets the social row. Related articles are requested only when
                // the network is available. Only level 0 also requests the end-of-content ad.
                mAdapter.setSocialData(new DetailSocialViewHolder.DetailSocialData(mShare.getShareInfoBean(mResourceBean, mArticleDetailBean), mPresenter.getArticleLikeSubject()));
                if (NetUtil.checkNet() && null != mArticleDetailBean) {
                    mPresenter.loadReferArticles(pvId, SPM_REFER, mResourceBean.getScm(), mResourceBean.getSpm(), mResourceBean.getCode(), mArticleDetailBean.getChannelId());
                }
                if (contentLevel == 0) {
                    mPresenter.loadContentEndAd(pvId, SPM_CONTENT_END_AD);
                }
            }
            // Every level except 3 loads like and comment counts and then comment page 1.
            mPresenter.loadLikeComment(mResourceBean.getCode());
            mPresenter.queryComments(mResourceBean.getCode(), mPresenter.getSortType(), 1, 8, 1);
        }
    }

    @Override
    public void showContentEndAd(List<ResourceBean> adBeans) {
        mAdapter.setContentEndAd(adBeans);
    }

    @Override
    public void showReferArticle(List<ResourceBean> referBeans) {
        mAdapter.setRefers(referBeans);
    }

    @Override
    public void setLikeCommentBean(LikeCommentBean likeCommentBean) {
        // A null bean leaves the counts and like state unchanged.
        if (likeCommentBean != null) {
            mCommentNum = likeCommentBean.getCommentCount();
            mAdapter.setCommentCount(mCommentNum);
            mCommentBarViewX.setCommentNum(mCommentNum);
            mPresenter.getArticleLikeSubject().initData(mResourceBean, likeCommentBean.getLikeCount(), likeCommentBean.isLiked(), getCurrentBuryBean());
        }
    }

    @Override
    public void setComments(List<ArticleCommentItemBean> comments) {
        // A null list means comments are unavailable and stops further paging. An empty list does
        // not.
        mIsBadWork = (null == comments);
        mAdapter.setComments(comments);
    }

    @Override
    public void addComments(List<ArticleCommentItemBean> comments) {
        mAdapter.addComments(comments);
        // A null or empty page means the last page was reached, so scrolling to the bottom is
        // reported.
        if (comments == null || comments.size() == 0) {
            mReport.reportScrollToBottom(mResourceBean, mArticleDetailBean);
        }
    }

    @Override
    public void addCommentAtFirst(ArticleCommentItemBean commentItemBean) {
        mAdapter.addCommentAtFirst(commentItemBean);
        // The count is increased before it is passed, so a count of 5 shows 6 with the new
        // comment.
        mCommentBarViewX.setCommentNum(++mCommentNum);
        // Scrolls to the comment title so the newly inserted first comment is visible.
        RecyclerViewUtil.smoothScrollToPositionStartWithOffset(mArticleDetailRv, mAdapter.getCommentTitlePosition(), 0);
    }

    @Override
    public void showProgress() {
        mLoadState = LOAD_BEFORE;
    }

    @Override
    public void hideProgress() {
        // Ends the pulse and hides the placeholder before the blank page switches to state 4 and
        // the load is marked successful.
        detailBackground.clearAnimation();
        detailBackground.setVisibility(View.GONE);
        mBlankPage.setState(4);
        mLoadState = LOAD_SUCCESS;
    }

    @Override
    public void showCommentDialog() {
        // Builds a new dialog on each call. Sending publishes through the presenter with the same
        // fields as the comment bar's publish action.
        InputCommentDialog inputCommentDialog = new InputCommentDialog(mContext);
        inputCommentDialog.setSendClickListener(new InputCommentDialog.OnSendClickListener() {
            @Override
            public void onSendClick(String content) {
                ShareInfoBean shareInfoBean = mShare.getShareInfoBean(mResourceBean, mArticleDetailBean);
                mPresenter.publishComment(mArticleDetailBean.getCode(),
                        shareInfoBean.getTitle(),
                        shareInfoBean.getContentUrl(),
                        mArticleDetailBean.getChannelId(),
                        content,
                        inputCommentDialog);
            }
        });
        inputCommentDialog.show();
    }

    @Override
    public void loadingMore() {
        mAdapter.loadingMore();
    }

    private void loadArticleBody() {
        // Collect status is requested only for a logged-in user. Otherwise isCollect stays false.
        mPresenter.loadArticleBodyFromNet(mResourceBean.getArticleBean().getCode());
        if (UserInfoManager.isLogin()) {
            mPresenter.getCollectStatus(mResourceBean.getArticleBean().getCode());
        }
        // The placeholder background is shown on every load, including retries after showError hid
        // it.
        detailBackground.setVisibility(View.VISIBLE);
        mLoadState = LOADING;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the event bus subscription stops its callback from scrolling this destroyed
        // screen's list.
        if (subscription != null) {
            subscription.dispose();
        }
    }

    protected void autoPlay() {

        // childCount is the span of visible adapter positions. For example, first 3 and last 5
        // give 3. When nothing is visible, both positions are -1 and the result is 1.
        int first = myLinearLayoutManager.findFirstVisibleItemPosition();
        int childCount = myLinearLayoutManager.findLastVisibleItemPosition() - first + 1;

        //自动播放内容流视频
        JCVideoPlayer player = PlayerHolder.getCurrentPlayer();
        Rect currentRect = new Rect();
        // The current global player is released when it is in state 2 and no more than a fifth of
        // its height is on screen. For example, a 500-pixel player is released at 100 visible
        // pixels or fewer, and nothing else autoplays in that pass.
        if (player != null) {
            int videoHeight = player.getHeight();
            player.getGlobalVisibleRect(currentRect);
            if (player.currentState == 2 && Math.abs(currentRect.bottom - currentRect.top) <= videoHeight / 5) {
                JCVideoPlayer.releaseAllVideos("");
                return;
            }
        }

        if (childCount <= 0) {
            return;
        }

        // getChildAt uses the attached child index, not the adapter position, so the loop checks
        // the first childCount attached views.
        for (int i = 0; i < childCount; i++) {
            View itemView = myLinearLayoutManager.getChildAt(i);
            if (itemView == null) {
                continue;
            }

            JCVideoPlayer player1 = itemView.findViewById(R.id.sohu_ad_video);
            // Only ad videos with a surface click listener are considered.
            if (!(player1 instanceof SoHuAdVideo)) continue;

            SoHuAdVideo videoPlayer = (SoHuAdVideo) player1;
            if (videoPlayer.getSurfaceClickListener() == null) continue;
            int videoHeight = videoPlayer.getHeight();
            videoPlayer.getLocalVisibleRect(currentRect);
            // At least half the player must be visible. For example, a 400-pixel player needs 200
            // visible pixels.
            if (Math.abs(currentRect.bottom - currentRect.top) < videoHeight / 2) continue;
            // Also skipped when the visible rect sits at or above the top edge, or when its bottom
            // reaches the screen height.
            if (currentRect.bottom + currentRect.top <= 0 || currentRect.bottom >= DisplayUtil.getScreenHeight())
                continue;
            // Autoplay happens only on Wi-Fi.
            if (!NetUtil.isWIFIConnected(mContext)) continue;

            // No new playback starts while the shared ad play state is 1, 2, 5 or 6.
            if (SoHuAdVideo.curPlayState == 1 || SoHuAdVideo.curPlayState == 2
                    || SoHuAdVideo.curPlayState == 5 || SoHuAdVideo.curPlayState == 6)
                continue;

            // All other videos are released before this one is prepared and started muted. It is
            // flagged so its volume can be restored later.
            JCVideoPlayer.releaseAllVideos("");
            videoPlayer.prepareMediaPlayer();
            videoPlayer.silentPlay();
            videoPlayer.setIsNeedResumeVolume(true);
        }

    }

    @Override
    public void collectSuccess() {
        // Each success flips the stored state, so the same callback serves both collect and
        // uncollect, and the toast follows the new state.
        isCollect = !isCollect;
        mCommentBarViewX.setIsCollect(isCollect);
        if (isCollect) {
            showToast(R.string.collect_suc);
        }else {
            showToast(R.string.collect_fail);
        }
    }

    @Override
    public void collectFailed() {
        showToast(R.string.network_no_or_weak);
    }

    @Override
    public void getCollectStatusSuccess(CollectStatusBean collectStatusBean) {
        // Only status 1 counts as collected.
        isCollect = collectStatusBean.getCollectStatus() == 1 ? true : false;
        mCommentBarViewX.setIsCollect(isCollect);
    }

    @Override
    public void getCollectStatusFailed() {

    }

    public void collect(){
        if (mResourceBean == null || mArticleDetailBean == null){
            return;
        }
        // The presenter call runs only after the login interceptor lets the action proceed.
        ActionUtils.startActionWithInterceptor(new LoginInterceptor(), new ActionTarget(this, 0) {
            @Override
            public void proceed() {
                // Sends 0 when the article is already collected, which asks for uncollect, and 1
                // otherwise.
                mPresenter.collect(mArticleDetailBean.getCode(),isCollect?0:1);
            }
        });
    }
}
