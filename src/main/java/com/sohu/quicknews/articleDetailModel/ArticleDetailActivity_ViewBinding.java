/*
 * Binds seven views of ArticleDetailActivity to its fields by resource id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view. Each lookup goes through
 * Butter Knife's Utils, which fails with an exception naming the field if the id is missing or the
 * view is of the wrong type, so the layout must be set on the activity before binding. unbind()
 * may run only once: it drops the target reference first and then nulls every bound field.
 */
package com.sohu.quicknews.articleDetailModel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.quicknews.R;
import com.sohu.quicknews.commonLib.FloatingRedPacketView;
import com.sohu.quicknews.commonLib.widget.commentX.CommentBarViewX;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  private ArticleDetailActivity target;

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Searching the decor view covers the whole window content, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // The string argument is used only in the exception message when the view is missing or has
    // the wrong type.
    target.mNavigationBar = Utils.findRequiredViewAsType(source, R.id.navigationBar, "field 'mNavigationBar'", UINavigation.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mArticleDetailRv = Utils.findRequiredViewAsType(source, R.id.mArticleDetailRv, "field 'mArticleDetailRv'", RecyclerView.class);
    target.mFloatingRedPacketView = Utils.findRequiredViewAsType(source, R.id.red_packet, "field 'mFloatingRedPacketView'", FloatingRedPacketView.class);
    target.mBlankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'mBlankPage'", UIBlankPage.class);
    // Stored as a plain View, so no type check is made for this one.
    target.detailBackground = Utils.findRequiredView(source, R.id.detail_background, "field 'detailBackground'");
    target.mCommentBarViewX = Utils.findRequiredViewAsType(source, R.id.commentBarViewX, "field 'mCommentBarViewX'", CommentBarViewX.class);
  }

  @Override
  public void unbind() {
    ArticleDetailActivity target = this.target;
    // A second unbind() throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationBar = null;
    target.mNestedRefreshLayout = null;
    target.mArticleDetailRv = null;
    target.mFloatingRedPacketView = null;
    target.mBlankPage = null;
    target.detailBackground = null;
    target.mCommentBarViewX = null;
  }
}
