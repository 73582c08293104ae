/*
 * Comment bar without a share action. It inflates its layout, binds the add-comment button through
 * ButterKnife, sets the button's label from the I_want_comment string, and exposes the button to
 * callers.
 */
package com.sohu.businesslibrary.commonLib.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.R2;
import com.sohu.commonLib.utils.StringUtil;

/**
 * @describe 文章评论底部bar
 */
public class CommentDetailNoShareBarView extends RelativeLayout {
    @BindView(R2.id.add_comment)
    Button addComment;

    public CommentDetailNoShareBarView(Context context) {
        super(context);
        inflate(context, R.layout.layout_comment_no_share_bar, this);
        init(context);
    }

    private void init(Context context) {
        // Must run after inflate in every constructor, so the button is found before its text is
        // set.
        ButterKnife.bind(this);
        addComment.setText(StringUtil.getString(R.string.I_want_comment));
    }

    public Button getAddCommentButton() {
        return addComment;
    }

    public CommentDetailNoShareBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_comment_no_share_bar, this);
        init(context);
    }

    public CommentDetailNoShareBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_comment_no_share_bar, this);
        init(context);
    }
}
