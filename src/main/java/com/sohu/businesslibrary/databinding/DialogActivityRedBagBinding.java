/*
 * Binds the dialog_activity_red_bag layout, whose RelativeLayout root must contain fifteen child
 * views. These are text views, image views and three nested RelativeLayouts, among them
 * openBeforeLayout and openAfterLayout. inflate builds the tree and passes it to bind, which looks
 * up each child by id in a fixed order and stops at the first one missing. Callers read the views
 * through the public final fields. The private constructor sets these once, and it is called only
 * from bind after every lookup has succeeded.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class DialogActivityRedBagBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot with its concrete RelativeLayout type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView accountTv;

  @NonNull
  public final ImageView backgroundIv;

  @NonNull
  public final TextView checkMyHubi;

  @NonNull
  public final ImageView openAfterBackgroundIv;

  @NonNull
  public final ImageView openAfterBottomIv;

  @NonNull
  public final ImageView openAfterCloseIv;

  @NonNull
  public final ImageView openAfterContentBackgroundIv;

  @NonNull
  public final RelativeLayout openAfterLayout;

  @NonNull
  public final ImageView openBeforeCloseIv;

  @NonNull
  public final RelativeLayout openBeforeLayout;

  @NonNull
  public final ImageView openIv;

  @NonNull
  public final ImageView redbagChips;

  /**
   * Found by the id root_layout below the root, so it is a separate view from rootView. The lookup
   * in bind searches only the root's descendants.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView shareToBtn;

  @NonNull
  public final TextView titleTv;

  /**
   * Parameter order must match the single call in bind. Many neighbouring parameters share the
   * ImageView type, so a swapped argument would still compile and bind the wrong view.
   */
  private DialogActivityRedBagBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView accountTv, @NonNull ImageView backgroundIv,
      @NonNull TextView checkMyHubi, @NonNull ImageView openAfterBackgroundIv,
      @NonNull ImageView openAfterBottomIv, @NonNull ImageView openAfterCloseIv,
      @NonNull ImageView openAfterContentBackgroundIv, @NonNull RelativeLayout openAfterLayout,
      @NonNull ImageView openBeforeCloseIv, @NonNull RelativeLayout openBeforeLayout,
      @NonNull ImageView openIv, @NonNull ImageView redbagChips,
      @NonNull RelativeLayout rootLayout, @NonNull ImageView shareToBtn,
      @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.accountTv = accountTv;
    this.backgroundIv = backgroundIv;
    this.checkMyHubi = checkMyHubi;
    this.openAfterBackgroundIv = openAfterBackgroundIv;
    this.openAfterBottomIv = openAfterBottomIv;
    this.openAfterCloseIv = openAfterCloseIv;
    this.openAfterContentBackgroundIv = openAfterContentBackgroundIv;
    this.openAfterLayout = openAfterLayout;
    this.openBeforeCloseIv = openBeforeCloseIv;
    this.openBeforeLayout = openBeforeLayout;
    this.openIv = openIv;
    this.redbagChips = redbagChips;
    this.rootLayout = rootLayout;
    this.shareToBtn = shareToBtn;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogActivityRedBagBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogActivityRedBagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false makes inflate return the layout root instead of parent,
    // and bind needs the root. parent still supplies layout params. A true attachToParent with a
    // null parent fails at addView with NullPointerException.
    View root = inflater.inflate(R.layout.dialog_activity_red_bag, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogActivityRedBagBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in id for the error message.
    int id;
    missingId: {
      id = R.id.account_tv;
      // Each lookup result is assigned to a typed local. A view of another class under this id
      // throws ClassCastException here rather than breaking out to the missing-view message.
      TextView accountTv = ViewBindings.findChildViewById(rootView, id);
      if (accountTv == null) {
        break missingId;
      }

      id = R.id.background_iv;
      ImageView backgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (backgroundIv == null) {
        break missingId;
      }

      id = R.id.check_my_hubi;
      TextView checkMyHubi = ViewBindings.findChildViewById(rootView, id);
      if (checkMyHubi == null) {
        break missingId;
      }

      id = R.id.open_after_background_iv;
      ImageView openAfterBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (openAfterBackgroundIv == null) {
        break missingId;
      }

      id = R.id.open_after_bottom_iv;
      ImageView openAfterBottomIv = ViewBindings.findChildViewById(rootView, id);
      if (openAfterBottomIv == null) {
        break missingId;
      }

      id = R.id.open_after_close_iv;
      ImageView openAfterCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (openAfterCloseIv == null) {
        break missingId;
      }

      id = R.id.open_after_content_background_iv;
      ImageView openAfterContentBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (openAfterContentBackgroundIv == null) {
        break missingId;
      }

      id = R.id.open_after_layout;
      RelativeLayout openAfterLayout = ViewBindings.findChildViewById(rootView, id);
      if (openAfterLayout == null) {
        break missingId;
      }

      id = R.id.open_before_close_iv;
      ImageView openBeforeCloseIv = ViewBindings.findChildViewById(rootView, id);
      if (openBeforeCloseIv == null) {
        break missingId;
      }

      id = R.id.open_before_layout;
      RelativeLayout openBeforeLayout = ViewBindings.findChildViewById(rootView, id);
      if (openBeforeLayout == null) {
        break missingId;
      }

      id = R.id.open_iv;
      ImageView openIv = ViewBindings.findChildViewById(rootView, id);
      if (openIv == null) {
        break missingId;
      }

      id = R.id.redbag_chips;
      ImageView redbagChips = ViewBindings.findChildViewById(rootView, id);
      if (redbagChips == null) {
        break missingId;
      }

      id = R.id.root_layout;
      RelativeLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.share_to_btn;
      ImageView shareToBtn = ViewBindings.findChildViewById(rootView, id);
      if (shareToBtn == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // The cast requires the passed view itself to be a RelativeLayout. A tree with matching
      // children under a different root type fails here after all lookups succeed.
      return new DialogActivityRedBagBinding((RelativeLayout) rootView, accountTv, backgroundIv,
          checkMyHubi, openAfterBackgroundIv, openAfterBottomIv, openAfterCloseIv,
          openAfterContentBackgroundIv, openAfterLayout, openBeforeCloseIv, openBeforeLayout,
          openIv, redbagChips, rootLayout, shareToBtn, titleTv);
    }
    // getResourceName turns the saved id into a qualified name. For example, if every view through
    // open_iv is found but redbag_chips is missing, id holds R.id.redbag_chips. The message then
    // ends with a name of the form package:id/redbag_chips, and the later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
