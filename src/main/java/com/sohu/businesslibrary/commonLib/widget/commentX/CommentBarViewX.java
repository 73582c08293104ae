/*
 * Draws a comment bar with an add-comment button that opens an InputCommentDialog, a comment-count
 * area, and an optional like/collect/share bar that is shown only when the supportOperate XML
 * attribute is true. The bar holds liked, collected, showCommentArea and commentNum as its state,
 * and each public setter stores one of them and updates its icon or text at once. Taps never
 * change that state themselves: they report either the requested new value or the current value to
 * the matching listener. What the bar shows changes only when the caller calls a setter back.
 */
package com.sohu.businesslibrary.commonLib.widget.commentX;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.businesslibrary.R;
import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.commonLib.utils.actionutils.ActionTarget;
import com.sohu.commonLib.utils.actionutils.InterceptorUtils;
import com.sohu.commonLib.utils.actionutils.intercepter.LoginInterceptor;
import com.sohu.uilib.util.DrawableUtils;

/**
 * @description 评论栏
 */
public class CommentBarViewX extends RelativeLayout {

    /**
     * Kept for inflating, for reading attributes, for building the input dialog and for the login
     * interceptor's ActionTarget.
     */
    private Context context;

    private Button addCommentButton;
    private LinearLayout operateBar;
    private ImageView likeIcon;
    private ImageView collectIcon;
    private ImageView shareIcon;
    private TextView commentNumText;
    private RelativeLayout commentArea;
    private RelativeLayout likeArea;

    /**
     * Read once from XML in initView and has no setter, so whether the operate bar shows cannot
     * change after construction.
     */
    private boolean supportOperate;
    /**
     * Both flags start false, and the like and collect icons are not tinted at all until setIsLike
     * or setIsCollect is first called.
     */
    private boolean liked;
    private boolean collected;
    /**
     * When true, the count text shows the article-body string in place of any number, whatever
     * commentNum holds.
     */
    private boolean showCommentArea;
    private int commentNum;

    private OnCommentLikeClickListener likeListener;
    private OnCommentCollectClickListener collectListener;
    private OnCommentShareClickListener shareListener;
    private OnCommentNumClickListener commentNumListener;
    private OnCommentPublishClickListener publishListener;

    /**
     * Holds the most recently created dialog and stays null until the first add-comment tap.
     */
    private InputCommentDialog inputDialog;

    public CommentBarViewX(Context context) {
        this(context, null);
    }

    public CommentBarViewX(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommentBarViewX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(attrs);
    }

    /**
     * The layout must be inflated into this view before the findViewById calls, or every child
     * field would be null.
     */
    private void initView(AttributeSet attrs) {
        View.inflate(context, R.layout.layout_comment_bar_x, this);

        addCommentButton = findViewById(R.id.btn_comment_add);
        operateBar = findViewById(R.id.ll_comment_operate_bar);
        likeIcon = findViewById(R.id.iv_comment_like);
        collectIcon = findViewById(R.id.iv_collect);
        shareIcon = findViewById(R.id.iv_comment_share);
        commentNumText = findViewById(R.id.tv_comment_num);
        commentArea = findViewById(R.id.rl_comment_area);
        likeArea = findViewById(R.id.rl_comment_like);

        // With the one-argument constructor attrs is null, and obtainStyledAttributes then yields
        // the defaults, so supportOperate ends up false.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CommentBarViewX);
        supportOperate = array.getBoolean(R.styleable.CommentBarViewX_supportOperate, false);
        // Recycling must come after the boolean is read, because the TypedArray cannot be used
        // once it has been returned.
        array.recycle();

        // 是否显示操作栏
        operateBar.setVisibility(supportOperate ? VISIBLE : GONE);
        // 设置点击事件监听
        bindClickListeners();

    }

    private void bindClickListeners() {
        // 添加评论按钮
        SingleClickHelper.setDefaultSingleClickListener(addCommentButton, this::onAddCommentClick);
        // 点赞按钮
        SingleClickHelper.setDefaultSingleClickListener(likeIcon, this::onLikeClick);
        // 收藏按钮
        SingleClickHelper.setDefaultSingleClickListener(collectIcon, this::onCollectClick);
        // 分享按钮
        SingleClickHelper.setDefaultSingleClickListener(shareIcon, this::onShareClick);
        // 评论数区域
        SingleClickHelper.setDefaultSingleClickListener(commentArea, this::onCommentNumClick);
    }

    /**
     * 添加评论点击事件
     * 唤起评论输入框
     */
    private void onAddCommentClick(View v) {
        showInputDialog();
    }

    /**
     * 点赞点击事件
     */
    private void onLikeClick(View v) {
        // With no like listener the tap does nothing at all, and the login check is not even
        // started.
        if (likeListener != null) {
            InterceptorUtils.startSingle(new LoginInterceptor(), new ActionTarget(context,0) {
                @Override
                public void execute() {
                    // Passes the inverse of the stored flag without changing it: if liked is
                    // false, onLike(true) is sent and the icon stays unliked until setIsLike(true)
                    // arrives.
                    likeListener.onLike(!liked);
                }
            });
        }
    }

    /**
     * 收藏点击事件
     */
    private void onCollectClick(View v) {
        if (collectListener != null) {
            // Same inverse-request rule as like, for example collected true sends
            // onCollect(false), but this path is not wrapped in the login interceptor.
            collectListener.onCollect(!collected);
        }
    }

    /**
     * 分享点击事件
     */
    private void onShareClick(View v) {
        if (shareListener != null) {
            shareListener.onShare();
        }
    }

    /**
     * 评论数点击事件
     */
    private void onCommentNumClick(View v) {
        if (commentNumListener != null) {
            // Sends the current showCommentArea value unchanged, so the listener decides what the
            // tap should switch to.
            commentNumListener.onNumClick(showCommentArea);
        }
    }

    /**
     * 评论发送事件
     *
     * @param comment 评论内容
     */
    private void onCommentPublished(String comment) {
        if (publishListener != null) {
            // Hands over the dialog that produced the comment; the bar itself never dismisses it,
            // so closing or clearing it is left to the listener.
            publishListener.onPublish(comment, inputDialog);
        }
    }

    /**
     * 更新收藏图标
     */
    private void updateCollectIcon() {
        // The selected and unselected states use different drawables and colours, both read
        // through the skin manager so they follow the active skin.
        if (collected) {
            DrawableUtils.tintDrawable(collectIcon, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_collection_true),
                    InfoNewsSkinManager.getSkinColor(R.color.cl_yellow3));
        } else {
            DrawableUtils.tintDrawable(collectIcon, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_collection),
                    InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        }
    }

    /**
     * 更新评论数
     */
    private void updateCommentNum() {
        // The branch order sets priority: showCommentArea beats any count, a count of 0 shows the
        // comment_desc string, and any other value, for example 12000, is formatted by
        // StringUtil.formatNumberW.
        if (showCommentArea) {
            commentNumText.setText(R.string.article_body);
        } else if (commentNum == 0) {
            commentNumText.setText(R.string.comment_desc);
        } else {
            commentNumText.setText(StringUtil.formatNumberW(commentNum));
        }
    }

    /**
     * 更新点赞图标
     */
    private void updateLikeIcon() {
        if (liked) {
            DrawableUtils.tintDrawable(likeIcon, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_like_activated),
                    InfoNewsSkinManager.getSkinColor(R.color.cl_red1));
        } else {
            DrawableUtils.tintDrawable(likeIcon, InfoNewsSkinManager.getSkinDrawable(R.drawable.ic_like),
                    InfoNewsSkinManager.getSkinColor(R.color.cl_text_level1));
        }
    }

    /**
     * 唤起评论输入框
     */
    private void showInputDialog() {
        // A new dialog is built on every tap and replaces the earlier reference, so
        // onCommentPublished always passes the latest one.
        inputDialog = new InputCommentDialog(context);
        inputDialog.show();
        inputDialog.setOnSendClickListener(this::onCommentPublished);
    }

    /**
     * 设置评论数
     */
    public void setCommentNum(int commentNum) {
        // Any int is stored even while showCommentArea is true, and it appears once
        // setShowCommentArea(false) calls updateCommentNum again.
        this.commentNum = commentNum;
        updateCommentNum();
    }

    /**
     * 隐藏点赞区域
     */
    public void setDismissLike() {
        // Nothing in this class makes the like area visible again after this call.
        likeArea.setVisibility(View.GONE);
    }

    /**
     * 设置是否收藏
     */
    public void setIsCollect(boolean isCollect) {
        collected = isCollect;
        updateCollectIcon();
    }

    /**
     * 设置是否点赞
     */
    public void setIsLike(boolean isLike) {
        liked = isLike;
        updateLikeIcon();
    }

    public void setOnCommentCollectClickListener(OnCommentCollectClickListener onCommentCollectClickListener) {
        collectListener = onCommentCollectClickListener;
    }

    public void setOnCommentLikeClickListener(OnCommentLikeClickListener onCommentLikeClickListener) {
        likeListener = onCommentLikeClickListener;
    }

    public void setOnCommentNumClickListener(OnCommentNumClickListener onCommentNumClickListener) {
        commentNumListener = onCommentNumClickListener;
    }

    public void setOnCommentPublishClickListener(OnCommentPublishClickListener onCommentPublishClickListener) {
        publishListener = onCommentPublishClickListener;
    }

    public void setOnCommentShareClickListener(OnCommentShareClickListener onCommentShareClickListener) {
        shareListener = onCommentShareClickListener;
    }

    /**
     * 设置是否显示评论区
     *
     * @param isShowCommentArea 是否显示评论区(文章内容)
     */
    public void setShowCommentArea(boolean isShowCommentArea) {
        showCommentArea = isShowCommentArea;
        updateCommentNum();
    }


    /**
     * like is the state the user asks to switch to, that is, the inverse of the bar's current
     * liked flag.
     */
    public interface OnCommentLikeClickListener {
        void onLike(boolean like);
    }

    public interface OnCommentCollectClickListener {
        void onCollect(boolean collect);
    }

    /**
     * Receives the bar's current flag, not a toggled one.
     */
    public interface OnCommentNumClickListener {
        void onNumClick(boolean showCommentArea);
    }

    public interface OnCommentShareClickListener {
        void onShare();
    }

    /**
     * dialog is the InputCommentDialog the text came from, passed so the receiver can act on it.
     */
    public interface OnCommentPublishClickListener {
        void onPublish(String comment, InputCommentDialog dialog);
    }
}
