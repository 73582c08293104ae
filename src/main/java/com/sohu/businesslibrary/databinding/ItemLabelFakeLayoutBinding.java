/*
 * Wraps the item_label_fake_layout layout, whose root is itself a TextView with no child lookups.
 * getRoot is the only view it exposes. The inflate overloads pass the inflated view to bind, and
 * bind only checks for null and casts.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.sohu.businesslibrary.R;

public final class ItemLabelFakeLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ItemLabelFakeLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelFakeLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelFakeLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the TextView root is returned as is; addView below attaches it and
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_label_fake_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelFakeLayoutBinding bind(@NonNull View rootView) {
    // This explicit check gives a null argument a NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the view is not a TextView.
    return new ItemLabelFakeLayoutBinding((TextView) rootView);
  }
}
