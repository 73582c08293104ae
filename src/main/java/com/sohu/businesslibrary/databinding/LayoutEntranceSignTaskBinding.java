/*
 * Binds layout_entrance_sign_task: text views, a CommonImageView, two plain View fields and two
 * RelativeLayout containers under a LinearLayout root. inflate builds the tree without attaching,
 * adds it to the parent only on request, and delegates to bind. bind resolves eight ids in a fixed
 * order and returns a binding only when every one is found. The first missing id ends the search
 * and is reported by resource name. Fields are public and final, so callers read them directly but
 * cannot replace them.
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
import com.sohu.uilib.widget.CommonImageView;

public final class LayoutEntranceSignTaskBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind means the layout root must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView signCoinTv;

  /**
   * Typed as CommonImageView, so a view of an unrelated class at sign_common_iv makes bind throw
   * ClassCastException when the lookup result is assigned.
   */
  @NonNull
  public final CommonImageView signCommonIv;

  @NonNull
  public final TextView signFlagTv;

  @NonNull
  public final RelativeLayout signInfoRl;

  /**
   * signMask and signPlaceholderView are typed as plain View, so any view class at those ids
   * satisfies bind.
   */
  @NonNull
  public final View signMask;

  @NonNull
  public final View signPlaceholderView;

  @NonNull
  public final RelativeLayout signRl;

  @NonNull
  public final TextView signTitleTv;

  /**
   * Private; bind is the only caller, and it passes eight views it has already null-checked.
   */
  private LayoutEntranceSignTaskBinding(@NonNull LinearLayout rootView,
      @NonNull TextView signCoinTv, @NonNull CommonImageView signCommonIv,
      @NonNull TextView signFlagTv, @NonNull RelativeLayout signInfoRl, @NonNull View signMask,
      @NonNull View signPlaceholderView, @NonNull RelativeLayout signRl,
      @NonNull TextView signTitleTv) {
    this.rootView = rootView;
    this.signCoinTv = signCoinTv;
    this.signCommonIv = signCommonIv;
    this.signFlagTv = signFlagTv;
    this.signInfoRl = signInfoRl;
    this.signMask = signMask;
    this.signPlaceholderView = signPlaceholderView;
    this.signRl = signRl;
    this.signTitleTv = signTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutEntranceSignTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutEntranceSignTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root; a given parent only supplies layout
    // params until addView below attaches it.
    View root = inflater.inflate(R.layout.layout_entrance_sign_task, parent, false);
    // attachToParent true with a null parent fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutEntranceSignTaskBinding bind(@NonNull View rootView) {
    // Updated before each of the eight lookups, so after a break it still holds the id that came
    // back null.
    int id;
    // Any null lookup leaves this block early; falling through to the return means all eight views
    // were found.
    missingId: {
      id = R.id.sign_coin_tv;
      TextView signCoinTv = ViewBindings.findChildViewById(rootView, id);
      if (signCoinTv == null) {
        break missingId;
      }

      id = R.id.sign_common_iv;
      CommonImageView signCommonIv = ViewBindings.findChildViewById(rootView, id);
      if (signCommonIv == null) {
        break missingId;
      }

      id = R.id.sign_flag_tv;
      TextView signFlagTv = ViewBindings.findChildViewById(rootView, id);
      if (signFlagTv == null) {
        break missingId;
      }

      id = R.id.sign_info_rl;
      RelativeLayout signInfoRl = ViewBindings.findChildViewById(rootView, id);
      if (signInfoRl == null) {
        break missingId;
      }

      id = R.id.sign_mask;
      View signMask = ViewBindings.findChildViewById(rootView, id);
      if (signMask == null) {
        break missingId;
      }

      id = R.id.sign_placeholder_view;
      View signPlaceholderView = ViewBindings.findChildViewById(rootView, id);
      if (signPlaceholderView == null) {
        break missingId;
      }

      id = R.id.sign_rl;
      RelativeLayout signRl = ViewBindings.findChildViewById(rootView, id);
      if (signRl == null) {
        break missingId;
      }

      id = R.id.sign_title_tv;
      TextView signTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (signTitleTv == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout root is not a LinearLayout.
      return new LayoutEntranceSignTaskBinding((LinearLayout) rootView, signCoinTv, signCommonIv,
          signFlagTv, signInfoRl, signMask, signPlaceholderView, signRl, signTitleTv);
    }
    // Example: if sign_rl is missing, the first six lookups succeed, id stays at R.id.sign_rl, and
    // its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
