/*
 * Binds the dialog_festival_red_packet_result layout, a ConstraintLayout root holding eight
 * required children: two ImageViews, five TextViews and a LinearLayout. Callers get the tree from
 * inflate or pass an existing tree to bind. bind searches for each id in field order. It either
 * returns a binding with all eight references set or throws before any binding is created.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class DialogFestivalRedPacketResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView mBgIv;

  /**
   * Declared as a TextView, so the layout's mBtn must be a TextView or subclass for the typed
   * lookup in bind to succeed.
   */
  @NonNull
  public final TextView mBtn;

  /**
   * Uses the same id constant as the ImageView in DialogFestivalRedPacketOpenBinding. Lookups stay
   * within each binding's own root, so the ids do not clash.
   */
  @NonNull
  public final ImageView mCloseBtn;

  @NonNull
  public final TextView mMessageTv;

  @NonNull
  public final LinearLayout mMoneyContainer;

  @NonNull
  public final TextView mMoneyTv;

  @NonNull
  public final TextView mTitleTv;

  @NonNull
  public final TextView mUnitTv;

  private DialogFestivalRedPacketResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mBgIv, @NonNull TextView mBtn, @NonNull ImageView mCloseBtn,
      @NonNull TextView mMessageTv, @NonNull LinearLayout mMoneyContainer,
      @NonNull TextView mMoneyTv, @NonNull TextView mTitleTv, @NonNull TextView mUnitTv) {
    this.rootView = rootView;
    this.mBgIv = mBgIv;
    this.mBtn = mBtn;
    this.mCloseBtn = mCloseBtn;
    this.mMessageTv = mMessageTv;
    this.mMoneyContainer = mMoneyContainer;
    this.mMoneyTv = mMoneyTv;
    this.mTitleTv = mTitleTv;
    this.mUnitTv = mUnitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFestivalRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, leaving the root without layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFestivalRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflated root, not parent, reaches bind. An attachToParent of
    // true then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_festival_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFestivalRedPacketResultBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block, leaving its id in id for the error message.
    int id;
    missingId: {
      id = R.id.mBgIv;
      ImageView mBgIv = ViewBindings.findChildViewById(rootView, id);
      if (mBgIv == null) {
        break missingId;
      }

      id = R.id.mBtn;
      TextView mBtn = ViewBindings.findChildViewById(rootView, id);
      if (mBtn == null) {
        break missingId;
      }

      id = R.id.mCloseBtn;
      ImageView mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mMessageTv;
      TextView mMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (mMessageTv == null) {
        break missingId;
      }

      id = R.id.mMoneyContainer;
      // Each lookup starts from rootView rather than from a view found earlier, so this order does
      // not depend on how the children are nested in the layout.
      LinearLayout mMoneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (mMoneyContainer == null) {
        break missingId;
      }

      id = R.id.mMoneyTv;
      TextView mMoneyTv = ViewBindings.findChildViewById(rootView, id);
      if (mMoneyTv == null) {
        break missingId;
      }

      id = R.id.mTitleTv;
      TextView mTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTitleTv == null) {
        break missingId;
      }

      id = R.id.mUnitTv;
      TextView mUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mUnitTv == null) {
        break missingId;
      }

      return new DialogFestivalRedPacketResultBinding((ConstraintLayout) rootView, mBgIv, mBtn,
          mCloseBtn, mMessageTv, mMoneyContainer, mMoneyTv, mTitleTv, mUnitTv);
    }
    // Example: if the first seven children exist and mUnitTv does not, id is R.id.mUnitTv when the
    // block exits. The message then ends with package:id/mUnitTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
