/*
 * Fills a reused comment row from a CommentDataBean: author, time, avatar, text, an optional
 * tinted tag badge, a like control and up to maxReplyCount inline replies. setData resets
 * visibility and replaces the listeners on every call, because the same views are reused for other
 * comments. It measures the comment text and each reply before layout to decide whether the tip
 * row appears and which text it shows. Taps post events of type 21 (text, author or avatar), 22 (a
 * reply), 23 (the tip) and 29 (a finished like animation). A like tap also marks the bean and
 * updates the shown count before the animation runs.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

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

import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.DisplayUtil;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.TimeUtil;
import com.sohu.commonLib.utils.imageloadutil.ImageLoaderUtil;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.ReplyData;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.quicknews.commonLib.utils.AnimationUtil;
import com.sohu.quicknews.commonLib.utils.DebouncedOnClickListener;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.widget.refresh.MBaseViewHolder;
import com.sohu.uilib.widget.UIDivider;
import com.sohu.uilib.widget.toast.UINormalToast;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Binds one comment row. User actions are not handled here. Each one is posted on RxBus as
 * an EventItem carrying a type and this holder's eventProducer as its title, which the comment
 * presenters listen for. Its children always begin with
 * the position, then the bean.
 */
public class ArticleCommentViewHolder extends MBaseViewHolder {
    /**
     * Kept so setData can inflate one reply row per ReplyData into replyLayout.
     */
    private LayoutInflater inflater;
    private Context mContext;

    @BindView(R.id.c_icon)
    ImageView userIcon;

    @BindView(R.id.c_user)
    TextView user;

    @BindView(R.id.c_time)
    TextView time;

    @BindView(R.id.c_content)
    TextView content;

    @BindView(R.id.c_like)
    ImageView like;

    @BindView(R.id.c_like_count)
    TextView likeCount;

    @BindView(R.id.c_reply)
    LinearLayout replyLayout;

    @BindView(R.id.c_reply_layout)
    LinearLayout cReplyLayout;

    @BindView(R.id.comment_view_all_tip)
    TextView commentViewAllTip;

    @BindView(R.id.add_anim_view)
    TextView addAnimView;

    @BindView(R.id.divider)
    UIDivider uiDivider;

    @BindView(R.id.comment_flag)
    LinearLayout commentFlagLayout;

    @BindView(R.id.comment_flag_img)
    ImageView commentFlagImg;

    @BindView(R.id.comment_flag_content)
    TextView commentFlagContent;

    @BindView(R.id.comment_flag_count)
    TextView commentFlagCount;

    @BindView(R.id.comment_flag_des)
    LinearLayout commentFlagDesLayout;

    /**
     * Caps how many reply rows are drawn, and is the threshold that replyCount must exceed for the
     * tip to show the reply count.
     */
    private int maxReplyCount;
    /**
     * Copied into the title of every EventItem this holder posts.
     */
    private String mEventProducerTag;

    /**
     * Inflates the row without attaching it to parent, then binds the annotated view fields, which
     * setData needs.
     */
    public ArticleCommentViewHolder(LayoutInflater inflate, ViewGroup parent, int layoutId, int maxReplyCount, String eventProducer) {
        super(inflate.inflate(layoutId, parent, false));
        inflater = inflate;
        this.maxReplyCount = maxReplyCount;
        this.mContext = inflate.getContext();
        this.mEventProducerTag = eventProducer;
        ButterKnife.bind(this, itemView);
    }

    /**
     * Posts type 21 with only the position and the bean. Taps on the text, the user name and the
     * avatar all use it.
     */
    private void replyComment(final int position, final CommentDataBean bean) {
        EventItem baseEvent = new EventItem();
        baseEvent.type = 21;
        baseEvent.title = mEventProducerTag;
        ArrayList<Object> tempList = new ArrayList<>();
        tempList.add(position);
        tempList.add(bean);
        baseEvent.children = tempList;
        RxBus.getDefault().post(baseEvent);
    }

    /**
     * A null bean returns at once and leaves whatever the previous bind showed. Order matters: the
     * ellipsis check must follow the text and badge setup, and the reply block reads its result.
     */
    public void setData(final int position, final CommentDataBean bean) {
        if (bean == null) {
            return;
        }

        // Reset first because the holder is reused. Later steps show the tip again only for
        // truncated text or replies that need it.
        commentViewAllTip.setVisibility(View.GONE);
        user.setText(bean.userName);
        time.setText(TimeUtil.formatMilliseconds(bean.createTime));

        ImageLoaderUtil.loadCircleImageView(mContext, bean.pic, userIcon);
        content.setText(bean.content);

        // Only commentType 2 shows the badge.
        if (bean.commentType == 2) {
            commentFlagLayout.setVisibility(View.VISIBLE);

            int color;
            // Color.parseColor throws on a null or malformed bgColor. Any exception falls back to
            // the skin's orange, so the badge and the reward count always get a color.
            try {
                color = Color.parseColor(bean.bgColor);
            } catch (Exception e) {
                color = InfoNewsSkinManager.getColor(R.color.cl_orange1);
            }
            // Only a GradientDrawable background is tinted; any other background keeps its own
            // color.
            Drawable drawable = commentFlagDesLayout.getBackground();
            if (drawable != null && drawable instanceof GradientDrawable) {
                ((GradientDrawable) drawable).setColor(color);
            }
            ImageLoaderUtil.loadImage(mContext, bean.tagPic, commentFlagImg, R.drawable.comment_icon_default);
            commentFlagContent.setText(bean.commentTag);

            // Example: rewardCoin 5 shows "+5" in the badge color. Zero or a negative value hides
            // the count.
            if (bean.rewardCoin > 0) {
                commentFlagCount.setVisibility(View.VISIBLE);
                commentFlagCount.setText("+" + String.valueOf(bean.rewardCoin));
                commentFlagCount.setTextColor(color);
            } else {
                commentFlagCount.setVisibility(View.GONE);
            }

            // Runs after content.setText and before the ellipsis check, so the text is measured as
            // it stands after this call with the badge view and a 6dp margin.
            int leadingMargin = DisplayUtil.dip2px(6);
            DisplayUtil.setTextViewLeadingMarginSpan(content, bean.content, commentFlagLayout, leadingMargin);
        } else {
            // Hidden on other comment types so a badge left over from a reused row does not stay
            // visible.
            commentFlagLayout.setVisibility(View.GONE);
        }

        // Measured against the screen width minus 75dp. When the last line is ellipsized, the tip
        // shows its plain text, and the reply block below leaves that text as it is.
        boolean isEllipsis = measureTextViewEllipsis(content, DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(75));
        if (isEllipsis) {
            commentViewAllTip.setVisibility(View.VISIBLE);
            commentViewAllTip.setText("查看全部");
        } else {
            // With no truncation and no replies, the tip stays hidden. When there are replies, the
            // reply block decides.
            if (bean.replyList == null || bean.replyList.size() == 0) {
                commentViewAllTip.setVisibility(View.GONE);
            }
        }

        content.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                replyComment(position, bean);
            }
        });

        user.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                replyComment(position, bean);
            }
        });

        userIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                replyComment(position, bean);
            }
        });

        // A zero or negative count blanks the text and uses INVISIBLE rather than GONE, so the
        // count keeps its space in the layout.
        if (bean.diggCount > 0) {
            likeCount.setVisibility(View.VISIBLE);
            likeCount.setText(StringUtil.formatNumberZh(bean.diggCount));
        } else {
            likeCount.setText("");
            likeCount.setVisibility(View.INVISIBLE);
        }

        // Hidden on every bind. onAnimationEnd below hides it again after a like animation.
        addAnimView.setVisibility(View.GONE);

        // A row that is already praised gets the level1 count color and background level 2, and a
        // tap only shows a 2000 ms toast.
        if (bean.hasPraised) {
            if (likeCount.getVisibility() == View.VISIBLE) {
                likeCount.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level1));
            }

            like.getBackground().setLevel(2);
            SingleClickHelper.click(like, new SingleClickHelper.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UINormalToast.makeText(MApplication.mContext, R.string.has_praise_des, 2000).show();
                }
            });
        } else {
            // The color changes only while the count is visible; a hidden count keeps the color
            // from the last bind.
            if (likeCount.getVisibility() == View.VISIBLE) {
                likeCount.setTextColor(InfoNewsSkinManager.getColor(R.color.cl_text_level2));
            }

            like.getBackground().setLevel(1);
            like.setOnClickListener(new DebouncedOnClickListener() {
                @Override
                public void doClick(View v) {
                    // Checked again inside the listener: the first tap sets hasPraised, so later
                    // taps on the same bound row show the toast instead of liking again.
                    if (bean.hasPraised) {
                        UINormalToast.makeText(MApplication.mContext, R.string.has_praise_des, 2000).show();
                    } else {
                        // The bean is changed in place, so a later setData with this bean takes
                        // the praised branch.
                        bean.hasPraised = true;
                        if (likeCount.getVisibility() != View.VISIBLE) {
                            likeCount.setVisibility(View.VISIBLE);
                        }
                        // The shown number is diggCount + 1, e.g. 9 becomes 10. diggCount itself
                        // is not changed here.
                        String likeCountStr = StringUtil.formatNumberZh(bean.diggCount + 1);
                        likeCount.setText(likeCountStr);
                        like.getBackground().setLevel(2);
                        AnimationUtil.startScaleAnimation(like);
                        // The animation runs for 400 ms and decelerates. Type 29 is posted only
                        // when it ends, not at the moment of the tap.
                        AnimationUtil.startTranslateAnimation(addAnimView, -0.7f, true, 400, new DecelerateInterpolator(),
                                new Animation.AnimationListener() {
                                    @Override
                                    public void onAnimationStart(Animation animation) {

                                    }

                                    @Override
                                    public void onAnimationEnd(Animation animation) {
                                        addAnimView.setVisibility(View.GONE);
                                        EventItem baseEvent = new EventItem();
                                        baseEvent.type = 29;
                                        baseEvent.title = mEventProducerTag;
                                        ArrayList<Object> list = new ArrayList<>();
                                        list.add(position);
                                        list.add(bean);
                                        baseEvent.children = list;
                                        RxBus.getDefault().post(baseEvent);
                                    }

                                    @Override
                                    public void onAnimationRepeat(Animation animation) {

                                    }
                                });
                    }
                }
            });
        }

        // removeAllViews drops rows from the previous bind before the new reply rows are added.
        if (bean.replyList != null && bean.replyList.size() > 0) {
            cReplyLayout.setVisibility(View.VISIBLE);
            int current = 0;
            replyLayout.removeAllViews();

            // Example: replyCount 7 with maxReplyCount 2 sets the tip to show the count 7. If the
            // comment text is ellipsized, the plain tip text set above stays instead.
            if (bean.replyCount > maxReplyCount) {
                if (!isEllipsis) {
                    commentViewAllTip.setVisibility(View.VISIBLE);
                    commentViewAllTip.setText("查看全部" + bean.replyCount + "条回复");
                }
            }

            // Walks replyList in order. The list can be shorter than replyCount, and only its
            // first maxReplyCount entries become rows.
            for (final ReplyData replyData : bean.replyList) {
                View replyView = inflater.inflate(R.layout.layout_article_comment_reply, null, false);
                TextView replyUser = replyView.findViewById(R.id.c_reply_user);
                TextView replyContent = replyView.findViewById(R.id.c_reply_content);

                // A missing target name, a null target id or the literal id "nil" shows the reply
                // content alone. Otherwise the content gets "@" and the target name in front, e.g.
                // target "abc" with content "ok" gives "@abc ok".
                if (TextUtils.isEmpty(replyData.targetUserName) || replyData.targetReplyId == null
                        || "nil".equals(replyData.targetReplyId)) {
                    replyUser.setText(replyData.userName + "：");
                    replyContent.setText(replyData.content);
                } else {
                    replyUser.setText(replyData.userName + "：");
                    replyContent.setText("@" + replyData.targetUserName + " " + replyData.content);
                }

                // Measured at the screen width minus 85dp. A truncated reply shows the tip with
                // the count only when replyCount is within the cap, because the case above the cap
                // is already handled.
                boolean areaOf = measureTextViewEllipsis(replyContent, DisplayUtil.getScreenWidth() - DisplayUtil.dip2px(85));
                if (areaOf && bean.replyCount <= maxReplyCount) {
                    if (!isEllipsis) {
                        commentViewAllTip.setVisibility(View.VISIBLE);
                        commentViewAllTip.setText("查看全部" + bean.replyCount + "条回复");
                    }
                }

                // Posts type 22, which adds the tapped ReplyData as a third child.
                replyContent.setOnClickListener(new DebouncedOnClickListener() {
                    @Override
                    public void doClick(View v) {
                        EventItem replyEvent = new EventItem();
                        ArrayList<Object> replyList = new ArrayList<>();
                        replyEvent.type = 22;
                        replyEvent.title = mEventProducerTag;
                        ArrayList<Object> tempList = new ArrayList<>();
                        //0:position 1:commentDataBean 2:replyData
                        tempList.add(position);
                        tempList.add(bean);
                        tempList.add(replyData);
                        replyEvent.children = tempList;
                        RxBus.getDefault().post(replyEvent);
                    }
                });

                replyLayout.addView(replyView);

                // Stops once maxReplyCount rows have been added. current is already 1 at the first
                // check, so a cap of zero or less never matches and every reply is drawn.
                current++;
                if (current == maxReplyCount) {
                    break;
                }
            }
        } else {
            cReplyLayout.setVisibility(View.GONE);
        }

        // Set on every bind, even while the tip is hidden.
        commentViewAllTip.setOnClickListener(new DebouncedOnClickListener() {
            @Override
            public void doClick(View v) {
                EventItem baseEvent = new EventItem();
                baseEvent.type = 23;
                baseEvent.title = mEventProducerTag;
                ArrayList<Object> list = new ArrayList<>();
                list.add(position);
                list.add(bean);

                baseEvent.children = list;
                RxBus.getDefault().post(baseEvent);
            }
        });
    }

    /**
     * Forces a measure at most width pixels wide with unbounded height, then reads the TextView's
     * layout. It returns true only when the last line has ellipsized characters; empty text, no
     * layout or zero lines give false. Example: text capped at 3 lines that hides 12 characters on
     * its third line gives an ellipsisCount of 12 and returns true.
     */
    private boolean measureTextViewEllipsis(TextView textView, int width) {
        boolean result = false;
        if (TextUtils.isEmpty(textView.getText())) {
            result = false;
        } else {
            // Measuring here builds the layout during binding, before the parent lays the view
            // out, so getLayout has something to read.
            textView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            Layout layout = textView.getLayout();
            if (layout != null) {
                int lineCount = layout.getLineCount();
                if (lineCount > 0) {
                    int ellipsisCount = layout.getEllipsisCount(lineCount - 1);
                    if (ellipsisCount > 0) {
                        result = true;
                    }
                }
            }
        }
        return result;
    }
}
