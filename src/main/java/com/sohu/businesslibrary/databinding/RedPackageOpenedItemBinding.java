/*
 * Wraps the red_package_opened_item layout: a RelativeLayout root with eight required children.
 * These are a background image, a coin container, a RedPackageNumberTextView, a cash container,
 * three TextViews and a UITextView. inflate builds the view tree and bind resolves every child by
 * id into final public fields, so callers reach the views without their own findViewById calls.
 * Construction succeeds only when all eight ids resolve.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.commonLib.widget.RedPackageNumberTextView;
import com.sohu.uilib.widget.UITextView;

public final class RedPackageOpenedItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivBackground;

  /**
   * findChildViewById is generic, so the type check happens at the assignment in bind. A view of
   * another class under ll_coin_container would fail there with ClassCastException, not with the
   * missing-view message.
   */
  @NonNull
  public final LinearLayout llCoinContainer;

  @NonNull
  public final RedPackageNumberTextView redPackageNumber;

  @NonNull
  public final RelativeLayout rlCashContainer;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvNothing;

  @NonNull
  public final UITextView tvNumber;

  @NonNull
  public final TextView tvTitle;

  /**
   * The constructor is private, so instances come only from bind, which has already checked that
   * each argument is non-null.
   */
  private RedPackageOpenedItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivBackground, @NonNull LinearLayout llCoinContainer,
      @NonNull RedPackageNumberTextView redPackageNumber,
      @NonNull RelativeLayout rlCashContainer, @NonNull TextView tvHint, @NonNull TextView tvNothing,
      @NonNull UITextView tvNumber, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivBackground = ivBackground;
    this.llCoinContainer = llCoinContainer;
    this.redPackageNumber = redPackageNumber;
    this.rlCashContainer = rlCashContainer;
    this.tvHint = tvHint;
    this.tvNothing = tvNothing;
    this.tvNumber = tvNumber;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPackageOpenedItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPackageOpenedItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params for the
    // root. The call still returns the layout root itself, which bind needs.
    View root = inflater.inflate(R.layout.red_package_opened_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPackageOpenedItemBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The eight ids are checked in field order, and the first null jumps past the return to the
    // throw. Example: if iv_background through tv_hint are found but tv_nothing is not, id holds
    // R.id.tv_nothing, the views found earlier are discarded, and tv_number and tv_title are never
    // looked up.
    missingId: {
      id = R.id.iv_background;
      ImageView ivBackground = ViewBindings.findChildViewById(rootView, id);
      if (ivBackground == null) {
        break missingId;
      }

      id = R.id.ll_coin_container;
      LinearLayout llCoinContainer = ViewBindings.findChildViewById(rootView, id);
      if (llCoinContainer == null) {
        break missingId;
      }

      id = R.id.red_package_number;
      RedPackageNumberTextView redPackageNumber = ViewBindings.findChildViewById(rootView, id);
      if (redPackageNumber == null) {
        break missingId;
      }

      id = R.id.rl_cash_container;
      RelativeLayout rlCashContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlCashContainer == null) {
        break missingId;
      }

      id = R.id.tv_hint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = R.id.tv_nothing;
      TextView tvNothing = ViewBindings.findChildViewById(rootView, id);
      if (tvNothing == null) {
        break missingId;
      }

      id = R.id.tv_number;
      UITextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // This is reached only after all eight lookups returned non-null. The cast needs the root to
      // be a RelativeLayout.
      return new RedPackageOpenedItemBinding((RelativeLayout) rootView, ivBackground,
          llCoinContainer, redPackageNumber, rlCashContainer, tvHint, tvNothing, tvNumber, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
