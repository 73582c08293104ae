/*
 * Wraps the withdraw_viewholder_item layout, whose root element is itself a WithdrawItemView. bind
 * looks up no child views, so the binding holds just the root.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;
import com.sohu.quicknews.articleModel.iView.WithdrawItemView;

public final class WithdrawViewholderItemBinding implements ViewBinding {
  @NonNull
  private final WithdrawItemView root;

  private WithdrawViewholderItemBinding(@NonNull WithdrawItemView rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public WithdrawItemView getRoot() {
    return root;
  }

  @NonNull
  public static WithdrawViewholderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WithdrawViewholderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.withdraw_viewholder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WithdrawViewholderItemBinding bind(@NonNull View rootView) {
    // With no child lookup that could fail, bind's only checks are this explicit null test, which
    // throws with the message rootView, and the cast below, which requires the root to be a
    // WithdrawItemView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new WithdrawViewholderItemBinding((WithdrawItemView) rootView);
  }
}
