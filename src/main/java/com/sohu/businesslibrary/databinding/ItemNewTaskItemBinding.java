/*
 * Binds the item_new_task_item layout, a ConstraintLayout row holding eight required child views:
 * ImageViews, TextViews and one plain View. bind looks each up by id in a fixed order and builds
 * the binding, with them as final public fields, only when all eight are found. Both inflate
 * overloads inflate the layout and go through bind, so the two entry points enforce the same
 * checks.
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

public final class ItemNewTaskItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView signTaskFlag;

  /**
   * Typed only as View, so callers get no subclass methods from this field without a cast.
   */
  @NonNull
  public final View signTaskFlagAnchor;

  @NonNull
  public final TextView taskButton;

  @NonNull
  public final ImageView taskDescIcon;

  @NonNull
  public final TextView taskDescText;

  @NonNull
  public final TextView taskIconCount;

  @NonNull
  public final ImageView taskIcon;

  @NonNull
  public final TextView taskNameText;

  /**
   * Parameters arrive in the same order as the lookups in bind, which passes each one only after
   * its null check.
   */
  private ItemNewTaskItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView mSignTaskFlag, @NonNull View mSignTaskFlagAnchor,
      @NonNull TextView mTaskBtn, @NonNull ImageView mTaskDescIv, @NonNull TextView mTaskDescTv,
      @NonNull TextView mTaskIconCountTv, @NonNull ImageView mTaskIconIv,
      @NonNull TextView mTaskNameTv) {
    this.rootView = rootView;
    this.signTaskFlag = mSignTaskFlag;
    this.signTaskFlagAnchor = mSignTaskFlagAnchor;
    this.taskButton = mTaskBtn;
    this.taskDescIcon = mTaskDescIv;
    this.taskDescText = mTaskDescTv;
    this.taskIconCount = mTaskIconCountTv;
    this.taskIcon = mTaskIconIv;
    this.taskNameText = mTaskNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTaskItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTaskItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, which may be null, only provides layout params here. The optional attach is done
    // afterwards and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_new_task_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTaskItemBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing view can be reported by name.
    int id;
    // Example: if only mTaskDescTv is absent, the first four lookups succeed, the fifth breaks
    // out, and id holds R.id.mTaskDescTv when the message is built.
    missingId: {
      id = R.id.mSignTaskFlag;
      ImageView mSignTaskFlag = ViewBindings.findChildViewById(rootView, id);
      if (mSignTaskFlag == null) {
        break missingId;
      }

      id = R.id.mSignTaskFlagAnchor;
      View mSignTaskFlagAnchor = ViewBindings.findChildViewById(rootView, id);
      if (mSignTaskFlagAnchor == null) {
        break missingId;
      }

      id = R.id.mTaskBtn;
      TextView mTaskBtn = ViewBindings.findChildViewById(rootView, id);
      if (mTaskBtn == null) {
        break missingId;
      }

      id = R.id.mTaskDescIv;
      ImageView mTaskDescIv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskDescIv == null) {
        break missingId;
      }

      id = R.id.mTaskDescTv;
      TextView mTaskDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskDescTv == null) {
        break missingId;
      }

      id = R.id.mTaskIconCountTv;
      TextView mTaskIconCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskIconCountTv == null) {
        break missingId;
      }

      id = R.id.mTaskIconIv;
      ImageView mTaskIconIv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskIconIv == null) {
        break missingId;
      }

      id = R.id.mTaskNameTv;
      TextView mTaskNameTv = ViewBindings.findChildViewById(rootView, id);
      if (mTaskNameTv == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout; otherwise a
      // ClassCastException is thrown instead of a binding.
      return new ItemNewTaskItemBinding((ConstraintLayout) rootView, mSignTaskFlag,
          mSignTaskFlagAnchor, mTaskBtn, mTaskDescIv, mTaskDescTv, mTaskIconCountTv, mTaskIconIv,
          mTaskNameTv);
    }
    // getResourceName gives the full package:type/entry form of the missing id, so the message
    // names the view rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
