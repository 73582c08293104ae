/*
 * Binds the dialog_new_user_red_packet_open layout to typed references for six required children
 * and its ConstraintLayout root. Both inflate overloads build the tree and hand it to bind. bind
 * looks the children up by id in a fixed order and returns the binding only when all six exist.
 * Otherwise it throws, naming the first missing id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class DialogNewUserRedPacketOpenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Unlike the CountDownBtn used under the same mCloseBtn id in the time-limit dialogs, this
   * layout's close view is looked up as an ImageView.
   */
  @NonNull
  public final ImageView closeBtn;

  @NonNull
  public final TextView money;

  @NonNull
  public final ImageView redPacketBgIv;

  /**
   * Plain View type, so only View methods are available without a cast.
   */
  @NonNull
  public final View redPacketOpenBtn;

  @NonNull
  public final TextView redPacketTitleTv;

  @NonNull
  public final TextView yuan;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private DialogNewUserRedPacketOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeBtn, @NonNull TextView money, @NonNull ImageView redPacketBgIv,
      @NonNull View redPacketOpenBtn, @NonNull TextView redPacketTitleTv, @NonNull TextView yuan) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.money = money;
    this.redPacketBgIv = redPacketBgIv;
    this.redPacketOpenBtn = redPacketOpenBtn;
    this.redPacketTitleTv = redPacketTitleTv;
    this.yuan = yuan;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewUserRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root is created detached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewUserRedPacketOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach; a true attachToParent requires a non-null parent, or
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_user_red_packet_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewUserRedPacketOpenBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so the error path after a break reports exactly the view
    // that was not found, for example mMoney when only mCloseBtn succeeded.
    missingId: {
      id = R.id.mCloseBtn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mMoney;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.mRedPacketBgIv;
      ImageView redPacketBgIv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketBgIv == null) {
        break missingId;
      }

      id = R.id.mRedPacketOpenBtn;
      View redPacketOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (redPacketOpenBtn == null) {
        break missingId;
      }

      id = R.id.mRedPacketTitleTv;
      TextView redPacketTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (redPacketTitleTv == null) {
        break missingId;
      }

      id = R.id.mYuan;
      TextView yuan = ViewBindings.findChildViewById(rootView, id);
      if (yuan == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogNewUserRedPacketOpenBinding((ConstraintLayout) rootView, closeBtn, money,
          redPacketBgIv, redPacketOpenBtn, redPacketTitleTv, yuan);
    }
    // Reached only through a break, and converts the failing id into its resource name for the
    // exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
