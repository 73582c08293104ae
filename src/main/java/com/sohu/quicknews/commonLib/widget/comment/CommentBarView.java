/*
 * Bottom comment bar shown under an article: it shows the comment count, opens the comment dialog
 * and posts new comments through a bound HotCommentView, and forwards taps on the more and
 * comment-count buttons to a CommentClickListener. Construction reads the style attributes, then
 * binds and styles the child views and subscribes to NetworkEvent on RxBus. The owner must call
 * bindHotCommentView() before any comment tap or onExtras(), and disposeSubscription() when the
 * bar is no longer used. The count text comes from formatCount(), and buildUnitSpan() then styles
 * its digits and unit apart.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.bean.UserEntity;
import com.sohu.commonLib.event.EventItem;
import com.sohu.commonLib.event.RxBus;
import com.sohu.commonLib.event.common.NetworkEvent;
import com.sohu.commonLib.skin.SkinResources;
import com.sohu.commonLib.thread.UserInfoManager;
import com.sohu.commonLib.utils.DateUtils;
import com.sohu.commonLib.utils.DensityUtils;
import com.sohu.commonLib.utils.NetworkUtils;
import com.sohu.commonLib.utils.StringUtil2;
import com.sohu.quicknews.R;
import com.sohu.quicknews.articleModel.bean.ArticleItemBean;
import com.sohu.quicknews.articleModel.bean.CommentDataBean;
import com.sohu.quicknews.articleModel.bean.CommentIdBean;
import com.sohu.quicknews.articleModel.bean.request.CommentBody;
import com.sohu.quicknews.articleModel.reader.CommentCallback;
import com.sohu.quicknews.articleModel.reader.ResultCallback;
import com.sohu.quicknews.commonLib.MApplication;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.quicknews.commonLib.utils.ConfigurationUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import com.sohu.uilib.style2.DrawableFactory;
import com.sohu.uilib.widget.toast.ToastUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.HashMap;
import java.util.LinkedList;

/**
 * Bottom bar for an article's comments. bindHotCommentView() must be called before comment clicks
 * or onExtras(), because both read hotCommentView.
 */
public class CommentBarView extends RelativeLayout implements ExtrasCallback {

    /**
     * Units appended by formatCount(); buildUnitSpan() finds them again by suffix, so the two must
     * stay in step.
     */
    private static final String UNIT_TEN_MILLION_THOUSAND = "千万";
    private static final String UNIT_TEN_THOUSAND = "万";
    private static final String UNIT_HUNDRED_MILLION = "亿";
    private static final int FLAG_VISIBLE = 1;
    private static final int FLAG_HIDDEN = 0;
    private static final int FLAG_DEFAULT = 1;
    /**
     * The fields below are assigned by ButterKnife.bind(this) in initViews(), so they are null
     * until then.
     */
    @BindView(R.id.add_comment)
    Button addComment;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.comment_btn)
    RelativeLayout commentBtn;
    /**
     * Icon next to the count; in the non-default style it is tinted white.
     */
    @BindView(R.id.comment_icon)
    ImageView commentCount;
    @BindView(R.id.comment_count)
    TextView commentCountValue;
    @BindView(R.id.comment_bar)
    RelativeLayout commentBar;
    /**
     * 显示分享描述
     */
    @BindView(R.id.tv_share_desc)
    TextView shareDescTv;
    /**
     * 预设
     */
    private int commentStyle = FLAG_HIDDEN;
    /**
     * Set only when bit FLAG_VISIBLE of the flags at styleable index 2 is set; when false,
     * initViews() hides the more button.
     */
    private boolean moreVisible;
    private boolean showShareDesc = true;
    /**
     * 由评论区动态设置的评论数
     */
    protected int commentNum = FLAG_HIDDEN;
    private CommentClickListener commentClickListener;
    private Disposable subscription;
    /**
     * Passed to showCommentDialog(); disableComment() sets it to false.
     */
    private boolean commentAllowed = true;
    private HotCommentView hotCommentView;
    /**
     * Kept for the TextAppearanceSpan objects made in buildUnitSpan().
     */
    private Context context;


    /**
     * Shared by the add-comment button and the blank area of the hot comment view. With no network
     * it only shows a toast; with no article it does nothing.
     */
    SingleClickHelper.OnClickListener commentClickHandler = new SingleClickHelper.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!NetworkUtils.isNetworkAvailable()) {
                ToastUtils.makeToast(getContext(), R.string.common_net_error_tip,
                        2000.0F).display();
                return;
            }
            if (hotCommentView.getArticleItem() == null) {
                return;
            }


            // The hint and commentAllowed go to the presenter's dialog, which calls onResult with
            // the typed text.
            hotCommentView.getPresenter().showCommentDialog(commentAllowed, getResources().getString(R.string.comment_dialog_hint), new ResultCallback() {
                @Override
                public void onResult(final String comment) {
                    // Checked again because the article may have changed while the dialog was
                    // open.
                    if (hotCommentView.getArticleItem() == null) {
                        return;
                    }
                    final UserEntity user = UserInfoManager.getCurrentUser();
                    // The news id and create time are sent as strings; the last field is sent
                    // empty.
                    final CommentBody commentBody = new CommentBody(user.getAppSessionToken(),
                            comment, hotCommentView.getArticleItem().getNewsId() + "",
                            user.getUserId(), hotCommentView.getArticleItem().getCreateTime() + "", "");
                    hotCommentView.getPresenter().submitComment(commentBody, new CommentCallback() {
                        @Override
                        public void onCommentSent(String text, CommentIdBean bean) {
                            // The new comment is built locally from the current user, so it shows
                            // at once without reloading the list.
                            final CommentDataBean span = new CommentDataBean();
                            span.content = text;
                            span.userId = user.getUserId();
                            span.userName = user.getNick();
                            span.pic = user.getPic();
                            if (null != bean) {
                                span.commentId = bean.commentId;
                            }
                            span.createTime = DateUtils.getCurrentServerTime();

                            // 列表页评论成功后插入评论
                            if (hotCommentView.getHotRecycleView().getData() == null) {
                                LinkedList<CommentDataBean> allComments = new LinkedList<>();
                                allComments.add(span);
                                hotCommentView.getHotRecycleView().setData(allComments, hotCommentView.getEventProducer());
                                hotCommentView.getHotRecycleView().refresh();
                            } else {
                                ((LinkedList) hotCommentView.getHotRecycleView().getData()).addFirst(span);
                                hotCommentView.getHotRecycleView().refresh();
                            }

                            //评论总数加1
                            commentNum++;
                            hotCommentView.onReportResult(hotCommentView.getArticleItem().getNewsId(),
                                    commentNum, null);

                            EventItem item = new EventItem();
                            // Type 27 is the event posted after a comment is sent; the event
                            // producer in title tells listeners which article it was for.
                            item.type = 27;
                            // 标记和哪个文章的评论成功有关
                            item.title = hotCommentView.getEventProducer();
                            RxBus.getInstance().post(item);
                        }

                        @Override
                        public void onCleared() {
                            // Uses the application context, because the callback may come after
                            // this view is gone.
                            ToastUtils.makeToast(MApplication.appContext, R.string.comment_failed_tip, 2000.0F).display();
                        }
                    });

                }
            });
        }
    };

    /**
     * This form reads no attributes, so the more button is hidden and the default style is used.
     */
    public CommentBarView(Context context) {
        super(context);
        inflate(context, R.layout.layout_comment_bar_template, this);
        initViews(context);
    }

    public CommentBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_comment_bar_template, this);
        // Must run before initViews(), which reads moreVisible and commentStyle.
        readStyleAttrs(context, attrs);
        initViews(context);
    }

    public CommentBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_comment_bar_template, this);
        readStyleAttrs(context, attrs);
        initViews(context);
    }

    private void readStyleAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommentBarView);
        // Attributes are read by styleable index; only bit FLAG_VISIBLE of the flags value is
        // tested.
        int flags = ta.getInt(2, 0);
        if ((flags & FLAG_VISIBLE) == FLAG_VISIBLE) {
            moreVisible = true;
        }
        showShareDesc = ta.getBoolean(0, true);
        commentStyle = ta.getInt(1, FLAG_HIDDEN);
        // Frees the TypedArray; its values have all been copied into fields.
        ta.recycle();
    }

    private void initViews(Context context) {
        // Binds the @BindView fields; every later step here touches them.
        ButterKnife.bind(this);
        this.context = context;
        if (!moreVisible) {
            more.setVisibility(GONE);
        }

        if (commentStyle == FLAG_HIDDEN) {
            commentBar.setBackgroundColor(SkinResources.getColor(R.color.cl_bg_normal));
        } else {
            // Color 0 is fully transparent, so what lies behind shows through the bar.
            commentBar.setBackgroundColor(FLAG_HIDDEN);
            addComment.setBackgroundResource(R.drawable.btn_picgroup_addcomment_bg);
            addComment.setTextColor(SkinResources.getColor(R.color.cl_white1));

            Drawable drawComment = context.getResources().getDrawable(R.drawable.ic_comment);
            DrawableFactory.tintImageDrawable(commentCount, drawComment, SkinResources.getColor(R.color.cl_white1));
            commentCountValue.setBackground(getResources().getDrawable(R.drawable.comment_count_hint));
            // Adds 6dp of padding on each side so the count badge drawable has room around the
            // text.
            commentCountValue.setPadding(DensityUtils.dip2px(6.0F), 0, DensityUtils.dip2px(6.0F), 0);

            Drawable drawShare = context.getResources().getDrawable(R.drawable.ic_share);
            DrawableFactory.tintImageDrawable(more, drawShare, SkinResources.getColor(R.color.cl_white1));
        }
        SingleClickHelper.click(more, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != commentClickListener) {
                    commentClickListener.onMoreClick();
                }
            }
        });
        // A tap on the comment-count button calls onShareClick(), not a comment action.
        SingleClickHelper.click(commentBtn, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != commentClickListener) {
                    commentClickListener.onShareClick();
                }
            }
        });
        // When the read reward is hidden by configuration, the share text is removed and the
        // button gets the plain comment label.
        if (ConfigurationUtil.getInstance().isReadRewardHidden()) {
            shareDescTv.setVisibility(GONE);
            addComment.setText(StringUtil2.getStringRes(R.string.I_want_comment));
        }
        // The subscription lives until disposeSubscription() is called; it shows or hides the
        // share text as NetworkEvent.switchOn changes.
        subscription = RxBus.getInstance().toObservableDeprecated(NetworkEvent.class).subscribe(new Consumer<NetworkEvent>() {
            @Override
            public void accept(NetworkEvent event) throws Exception {
                if (event.switchOn) {
                    shareDescTv.setVisibility(GONE);
                    addComment.setText(StringUtil2.getStringRes(R.string.I_want_comment));
                } else {
                    shareDescTv.setVisibility(VISIBLE);
                    addComment.setText(R.string.I_want_comment);
                }
            }
        });
    }

    /**
     * Ends the NetworkEvent subscription; safe to call even if it was never made.
     */
    public void disposeSubscription() {
        if (subscription != null) {
            subscription.dispose();
        }
    }

    public void bindHotCommentView(HotCommentView hotCommentView) {
        // An article with no news id is rejected with IllegalArgumentException before any field is
        // set, so a failed bind leaves the bar unchanged.
        final ArticleItemBean article = hotCommentView.getArticleItem();
        if (article == null || TextUtils.isEmpty(article.newsId)) {
            throw new IllegalArgumentException("comment bind failed !!!");
        } else {
            this.commentNum = article.commentNum;
            // A zero count leaves the badge as it is, whereas onExtras() hides it.
            if (article.commentNum > 0) {
                commentCountValue.setVisibility(VISIBLE);
                String commentText = formatCount(article.commentNum);
                Spannable span = buildUnitSpan(commentText);
                commentCountValue.setText(span);
            }
        }
        this.hotCommentView = hotCommentView;
        // Registers this bar so the hot comment view can call onExtras() on it.
        this.hotCommentView.setReplyPositionListener(this);
        SingleClickHelper.click(addComment, commentClickHandler);
        this.hotCommentView.setBlankClickListener(commentClickHandler);
    }

    /**
     * Updates the badge, hiding it when the count is 0 or less, then writes the count, and the
     * dislike value under key "11" when present and not empty, into the bound article, and posts
     * it as an event of type 28. Throws NullPointerException if bindHotCommentView() has not run.
     */
    @Override
    public void onExtras(int commentNum, HashMap<String, String> map) {
        this.commentNum = commentNum;
        if (this.commentNum > 0) {
            commentCountValue.setVisibility(VISIBLE);
            String commentText = formatCount(this.commentNum);
            Spannable span = buildUnitSpan(commentText);
            commentCountValue.setText(span);
        } else {
            commentCountValue.setVisibility(GONE);
        }

        EventItem item = new EventItem();
        item.type = 28;
        ArticleItemBean article = this.hotCommentView.getArticleItem();
        article.commentNum = commentNum;
        if (map != null && !TextUtils.isEmpty(map.get("11"))) {
            article.dislike = map.get("11");
        }
        item.data = article;
        RxBus.getInstance().post(item);
    }

    public void setOnCommentClickListener(CommentClickListener l) {
        this.commentClickListener = l;
    }

    /**
     * Under 10,000 the number is printed as is. 12345 gives 1.2345, rounded to "1.2万"; 123456
     * gives 12.3456, rounded to "12万"; 15,000,000 gives 1.5, rounded half up to "2千万"; 150,000,000
     * gives "1.5亿".
     */
    public static String formatCount(int count) {
        String commentContent = "";
        if (count >= 100_000_000) {
            commentContent = new BigDecimal(count / 100_000_000D).setScale(1,
                    RoundingMode.HALF_UP).doubleValue() +
                    UNIT_HUNDRED_MILLION;
        } else if (count >= 10_000_000) {
            commentContent = new BigDecimal(count / 10_000_000D)
                    .setScale(0, RoundingMode.HALF_UP)
                    .intValue() +
                    UNIT_TEN_MILLION_THOUSAND;
        } else if (count >= 100_000) {
            commentContent = new BigDecimal(count / 10_000D)
                    .setScale(0, RoundingMode.HALF_UP)
                    .intValue() +
                    UNIT_TEN_THOUSAND;
        } else if (count >= 10_000) {
            commentContent = new BigDecimal(count / 10_000D).setScale(1,
                    RoundingMode.HALF_UP).doubleValue() +
                    UNIT_TEN_THOUSAND;
        } else {
            commentContent = count + "";
        }
        return commentContent;
    }

    /**
     * Consumes every touch that reaches the bar, so taps on empty space do not pass to views
     * behind it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    /**
     * 禁止发表评论
     */
    public void disableComment() {
        commentAllowed = false;
    }

    /**
     * Returns null for empty text. For "12万", end is 3 and start is 2, so "12" gets style N10 and
     * "万" gets F3; text with no unit, such as "123", keeps start at 0 and is all N10.
     */
    private Spannable buildUnitSpan(String text) {
        if (TextUtils.isEmpty(text)) return null;
        int start;
        int end;
        Spannable span = new SpannableStringBuilder(text);
        start = 0;
        end = text.length();
        // the two-character unit also ends with the one-character unit, so it is checked first
        if (text.endsWith(UNIT_TEN_MILLION_THOUSAND)) {
            start = end - 2;
        } else if (text.endsWith(UNIT_TEN_THOUSAND) || text.endsWith(UNIT_HUNDRED_MILLION)) {
            start = end - 1;
        }
        if (start > 0) {
            span.setSpan(new TextAppearanceSpan(context,
                            R.style.N10), 0, start,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            span.setSpan(new TextAppearanceSpan(context,
                    R.style.F3), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        } else {
            span.setSpan(new TextAppearanceSpan(context,
                    R.style.N10), start, end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }
        return span;
    }

    public ImageView getMore() {
        return more;
    }

    public interface CommentClickListener {

        void onMoreClick();

        void onShareClick();
    }
}
