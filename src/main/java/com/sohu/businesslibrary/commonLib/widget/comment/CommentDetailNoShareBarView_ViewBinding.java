/*
 * Binding helper that sets the add-comment button field of a CommentDetailNoShareBarView by id and
 * clears it on unbind.
 */
package com.sohu.businesslibrary.commonLib.widget.comment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;

public class CommentDetailNoShareBarView_ViewBinding implements Unbinder {
    private CommentDetailNoShareBarView target;

    @UiThread
    public CommentDetailNoShareBarView_ViewBinding(CommentDetailNoShareBarView target) {
        this(target, target);
    }

    @UiThread
    public CommentDetailNoShareBarView_ViewBinding(CommentDetailNoShareBarView target, View source) {
        this.target = target;

        // Throws if the id is missing or the view is not a Button.
        target.addComment = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addComment'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CommentDetailNoShareBarView target = this.target;
        // Unbinding twice throws, because the target is cleared the first time.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.addComment = null;
    }
}
