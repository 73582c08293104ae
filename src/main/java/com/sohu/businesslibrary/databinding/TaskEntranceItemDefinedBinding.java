/*
 * Gives typed access to the views of the task_entrance_item_defined layout: a LinearLayout root
 * holding an ImageView and a TextView. Both inflate overloads end in bind, which finds each child
 * by id and is the only caller of the private constructor, so every instance holds non-null
 * children found under one root.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class TaskEntranceItemDefinedBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView definedIv;

    @NonNull
    public final TextView definedTv;

    private TaskEntranceItemDefinedBinding(@NonNull LinearLayout rootView,
        @NonNull ImageView definedIv, @NonNull TextView definedTv) {
      this.rootView = rootView;
      this.definedIv = definedIv;
      this.definedTv = definedTv;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      return rootView;
    }

    @NonNull
    public static TaskEntranceItemDefinedBinding inflate(@NonNull LayoutInflater inflater) {
      // Passes a null parent and false, so the inflated root has no parent to build layout params
      // from and stays detached until the caller adds it.
      return inflate(inflater, null, false);
    }

    @NonNull
    public static TaskEntranceItemDefinedBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
      // The parent is handed to the inflater only for layout params, and attaching is left to the
      // next step; with attachToParent true and a null parent, the addView call throws
      // NullPointerException.
      View root = inflater.inflate(R.layout.task_entrance_item_defined, parent, false);
      if (attachToParent) {
        parent.addView(root);
      }
      return bind(root);
    }

    @NonNull
    public static TaskEntranceItemDefinedBinding bind(@NonNull View rootView) {
      // On the first missing child, id holds its resource id for the error below.
      int id;
      // Children are checked in a fixed order and the first absent one ends the search, so if both
      // are missing the error names defined_iv rather than defined_tv.
      missingId: {
        id = R.id.defined_iv;
        ImageView definedIv = ViewBindings.findChildViewById(rootView, id);
        if (definedIv == null) {
          break missingId;
        }

        id = R.id.defined_tv;
        TextView definedTv = ViewBindings.findChildViewById(rootView, id);
        if (definedTv == null) {
          break missingId;
        }

        // The cast throws ClassCastException if bind is given a root that is not a LinearLayout.
        return new TaskEntranceItemDefinedBinding((LinearLayout) rootView, definedIv, definedTv);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
