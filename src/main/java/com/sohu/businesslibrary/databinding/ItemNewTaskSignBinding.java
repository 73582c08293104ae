/*
 * Holds typed references to the root FrameLayout and five child views of the item_new_task_sign
 * layout. Both inflate overloads inflate the layout and pass the result to bind, which finds each
 * child by ID and builds the instance through the private constructor. bind can also be called
 * directly on a view that is already inflated. All fields are final, so an instance stays tied to
 * the views it was built with.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.UITextView;

public final class ItemNewTaskSignBinding implements ViewBinding {
  /**
   * Private; callers reach the root through getRoot, which returns it typed as FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout mMidContainer;

  @NonNull
  public final UITextView mSignItemDayCountTv;

  @NonNull
  public final ImageView mSignItemDayIv;

  @NonNull
  public final TextView mSignItemDayUnitTv;

  @NonNull
  public final UITextView mSignItemDescTv;

  private ItemNewTaskSignBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout mMidContainer, @NonNull UITextView mSignItemDayCountTv,
      @NonNull ImageView mSignItemDayIv, @NonNull TextView mSignItemDayUnitTv,
      @NonNull UITextView mSignItemDescTv) {
    this.rootView = rootView;
    this.mMidContainer = mMidContainer;
    this.mSignItemDayCountTv = mSignItemDayCountTv;
    this.mSignItemDayIv = mSignItemDayIv;
    this.mSignItemDayUnitTv = mSignItemDayUnitTv;
    this.mSignItemDescTv = mSignItemDescTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNewTaskSignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNewTaskSignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so that inflate returns the item root rather than the parent;
    // attaching is done separately below, so bind always receives the item root.
    View root = inflater.inflate(R.layout.item_new_task_sign, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNewTaskSignBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported by its resource name.
    int id;
    // break jumps past this block with id still holding the ID whose lookup failed; for example,
    // if mSignItemDayIv is absent, id equals R.id.mSignItemDayIv and the message below names it.
    missingId: {
      id = R.id.mMidContainer;
      LinearLayout mMidContainer = ViewBindings.findChildViewById(rootView, id);
      if (mMidContainer == null) {
        break missingId;
      }

      id = R.id.mSignItemDayCountTv;
      UITextView mSignItemDayCountTv = ViewBindings.findChildViewById(rootView, id);
      if (mSignItemDayCountTv == null) {
        break missingId;
      }

      id = R.id.mSignItemDayIv;
      ImageView mSignItemDayIv = ViewBindings.findChildViewById(rootView, id);
      if (mSignItemDayIv == null) {
        break missingId;
      }

      id = R.id.mSignItemDayUnitTv;
      TextView mSignItemDayUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (mSignItemDayUnitTv == null) {
        break missingId;
      }

      id = R.id.mSignItemDescTv;
      UITextView mSignItemDescTv = ViewBindings.findChildViewById(rootView, id);
      if (mSignItemDescTv == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast requires rootView itself to be a
      // FrameLayout.
      return new ItemNewTaskSignBinding((FrameLayout) rootView, mMidContainer, mSignItemDayCountTv,
          mSignItemDayIv, mSignItemDayUnitTv, mSignItemDescTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
