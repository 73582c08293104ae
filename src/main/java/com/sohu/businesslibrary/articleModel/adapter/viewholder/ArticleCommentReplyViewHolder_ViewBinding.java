/*
 * Generated binding that fills the four view fields of ArticleCommentReplyViewHolder from source
 * by id and nulls them again in unbind. Each lookup throws if the view is missing or has another
 * type, and the exception message names the field.
 */
package com.sohu.businesslibrary.articleModel.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UIDivider;

public class ArticleCommentReplyViewHolder_ViewBinding implements Unbinder {
  private ArticleCommentReplyViewHolder target;

  @UiThread
  public ArticleCommentReplyViewHolder_ViewBinding(ArticleCommentReplyViewHolder target,
      View source) {
    this.target = target;

    target.replyIcon = Utils.findRequiredViewAsType(source, R.id.reply_icon, "field 'replyIcon'", ImageView.class);
    target.replyUserName = Utils.findRequiredViewAsType(source, R.id.c_reply_user, "field 'replyUserName'", TextView.class);
    target.replyContent = Utils.findRequiredViewAsType(source, R.id.c_reply_content, "field 'replyContent'", TextView.class);
    target.uiDivider = Utils.findRequiredViewAsType(source, R.id.reply_divider, "field 'uiDivider'", UIDivider.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleCommentReplyViewHolder target = this.target;
    // Guards against a second unbind: target is cleared before the fields, so a repeated call
    // finds null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.replyIcon = null;
    target.replyUserName = null;
    target.replyContent = null;
    target.uiDivider = null;
  }
}
