/*
 * Renders one article comment row with an optional tag badge, the like state and up to
 * maxReplyCount inline replies. bindData resets the "view all" tip, fills the header, decides the
 * tip text from isTextEllipsized on the comment and on each reply, and wires taps to RxBus events
 * that carry eventProducerTag and the position and bean (codes 21, 22, 23 and 29). A like updates
 * the bean and the views at once and posts its event only when the animation ends. The inflater
 * and context kept from construction are used on every bind to inflate reply rows and to pass to
 * image loading.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.businesslibrary.articleModel.bean.CommentDataBean;
import com.sohu.businesslibrary.articleModel.bean.ReplyData;
import com.sohu.businesslibrary.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.commonLib.event.BaseEvent;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.init.CommonLibrary;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.AnimationUtil;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.uilib.util.DebouncedOnClickListener;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;
import java.util.List;

public class ArticleCommentViewHolder extends MBaseViewHolder {

    @BindView(R2.id.c_icon)
    ImageView userIcon;//头像
    @BindView(R2.id.c_user)
    TextView user;//昵称
    @BindView(R2.id.c_time)
    TextView time;//时间
    @BindView(R2.id.c_content)
    TextView content;//内容
    @BindView(R2.id.c_like)
    ImageView like;//点赞
    @BindView(R2.id.c_like_count)
    TextView likeCount;//点赞数
    @BindView(R2.id.c_reply)
    LinearLayout replyLayout;//回复布局
    @BindView(R2.id.c_reply_layout)
    LinearLayout cReplyLayout;//回复布局
    @BindView(R2.id.comment_view_all_tip)
    TextView commentViewAllTip;//查看全部评论提示
    @BindView(R2.id.add_anim_view)
    TextView addAnimView;//点赞动画
    @BindView(R2.id.divider)
    UIDivider uiDivider;//分隔线

    @BindView(R2.id.comment_flag)
    LinearLayout commentFlagLayout;
    @BindView(R2.id.comment_flag_img)
    ImageView commentFlagImg;
    @BindView(R2.id.comment_flag_content)
    TextView commentFlagContent;
    @BindView(R2.id.comment_flag_count)
    TextView commentFlagCount;
    @BindView(R2.id.comment_flag_des)
    LinearLayout commentFlagDesLayout;

    private Context context;

    private LayoutInflater inflater;

    /**
     * Caps the number of reply rows built per bind and is compared with replyCount to choose which
     * tip text is shown.
     */
    private int maxReplyCount;

    /**
     * Stored into field f of every event this holder posts.
     */
    private String eventProducerTag;

    public ArticleCommentViewHolder(LayoutInflater inflater, ViewGroup parent, int layoutId, int maxReplyCount, String eventProducerTag) {
        super(inflater.inflate(layoutId, parent, false));
        this.inflater = inflater;
        this.maxReplyCount = maxReplyCount;
        // Taken from the inflater and passed to the ImageLoaderUtil calls in bindData.
        this.context = inflater.getContext();
        this.eventProducerTag = eventProducerTag;

        ButterKnife.bind(this, itemView);
    }


    /**
     * position is captured by the listeners and sent in the events, so it is the value from bind
     * time until the row is bound again.
     */
    public void bindData(final int position, final CommentDataBean bean) {

        if (bean == null) {
            return;
        }

        // Hidden first because a recycled holder may still show the tip from its previous item;
        // the later steps only switch it on.
        commentViewAllTip.setVisibility(View.GONE);

        user.setText(bean.userName);

        time.setText(TimeUtil.e(bean.createTime));

        ImageLoaderUtil.q(context, bean.pic, userIcon);

        content.setText(bean.content);

        //评论带标签的样式逻辑
        if (bean.commentType == 2) {
            // commentType 2 is the only value that shows the badge; every other value hides it in
            // the else branch.
            commentFlagLayout.setVisibility(View.VISIBLE);
            int bgColor = 0;
            // A null or malformed bgColor makes Color.parseColor throw, and the skin color
            // cl_orange1 is used instead, so bgColor is always set before it is applied below.
            try {
                bgColor = Color.parseColor(bean.bgColor);
            } catch (Exception e) {
                bgColor = InfoNewsSkinManager.d(R.color.cl_orange1);
            }

            //设置背景色
            Drawable bgDrawable = commentFlagDesLayout.getBackground();
            // Only a GradientDrawable background is recolored, which keeps its shape; any other
            // background is left unchanged.
            if (bgDrawable != null && bgDrawable instanceof GradientDrawable) {
                ((GradientDrawable) bgDrawable).setColor(bgColor);
            }
            //设置小标签图标
            ImageLoaderUtil.v(context, bean.tagPic, commentFlagImg, R.drawable.comment_icon_default);
            //设置标签文案
            commentFlagContent.setText(bean.commentTag);
            //设置标签金币奖励数文案
            if (bean.rewardCoin > 0) {
                // The reward count uses the same color as the badge; a count of zero or less hides
                // it.
                commentFlagCount.setVisibility(View.VISIBLE);
                commentFlagCount.setText("+" + String.valueOf(bean.rewardCoin));
                commentFlagCount.setTextColor(bgColor);
            } else {
                commentFlagCount.setVisibility(View.GONE);
            }
            DisplayUtil.B(content, bean.content, commentFlagLayout, DisplayUtil.e(6));
        } else {
            commentFlagLayout.setVisibility(View.GONE);
        }

        //判断评论是否被省略，据此决定是否需要“查看全部”
        boolean commentEllipsized = isTextEllipsized(content, DisplayUtil.p() - DisplayUtil.e(75));
        // The comment is measured against the width DisplayUtil.p() - DisplayUtil.e(75); if its
        // last line is ellipsized, the tip reads "查看全部", and this flag also keeps the reply-count
        // tip below from replacing it.
        if (commentEllipsized) {
            //显示 查看全部评论
            commentViewAllTip.setVisibility(View.VISIBLE);
            commentViewAllTip.setText("查看全部");
        } else{
            if (bean.replyList == null || bean.replyList.size() == 0)
                commentViewAllTip.setVisibility(View.GONE);
        }

        // Content, name and avatar taps all post the same comment event through postCommentEvent.
        content.setOnClickListener(new DebouncedOnClickListener() {

            @Override
            public void onDebouncedClick(View v) {
                postCommentEvent(position, bean);
            }
        });

        user.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                postCommentEvent(position, bean);
            }
        });

        userIcon.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {
                postCommentEvent(position, bean);
            }
        });

        //点赞数
        if (bean.diggCount > 0) {
            // A count of zero or less makes likeCount INVISIBLE rather than GONE, so the row keeps
            // its space; the empty text stops a stale number from showing if a later like makes it
            // visible.
            likeCount.setVisibility(View.VISIBLE);
            likeCount.setText(StringUtil.h(bean.diggCount));
        } else {
            likeCount.setText("");
            likeCount.setVisibility(View.INVISIBLE);
        }
        //点赞动画
        addAnimView.setVisibility(View.GONE);
        //点赞状态
        if (bean.hasPraised) {
            // The text color is applied only when the count is shown. Background level 2 goes with
            // hasPraised true and level 1 with false, matching what the tap handler sets after a
            // like.
            if (likeCount.getVisibility() == View.VISIBLE) {
                likeCount.setTextColor(InfoNewsSkinManager.d(R.color.cl_text_level1));
            }
            like.getBackground().setLevel(2);
            // The listener given to SingleClickHelper.b only shows a toast; no event is posted for
            // an already praised comment.
            SingleClickHelper.b(like, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UINormalToast.i(CommonLibrary.C().getApplication(), R.string.has_praise_des, 2000f).r();
                }
            });
        } else {
            if (likeCount.getVisibility() == View.VISIBLE) {
                likeCount.setTextColor(InfoNewsSkinManager.d(R.color.cl_text_level2));
            }
            like.getBackground().setLevel(1);
            like.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void onDebouncedClick(View v) {
                    // A second tap on this same listener finds hasPraised already set true by the
                    // first tap and only shows the toast.
                    if (bean.hasPraised) {
                        UINormalToast.i(CommonLibrary.C().getApplication(), R.string.has_praise_des, 2000f).r();
                    } else {
                        // The bean is changed in place, so a later bind of this item shows the
                        // praised state. diggCount itself is not incremented; only the text shows
                        // one more, e.g. diggCount 9 is shown as StringUtil.h(10).
                        bean.hasPraised = true;
                        if (likeCount.getVisibility() != View.VISIBLE) {
                            likeCount.setVisibility(View.VISIBLE);
                        }
                        String str = StringUtil.h(bean.diggCount + 1);
                        likeCount.setText(str);
                        like.getBackground().setLevel(2);

                        AnimationUtil.d(like);
                        // The event with code 29 is posted from onAnimationEnd, so it goes out
                        // only after this animation finishes, with [position, bean] in field e.
                        AnimationUtil.f(addAnimView, -0.7f, true, 400, new DecelerateInterpolator(), new Animation.AnimationListener() {
                            @Override
                            public void onAnimationStart(Animation animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animation animation) {
                                addAnimView.setVisibility(View.GONE);
                                BaseEvent event = new BaseEvent();
                                event.a = 29;
                                event.f = eventProducerTag;
                                List<Object> param = new ArrayList<>();
                                param.add(position);
                                param.add(bean);
                                event.e = param;
                                RxBus.d().f(event);
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                    }
                }
            });
        }

        //根据传递的评论回复集合适配ui
        if (bean.replyList != null && bean.replyList.size() > 0) {
            // Old reply rows are removed first because a recycled holder may still hold rows from
            // another comment.
            cReplyLayout.setVisibility(View.VISIBLE);
            replyLayout.removeAllViews();

            // The "view all N replies" text is shown when there are more replies than will be
            // listed, unless the comment tip already took the tip view; e.g. replyCount 6 with
            // maxReplyCount 3 gives "查看全部6条回复".
            boolean needShowViewAllTip = bean.replyCount > maxReplyCount && !commentEllipsized;

            //有3条回复，查看全部6条回复
            if (needShowViewAllTip) {
                commentViewAllTip.setVisibility(View.VISIBLE);
                commentViewAllTip.setText("查看全部" + bean.replyCount + "条回复");
            }

            int i = 0;
            for (final ReplyData reply : bean.replyList) {

                // Each reply row is inflated with a null parent, so the root attributes of its
                // layout are dropped and replyLayout.addView applies the LinearLayout default
                // params.
                View itemView = inflater.inflate(R.layout.layout_article_comment_reply, null, false);
                TextView itemReplyUserName = itemView.findViewById(R.id.c_reply_user);
                TextView itemReplyContent = itemView.findViewById(R.id.c_reply_content);

                // Same "@target " rule as in ArticleCommentReplyViewHolder, but the name here ends
                // with a full-width colon.
                if (!TextUtils.isEmpty(reply.targetUserName) && (reply.targetReplyId != null && !"nil".equals(reply.targetReplyId))) {
                    itemReplyUserName.setText(reply.userName + "：");
                    itemReplyContent.setText("@" + reply.targetUserName + " " + reply.content);
                } else {
                    itemReplyUserName.setText(reply.userName + "：");
                    itemReplyContent.setText(reply.content);
                }

                //判断评论回复是否被省略，回复数不超过maxReplyCount时据此显示 “查看全部”
                boolean replyEllipsized = isTextEllipsized(itemReplyContent, DisplayUtil.p() - DisplayUtil.e(85));
                // The row is measured before it is attached, using only the width passed in (85
                // instead of 75 subtracted). When all replies fit within maxReplyCount, a
                // truncated reply still shows the count tip, again only if the comment tip is not
                // shown.
                if (replyEllipsized && bean.replyCount <= maxReplyCount && !commentEllipsized) {

                    commentViewAllTip.setVisibility(View.VISIBLE);
                    commentViewAllTip.setText("查看全部" + bean.replyCount + "条回复");
                }

                // Tapping a reply's text posts code 22 with [position, comment bean, this reply]
                // in field e.
                itemReplyContent.setOnClickListener(new DebouncedOnClickListener() {

                    @Override
                    public void onDebouncedClick(View v) {
                        BaseEvent event = new BaseEvent();
                        List<Object> list = new ArrayList<>();
                        event.a = 22;
                        event.f = eventProducerTag;

                        List<Object> param = new ArrayList<>();
                        param.add(position);
                        param.add(bean);
                        param.add(reply);
                        event.e = param;
                        RxBus.d().f(event);

                    }
                });

                // Rows are added until the counter reaches maxReplyCount; e.g. 5 replies with
                // maxReplyCount 3 add three rows. With maxReplyCount 0 or less the check never
                // matches, so every reply is added.
                replyLayout.addView(itemView);
                //按照最大回复条数展示
                if (++i == maxReplyCount)
                    break;
            }
        }else {
            // Rows left from an earlier bind stay in replyLayout but are hidden along with this
            // container.
            cReplyLayout.setVisibility(View.GONE);
        }


        // The tip listener is set whether or not the tip is visible; a tap posts code 23 with
        // [position, bean] in field e.
        commentViewAllTip.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void onDebouncedClick(View v) {
                BaseEvent event = new BaseEvent();
                event.a = 23;
                event.f = eventProducerTag;
                List<Object> param = new ArrayList<>();
                param.add(position);
                param.add(bean);
                event.e = param;
                RxBus.d().f(event);
            }
        });
    }

    /** *判断TextView在给定宽度下最后一行是否被省略 */
    private  boolean isTextEllipsized(TextView textView, int tWidth) {
        // Empty text is never treated as ellipsized.
        if (TextUtils.isEmpty(textView.getText())) {
            return false;
        }
        int width = tWidth;
        // AT_MOST lets the view be narrower than tWidth, and an UNSPECIFIED height lets it take
        // every line it needs, so only the view's own line limit and ellipsize setting can cut the
        // text.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(width,
                View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        // measure runs synchronously, so the Layout read next reflects tWidth even if the view has
        // not yet been laid out on screen.
        textView.measure(widthMeasureSpec, heightMeasureSpec);
        Layout layout = textView.getLayout();
        // A null layout counts as not ellipsized.
        if (layout == null) {
            return false;
        }
        int line = layout.getLineCount();
        // Only the last line is checked, because an ellipsis there means text was cut; e.g. a
        // 3-line limit on five lines of text gives a non-zero count on line index 2.
        if (line > 0) {
            int ellipsisCount = layout.getEllipsisCount(line - 1);
            if (ellipsisCount > 0) {
                return true;
            } else
                return false;
        } else
            return false;
    }

    /**
     * Shared by the content, name and avatar taps: code 21, eventProducerTag in f and [position,
     * bean] in e.
     */
    private void postCommentEvent(int position, final CommentDataBean bean) {
        BaseEvent event = new BaseEvent();
        event.a = 21;
        event.f = eventProducerTag;
        List<Object> param = new ArrayList<>();
        param.add(position);
        param.add(bean);
        event.e = param;
        RxBus.d().f(event);
    }


}
