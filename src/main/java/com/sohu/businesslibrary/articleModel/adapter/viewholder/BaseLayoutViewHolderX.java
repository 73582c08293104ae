/*
 * Feed item holder base that wraps each item in a BaseItemLayout and inserts the item's own
 * content at the top of its ll_container. It then fills a shared header or footer: on the
 * followed-feed channel an author header with avatar, name, time and follow button, on any other
 * channel a bottom row with source name, time, dislike and pin label. Each instance subscribes to
 * RxBus events of type 135 carrying an AuthorInfoBean and, when the author id matches the bound
 * article's author, updates the stored follow status and the button. The subscription starts in
 * the constructor, is disposed when the item view detaches and is restarted when it reattaches.
 * bindData has to run before follow events can change anything, since the handler returns early
 * while resourceBean is null.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.iView.BaseItemLayout;
import com.sohu.businesslibrary.commonLib.bean.ArticleBean;
import com.sohu.businesslibrary.commonLib.bean.AuthInfoBean;
import com.sohu.businesslibrary.commonLib.bean.AuthorInfoBean;
import com.sohu.businesslibrary.commonLib.bean.ResourceBean;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.uilib.widget.button.UIButton;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public abstract class BaseLayoutViewHolderX extends BaseViewHolderX {

    /**
     * Views of the bottom row and author header; each is optional, so it stays null when the
     * inserted layout has no view with that id, and most uses below null-check it first.
     */
    @Nullable
    @BindView(R2.id.article_mediaName)
    TextView articleMediaName;
    @Nullable
    @BindView(R2.id.article_time)
    public TextView articleTime;
    @Nullable
    @BindView(R2.id.article_mediaImage)
    ImageView articleMediaImage;
    @Nullable
    @BindView(R2.id.article_commentNum)
    TextView articleCommentNum;
    @Nullable
    @BindView(R2.id.article_dislike)
    public ImageView articleDislike;
    @Nullable
    @BindView(R2.id.article_commentImg)
    ImageView articleCommentImg;
    @Nullable
    @BindView(R2.id.article_top)
    public TextView articleTop;

    @Nullable
    @BindView(R2.id.bottom_layout)
    public View bottomLayout;

    @Nullable
    @BindView(R2.id.ll_container)
    public LinearLayout llContianer;

    @Nullable
    @BindView(R2.id.view_top_blank)
    public View topBlank;

    @Nullable
    @BindView(R2.id.view_bottom_blank)
    public View bottomBlank;

    @Nullable
    @BindView(R2.id.top_layout)
    public View topLayout;
    @Nullable
    @BindView(R2.id.iv_author_img)
    public AvatarImageView ivAuthorImg;
    @Nullable
    @BindView(R2.id.tv_author_name)
    public TextView tvAuthorName;
    @Nullable
    @BindView(R2.id.tv_publish_time)
    public TextView tvPublishTime;
    @Nullable
    @BindView(R2.id.uibtn_follow)
    public UIButton uiBtnFollow;
    /**
     * attachLayout uses at most one content source: customView when set, otherwise layoutResId
     * when non-zero; parentView only supplies layout params to inflate, with attachToRoot false.
     */
    private View customView;
    private int layoutResId;
    private ViewGroup parentView;
    /**
     * Current follow-event subscription; when it is null or disposed, subscribeFollowEvents may
     * create a new one.
     */
    private Disposable disposable;

    /**
     * The resource id is stored here and inflated later in attachLayout, so the content exists
     * only after setupItem runs.
     */
    public BaseLayoutViewHolderX(LayoutInflater mInflater, ViewGroup parent, int res) {
        super(mInflater.getContext(), new BaseItemLayout(mInflater.getContext()));
        layoutResId = res;
        parentView = parent;
        subscribeFollowEvents();
    }

    /**
     * Returns early while a live subscription exists, so the calls from the constructor and from
     * each attach to window do not stack handlers.
     */
    private void subscribeFollowEvents() {
        if (disposable != null && !disposable.isDisposed()) {
            return;
        }
        disposable = RxBus.getInstance()
                .observeEvent(BaseEvent.class)
                .subscribe(new Consumer<BaseEvent>() {
                    @Override
                    public void accept(BaseEvent baseEvent) throws Exception {
                        // Only event type 135 is handled, and its payload is read as an
                        // AuthorInfoBean.
                        if (baseEvent.eventType == 135) {
                            if (baseEvent.payload == null) {
                                return;
                            }
                            AuthorInfoBean authorInfo = (AuthorInfoBean) baseEvent.payload;
                            if (authorInfo == null) {
                                return;
                            }
                            // Items not yet bound, or bound to an article without author info,
                            // ignore the event.
                            if (resourceBean == null || resourceBean.getArticleBean() == null
                                    || resourceBean.getArticleBean().getAuthorInfo() == null) {
                                return;
                            }
                            String id = resourceBean.getArticleBean().getAuthorInfo().getId();
                            // Ids are compared as strings: a bound author "a1" and an event author
                            // "a1" match, while an empty bound id never matches.
                            if (TextUtils.isEmpty(id) || !id.equals(authorInfo.getId())) {
                                return;
                            }
                            // 更新当前资讯item的作者关注状态
                            resourceBean.getArticleBean().getAuthorInfo()
                                    .setFollowStatus(authorInfo.isFollowStatus());
                            updateFollowButton(authorInfo);
                        }
                    }
                });
        // Registers the subscription with RxBus under this holder's context, in addition to the
        // disposal on detach below.
        RxBus.bindDisposable(context, disposable);
    }

    @Override
    protected void attachLayout() {
        itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewGroup contianerView = itemView.findViewById(R.id.ll_container);
        if (customView != null) {
            contianerView.addView(customView, 0);
        } else if (layoutResId != 0) {
            contianerView.addView(
                    LayoutInflater.from(context).inflate(layoutResId, parentView, false), 0);
        }
    }

    @Override
    public void bindData(ResourceBean item, boolean hideDivider, boolean needRefreshDivider) {
        super.bindData(item, hideDivider, needRefreshDivider);
        ArticleBean articleBean = item.getArticleBean();
        if (articleBean == null) {
            return;
        }
        // 关注资讯tab需要单独处理
        if (channelBean != null && "smzx.home.fd-gz".equals(channelBean.getSpm())) {
            topBlank.setVisibility(View.GONE);

            topLayout.setVisibility(View.VISIBLE);

            bottomBlank.setVisibility(View.VISIBLE);

            bottomLayout.setVisibility(View.GONE);

            AuthorInfoBean author = articleBean.getAuthorInfo();
            if (author != null) {
                if (ivAuthorImg != null) {
                    ivAuthorImg.setAvatar(author.getAvatarUrl());
                    // 设置大V标识
                    AuthInfoBean authInfo = author.getAuthInfo();
                    if (authInfo != null) {
                        ivAuthorImg.setLevel(authInfo.getLevel());
                    }
                }
                if (tvAuthorName != null && !TextUtils.isEmpty(author.getUsername())) {
                    tvAuthorName.setText(author.getUsername());
                }
            }
            if (tvPublishTime != null) {
                tvPublishTime.setText(TimeUtil.formatRelativeTimeMillis(articleBean.getPublishTime()));
            }
            // 处理关注状态
            updateFollowButton(author);

        } else {
            topBlank.setVisibility(View.VISIBLE);

            topLayout.setVisibility(View.GONE);

            bottomBlank.setVisibility(View.GONE);

            bottomLayout.setVisibility(View.VISIBLE);

            // Resource type 3 skips the source name; otherwise the author's username is shown
            // after ellipsizeText with a limit of 7.
            if (articleMediaName != null && item.getResourceType() != 3
                    && articleBean.getAuthorInfo() != null && articleBean.getAuthorInfo().getUsername() != null) {
                articleMediaName.setText(DisplayUtil.ellipsizeText(articleBean.getAuthorInfo().getUsername(), 7));
            }
            if (articleTime != null) {
                articleTime.setText(TimeUtil.formatRelativeTimeMillis(articleBean.getPublishTime()));
            }

            // The media image is hidden on every bind of this branch.
            articleMediaImage.setVisibility(View.GONE);

            if (articleDislike != null) {
                if (item.isHideDislikeType()) {
                    articleDislike.setVisibility(View.GONE);
                } else {
                    articleDislike.setVisibility(View.VISIBLE);
                    articleDislike.setClickable(true);
                }
            }
            if (articleTop != null) {
                articleTop.setTextColor(InfoNewsSkinManager.getSkinColor(R.color.feed_lable_txt));

                // Display action 1 shows the pin label and also hides the dislike icon, overriding
                // the visibility set just above.
                if (item.getDisplayAction() == 1) {
                    articleTop.setVisibility(View.VISIBLE);
                    //置顶的不需要踩
                    articleDislike.setVisibility(View.GONE);
                } else {
                    articleTop.setVisibility(View.GONE);
                }
            }
        }
        // Hands spm B, the channel and the bound item to the wrapper layout.
        if (itemView instanceof BaseItemLayout) {
            ((BaseItemLayout) itemView).setData(getSpmB(), channelBean, resourceBean);
        }
        // On reattach the subscription is restored through subscribeFollowEvents; on detach it is
        // disposed, so off-screen items stop reacting to follow events.
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                subscribeFollowEvents();
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (disposable != null && !disposable.isDisposed()) {
                    disposable.dispose();
                }
            }
        });
    }

    /**
     * The button shows only on the followed-feed channel, when the item's own spm differs from
     * that channel value and author info exists; e.g. channel spm "smzx.home.fd-gz", item spm "x"
     * and followStatus true give the followed text with style (2, 2), false gives the unfollowed
     * text with (1, 2). Both callers set resourceBean before this runs.
     */
    private void updateFollowButton(AuthorInfoBean authorInfo) {
        if (uiBtnFollow != null) {
            if (channelBean != null && "smzx.home.fd-gz".equals(channelBean.getSpm())) {
                if ("smzx.home.fd-gz".equals(resourceBean.getSpm())) {
                    // 关注资讯流隐藏关注按钮
                    uiBtnFollow.setVisibility(View.GONE);
                } else {
                    if (authorInfo != null) {
                        //设置按钮显示
                        uiBtnFollow.setVisibility(View.VISIBLE);
                        if (authorInfo.isFollowStatus()) {
                            //已关注
                            uiBtnFollow.setText(R.string.author_followed);
                            uiBtnFollow.applyStyle(2, 2);
                        } else {
                            //未关注
                            uiBtnFollow.setText(R.string.author_unfollowed);
                            uiBtnFollow.applyStyle(1, 2);
                        }
                    } else {
                        //没有作者信息，隐藏关注按钮
                        uiBtnFollow.setVisibility(View.GONE);
                    }
                }
            } else {
                uiBtnFollow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Constructor for a ready-made content view; layoutResId stays 0, so attachLayout adds this
     * view instead of inflating one.
     */
    public BaseLayoutViewHolderX(Context context, ViewGroup parent, View view) {
        super(context, new BaseItemLayout(context));
        customView = view;
        parentView = parent;
        subscribeFollowEvents();
    }
}
