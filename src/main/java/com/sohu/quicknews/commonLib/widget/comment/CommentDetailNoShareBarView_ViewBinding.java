/*
 * ButterKnife binding that assigns the add-comment button of CommentDetailNoShareBarView from the
 * source view and clears it on unbind. Unbinding twice throws IllegalStateException, because the
 * first call nulls the target reference.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;

public class CommentDetailNoShareBarView_ViewBinding implements Unbinder {
    private CommentDetailNoShareBarView target;

    public CommentDetailNoShareBarView_ViewBinding(CommentDetailNoShareBarView target) {
        this(target, target);
    }

    public CommentDetailNoShareBarView_ViewBinding(CommentDetailNoShareBarView target, View source) {
        this.target = target;

        // Throws if the layout has no add_comment Button.
        target.addComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addComment'", Button.class);
    }

    @Override
    public void unbind() {
        CommentDetailNoShareBarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.addComment = null;
    }
}
