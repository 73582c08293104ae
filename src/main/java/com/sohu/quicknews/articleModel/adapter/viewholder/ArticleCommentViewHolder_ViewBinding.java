/*
 * Connects each @BindView field of ArticleCommentViewHolder to its view inside the row, and on
 * unbind sets those fields back to null.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIDivider;

public class ArticleCommentViewHolder_ViewBinding implements Unbinder {
    /**
     * Holds the bound holder until unbind. A null value marks the bindings as cleared.
     */
    private ArticleCommentViewHolder target;

    /**
     * Each lookup throws if the id is missing from the row or the view has another type, so a
     * layout lacking any of these sixteen ids fails when the holder is built.
     */
    public ArticleCommentViewHolder_ViewBinding(ArticleCommentViewHolder target, View source) {
        this.target = target;

        target.userIcon = Utils.findRequiredViewAsType(source, R.id.c_icon, "field 'userIcon'", ImageView.class);
        target.user = Utils.findRequiredViewAsType(source, R.id.c_user, "field 'user'", TextView.class);
        target.time = Utils.findRequiredViewAsType(source, R.id.c_time, "field 'time'", TextView.class);
        target.content = Utils.findRequiredViewAsType(source, R.id.c_content, "field 'content'", TextView.class);
        target.like = Utils.findRequiredViewAsType(source, R.id.c_like, "field 'like'", ImageView.class);
        target.likeCount = Utils.findRequiredViewAsType(source, R.id.c_like_count, "field 'likeCount'", TextView.class);
        target.replyLayout = Utils.findRequiredViewAsType(source, R.id.c_reply, "field 'replyLayout'", LinearLayout.class);
        target.cReplyLayout = Utils.findRequiredViewAsType(source, R.id.c_reply_layout, "field 'cReplyLayout'", LinearLayout.class);
        target.commentViewAllTip = Utils.findRequiredViewAsType(source, R.id.comment_view_all_tip, "field 'commentViewAllTip'", TextView.class);
        target.addAnimView = Utils.findRequiredViewAsType(source, R.id.add_anim_view, "field 'addAnimView'", TextView.class);
        target.uiDivider = Utils.findRequiredViewAsType(source, R.id.divider, "field 'uiDivider'", UIDivider.class);

        target.commentFlagLayout = Utils.findRequiredViewAsType(source, R.id.comment_flag, "field 'commentFlagLayout'", LinearLayout.class);
        target.commentFlagImg = Utils.findRequiredViewAsType(source, R.id.comment_flag_img, "field 'commentFlagImg'", ImageView.class);
        target.commentFlagContent = Utils.findRequiredViewAsType(source, R.id.comment_flag_content, "field 'commentFlagContent'", TextView.class);
        target.commentFlagCount = Utils.findRequiredViewAsType(source, R.id.comment_flag_count, "field 'commentFlagCount'", TextView.class);
        target.commentFlagDesLayout = Utils.findRequiredViewAsType(source, R.id.comment_flag_des, "field 'commentFlagDesLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ArticleCommentViewHolder target = this.target;
        // A second unbind call throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every field to null drops the holder's references to its views. Any use of them
        // after unbind would hit a null.
        target.userIcon = null;
        target.user = null;
        target.time = null;
        target.content = null;
        target.like = null;
        target.likeCount = null;
        target.replyLayout = null;
        target.cReplyLayout = null;
        target.commentViewAllTip = null;
        target.addAnimView = null;
        target.uiDivider = null;
        target.commentFlagLayout = null;
        target.commentFlagImg = null;
        target.commentFlagContent = null;
        target.commentFlagCount = null;
        target.commentFlagDesLayout = null;
    }
}
