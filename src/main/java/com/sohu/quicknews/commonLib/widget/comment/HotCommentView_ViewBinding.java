/*
 * Fills HotCommentView's bound view fields by finding them by id in a source view, and clears them
 * again on unbind. ButterKnife.bind(this) in the view's constructors finds this class by name.
 */
package com.sohu.quicknews.commonLib.widget.comment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.uilib.widget.UIBlankPage;

public class HotCommentView_ViewBinding implements Unbinder {
  private HotCommentView target;

  public HotCommentView_ViewBinding(HotCommentView target) {
    // With a single argument the target is also the source, so the ids are looked up among the
    // view's own inflated children.
    this(target, target);
  }

  public HotCommentView_ViewBinding(HotCommentView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong type, and the message names the
    // field.
    target.articleTemplateRoot = Utils.findRequiredViewAsType(source, R.id.article_template_root, "field 'articleTemplateRoot'", LinearLayout.class);
    target.hotComments = Utils.findRequiredViewAsType(source, R.id.hot_comment, "field 'hotComments'", CommentRecycleView.class);
    target.uiBlankPage = Utils.findRequiredViewAsType(source, R.id.comment_blank, "field 'uiBlankPage'", UIBlankPage.class);
    target.hotCommentTitle = Utils.findRequiredViewAsType(source, R.id.hot_comment_title, "field 'hotCommentTitle'", RelativeLayout.class);
    target.emptyLayout = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'emptyLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HotCommentView target = this.target;
    // A second unbind call throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.articleTemplateRoot = null;
    target.hotComments = null;
    target.uiBlankPage = null;
    target.hotCommentTitle = null;
    target.emptyLayout = null;
  }
}
