/*
 * Binds the item_new_task_new_user layout, a ConstraintLayout holding three TextViews and a
 * LinearLayout container. bind checks the four ids in turn and, if all are present, stores them as
 * final fields. Both inflate overloads inflate the layout and then call bind, so both paths
 * produce bindings with every field non-null.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class ItemNewTaskNewUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView taskButton;

  /**
   * Found by its own id, independently of taskButton. bind checks only that both views exist, not
   * how they are nested.
   */
  @NonNull
  public final LinearLayout taskButtonContainer;

  @NonNull
  public final TextView taskDescText;

  @NonNull
  public final TextView taskNameText;

  private ItemNewTaskNewUserBinding(@NonNull ConstraintLayout rootView, @NonNull TextView mTaskBtn,
      @NonNull LinearLayout mTaskBtnContainer, @NonNull TextView mTaskDescTv,
      @NonNull TextView mTaskNameTv) {
    this.rootView = rootView;
    this.taskButton = mTaskBtn;
    this.taskButtonContainer = mTaskBtnContainer;
    this.taskDescText = mTaskDescTv;
    this.taskNameText = mTaskNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTaskNewUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTaskNewUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the inflater uses the parent only for layout params. When
    // attachToParent is true the view is added below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_new_task_new_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTaskNewUserBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Lookup order decides which id is reported. With both mTaskDescTv and mTaskNameTv missing,
    // the exception names mTaskDescTv, because it is checked third and the block exits there.
    missingId: {
      id = R.id.mTaskBtn;
      TextView mTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (mTaskBtn == null) {
        break missingId;
      }

      id = R.id.mTaskBtnContainer;
      LinearLayout mTaskBtnContainer = ViewBindings.findChildViewById(rootView, id);
      if (mTaskBtnContainer == null) {
        break missingId;
      }

      id = R.id.mTaskDescTv;
      TextView mTaskDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskDescTv == null) {
        break missingId;
      }

      id = R.id.mTaskNameTv;
      TextView mTaskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskNameTv == null) {
        break missingId;
      }

      return new ItemNewTaskNewUserBinding((ConstraintLayout) rootView, mTaskBtn,
          mTaskBtnContainer, mTaskDescTv, mTaskNameTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
