/*
 * Connects the eight @BindView fields of CommentDetailFragment to views in an inflated layout, and
 * clears them again. ButterKnife.bind creates this binding, whose constructor looks up each id in
 * source, and unbind nulls the same fields once.
 */
package com.sohu.quicknews.articleModel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;

public class CommentDetailFragment_ViewBinding implements Unbinder {
  private CommentDetailFragment target;

  /**
   * Each lookup fails with an exception naming the field if the id is missing from source or the
   * view has a different type.
   */
  public CommentDetailFragment_ViewBinding(CommentDetailFragment target, View source) {
    this.target = target;

    target.emptyView = Utils.findRequiredView(source, R.id.dialog_empty, "field 'emptyView'");
    target.commentRecycleView = Utils.findRequiredViewAsType(source, R.id.comment_list, "field 'commentRecycleView'", SohuRecyclerView.class);
    target.addCommentBtn = Utils.findRequiredViewAsType(source, R.id.add_comment, "field 'addCommentBtn'", Button.class);
    target.commentBar = Utils.findRequiredViewAsType(source, R.id.comment_bar, "field 'commentBar'", RelativeLayout.class);
    target.netLoadingView = Utils.findRequiredViewAsType(source, R.id.net_loading_view, "field 'netLoadingView'", UIBlankPage.class);
    target.closeImg = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'closeImg'", ImageView.class);
    target.dialogCommentRoot = Utils.findRequiredViewAsType(source, R.id.dialog_comment_root, "field 'dialogCommentRoot'", LinearLayout.class);
    target.dialogCommentContent = Utils.findRequiredViewAsType(source, R.id.dialog_comment_content, "field 'dialogCommentContent'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CommentDetailFragment target = this.target;
    // The target is cleared before the fields are, so a second unbind call throws instead of
    // repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyView = null;
    target.commentRecycleView = null;
    target.addCommentBtn = null;
    target.commentBar = null;
    target.netLoadingView = null;
    target.closeImg = null;
    target.dialogCommentRoot = null;
    target.dialogCommentContent = null;
  }
}
