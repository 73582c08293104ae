/*
 * Gives typed access to the LinearLayout root of item_read_task_one_step and its four children:
 * two UITextView counts, an image and a status TextView. Callers either inflate the layout through
 * the static inflate methods or pass an existing view to bind. Both paths end in bind, which finds
 * every child by ID and builds the instance through the private constructor. A failed lookup
 * throws rather than leaving a field null.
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
import com.sohu.uilib.widget.UITextView;

public final class ItemReadTaskOneStepBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final UITextView mSingleDayReadCountTv;

  @NonNull
  public final UITextView mSingleDayReadExtCountTv;

  @NonNull
  public final ImageView mSingleDayReadIv;

  @NonNull
  public final TextView mSingleDayReadStatusTv;

  private ItemReadTaskOneStepBinding(@NonNull LinearLayout rootView,
      @NonNull UITextView mSingleDayReadCountTv, @NonNull UITextView mSingleDayReadExtCountTv,
      @NonNull ImageView mSingleDayReadIv, @NonNull TextView mSingleDayReadStatusTv) {
    this.rootView = rootView;
    this.mSingleDayReadCountTv = mSingleDayReadCountTv;
    this.mSingleDayReadExtCountTv = mSingleDayReadExtCountTv;
    this.mSingleDayReadIv = mSingleDayReadIv;
    this.mSingleDayReadStatusTv = mSingleDayReadStatusTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReadTaskOneStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the item is left unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReadTaskOneStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the item root, not the parent, and that root
    // reaches bind.
    View root = inflater.inflate(R.layout.item_read_task_one_step, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReadTaskOneStepBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // For example, if only mSingleDayReadIv is missing, the first two lookups succeed, break
    // leaves id at R.id.mSingleDayReadIv, and the status view is never looked up.
    missingId: {
      id = R.id.mSingleDayReadCountTv;
      UITextView mSingleDayReadCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mSingleDayReadCountTv == null) {
        break missingId;
      }

      id = R.id.mSingleDayReadExtCountTv;
      UITextView mSingleDayReadExtCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mSingleDayReadExtCountTv == null) {
        break missingId;
      }

      id = R.id.mSingleDayReadIv;
      ImageView mSingleDayReadIv = ViewBindings.findChildViewById(rootView, id);
      if (mSingleDayReadIv == null) {
        break missingId;
      }

      id = R.id.mSingleDayReadStatusTv;
      TextView mSingleDayReadStatusTv = ViewBindings.findChildViewById(rootView, id);
      if (mSingleDayReadStatusTv == null) {
        break missingId;
      }

      // The cast requires rootView itself to be a LinearLayout.
      return new ItemReadTaskOneStepBinding((LinearLayout) rootView, mSingleDayReadCountTv,
          mSingleDayReadExtCountTv, mSingleDayReadIv, mSingleDayReadStatusTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
