/*
 * ButterKnife binding for the comment reply row, implementing Unbinder directly because the
 * holder's superclass has no binding of its own. The constructor resolves the avatar, name,
 * content and divider views from the row layout, and findRequiredViewAsType throws if any id is
 * missing or has the wrong type. unbind nulls those four fields.
 */
package com.sohu.quicknews.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIDivider;

public class ArticleCommentReplyViewHolder_ViewBinding implements Unbinder {
  private ArticleCommentReplyViewHolder target;

  public ArticleCommentReplyViewHolder_ViewBinding(ArticleCommentReplyViewHolder target,
      View source) {
    this.target = target;

    target.replyIcon = Utils.findRequiredViewAsType(source, R.id.reply_icon, "field 'replyIcon'", ImageView.class);
    target.replyUserName = Utils.findRequiredViewAsType(source, R.id.c_reply_user, "field 'replyUserName'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.c_reply_content, "field 'replyContent'", TextView.class);
    target.uiDivider = Utils.findRequiredViewAsType(source, R.id.reply_divider, "field 'uiDivider'", UIDivider.class);
  }

  @Override
  public void unbind() {
    ArticleCommentReplyViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyIcon = null;
    target.replyUserName = null;
    target.replyContent = null;
    target.uiDivider = null;
  }
}
