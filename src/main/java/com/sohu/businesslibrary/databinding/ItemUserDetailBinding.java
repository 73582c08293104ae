/*
 * Gives typed access to the child views of the item_user_detail layout, so callers need no lookups
 * of their own. Either inflate overload builds the view tree and passes its root to bind. bind can
 * also wrap a tree inflated elsewhere: it resolves each required child by id and hands all of them
 * to the private constructor. Every reference is a final field set once, and getRoot returns the
 * view that was given to bind.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemUserDetailBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to ConstraintLayout; each public field below was found by
   * searching beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivMsg;

  @NonNull
  public final TextView mMessageCount;

  @NonNull
  public final ImageView mUserAvatarIv;

  @NonNull
  public final LinearLayout mUserCodeContainer;

  @NonNull
  public final TextView mUserCodeTv;

  @NonNull
  public final LinearLayout mUserContainer;

  @NonNull
  public final LinearLayout mUserEarnMoneyContainer;

  @NonNull
  public final RelativeLayout mUserMsgRl;

  @NonNull
  public final TextView mUserNameTv;

  /**
   * Private, so an instance exists only once bind has found all nine child views.
   */
  private ItemUserDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivMsg,
      @NonNull TextView mMessageCount, @NonNull ImageView mUserAvatarIv,
      @NonNull LinearLayout mUserCodeContainer, @NonNull TextView mUserCodeTv,
      @NonNull LinearLayout mUserContainer, @NonNull LinearLayout mUserEarnMoneyContainer,
      @NonNull RelativeLayout mUserMsgRl, @NonNull TextView mUserNameTv) {
    this.rootView = rootView;
    this.ivMsg = ivMsg;
    this.mMessageCount = mMessageCount;
    this.mUserAvatarIv = mUserAvatarIv;
    this.mUserCodeContainer = mUserCodeContainer;
    this.mUserCodeTv = mUserCodeTv;
    this.mUserContainer = mUserContainer;
    this.mUserEarnMoneyContainer = mUserEarnMoneyContainer;
    this.mUserMsgRl = mUserMsgRl;
    this.mUserNameTv = mUserNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemUserDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false leaves the root unattached, with no layout params taken from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemUserDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build the root's layout params from parent
    // without adding it; attaching happens in the next step. With attachToParent true, parent must
    // be non-null, or the addView call throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_user_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemUserDetailBinding bind(@NonNull View rootView) {
    // The first missing view leaves the block and is reported by its resource name.
    int id;
    missingId: {
      id = R.id.iv_msg;
      ImageView ivMsg = ViewBindings.findChildViewById(rootView, id);
      if (ivMsg == null) {
        break missingId;
      }

      id = R.id.mMessageCount;
      TextView mMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (mMessageCount == null) {
        break missingId;
      }

      id = R.id.mUserAvatarIv;
      ImageView mUserAvatarIv = ViewBindings.findChildViewById(rootView, id);
      if (mUserAvatarIv == null) {
        break missingId;
      }

      id = R.id.mUserCodeContainer;
      LinearLayout mUserCodeContainer = ViewBindings.findChildViewById(rootView, id);
      if (mUserCodeContainer == null) {
        break missingId;
      }

      id = R.id.mUserCodeTv;
      TextView mUserCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (mUserCodeTv == null) {
        break missingId;
      }

      id = R.id.mUserContainer;
      LinearLayout mUserContainer = ViewBindings.findChildViewById(rootView, id);
      if (mUserContainer == null) {
        break missingId;
      }

      id = R.id.mUserEarnMoneyContainer;
      LinearLayout mUserEarnMoneyContainer = ViewBindings.findChildViewById(rootView, id);
      if (mUserEarnMoneyContainer == null) {
        break missingId;
      }

      id = R.id.mUserMsgRl;
      RelativeLayout mUserMsgRl = ViewBindings.findChildViewById(rootView, id);
      if (mUserMsgRl == null) {
        break missingId;
      }

      id = R.id.mUserNameTv;
      TextView mUserNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mUserNameTv == null) {
        break missingId;
      }

      // This cast needs the bound view to be a ConstraintLayout; any other root type throws
      // ClassCastException, and only after all nine lookups have succeeded.
      return new ItemUserDetailBinding((ConstraintLayout) rootView, ivMsg, mMessageCount,
          mUserAvatarIv, mUserCodeContainer, mUserCodeTv, mUserContainer, mUserEarnMoneyContainer,
          mUserMsgRl, mUserNameTv);
    }
    // Example: if iv_msg is found but mMessageCount is not, id still holds R.id.mMessageCount when
    // the break runs, so the message names the resource in the form package:id/mMessageCount.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
