/*
 * Comment-detail bottom bar that inflates its own layout, binds its child views through
 * ButterKnife and can show a share icon. Whether the share icon shows comes from a flag attribute
 * that is read before initView. Taps on back and on the article body finish the hosting Activity,
 * and share taps go to an optional listener. The add-comment button is handed to callers through
 * getAddCommentButton rather than handled here.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.quicknews.R;
import com.sohu.commonLib.utils.SingleClickHelper;

public class CommentDetailBarView extends RelativeLayout implements View.OnClickListener {
    @BindView(R.id.add_comment)
    Button addComment;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.comment_back)
    ImageView commentBack;

    @BindView(R.id.article_body)
    TextView articleBody;
    private Context mContext;

    private onCommentShareClickListener commentShareClickListener;

    /**
     * Bit mask tested against the styleable's flag value to turn on the share icon.
     */
    private static final int FUN_SHARE = 1;
    private boolean mSupportShareFunc;

    public CommentDetailBarView(Context context) {
        // Skips parseAttrs, so mSupportShareFunc stays false and the share icon is always hidden
        // for bars built in code.
        super(context);
        inflate(context, R.layout.layout_comment_bar_sub_template, this);
        initView(context);
    }
    public CommentDetailBarView(Context context,AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_comment_bar_sub_template, this);
        parseAttrs(context, attrs);
        initView(context);
    }

    public CommentDetailBarView(Context context,AttributeSet attrs,int defStyleAttr) {
        super(context, attrs,defStyleAttr);
        inflate(context, R.layout.layout_comment_bar_sub_template, this);
        parseAttrs(context, attrs);
        initView(context);
    }

    private void parseAttrs(Context context, AttributeSet attrs) {
        // Index 0 is read as a bit set: a value of 3 gives 3 & 1 == 1 and turns sharing on, while
        // 2 gives 0 and leaves it off.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommentBarDetailView);
        int supportFunction = a.getInt(0, 0);
        if ((supportFunction & FUN_SHARE) == FUN_SHARE) {
            mSupportShareFunc = true;
        }
        a.recycle();
    }

    private void initView(Context context){
        // Must follow inflate in every constructor, because binding looks up the inflated children
        // by ID.
        ButterKnife.bind(this);
        mContext = context;
        if (!mSupportShareFunc) {
            more.setVisibility(GONE);
        }
        initEvent();
    }

    private void initEvent() {
        commentBack.setOnClickListener(this);
        articleBody.setOnClickListener(this);
        // The share icon goes through SingleClickHelper instead of this class's onClick, and its
        // tap does nothing when no share listener is set.
        SingleClickHelper.click(more, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View view) {
                commentShareClick();
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Both IDs finish the host, which requires the view's context to be an Activity; any
            // other context fails the cast.
            case R.id.comment_back:
            case R.id.article_body:
                ((Activity) mContext).finish();
                return;
        }
    }

    public void setOnCommentShareClickListener(onCommentShareClickListener commentShareClickListener) {
        this.commentShareClickListener = commentShareClickListener;
    }

    public interface onCommentShareClickListener {
        void onCommentShareClick();
    }

    private void commentShareClick() {
        if (commentShareClickListener != null) {
            commentShareClickListener.onCommentShareClick();
        }
    }

    public Button getAddCommentButton() {
        return addComment;
    }
}
