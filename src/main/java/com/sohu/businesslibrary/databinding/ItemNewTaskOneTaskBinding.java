/*
 * Binds the item_new_task_one_task layout: one ImageView and two TextViews under a
 * ConstraintLayout root. bind finds all three by id before constructing the binding, and both
 * inflate overloads reach the same check through bind. ItemNewTaskPromotionPositionBinding in this
 * package calls bind on three separate views, one per position, so this layout is bound several
 * times within one promotion item.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemNewTaskOneTaskBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView taskBgView;

  @NonNull
  public final TextView taskDescText;

  @NonNull
  public final TextView taskTitleText;

  private ItemNewTaskOneTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mTaskBgTv, @NonNull TextView mTaskDescTv, @NonNull TextView mTaskTitleTv) {
    this.rootView = rootView;
    this.taskBgView = mTaskBgTv;
    this.taskDescText = mTaskDescTv;
    this.taskTitleText = mTaskTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTaskOneTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTaskOneTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; the parent, if any, only supplies layout params, and attaching afterwards
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_task_one_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTaskOneTaskBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // If any of the three ids is absent, control leaves this block with id set to that view's id.
    // When this layout is bound as part of a larger one, the thrown message names this inner id,
    // not the outer position's id.
    missingId: {
      id = R.id.mTaskBgTv;
      ImageView mTaskBgTv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskBgTv == null) {
        break missingId;
      }

      id = R.id.mTaskDescTv;
      TextView mTaskDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskDescTv == null) {
        break missingId;
      }

      id = R.id.mTaskTitleTv;
      TextView mTaskTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskTitleTv == null) {
        break missingId;
      }

      return new ItemNewTaskOneTaskBinding((ConstraintLayout) rootView, mTaskBgTv, mTaskDescTv,
          mTaskTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
