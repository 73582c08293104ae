/*
 * Wraps the dialog_new_time_limit_open layout in an object that holds typed references to six
 * required child views plus its ConstraintLayout root. Both inflate overloads build the view tree
 * and pass it to bind, so a caller that already holds an inflated root can call bind directly.
 * bind looks up every child by id and either returns a fully populated binding or throws for the
 * first view it cannot find.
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
import com.sohu.uilib.widget.CountDownBtn;

public final class DialogNewTimeLimitOpenBinding implements ViewBinding {
  /**
   * Kept private and handed out only through getRoot, which is what the ViewBinding interface
   * requires.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownBtn closeBtn;

  @NonNull
  public final ImageView limitBgIv;

  @NonNull
  public final TextView limitDescTv;

  /**
   * Declared as a plain View, so callers get only View methods, such as click listeners, unless
   * they cast it.
   */
  @NonNull
  public final View limitOpenBtn;

  @NonNull
  public final TextView limitSubTitleTv;

  @NonNull
  public final TextView limitTitleTv;

  private DialogNewTimeLimitOpenBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownBtn closeBtn, @NonNull ImageView limitBgIv, @NonNull TextView limitDescTv,
      @NonNull View limitOpenBtn, @NonNull TextView limitSubTitleTv,
      @NonNull TextView limitTitleTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.limitBgIv = limitBgIv;
    this.limitDescTv = limitDescTv;
    this.limitOpenBtn = limitOpenBtn;
    this.limitSubTitleTv = limitSubTitleTv;
    this.limitTitleTv = limitTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewTimeLimitOpenBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is neither attached anywhere nor given layout
    // params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewTimeLimitOpenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is done on the next lines instead. A true attachToParent with a null parent
    // therefore fails with a NullPointerException at addView.
    View root = inflater.inflate(R.layout.dialog_new_time_limit_open, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewTimeLimitOpenBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so when a break leaves this block, id holds the
    // first view in this order that was absent.
    missingId: {
      id = R.id.mCloseBtn;
      CountDownBtn closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mLimitBgIv;
      ImageView limitBgIv = ViewBindings.findChildViewById(rootView, id);
      if (limitBgIv == null) {
        break missingId;
      }

      id = R.id.mLimitDescTv;
      TextView limitDescTv = ViewBindings.findChildViewById(rootView, id);
      if (limitDescTv == null) {
        break missingId;
      }

      id = R.id.mLimitOpenBtn;
      View limitOpenBtn = ViewBindings.findChildViewById(rootView, id);
      if (limitOpenBtn == null) {
        break missingId;
      }

      id = R.id.mLimitSubTitleTv;
      TextView limitSubTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (limitSubTitleTv == null) {
        break missingId;
      }

      id = R.id.mLimitTitleTv;
      TextView limitTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTitleTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogNewTimeLimitOpenBinding((ConstraintLayout) rootView, closeBtn, limitBgIv,
          limitDescTv, limitOpenBtn, limitSubTitleTv, limitTitleTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break; the resource name makes the message show which layout entry is
    // missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
