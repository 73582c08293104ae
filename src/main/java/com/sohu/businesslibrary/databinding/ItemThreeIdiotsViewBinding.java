/*
 * View binding for a FrameLayout item that holds three nested item layouts and one plain View.
 * bind finds each nested root by id and wraps it at once in an ItemIdiotBinding, then looks up the
 * line view. It throws with the name of the first missing id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemThreeIdiotsViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Nested binding for the child at R.id.mIdiot1; idiot2 and idiot3 follow the same pattern with
   * mIdiot2 and mIdiot3.
   */
  @NonNull
  public final ItemIdiotBinding idiot1;

  @NonNull
  public final ItemIdiotBinding idiot2;

  @NonNull
  public final ItemIdiotBinding idiot3;

  /**
   * Bound from R.id.view_line_2 and typed as View, so a view of any class with that id matches.
   */
  @NonNull
  public final View line2;

  private ItemThreeIdiotsViewBinding(@NonNull FrameLayout rootView, @NonNull ItemIdiotBinding idiot1,
      @NonNull ItemIdiotBinding idiot2, @NonNull ItemIdiotBinding idiot3, @NonNull View line2) {
    this.rootView = rootView;
    this.idiot1 = idiot1;
    this.idiot2 = idiot2;
    this.idiot3 = idiot3;
    this.line2 = line2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThreeIdiotsViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemThreeIdiotsViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_three_idiots_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThreeIdiotsViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.mIdiot1;
      View mIdiot1 = ViewBindings.findChildViewById(rootView, id);
      if (mIdiot1 == null) {
        break missingId;
      }
      // The found view goes to the nested bind before the next id is searched, so the nested
      // layouts are resolved in the order 1, 2, 3.
      ItemIdiotBinding idiot1 = ItemIdiotBinding.bind(mIdiot1);

      id = R.id.mIdiot2;
      View mIdiot2 = ViewBindings.findChildViewById(rootView, id);
      if (mIdiot2 == null) {
        break missingId;
      }
      ItemIdiotBinding idiot2 = ItemIdiotBinding.bind(mIdiot2);

      id = R.id.mIdiot3;
      View mIdiot3 = ViewBindings.findChildViewById(rootView, id);
      if (mIdiot3 == null) {
        break missingId;
      }
      ItemIdiotBinding idiot3 = ItemIdiotBinding.bind(mIdiot3);

      id = R.id.view_line_2;
      View line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a FrameLayout.
      return new ItemThreeIdiotsViewBinding((FrameLayout) rootView, idiot1, idiot2, idiot3, line2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
