/*
 * Binds the activity_withdraw layout to typed fields for the blank page, withdraw button,
 * navigation bar, recycler view, container layout and rules text, plus the RelativeLayout root.
 * Both inflate overloads hand the inflated root to bind. bind looks up six required children in
 * order and leaves the labeled block at the first one missing. It then either builds the binding
 * or throws an exception naming that id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.refresh.SohuRecyclerView;
import com.sohu.uilib.widget.UIBlankPage;
import com.sohu.uilib.widget.UINavigation;
import com.sohu.uilib.widget.button.UIButton;

public final class ActivityWithdrawBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootLayout;

  @NonNull
  public final UIBlankPage blankPage;

  @NonNull
  public final UIButton withdrawButton;

  @NonNull
  public final UINavigation navigationBar;

  @NonNull
  public final SohuRecyclerView recyclerView;

  /**
   * Filled from the rl_container child, unlike rootLayout, which is the root itself.
   */
  @NonNull
  public final RelativeLayout containerLayout;

  @NonNull
  public final TextView withdrawRulesText;

  private ActivityWithdrawBinding(@NonNull RelativeLayout rootView, @NonNull UIBlankPage blankPage,
      @NonNull UIButton btnWithdraw, @NonNull UINavigation navigationBar,
      @NonNull SohuRecyclerView recycleview, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvWithdrawRules) {
    this.rootLayout = rootView;
    this.blankPage = blankPage;
    this.withdrawButton = btnWithdraw;
    this.navigationBar = navigationBar;
    this.recyclerView = recycleview;
    this.containerLayout = rlContainer;
    this.withdrawRulesText = tvWithdrawRules;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root's layout params come only from the layout.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWithdrawBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated against the parent for its layout params but not attached, so the root itself, not
    // the parent, is returned and bound.
    View root = inflater.inflate(R.layout.activity_withdraw, parent, false);
    // parent must be non-null here; the root is added as its last child.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWithdrawBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup, so after a break it still names the missing view.
    int id;
    missingId: {
      // Order matters for the message. If btn_withdraw and tv_withdraw_rules are both missing,
      // only btn_withdraw is reported, since the search stops there.
      id = R.id.blank_page;
      UIBlankPage blankPage = ViewBindings.findChildViewById(rootView, id);
      if (blankPage == null) {
        break missingId;
      }

      id = R.id.btn_withdraw;
      UIButton btnWithdraw = ViewBindings.findChildViewById(rootView, id);
      if (btnWithdraw == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      UINavigation navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // The resource id is recycleview, while the field it fills is recyclerView.
      id = R.id.recycleview;
      SohuRecyclerView recycleview = ViewBindings.findChildViewById(rootView, id);
      if (recycleview == null) {
        break missingId;
      }

      id = R.id.rl_container;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tv_withdraw_rules;
      TextView tvWithdrawRules = ViewBindings.findChildViewById(rootView, id);
      if (tvWithdrawRules == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new ActivityWithdrawBinding((RelativeLayout) rootView, blankPage, btnWithdraw,
          navigationBar, recycleview, rlContainer, tvWithdrawRules);
    }
    // Gives the full resource name, in the form package:id/rl_container.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported at creation time as a NullPointerException, so no field is ever
    // left null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
