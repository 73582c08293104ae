/*
 * Binds the item_new_task_promotion_position layout, whose three child views under mTaskPosition1
 * to mTaskPosition3 are each bound as an ItemNewTaskOneTaskBinding. bind finds each view and binds
 * it immediately before moving to the next one. Both inflate overloads go through bind, so a
 * binding exists only when all three positions and every view inside them were found.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemNewTaskPromotionPositionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each position is a separate nested binding over its own subtree, so the same field, such as
   * taskDescText, refers to a different view in each position.
   */
  @NonNull
  public final ItemNewTaskOneTaskBinding position1;

  @NonNull
  public final ItemNewTaskOneTaskBinding position2;

  @NonNull
  public final ItemNewTaskOneTaskBinding position3;

  private ItemNewTaskPromotionPositionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ItemNewTaskOneTaskBinding mTaskPosition1,
      @NonNull ItemNewTaskOneTaskBinding mTaskPosition2,
      @NonNull ItemNewTaskOneTaskBinding mTaskPosition3) {
    this.rootView = rootView;
    this.position1 = mTaskPosition1;
    this.position2 = mTaskPosition2;
    this.position3 = mTaskPosition3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTaskPromotionPositionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTaskPromotionPositionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params. Attaching when attachToParent is true happens just
    // below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_task_promotion_position, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTaskPromotionPositionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mTaskPosition1;
      View mTaskPosition1 = ViewBindings.findChildViewById(rootView, id);
      if (mTaskPosition1 == null) {
        break missingId;
      }
      // Binding happens before the next lookup, so a missing inner view in position 1 is reported
      // through the nested bind's own exception, even if position 2 or 3 is also missing.
      ItemNewTaskOneTaskBinding binding_mTaskPosition1 = ItemNewTaskOneTaskBinding.bind(mTaskPosition1);

      id = R.id.mTaskPosition2;
      View mTaskPosition2 = ViewBindings.findChildViewById(rootView, id);
      if (mTaskPosition2 == null) {
        break missingId;
      }
      ItemNewTaskOneTaskBinding binding_mTaskPosition2 = ItemNewTaskOneTaskBinding.bind(mTaskPosition2);

      id = R.id.mTaskPosition3;
      View mTaskPosition3 = ViewBindings.findChildViewById(rootView, id);
      if (mTaskPosition3 == null) {
        break missingId;
      }
      ItemNewTaskOneTaskBinding binding_mTaskPosition3 = ItemNewTaskOneTaskBinding.bind(mTaskPosition3);

      return new ItemNewTaskPromotionPositionBinding((ConstraintLayout) rootView,
          binding_mTaskPosition1, binding_mTaskPosition2, binding_mTaskPosition3);
    }
    // Only the three outer ids can reach here; a failure inside a position throws from the nested
    // bind instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
