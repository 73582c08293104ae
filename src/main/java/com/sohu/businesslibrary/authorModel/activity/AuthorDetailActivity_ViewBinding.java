/*
 * Looks up each bound view by R id, under the activity's window decor view or a given root, and
 * stores it in the matching AuthorDetailActivity field; unbind clears those fields again.
 */
package com.sohu.businesslibrary.authorModel.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.AvatarImageView;
import com.sohu.businesslibrary.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;

public class AuthorDetailActivity_ViewBinding implements Unbinder {
  private AuthorDetailActivity activity;

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target) {
    // Searches the whole window decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorDetailActivity_ViewBinding(AuthorDetailActivity target, View source) {
    this.activity = target;

    // Each required lookup throws if the view is absent or of another type, and the message names
    // the field.
    target.navigationBar = Utils.findRequiredViewAsType(source, R.id.navigation_bar, "field 'navigationBar'", UINavigation.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", SohuRecyclerView.class);
    target.ivFollowFloatAvatar = Utils.findRequiredViewAsType(source, R.id.iv_follow_float_avatar, "field 'ivFollowFloatAvatar'", AvatarImageView.class);
    target.tvFollowFloat = Utils.findRequiredViewAsType(source, R.id.tv_follow_float, "field 'tvFollowFloat'", TextView.class);
    target.llFollowFloat = Utils.findRequiredViewAsType(source, R.id.ll_follow_float, "field 'llFollowFloat'", LinearLayout.class);
    target.uiBlankPage = Utils.findRequiredViewAsType(source, R.id.ui_blank, "field 'uiBlankPage'", UIBlankPage.class);
    target.llArticleEmpty = Utils.findRequiredViewAsType(source, R.id.ll_article_empty, "field 'llArticleEmpty'", LinearLayout.class);
    target.detailBackground = Utils.findRequiredView(source, R.id.detail_background, "field 'detailBackground'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorDetailActivity target = this.activity;
    // A second unbind throws, because the first one cleared the activity reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulling the fields leaves later use of these views to fail with a NullPointerException.
    target.navigationBar = null;
    target.mRecyclerView = null;
    target.ivFollowFloatAvatar = null;
    target.tvFollowFloat = null;
    target.llFollowFloat = null;
    target.uiBlankPage = null;
    target.llArticleEmpty = null;
    target.detailBackground = null;
  }
}
