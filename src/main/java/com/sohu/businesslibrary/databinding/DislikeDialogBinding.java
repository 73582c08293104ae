/*
 * Wraps the dislike_dialog layout, which exposes no child views, so the binding holds only its
 * RelativeLayout root. inflate creates the tree, and bind just checks and casts that root.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;

public final class DislikeDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private DislikeDialogBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DislikeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DislikeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dislike_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DislikeDialogBinding bind(@NonNull View rootView) {
    // Needed because casting null succeeds in Java; without this check, a binding with a null root
    // would be returned instead of failing at once.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any non-null view that is not a RelativeLayout fails here with ClassCastException.
    return new DislikeDialogBinding((RelativeLayout) rootView);
  }
}
