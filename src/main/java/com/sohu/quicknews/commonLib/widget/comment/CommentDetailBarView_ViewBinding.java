/*
 * ButterKnife binding for CommentDetailBarView. The constructor looks up the four child views in
 * the source by ID and assigns them to the target's package-private fields, and unbind nulls them
 * again. The one-argument constructor uses the target as its own source.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class CommentDetailBarView_ViewBinding implements Unbinder {
    private CommentDetailBarView target;

    public CommentDetailBarView_ViewBinding(CommentDetailBarView target) {
        this(target, target);
    }

    public CommentDetailBarView_ViewBinding(CommentDetailBarView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if a view is missing or has another type, so the layout
        // must contain all four IDs with these view types.
        target.addComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addComment'", Button.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        target.commentBack = Utils.findRequiredViewAsType(source, R.id.comment_back, "field 'commentBack'", ImageView.class);
        target.articleBody = Utils.findRequiredViewAsType(source, R.id.article_body, "field 'articleBody'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentDetailBarView target = this.target;
        // A second unbind fails here, because the first one cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addComment = null;
        target.more = null;
        target.commentBack = null;
        target.articleBody = null;
    }
}
