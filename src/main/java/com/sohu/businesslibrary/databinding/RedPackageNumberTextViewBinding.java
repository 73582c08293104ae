/*
 * Holds typed references to the two UITextViews, tvBuck and tvCent, inside the LinearLayout root
 * of red_package_number_text_view. Callers either inflate the layout or pass an existing tree to
 * bind. Both paths end in the same check that both ids are present before an instance is created.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UITextView;

public final class RedPackageNumberTextViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UITextView tvBuck;

  @NonNull
  public final UITextView tvCent;

  private RedPackageNumberTextViewBinding(@NonNull LinearLayout rootView,
      @NonNull UITextView tvBuck, @NonNull UITextView tvCent) {
    this.rootView = rootView;
    this.tvBuck = tvBuck;
    this.tvCent = tvCent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RedPackageNumberTextViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This shorthand uses no parent, so the inflater applies no parent layout params to the root.
    // The root also stays detached until the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RedPackageNumberTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.red_package_number_text_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RedPackageNumberTextViewBinding bind(@NonNull View rootView) {
    // When a view is missing, id holds the id that was not found.
    int id;
    // The lookup order is tv_buck, then tv_cent. Only the first missing id is reported, because
    // the break skips every later lookup.
    missingId: {
      id = R.id.tv_buck;
      UITextView tvBuck = ViewBindings.findChildViewById(rootView, id);
      if (tvBuck == null) {
        break missingId;
      }

      id = R.id.tv_cent;
      UITextView tvCent = ViewBindings.findChildViewById(rootView, id);
      if (tvCent == null) {
        break missingId;
      }

      return new RedPackageNumberTextViewBinding((LinearLayout) rootView, tvBuck, tvCent);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception message
    // shows a readable name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
