/*
 * Article comment bar holding an add-comment button, an optional like/collect/share row and a
 * comment-count area, with taps passed to optional listeners. Callers set the like and collect
 * state through setters. A tap reports the opposite state but leaves the icons unchanged, so the
 * caller confirms it by calling setIsLike or setIsCollect. The add-comment button opens an
 * InputCommentDialog whose send action goes to the publish listener. An XML attribute read at
 * construction decides whether the operate row shows.
 */
package com.sohu.quicknews.commonLib.widget.commentX;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sohu.commonLib.skin.InfoNewsSkinManager;
import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;
import com.sohu.uilib.util.DrawableUtils;

/**
 @description 文章评论交互条
 */

public class CommentBarViewX extends RelativeLayout {
    private Context mContext;
    private Button mBtnCommentAdd;
    /* 点赞区域 */
    private ImageView mIvLike, mIvCollect, mIvShare;
    private LinearLayout mLlCommentOperateBar;
    /* 评论区域 */
    private RelativeLayout mRlCommentNum;
    private TextView mTvCommentNum;
    private RelativeLayout mRlLike;

    private InputCommentDialog mInputCommentDialog;

    private boolean mIsLike = false;
    private boolean mIsCollect = false;
    /**
     * When true, the count area shows the article-body label instead of the count, and this flag
     * is passed to the count-area listener.
     */
    private boolean mIsShowCommentArea = false;         //是否在评论区域
    /**
     * Stored by setCommentNum; it reaches the label only when setCommentStatus runs through
     * showCommentArea.
     */
    private int mCommentNum = 0;

    /**
     * Read from attribute index 0 with a default of false; decides whether the like/collect/share
     * row is visible.
     */
    private boolean mSupportOperate = false;         //是否展示操作区域

    private OnCommentPublishClickListener mOnCommentPublishClickListener;
    private OnCommentLikeClickListener mOnCommentLikeClickListener;
    private OnCommentCollectClickListener mOnCommentCollectClickListener;
    private OnCommentShareClickListener mOnCommentShareClickListener;
    private OnCommentNumClickListener mOnCommentNumClickListener;

    public CommentBarViewX(Context context) {
        this(context,null);
    }

    public CommentBarViewX(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CommentBarViewX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
        init(attrs);
    }

    private void init(AttributeSet attrs) {
        // Inflates straight into this view, so the returned view is this one and the lookups below
        // find the layout's children.
        View view = View.inflate(mContext, R.layout.layout_comment_bar_x, this);
        mBtnCommentAdd = view.findViewById(R.id.btn_comment_add);
        mLlCommentOperateBar = view.findViewById(R.id.ll_comment_operate_bar);
        mIvLike = view.findViewById(R.id.iv_comment_like);
        mIvCollect = view.findViewById(R.id.iv_collect);
        mIvShare = view.findViewById(R.id.iv_comment_share);
        mTvCommentNum = view.findViewById(R.id.tv_comment_num);
        mRlCommentNum = view.findViewById(R.id.rl_comment_area);
        mRlLike = view.findViewById(R.id.rl_comment_like);

        TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.CommentBarViewX);
        mSupportOperate = a.getBoolean(0, false);
        a.recycle();

        // Visibility is set once here, and no method changes it later.
        mLlCommentOperateBar.setVisibility(mSupportOperate ? VISIBLE : GONE);

        initClick();
    }

    public void setIsLike(boolean isLike) {
        mIsLike = isLike;
        setLikeStatus();
    }

    public void setIsCollect(boolean isCollect) {
        mIsCollect = isCollect;
        setCollectStatus();
    }

    public void showCommentArea(boolean isShowCommentArea) {
        mIsShowCommentArea = isShowCommentArea;
        setCommentStatus();
    }

    /**
     * Does not refresh the label; call showCommentArea afterwards to show the new count.
     */
    public void setCommentNum(int num) {
        mCommentNum = num;
    }

    /**
     * Hides the like area for good, since no method shows it again.
     */
    public void setDismissLike() {
        mRlLike.setVisibility(GONE);
    }

    /* 设置点赞状态 */
    private void setLikeStatus() {
        // Swaps and tints the icon: the activated drawable in red when liked, the plain drawable
        // in the level-1 text colour otherwise, both fetched through InfoNewsSkinManager.
        if (mIsLike) {
            DrawableUtils.tintDrawable(mIvLike, InfoNewsSkinManager.getDrawable(R.drawable.ic_like_activated), InfoNewsSkinManager.getColor(R.color.cl_red1));
        } else {
            DrawableUtils.tintDrawable(mIvLike, InfoNewsSkinManager.getDrawable(R.drawable.ic_like), InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        }
    }

    /* 设置收藏状态 */
    private void setCollectStatus() {
        if (mIsCollect) {
            DrawableUtils.tintDrawable(mIvCollect, InfoNewsSkinManager.getDrawable(R.drawable.ic_collection_true), InfoNewsSkinManager.getColor(R.color.cl_yellow3));
        } else {
            DrawableUtils.tintDrawable(mIvCollect, InfoNewsSkinManager.getDrawable(R.drawable.ic_collection), InfoNewsSkinManager.getColor(R.color.cl_text_level1));
        }
    }

    private void setCommentStatus() {
        // Example: in article mode the label is article_body whatever the count. Otherwise a count
        // of 0 shows comment_desc, and any other count goes through StringUtil.formatNumberW.
        if (mIsShowCommentArea) {
            mTvCommentNum.setText(R.string.article_body);
        } else {
            if (mCommentNum == 0) {
                mTvCommentNum.setText(R.string.comment_desc);
            } else {
                mTvCommentNum.setText(StringUtil.formatNumberW(mCommentNum));
            }
        }
    }

    private void initClick() {
        SingleClickHelper.click(mBtnCommentAdd, (view) -> {
            showCommentDialog();
        });

        // Reports the toggled value, so the listener gets true while the comment is not liked;
        // mIsLike stays unchanged until setIsLike is called.
        SingleClickHelper.click(mIvLike, (view) -> {
            if (mOnCommentLikeClickListener != null) {
                mOnCommentLikeClickListener.onCommentLikeClick(!mIsLike);
            }
        });

        SingleClickHelper.click(mIvCollect, (view) -> {
            if (mOnCommentCollectClickListener != null) {
                mOnCommentCollectClickListener.onCommentCollectClick(!mIsCollect);
            }
        });

        SingleClickHelper.click(mIvShare, (view) -> {
            if (mOnCommentShareClickListener != null) {
                mOnCommentShareClickListener.onCommentShareClick();
            }
        });

        // Passes the current mode flag, so the listener can choose its action from it.
        SingleClickHelper.click(mRlCommentNum, (view) -> {
            if (mOnCommentNumClickListener != null) {
                mOnCommentNumClickListener.onCommentNumClick(mIsShowCommentArea);
            }
        });
    }

    private void showCommentDialog() {
        // A new dialog is built on every tap and stored in the field, replacing the previous
        // reference.
        mInputCommentDialog = new InputCommentDialog(mContext);
        mInputCommentDialog.show();
        // Registered after show(). The dialog is handed to the publish listener, which decides
        // what to do with it, and sends do nothing when no publish listener is set.
        mInputCommentDialog.setSendClickListener((content) -> {
            if (mOnCommentPublishClickListener != null) {
                mOnCommentPublishClickListener.onCommentPublishClick(content, mInputCommentDialog);
            }
        });
    }

    /**********************对外接口**********************/
    /* 评论发布 */
    public interface OnCommentPublishClickListener{
        public void onCommentPublishClick(String content, InputCommentDialog dialog);
    }

    public void setOnCommentPublishClickListener(OnCommentPublishClickListener listener) {
        this.mOnCommentPublishClickListener = listener;
    }

    /* 点赞 */
    public interface OnCommentLikeClickListener{
        public void onCommentLikeClick(boolean isLike);
    }

    public void setOnCommentLikeClickListener(OnCommentLikeClickListener listener) {
        this.mOnCommentLikeClickListener = listener;
    }

    /* 收藏 */
    public interface OnCommentCollectClickListener{
        public void onCommentCollectClick(boolean isCollect);
    }

    public void setOnCommentCollectClickListener(OnCommentCollectClickListener listener) {
        this.mOnCommentCollectClickListener = listener;
    }

    /* 分享 */
    public interface OnCommentShareClickListener{
        public void onCommentShareClick();
    }

    public void setOnCommentShareClickListener(OnCommentShareClickListener listener) {
        this.mOnCommentShareClickListener = listener;
    }

    /* 评论区 */
    public interface OnCommentNumClickListener{
        public void onCommentNumClick(boolean isShowCommentArea);
    }

    public void setOnCommentNumClickListener(OnCommentNumClickListener listener) {
        this.mOnCommentNumClickListener = listener;
    }
}
