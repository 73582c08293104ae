/*
 * Binds the view_new_task_card_title layout, a LinearLayout root with three text views for
 * description, flag and title. inflate creates the tree and forwards its root to bind, which looks
 * up the three ids in turn and builds the binding only when all are found; otherwise it throws a
 * NullPointerException naming the missing id.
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

/**
 * The three TextView fields are public and final, so callers set text on them directly and the
 * references never change after bind.
 */
public final class ViewNewTaskCardTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descTv;

  @NonNull
  public final TextView flagTv;

  @NonNull
  public final TextView titleTv;

  private ViewNewTaskCardTitleBinding(@NonNull LinearLayout rootView, @NonNull TextView descTv,
      @NonNull TextView flagTv, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.descTv = descTv;
    this.flagTv = flagTv;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNewTaskCardTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewNewTaskCardTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and then calling addView keeps the returned view as the layout root
    // rather than parent; a null parent with attachToParent true would fail at addView.
    View root = inflater.inflate(R.layout.view_new_task_card_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewNewTaskCardTitleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id kept for the error message.
    int id;
    // Lookups go in the order description, flag, then title; the first one that returns null
    // breaks out, and later ids are never checked.
    missingId: {
      id = R.id.mNewTaskCardDescTv;
      TextView descTv = ViewBindings.findChildViewById(rootView, id);
      if (descTv == null) {
        break missingId;
      }

      id = R.id.mNewTaskCardFlagTv;
      TextView flagTv = ViewBindings.findChildViewById(rootView, id);
      if (flagTv == null) {
        break missingId;
      }

      id = R.id.mNewTaskCardTitleTv;
      TextView titleTv = ViewBindings.findChildViewById(rootView, id);
      if (titleTv == null) {
        break missingId;
      }

      // Every child was found; the root must be a LinearLayout for this cast to succeed, or a
      // ClassCastException is thrown.
      return new ViewNewTaskCardTitleBinding((LinearLayout) rootView, descTv, flagTv, titleTv);
    }
    // The failing id is turned into its resource name so the message shows which child the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
