/*
 * ButterKnife view binding for CommentBarView: the constructor looks up each required child view
 * by id in the source view and assigns it, cast to its type, to the matching field of the target.
 * unbind() sets those fields back to null and clears the target, so a second call throws
 * IllegalStateException. The one-argument constructor uses the view itself as the source.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class CommentBarView_ViewBinding implements Unbinder {
    private CommentBarView target;

    public CommentBarView_ViewBinding(CommentBarView target) {
        this(target, target);
    }

    public CommentBarView_ViewBinding(CommentBarView target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception when the id is not in the inflated
        // layout, so each id here must exist in the layout.
        target.addComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addComment'", Button.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        target.commentBtn = Utils.findRequiredViewAsType(source, R.id.comment_btn, "field 'commentBtn'", RelativeLayout.class);
        target.commentCount = Utils.findRequiredViewAsType(source, R.id.comment_icon, "field 'commentCount'", ImageView.class);
        target.commentCountValue = Utils.findRequiredViewAsType(source, R.id.comment_count, "field 'commentCountValue'", TextView.class);
        target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", RelativeLayout.class);
        target.shareDescTv = Utils.findRequiredViewAsType(source, R.id.tv_share_desc, "field 'shareDescTv'", TextView.class);
    }

    @Override
    public void unbind() {
        CommentBarView target = this.target;
        // The target is cleared below, so a second unbind() fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addComment = null;
        target.more = null;
        target.commentBtn = null;
        target.commentCount = null;
        target.commentCountValue = null;
        target.commentBar = null;
        target.shareDescTv = null;
    }
}
