/*
 * Binds the item_new_task_common_card layout, which holds a RecyclerView and a title section with
 * its own binding. bind first finds the RecyclerView, then finds the title's root view and
 * delegates to ViewNewTaskCardTitleBinding.bind. The title's own child views are therefore checked
 * as part of binding this card. Both inflate overloads inflate the layout and route through bind.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemNewTaskCommonCardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView commonRecyclerView;

  /**
   * Nested binding for the title view; its child views are reached through this object rather than
   * directly from the card.
   */
  @NonNull
  public final ViewNewTaskCardTitleBinding commonTitle;

  private ItemNewTaskCommonCardBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView mNewTaskCommonRv,
      @NonNull ViewNewTaskCardTitleBinding mNewTaskCommonTitle) {
    this.rootView = rootView;
    this.commonRecyclerView = mNewTaskCommonRv;
    this.commonTitle = mNewTaskCommonTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTaskCommonCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTaskCommonCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching is done below when attachToParent is true,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_task_common_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTaskCommonCardBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mNewTaskCommonRv;
      RecyclerView mNewTaskCommonRv = ViewBindings.findChildViewById(rootView, id);
      if (mNewTaskCommonRv == null) {
        break missingId;
      }

      id = R.id.mNewTaskCommonTitle;
      View mNewTaskCommonTitle = ViewBindings.findChildViewById(rootView, id);
      if (mNewTaskCommonTitle == null) {
        break missingId;
      }
      // The nested bind can throw its own NullPointerException, naming an id inside the title
      // layout rather than one of this card's two ids.
      ViewNewTaskCardTitleBinding binding_mNewTaskCommonTitle = ViewNewTaskCardTitleBinding.bind(mNewTaskCommonTitle);

      return new ItemNewTaskCommonCardBinding((FrameLayout) rootView, mNewTaskCommonRv,
          binding_mNewTaskCommonTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
