/*
 * Bar view for a comment detail screen. It inflates its layout, binds the add-comment button, more
 * icon, back icon and article text through ButterKnife, and wires their clicks. Tapping back or
 * the article text finishes the hosting Activity, and the more icon notifies the share listener.
 * The more icon shows only when the supportSubFunc attribute has its low bit set. The add-comment
 * button is left to callers through its getter.
 */
package com.sohu.businesslibrary.commonLib.widget.comment;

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

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.commonLib.utils.SingleClickHelper;

public class CommentDetailBarView extends RelativeLayout implements View.OnClickListener {
    /**
     * This bit is tested in the supportSubFunc attribute: the value 3 has it set, 2 does not.
     */
    private static final int SUPPORT_SUB_FUNC_FLAG = 0x0001;
    private boolean supportSubFunc;
    @BindView(R2.id.add_comment)
    Button addComment;
    @BindView(R2.id.more)
    ImageView more;
    @BindView(R2.id.comment_back)
    ImageView commentBack;
    @BindView(R2.id.article_body)
    TextView articleBody;
    private Context context;

    // 分享按钮
    private onCommentShareClickListener shareListener;

    public void setOnCommentShareClickListener(onCommentShareClickListener listener) {
        shareListener = listener;
    }

    public Button getAddCommentButton() {
        return addComment;
    }

    /**
     * Does nothing until a share listener is registered.
     */
    private void notifyShare() {
        if (shareListener != null) {
            shareListener.onShareClick();
        }
    }

    private void bindListeners() {
        commentBack.setOnClickListener(this);
        articleBody.setOnClickListener(this);

        SingleClickHelper.setOnClickListener(more, new SingleClickHelper.OnClickListener() {
            @Override
            public void onClick(View v) {
                notifyShare();
            }
        });
    }

    public CommentDetailBarView(Context context) {
        super(context);
        // Without attributes the flag stays false, so this constructor always hides the more icon.
        inflate(context, R.layout.layout_comment_bar_sub_template, this);
        init(context);
    }

    public CommentDetailBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_comment_bar_sub_template, this);
        // Attributes are read before init because init hides the more icon based on the flag.
        readAttributes(context, attrs);
        init(context);
    }

    public CommentDetailBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_comment_bar_sub_template, this);
        readAttributes(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Binding must follow the inflate above, since it looks the views up among the inflated
        // children.
        ButterKnife.bind(this);
        this.context = context;
        if (!supportSubFunc) {
            more.setVisibility(GONE);
        }
        bindListeners();
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CommentBarDetailView);
        int value = typedArray.getInt(R.styleable.CommentBarDetailView_supportSubFunc, 0);

        if (
                (value & SUPPORT_SUB_FUNC_FLAG)
                        == SUPPORT_SUB_FUNC_FLAG) {
            supportSubFunc = true;
        }
        typedArray.recycle();
    }

    @Override
    public void onClick(View v) {
        // The context must be an Activity, or this cast throws.
        if (v.getId() == R.id.comment_back || v.getId() == R.id.article_body) {
            ((Activity) context).finish();
        }
    }

    public interface onCommentShareClickListener {
        void onShareClick();
    }
}
