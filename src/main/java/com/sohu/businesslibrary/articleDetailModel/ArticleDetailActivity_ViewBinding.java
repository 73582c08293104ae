/*
 * Binds the views of an ArticleDetailActivity layout to the activity's fields by id, and clears
 * those fields again on unbind. The constructors look up each view once under a given root view.
 * unbind detaches the activity, nulls every field that was set, and may be called only once per
 * binding.
 */
package com.sohu.businesslibrary.articleDetailModel;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.commentX.CommentBarViewX;
import com.sohu.uilib.widget.DragView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.button.UIButton;
import com.sohu.uilib.widget.refreshlayout.NestedRefreshLayout;

public class ArticleDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Its being null is how a second unbind is detected.
   */
  private ArticleDetailActivity target;

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target) {
    // Searches the window's decor view, so the activity's content must already be set, or the
    // required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArticleDetailActivity_ViewBinding(ArticleDetailActivity target, View source) {
    this.target = target;

    // Each findRequiredViewAsType throws IllegalStateException naming the field when the id is
    // missing from the tree or when the view is not of the given class.
    target.mLlAuthorInfo = Utils.findRequiredViewAsType(source, R.id.ll_author_info, "field 'mLlAuthorInfo'", LinearLayout.class);
    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'mIvBack'", ImageView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", AvatarImageView.class);
    target.mTvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_author_name, "field 'mTvAuthorName'", TextView.class);
    target.mBtFollow = Utils.findRequiredViewAsType(source, R.id.bt_follow, "field 'mBtFollow'", UIButton.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'mIvMore'", ImageView.class);
    target.mNestedRefreshLayout = Utils.findRequiredViewAsType(source, R.id.mNestedRefreshLayout, "field 'mNestedRefreshLayout'", NestedRefreshLayout.class);
    target.mArticleDetailRv = Utils.findRequiredViewAsType(source, R.id.mArticleDetailRv, "field 'mArticleDetailRv'", RecyclerView.class);
    target.mBlankPage = Utils.findRequiredViewAsType(source, R.id.blank_page, "field 'mBlankPage'", UIBlankPage.class);
    // Only a plain View is needed for this field, so the lookup makes no class check.
    target.detailBackground = Utils.findRequiredView(source, R.id.detail_background, "field 'detailBackground'");
    target.mCommentBarViewX = Utils.findRequiredViewAsType(source, R.id.commentBarViewX, "field 'mCommentBarViewX'", CommentBarViewX.class);
    target.mDragView = Utils.findRequiredViewAsType(source, R.id.drag_view, "field 'mDragView'", DragView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ArticleDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so that a repeated call hits the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the bound views.
    target.mLlAuthorInfo = null;
    target.mIvBack = null;
    target.mIvAvatar = null;
    target.mTvAuthorName = null;
    target.mBtFollow = null;
    target.mIvMore = null;
    target.mNestedRefreshLayout = null;
    target.mArticleDetailRv = null;
    target.mBlankPage = null;
    target.detailBackground = null;
    target.mCommentBarViewX = null;
    target.mDragView = null;
  }
}
