/*
 * Shows one author's profile page: a header with avatar, name, counts, identity, intro and follow
 * button, above a paged list of that author's items, plus a floating follow chip that slides in
 * once the header name scrolls away. initData resolves the author id and asks the presenter for
 * the first page. The presenter answers with refreshData or showEmpty, and both then request
 * author info and follow status. loadAuthorInfoFinish installs the header, wires its clicks and
 * fills the adapter from the stored page. mIsFollowed and mIsFloatIn are shared by the scroll
 * handler and the follow callbacks to decide whether the chip moves, and the animators exist only
 * after the first draw because they need the chip's measured width.
 */
package com.sohu.businesslibrary.authorModel.activity;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sohu.action_annotation.Action;
import com.sohu.action_annotation.Extra;
import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleDetailModel.ArticleDetailActivity;
import com.sohu.businesslibrary.articleModel.adapter.ArticleItemAdapterX;
import com.sohu.businesslibrary.authorModel.iView.AuthorDetailView;
import com.sohu.businesslibrary.authorModel.presenter.AuthorDetailPresenter;
import com.sohu.businesslibrary.commonLib.activity.CommonWebViewActivity;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.FollowStatusInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.utils.BuryUtil;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseItemListener;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.businesslibrary.videoModel.VideoActivity;
import com.sohu.commonLib.base.BaseActivity;
import com.sohu.commonLib.constant.Constants;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.NetUtil;
import com.sohu.commonLib.utils.NumberUtils;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 创作者个人介绍页
 */
@Action(path = "infonews://sohu.com/native/author_detail")
public class AuthorDetailActivity extends BaseActivity<AuthorDetailPresenter> implements AuthorDetailView {
    private static final String TAG = "AuthorDetailActivity";
    @BindView(R2.id.navigation_bar)
    UINavigation navigationBar;
    @BindView(R2.id.recycler_view)
    SohuRecyclerView mRecyclerView;

    @BindView(R2.id.iv_follow_float_avatar)
    AvatarImageView ivFollowFloatAvatar;
    @BindView(R2.id.tv_follow_float)
    TextView tvFollowFloat;
    @BindView(R2.id.ll_follow_float)
    LinearLayout llFollowFloat;

    @BindView(R2.id.ui_blank)
    UIBlankPage uiBlankPage;
    @BindView(R2.id.ll_article_empty)
    LinearLayout llArticleEmpty;
    @BindView(R2.id.detail_background)
    View detailBackground;

    private ArticleItemAdapterX mAdapter;

    // 页面头部
    private View mHeaderView;
    private AvatarImageView ivAvatar;
    private TextView tvAuthorName;
    private TextView tvAuthorArticleCount;
    private TextView tvAuthorViews;
    private LinearLayout llAuthorIdentity;
    private TextView tvIdentity;
    private LinearLayout llIntro;
    private ImageView ivIntro;
    private TextView tvIntro;
    private ImageView ivIntroMore;
    private UIButton btFollow;
    // end

    @Extra
    public String authorid;
    /**
     * Latest follow state from the presenter; while true, scrolling never slides the chip in or
     * out.
     */
    private boolean mIsFollowed;
    /**
     * Flipped only when an animator actually starts, so the scroll handler does not restart a chip
     * that is already in or out.
     */
    private boolean mIsFloatIn;
    private String mAuthorId;
    private String mAuthorName;
    /**
     * First page held back until author info arrives, so the header and the list are filled in the
     * same pass.
     */
    private List<ResourceBean> mDatas;
    /**
     * True while the intro is expanded; toggled by the arrow click.
     */
    private boolean mShowMore;
    /**
     * Null until initAnimator runs after the first draw, and null again after onDestroy; the start
     * methods check for null.
     */
    private ObjectAnimator floatAnimatorIn;
    private ObjectAnimator floatAnimatorOut;

    /**
     * Puts the id under "author_id", the key initData reads back.
     */
    public static void start(Context context, String authorId) {
        Intent intent = new Intent(context, AuthorDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("author_id", authorId);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_author_detail;
    }

    @Override
    protected void initData() {
        // Two id sources: "author_id" from start(), and the authorid field filled by the extra
        // loader; a non-empty authorid wins, so "a1" from start plus authorid "b2" loads "b2".
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mAuthorId = bundle.getString("author_id");
        }
        if (!TextUtils.isEmpty(authorid)) {
            mAuthorId = authorid;
        }
        spmB = "author";
        // The header count is read here, before loadAuthorInfoFinish adds the author header.
        mAdapter = new ArticleItemAdapterX(mContext, "", mRecyclerView.getHeadersCount());
        mRecyclerView.setAdapter(mAdapter);
        // detailBackground covers the page while loading; showEmpty, refreshFail and
        // loadAuthorInfoFinish hide it.
        detailBackground.setVisibility(View.VISIBLE);
        // true requests the first page; loadMore passes false for the next one.
        mPresenter.loadCollectList(true, mAuthorId);
    }

    @Override
    protected void initView() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setItemAnimator(null);
        mRecyclerView.setHeaderAndFooterColor(R.color.cl_bg_separate);
        // Paging goes only through load-more; onRefresh is left empty.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadingMoreEnabled(true);

        // Inflated without a parent and kept off screen; loadAuthorInfoFinish attaches it as a
        // list header, so the fields below point at views that are not shown until then.
        mHeaderView = LayoutInflater.from(mContext).inflate(R.layout.layout_author_detail_header, null, false);
        ivAvatar = mHeaderView.findViewById(R.id.iv_avatar);
        tvAuthorName = mHeaderView.findViewById(R.id.tv_author_name);
        tvAuthorArticleCount = mHeaderView.findViewById(R.id.tv_article_count);
        tvAuthorViews = mHeaderView.findViewById(R.id.tv_article_views);
        llAuthorIdentity = mHeaderView.findViewById(R.id.ll_identity_info);
        tvIdentity = mHeaderView.findViewById(R.id.tv_identity);
        llIntro = mHeaderView.findViewById(R.id.ll_intro);
        ivIntro = mHeaderView.findViewById(R.id.iv_intro);
        tvIntro = mHeaderView.findViewById(R.id.tv_intro);
        ivIntroMore = mHeaderView.findViewById(R.id.iv_intro_more);
        btFollow = mHeaderView.findViewById(R.id.uibtn_follow);
    }

    @Override
    protected void initDataAfterDrawView() {
        super.initDataAfterDrawView();
        // Must run after layout, because before it the chip width is 0 and the animators would
        // move it nowhere.
        initAnimator();
    }

    private void initAnimator() {
        int width = llFollowFloat.getWidth();
        // Slides across twice the chip width in 500 ms: with width 120 px, in goes from 120 to
        // -120 and out from -120 to 120.
        floatAnimatorIn = ObjectAnimator.ofFloat(llFollowFloat, "translationX", width, -width);
        floatAnimatorIn.setDuration(500L);
        floatAnimatorOut = ObjectAnimator.ofFloat(llFollowFloat, "translationX", -width, width);
        floatAnimatorOut.setDuration(500L);
    }

    @Override
    protected void setListener() {
        navigationBar.setBackClickListener(v -> finish());
        mRecyclerView.setLoadingListener(new SohuRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                // Without a network no request is sent and the list shows its no-network footer
                // instead.
                if (NetUtil.isNetworkAvailable()) {
                    loadMore();
                } else {
                    mRecyclerView.setNoNetWork();
                }
            }
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // The listener only receives deltas, so the offset from the top is summed here,
            // starting at 0.
            int totalDy = 0;

            @Override
            public void onScrollStateChanged(@NonNull @NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull @NotNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalDy += dy;
                judgeAuthorNameInScreen(totalDy);
            }
        });
        mAdapter.setItemClickListener(new MBaseItemListener() {
            @Override
            public void onItemClick(View resource, int position) {
                // Positions count the headers, so with one header, position 1 maps to adapter item
                // 0.
                ResourceBean resourceRemote = mAdapter.getItem(position - mRecyclerView.getHeadersCount());
                // The open type picks the screen; a null scm is passed as "", H5 items without an
                // article bean do nothing, and any other type is ignored.
                if (resourceRemote.getOpenType() == Constants.OpenType.TEXT_IMAGE.getValue()) {
                    ArticleDetailActivity.start(AuthorDetailActivity.this, resourceRemote);
                } else if (resourceRemote.getOpenType() == Constants.OpenType.VIDEO.getValue()) {
                    VideoActivity.Companion.startWithScm(mContext, resourceRemote.getArticleBean().getCode(), resourceRemote.getScm() == null ? "" : resourceRemote.getScm());
                } else if (resourceRemote.getOpenType() == Constants.OpenType.H5.getValue()) {
                    ArticleBean articleBean = resourceRemote.getArticleBean();
                    if (articleBean != null) {
                        CommonWebViewActivity.start(mContext, articleBean.getOriginalSource());
                    }
                }
            }
        });
        uiBlankPage.setNetworkRefreshListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                // Switches the blank page out of the failure state set by refreshFail, shows the
                // list again, then reloads the first page.
                uiBlankPage.setState(4);
                mRecyclerView.setVisibility(View.VISIBLE);
                refresh();
            }
        });
    }

    private void judgeAuthorNameInScreen(int totalDy) {
        // The name counts as scrolled away past its height plus 19 dp: with a 60 px name and 19 dp
        // = 57 px, that is 117 px. Past it the title shows the name and the chip slides in; below
        // it the title clears and the chip slides out, neither when already followed.
        if (totalDy >= tvAuthorName.getHeight() + DisplayUtil.dip2px(19)) {
            // 页头创作者名字不在屏幕内显示，在标题栏显示创作者名字
            navigationBar.setTitle(mAuthorName);
            if (!mIsFloatIn && !mIsFollowed) {
                startFloatFollowIn();
            }
        } else {
            navigationBar.setTitle("");
            if (mIsFloatIn && !mIsFollowed) {
                startFloatFollowOut();
            }
        }
    }

    private void loadMore() {
        mPresenter.loadCollectList(false, mAuthorId);
    }

    /**
     * 顶部创作者简介区域的关注按钮随着滑动显示/隐藏
     */
    private void startFloatFollowIn() {
        // Does nothing before the first draw, after destroy, or while the in animation is still
        // running.
        if (floatAnimatorIn != null && !floatAnimatorIn.isRunning()) {
            floatAnimatorIn.start();
            mIsFloatIn = true;
        }
    }

    /**
     * Same guards as startFloatFollowIn; clears mIsFloatIn only when the out animation starts.
     */
    private void startFloatFollowOut() {
        if (floatAnimatorOut != null && !floatAnimatorOut.isRunning()) {
            floatAnimatorOut.start();
            mIsFloatIn = false;
        }
    }

    /**
     * Same first-page request as initData, used by the blank page retry.
     */
    private void refresh() {
        detailBackground.setVisibility(View.VISIBLE);
        mPresenter.loadCollectList(true, mAuthorId);
    }

    @Override
    public void showEmpty() {
        // Stops paging and shows the empty placeholder, but still loads author info and follow
        // status so the header appears above it.
        mRecyclerView.refreshComplete();
        llArticleEmpty.setVisibility(View.VISIBLE);
        mRecyclerView.setLoadingMoreEnabled(false);
        mPresenter.loadAuthorInfo(mAuthorId);
        mPresenter.loadFollowStatus(mAuthorId);
        detailBackground.setVisibility(View.GONE);
    }

    @Override
    public void loadAuthorInfoFinish(AuthorInfoBean authorInfo) {
        // Missing author info fails the whole page, even when the item list has loaded.
        if (authorInfo == null) {
            refreshFail();
            return;
        }

        // 展示创作者信息区域
        if (mRecyclerView.getHeadersCount() > 0) {
            mRecyclerView.removeHeaderView(mHeaderView);
        }
        mRecyclerView.addHeaderView(mHeaderView);

        // 创作者头像和姓名
        ivAvatar.setAvatar(authorInfo.getAvatarUrl());
        ivFollowFloatAvatar.setAvatar(authorInfo.getAvatarUrl());
        mAuthorName = authorInfo.getUsername();
        tvAuthorName.setText(mAuthorName);

        // 创作者文章数和阅读量
        if (authorInfo.getArticleStatistics() != null) {
            // When statistics are null, the count views keep their previous text.
            tvAuthorArticleCount.setText(NumberUtils.formatInteger(authorInfo.getArticleStatistics().getArticleCount()));
            tvAuthorViews.setText(NumberUtils.formatCountWithYi(authorInfo.getArticleStatistics().getTotalPv()));
        }

        // 创作者认证信息/认证等级
        if (authorInfo.getAuthInfo() != null) {
            // The identity row is hidden when there is no info text; the avatar level is set
            // whenever auth info exists.
            if (TextUtils.isEmpty(authorInfo.getAuthInfo().getInfo())) {
                llAuthorIdentity.setVisibility(View.GONE);
            } else {
                llAuthorIdentity.setVisibility(View.VISIBLE);
                tvIdentity.setText(String.format(mContext.getString(R.string.author_identity), authorInfo.getAuthInfo().getInfo()));
            }
            ivAvatar.setLevel(authorInfo.getAuthInfo().getLevel());
        } else {
            llAuthorIdentity.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty(authorInfo.getDescription())) {
            llIntro.setVisibility(View.GONE);
        } else {
            // 创作者简介，最多显示一行，点击下箭头可展开显示全部简介
            llIntro.setVisibility(View.VISIBLE);
            tvIntro.setText(authorInfo.getDescription());
        }
        // 判断简介文字是否需要显示更多按钮
        if (measureTextViewEllipsis(tvIntro, DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(69))) {
            ivIntroMore.setVisibility(View.VISIBLE);
        } else {
            ivIntroMore.setVisibility(View.GONE);
        }
        ivIntroMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Collapsing restores a one-line limit; expanding sets a pixel max height equal to
                // the screen height, which replaces the line limit, and the arrow turns between 90
                // and 270 degrees.
                if (mShowMore) {
                    tvIntro.setMaxLines(1);
                    ivIntroMore.setRotation(90.0F);
                } else {
                    tvIntro.setMaxHeight(getResources().getDisplayMetrics().heightPixels);
                    ivIntroMore.setRotation(270.0F);
                }
                mShowMore = !mShowMore;
            }
        });
        // The identity icon opens the author's auth page URL in the web view.
        SingleClickHelper.setDefaultSingleClickListener(ivIntro, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonWebViewActivity.start(mContext, authorInfo.getAuthPageUrl());
            }
        });

        // The click listeners are set again on each info load, replacing the previous ones.
        SingleClickHelper.setDefaultSingleClickListener(btFollow, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登录拦截
                InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(mContext, 0) {
                    @Override
                    public void execute() {
                        // Runs only once the login interceptor lets the action through; the
                        // current state is passed so the presenter can pick follow or unfollow.
                        mPresenter.toggleFollow(mAuthorId, mIsFollowed);
                    }
                });
                // The "3" report fires on every click while unfollowed, whether or not login
                // passes.
                if (!mIsFollowed) {
                    BuryUtil.reportFeedArticle("3", mAuthorId, null, null, null, getCurrentBuryBean(), null);
                }
            }
        });

        // Same flow as the header button, but reported with "6".
        SingleClickHelper.setDefaultSingleClickListener(llFollowFloat, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 登录拦截
                InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(mContext, 0) {
                    @Override
                    public void execute() {
                        mPresenter.toggleFollow(mAuthorId, mIsFollowed);
                    }
                });
                if (!mIsFollowed) {
                    BuryUtil.reportFeedArticle("6", mAuthorId, null, null, null, getCurrentBuryBean(), null);
                }
            }
        });

        // With no stored page, as after showEmpty, only a notify runs so the header still shows.
        if (mDatas == null || mDatas.size() == 0) {
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.replaceData(mDatas);
        }
        detailBackground.setVisibility(View.GONE);
    }

    @Override
    public void refreshData(List<ResourceBean> datas) {
        // The page is only stored here; the adapter is filled later in loadAuthorInfoFinish.
        mDatas = datas;
        mRecyclerView.refreshComplete();
        mPresenter.loadAuthorInfo(mAuthorId);
        mPresenter.loadFollowStatus(mAuthorId);
    }

    @Override
    public void loadMoreData(List<ResourceBean> datas) {
        mRecyclerView.loadMoreComplete();
        mAdapter.appendData(datas);
    }

    @Override
    public void refreshFail() {
        mRecyclerView.refreshComplete();
        uiBlankPage.setState(2);
        mRecyclerView.setVisibility(View.GONE);
        detailBackground.setVisibility(View.GONE);
    }

    @Override
    public void loadMoreFail() {
        mRecyclerView.loadMoreComplete();
    }

    @Override
    public void notmore() {
        mRecyclerView.setNoMore(true);
    }

    @Override
    public void getFollowStatus(FollowStatusInfoBean bean) {
        // Only updates the button; the chip is moved by scrolling or by postFollowSuccess.
        mIsFollowed = bean.isStatus();
        if (mIsFollowed) {
            btFollow.setText(R.string.author_followed);
            btFollow.applyStyle(2, 2);
        } else {
            btFollow.setText(R.string.author_unfollowed);
            btFollow.applyStyle(1, 2);
        }
    }

    @Override
    public void postFollowSuccess(boolean isFollow) {
        // After a follow, a visible chip slides out; after an unfollow it stays where it is and
        // the next scroll may slide it in.
        mIsFollowed = isFollow;
        if (isFollow) {
            btFollow.setText(R.string.author_followed);
            btFollow.applyStyle(2, 2);
            if (mIsFloatIn) {
                startFloatFollowOut();
            }
        } else {
            btFollow.setText(R.string.author_unfollowed);
            btFollow.applyStyle(1, 2);
        }
    }

    @Override
    protected AuthorDetailPresenter createPresenter() {
        return new AuthorDetailPresenter(this);
    }

    /**
     * 测量 TextView 中的字是否能全部放下
     */
    private boolean measureTextViewEllipsis(TextView textView, int allowedWidth) {
        // Empty text is never treated as truncated.
        if (TextUtils.isEmpty(textView.getText())) {
            return false;
        }
        // Measures with at most the allowed width and an unbounded height, so the layout reflects
        // the current line limit.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(allowedWidth, View.MeasureSpec.AT_MOST);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthSpec, heightSpec);

        Layout layout = textView.getLayout();
        // The layout can still be missing, and then no arrow is shown.
        if (layout == null) {
            return false;
        }
        int lines = layout.getLineCount();
        if (lines > 0) {
            // Only the last laid-out line is checked; any ellipsized characters there mean the
            // text does not fit.
            int ellipsisCount = layout.getEllipsisCount(lines - 1);
            if (ellipsisCount > 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void showMessage(String str) {
        UINormalToast.makeText(this, str, 2000.0F).show();
    }

    @Override
    public void showMessage(int resId) {
        UINormalToast.makeText(this, resId, 2000.0F).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelled and nulled after destroy, so later scroll or follow callbacks find null
        // animators and do nothing.
        if (floatAnimatorIn != null) {
            floatAnimatorIn.cancel();
            floatAnimatorIn = null;
        }
        if (floatAnimatorOut != null) {
            floatAnimatorOut.cancel();
            floatAnimatorOut = null;
        }
    }
}
