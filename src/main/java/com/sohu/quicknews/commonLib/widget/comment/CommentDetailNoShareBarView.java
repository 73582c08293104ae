/*
 * Comment bottom bar without share or back controls. Each constructor inflates the layout into the
 * view itself, binds the add-comment button through ButterKnife and sets its label. Callers attach
 * behaviour through getAddCommentButton.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.sohu.commonLib.utils.StringUtil;
import com.sohu.quicknews.R;

public class CommentDetailNoShareBarView extends RelativeLayout {
    @BindView(R.id.add_comment)
    Button addComment;

    public CommentDetailNoShareBarView(Context context) {
        super(context);
        inflate(context, R.layout.layout_comment_no_share_bar, this);
        initView(context);
    }

    public CommentDetailNoShareBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.layout_comment_no_share_bar, this);
        initView(context);
    }

    public CommentDetailNoShareBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.layout_comment_no_share_bar, this);
        initView(context);
    }

    private void initView(Context context) {
        // Runs after inflate so the button exists to be bound; the label set in code replaces
        // whatever text the layout gives it.
        ButterKnife.bind(this);
        addComment.setText(StringUtil.getString(R.string.I_want_comment));
    }

    public Button getAddCommentButton() {
        return addComment;
    }
}
