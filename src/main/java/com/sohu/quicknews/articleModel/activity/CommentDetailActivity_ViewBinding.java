/*
 * Binds the five view fields of CommentDetailActivity by id. Each lookup fails with an exception
 * if the view is missing or has another type. Without an explicit root, the window's decor view is
 * searched. unbind clears the fields, and only the first call is allowed.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target, View source) {
    this.target = target;

    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentRecycleView'", SohuRecyclerView.class);
    target.addCommentBtn = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addCommentBtn'", Button.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", RelativeLayout.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.net_loading_view, "field 'netLoadingView'", UIBlankPage.class);
    target.uiNavigation = Utils.findRequiredViewAsType(source, R.id.comment_header, "field 'uiNavigation'", UINavigation.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are cleared, so any later unbind takes the throwing
    // path above.
    this.target = null;

    target.commentRecycleView = null;
    target.addCommentBtn = null;
    target.commentBar = null;
    target.netLoadingView = null;
    target.uiNavigation = null;
  }
}
