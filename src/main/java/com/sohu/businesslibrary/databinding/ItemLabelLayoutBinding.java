/*
 * Wraps the item_label_layout layout, whose root is a single TextView. The binding exposes that
 * same view twice, as getRoot and as label. Inflation flows into bind, which checks for null,
 * casts, and needs no child lookup.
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

public final class ItemLabelLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView label;

  private ItemLabelLayoutBinding(@NonNull TextView rootView, @NonNull TextView label) {
    this.rootView = rootView;
    this.label = label;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLabelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attaching is left to the addView below, which
    // fails on a null parent.
    View root = inflater.inflate(R.layout.item_label_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLabelLayoutBinding bind(@NonNull View rootView) {
    // A null view gets a NullPointerException with the message rootView here, before the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException at this cast.
    TextView tv = (TextView) rootView;

    // Both arguments are the same object, so label == getRoot() always holds for this binding.
    return new ItemLabelLayoutBinding((TextView) rootView, tv);
  }
}
