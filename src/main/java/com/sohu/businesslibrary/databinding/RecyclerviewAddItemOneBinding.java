/*
 * Binds recyclerview_add_item_one, a LinearLayout root with two TextViews, to a holder exposing
 * them as oneTextView and tuodongTextView. Both inflate overloads end in bind, which resolves the
 * two ids in order. It returns the holder only when both exist; otherwise it throws a
 * NullPointerException carrying the missing id's resource name.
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

public final class RecyclerviewAddItemOneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView oneTextView;

  @NonNull
  public final TextView tuodongTextView;

  private RecyclerviewAddItemOneBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textviewRecyclerviewAddItemOne,
      @NonNull TextView textviewRecyclerviewAddItemOneTuodong) {
    this.rootView = rootView;
    this.oneTextView = textviewRecyclerviewAddItemOne;
    this.tuodongTextView = textviewRecyclerviewAddItemOneTuodong;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerviewAddItemOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root whose XML layout params are not applied, since no parent is
    // supplied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerviewAddItemOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and parent null, inflation succeeds but the addView below fails on
    // the null parent.
    View root = inflater.inflate(R.layout.recyclerview_add_item_one, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerviewAddItemOneBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.textview_recyclerview_add_item_one;
      TextView textviewRecyclerviewAddItemOne = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecyclerviewAddItemOne == null) {
        break missingId;
      }

      id = R.id.textview_recyclerview_add_item_one_tuodong;
      TextView textviewRecyclerviewAddItemOneTuodong = ViewBindings.findChildViewById(rootView, id);
      if (textviewRecyclerviewAddItemOneTuodong == null) {
        break missingId;
      }

      // Reached only after both lookups returned non-null views; the cast still requires the root
      // to be a LinearLayout.
      return new RecyclerviewAddItemOneBinding((LinearLayout) rootView, textviewRecyclerviewAddItemOne,
          textviewRecyclerviewAddItemOneTuodong);
    }
    // If the first TextView is absent, id is still R.id.textview_recyclerview_add_item_one and the
    // second lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
