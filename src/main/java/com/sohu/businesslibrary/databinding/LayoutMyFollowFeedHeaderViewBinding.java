/*
 * Binds the follow-feed header layout's views to typed fields, so callers do not look views up
 * repeatedly. Both inflate overloads build the tree from layout_my_follow_feed_header_view and
 * pass its root to bind. bind finds the six required descendants by id and wraps them, together
 * with the root, in one instance whose fields are all final. If any of the six views is absent,
 * bind throws a NullPointerException that names the missing id, so no binding is ever returned
 * with a view missing.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.businesslibrary.commonLib.widget.HorizontalScrollViewContainer;
import com.sohu.uilib.widget.button.UIButton;

public final class LayoutMyFollowFeedHeaderViewBinding implements ViewBinding {
  /**
   * The root is the exact view passed to bind, cast to RelativeLayout, and is exposed only through
   * getRoot.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final UIButton btLogin;

  @NonNull
  public final LinearLayout llGoToMyFollow;

  @NonNull
  public final LinearLayout llMyFollowFeedNoLogin;

  @NonNull
  public final HorizontalScrollViewContainer lvMyFollowAuthor;

  @NonNull
  public final RelativeLayout rlMyFollowFeedContent;

  @NonNull
  public final TextView tvMyFollowFeedEmptyTips;

  /**
   * The constructor is private, so instances come only from bind, and bind reaches it only after
   * every lookup has succeeded.
   */
  private LayoutMyFollowFeedHeaderViewBinding(@NonNull RelativeLayout rootView,
      @NonNull UIButton btLogin, @NonNull LinearLayout llGoToMyFollow,
      @NonNull LinearLayout llMyFollowFeedNoLogin,
      @NonNull HorizontalScrollViewContainer lvMyFollowAuthor,
      @NonNull RelativeLayout rlMyFollowFeedContent, @NonNull TextView tvMyFollowFeedEmptyTips) {
    this.rootView = rootView;
    this.btLogin = btLogin;
    this.llGoToMyFollow = llGoToMyFollow;
    this.llMyFollowFeedNoLogin = llMyFollowFeedNoLogin;
    this.lvMyFollowAuthor = lvMyFollowAuthor;
    this.rlMyFollowFeedContent = rlMyFollowFeedContent;
    this.tvMyFollowFeedEmptyTips = tvMyFollowFeedEmptyTips;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent, the layout_* attributes on the XML root are not resolved against any
   * container; use the three-argument overload when they matter.
   */
  @NonNull
  public static LayoutMyFollowFeedHeaderViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because it is passed straight to addView.
   */
  @NonNull
  public static LayoutMyFollowFeedHeaderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params that suit
    // parent, while the attaching itself is left to the explicit addView below.
    View root = inflater.inflate(R.layout.layout_my_follow_feed_header_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMyFollowFeedHeaderViewBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    missingId: {
      // Lookups run in field order, and only the first missing view is reported: if both bt_login
      // and ll_go_to_my_follow are absent, the message names bt_login.
      id = R.id.bt_login;
      UIButton btLogin = ViewBindings.findChildViewById(rootView, id);
      if (btLogin == null) {
        break missingId;
      }

      id = R.id.ll_go_to_my_follow;
      LinearLayout llGoToMyFollow = ViewBindings.findChildViewById(rootView, id);
      if (llGoToMyFollow == null) {
        break missingId;
      }

      id = R.id.ll_my_follow_feed_no_login;
      LinearLayout llMyFollowFeedNoLogin = ViewBindings.findChildViewById(rootView, id);
      if (llMyFollowFeedNoLogin == null) {
        break missingId;
      }

      id = R.id.lv_my_follow_author;
      HorizontalScrollViewContainer lvMyFollowAuthor = ViewBindings.findChildViewById(rootView, id);
      if (lvMyFollowAuthor == null) {
        break missingId;
      }

      id = R.id.rl_my_follow_feed_content;
      RelativeLayout rlMyFollowFeedContent = ViewBindings.findChildViewById(rootView, id);
      if (rlMyFollowFeedContent == null) {
        break missingId;
      }

      id = R.id.tv_my_follow_feed_empty_tips;
      TextView tvMyFollowFeedEmptyTips = ViewBindings.findChildViewById(rootView, id);
      if (tvMyFollowFeedEmptyTips == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root that is not a RelativeLayout.
      return new LayoutMyFollowFeedHeaderViewBinding((RelativeLayout) rootView, btLogin,
          llGoToMyFollow, llMyFollowFeedNoLogin, lvMyFollowAuthor, rlMyFollowFeedContent,
          tvMyFollowFeedEmptyTips);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
