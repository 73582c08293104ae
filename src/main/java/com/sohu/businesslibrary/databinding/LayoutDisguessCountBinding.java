/*
 * Binds layout_disguess_count, whose root LinearLayout is itself exposed as llDeclareCount
 * alongside the tv_declare_count text view. inflate feeds into bind, which has only the one child
 * id to look up.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class LayoutDisguessCountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView; bind assigns both from the one root view.
   */
  @NonNull
  public final LinearLayout llDeclareCount;

  @NonNull
  public final TextView tvDeclareCount;

  private LayoutDisguessCountBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llDeclareCount, @NonNull TextView tvDeclareCount) {
    this.rootView = rootView;
    this.llDeclareCount = llDeclareCount;
    this.tvDeclareCount = tvDeclareCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutDisguessCountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutDisguessCountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and then attaches by addView; a null parent with attachToParent true fails
    // there.
    View root = inflater.inflate(R.layout.layout_disguess_count, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutDisguessCountBinding bind(@NonNull View rootView) {
    // The root fills the ll_declare_count role, so it is taken by cast rather than looked up; a
    // root of another type fails here with ClassCastException before any lookup.
    LinearLayout llDeclareCount = (LinearLayout) rootView;

    int id;
    // Only tv_declare_count can cause the break, so the exception message always names that id.
    missingId: {
      id = R.id.tv_declare_count;
      TextView tvDeclareCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDeclareCount == null) {
        break missingId;
      }

      return new LayoutDisguessCountBinding((LinearLayout) rootView, llDeclareCount, tvDeclareCount
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
