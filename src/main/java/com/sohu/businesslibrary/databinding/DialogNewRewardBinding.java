/*
 * Binds the new-reward dialog layout to nine typed fields: a ConstraintLayout root with a
 * countdown close button, two UIButtons, text views, an image and two containers. A binding is
 * created either through inflate, which inflates dialog_new_reward and passes the root to bind, or
 * through bind on an existing root. bind looks the children up in field order and constructs the
 * binding only when all of them are present. Otherwise it throws a NullPointerException naming the
 * first missing id.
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
import com.sohu.uilib.widget.CountDownBtn;
import com.sohu.uilib.widget.UITextView;
import com.sohu.uilib.widget.button.UIButton;

public final class DialogNewRewardBinding implements ViewBinding {
  /**
   * Returned by getRoot. Every other field was found beneath this view, since bind searches below
   * the root for each of them.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownBtn mCloseBtn;

  /**
   * A second ConstraintLayout found below the root. It is distinct from rootView even though both
   * have the same type.
   */
  @NonNull
  public final ConstraintLayout mNewRewardContainer;

  @NonNull
  public final UITextView mNewRewardCountTv;

  @NonNull
  public final TextView mNewRewardDescTv;

  @NonNull
  public final ImageView mNewRewardHeaderBackIv;

  @NonNull
  public final UIButton mNewRewardMasterBtn;

  @NonNull
  public final UIButton mNewRewardSlaveBtn;

  @NonNull
  public final LinearLayout mNewRewardTitleContainer;

  @NonNull
  public final TextView mNewRewardUnitTv;

  private DialogNewRewardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownBtn mCloseBtn, @NonNull ConstraintLayout mNewRewardContainer,
      @NonNull UITextView mNewRewardCountTv, @NonNull TextView mNewRewardDescTv,
      @NonNull ImageView mNewRewardHeaderBackIv, @NonNull UIButton mNewRewardMasterBtn,
      @NonNull UIButton mNewRewardSlaveBtn, @NonNull LinearLayout mNewRewardTitleContainer,
      @NonNull TextView mNewRewardUnitTv) {
    this.rootView = rootView;
    this.mCloseBtn = mCloseBtn;
    this.mNewRewardContainer = mNewRewardContainer;
    this.mNewRewardCountTv = mNewRewardCountTv;
    this.mNewRewardDescTv = mNewRewardDescTv;
    this.mNewRewardHeaderBackIv = mNewRewardHeaderBackIv;
    this.mNewRewardMasterBtn = mNewRewardMasterBtn;
    this.mNewRewardSlaveBtn = mNewRewardSlaveBtn;
    this.mNewRewardTitleContainer = mNewRewardTitleContainer;
    this.mNewRewardUnitTv = mNewRewardUnitTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewRewardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no parent-specific layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only to build layout params. Attaching is done by
    // hand below, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_new_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewRewardBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // This is the first check. If the close button is missing, the method fails here before any
      // other view is looked up, so any later missing ids go unreported.
      id = R.id.mCloseBtn;
      CountDownBtn mCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mCloseBtn == null) {
        break missingId;
      }

      id = R.id.mNewRewardContainer;
      ConstraintLayout mNewRewardContainer = ViewBindings.findChildViewById(rootView, id);
      if (mNewRewardContainer == null) {
        break missingId;
      }

      id = R.id.mNewRewardCountTv;
      UITextView mNewRewardCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mNewRewardCountTv == null) {
        break missingId;
      }

      id = R.id.mNewRewardDescTv;
      TextView mNewRewardDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mNewRewardDescTv == null) {
        break missingId;
      }

      id = R.id.mNewRewardHeaderBackIv;
      ImageView mNewRewardHeaderBackIv = ViewBindings.findChildViewById(rootView, id);
      if (mNewRewardHeaderBackIv == null) {
        break missingId;
      }

      id = R.id.mNewRewardMasterBtn;
      UIButton mNewRewardMasterBtn = ViewBindings.findChildViewById(rootView, id);
      if (mNewRewardMasterBtn == null) {
        break missingId;
      }

      id = R.id.mNewRewardSlaveBtn;
      UIButton mNewRewardSlaveBtn = ViewBindings.findChildViewById(rootView, id);
      if (mNewRewardSlaveBtn == null) {
        break missingId;
      }

      id = R.id.mNewRewardTitleContainer;
      LinearLayout mNewRewardTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (mNewRewardTitleContainer == null) {
        break missingId;
      }

      id = R.id.mNewRewardUnitTv;
      TextView mNewRewardUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mNewRewardUnitTv == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root. The arguments must follow the constructor's
      // parameter order. Several share a type (two UIButtons, two plain TextViews), so a swap
      // would still compile but would wire the wrong view to a field.
      return new DialogNewRewardBinding((ConstraintLayout) rootView, mCloseBtn,
          mNewRewardContainer, mNewRewardCountTv, mNewRewardDescTv, mNewRewardHeaderBackIv,
          mNewRewardMasterBtn, mNewRewardSlaveBtn, mNewRewardTitleContainer, mNewRewardUnitTv);
    }
    // id still holds the id whose check failed. For example, an absent mNewRewardUnitTv gives a
    // message ending in id/mNewRewardUnitTv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
