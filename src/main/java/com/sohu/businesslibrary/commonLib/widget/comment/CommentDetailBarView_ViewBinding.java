/*
 * Binding helper that fills the four view fields of a CommentDetailBarView by id and clears them
 * again on unbind.
 */
package com.sohu.businesslibrary.commonLib.widget.comment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;

public class CommentDetailBarView_ViewBinding implements Unbinder {
    private CommentDetailBarView target;

    @UiThread
    public CommentDetailBarView_ViewBinding(CommentDetailBarView target) {
        // The bar itself is the view tree searched for the ids.
        this(target, target);
    }

    @UiThread
    public CommentDetailBarView_ViewBinding(CommentDetailBarView target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has a different type, and the message
        // names the field.
        target.addComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addComment'", Button.class);
        target.more = Utils.findRequiredViewAsType(source, R.id.more, "field 'more'", ImageView.class);
        target.commentBack = Utils.findRequiredViewAsType(source, R.id.comment_back, "field 'commentBack'", ImageView.class);
        target.articleBody = Utils.findRequiredViewAsType(source, R.id.article_body, "field 'articleBody'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailBarView target = this.target;
        // A second unbind throws, because the target reference is cleared on the first.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.addComment = null;
        target.more = null;
        target.commentBack = null;
        target.articleBody = null;
    }
}
