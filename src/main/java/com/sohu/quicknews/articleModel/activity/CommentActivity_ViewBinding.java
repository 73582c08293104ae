/*
 * Fills CommentActivity's four @BindView fields from the view tree and nulls them on unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument form searches
 * any root it is given.
 */
package com.sohu.quicknews.articleModel.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.comment.CommentDetailBarView;
import com.sohu.quicknews.commonLib.widget.comment.CommentRecycleView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CommentActivity_ViewBinding(CommentActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has a different type, so a layout change
    // that drops one of these views fails at bind time.
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentRecycleView'", CommentRecycleView.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", CommentDetailBarView.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.net_loading_view, "field 'netLoadingView'", UIBlankPage.class);
    target.uiNavigation = Utils.findRequiredViewAsType(source, R.id.comment_header, "field 'uiNavigation'", UINavigation.class);
  }

  @Override
  public void unbind() {
    CommentActivity target = this.target;
    // Unbinding works only once, because the first call nulls target and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.commentRecycleView = null;
    target.commentBar = null;
    target.netLoadingView = null;
    target.uiNavigation = null;
  }
}
