/*
 * Binds the widget_patch_card layout, whose FrameLayout root holds two text views, tv_number and
 * tv_patch, exposed as numberText and patchText. bind finds both before constructing the binding,
 * so a missing one ends in a NullPointerException that names it.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class WidgetPatchCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final TextView numberText;

  @NonNull
  public final TextView patchText;

  private WidgetPatchCardBinding(@NonNull FrameLayout rootView, @NonNull TextView tvNumber,
      @NonNull TextView tvPatch) {
    this.root = rootView;
    this.numberText = tvNumber;
    this.patchText = tvPatch;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgetPatchCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the returned root is attached to nothing.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetPatchCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widget_patch_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetPatchCardBinding bind(@NonNull View rootView) {
    int id;
    // If tv_number is present but tv_patch is not, id is R.id.tv_patch when the block exits. The
    // message then ends with that id's full resource name, which getResourceName returns in
    // package:type/entry form.
    missingId: {
      id = R.id.tv_number;
      TextView tvNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvNumber == null) {
        break missingId;
      }

      id = R.id.tv_patch;
      TextView tvPatch = ViewBindings.findChildViewById(rootView, id);
      if (tvPatch == null) {
        break missingId;
      }

      return new WidgetPatchCardBinding((FrameLayout) rootView, tvNumber, tvPatch);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
