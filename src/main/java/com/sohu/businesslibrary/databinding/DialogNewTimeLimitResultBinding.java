/*
 * Binds the dialog_new_time_limit_result layout to typed references for ten required children and
 * its ConstraintLayout root. The inflate overloads create the view tree and always finish in bind.
 * bind checks each child in a fixed order and builds the immutable binding only when all ten are
 * present. Otherwise it throws, naming the first missing id. Callers then read the public final
 * fields directly and never repeat the lookups.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CountDownBtn;
import com.sohu.uilib.widget.UITextView;

public final class DialogNewTimeLimitResultBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is the same object that bind received, after the cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownBtn closeBtn;

  @NonNull
  public final TextView limitFailDescTv;

  @NonNull
  public final LinearLayout limitIconContainer;

  /**
   * Typed as UITextView, so the view found at its id must be of that class. Any other class makes
   * the assignment in bind throw ClassCastException rather than break to the missing-id path.
   */
  @NonNull
  public final UITextView limitIconTv;

  @NonNull
  public final TextView limitIconUnitTv;

  @NonNull
  public final UITextView limitNextTimeTv;

  @NonNull
  public final ImageView limitRstBgIv;

  @NonNull
  public final TextView limitRstBtn;

  @NonNull
  public final TextView limitSuccessDescTv;

  @NonNull
  public final TextView limitTopDescTv;

  /**
   * Private, so every instance comes from bind, which passes only non-null views.
   */
  private DialogNewTimeLimitResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownBtn closeBtn, @NonNull TextView limitFailDescTv,
      @NonNull LinearLayout limitIconContainer, @NonNull UITextView limitIconTv,
      @NonNull TextView limitIconUnitTv, @NonNull UITextView limitNextTimeTv,
      @NonNull ImageView limitRstBgIv, @NonNull TextView limitRstBtn,
      @NonNull TextView limitSuccessDescTv, @NonNull TextView limitTopDescTv) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.limitFailDescTv = limitFailDescTv;
    this.limitIconContainer = limitIconContainer;
    this.limitIconTv = limitIconTv;
    this.limitIconUnitTv = limitIconUnitTv;
    this.limitNextTimeTv = limitNextTimeTv;
    this.limitRstBgIv = limitRstBgIv;
    this.limitRstBtn = limitRstBtn;
    this.limitSuccessDescTv = limitSuccessDescTv;
    this.limitTopDescTv = limitTopDescTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewTimeLimitResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience overload equal to inflate(inflater, null, false): the root is detached and gets
    // no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewTimeLimitResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, because attaching is handled manually below;
    // attachToParent set to true needs a non-null parent, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_time_limit_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewTimeLimitResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump past the constructor call straight to the
    // error path, with id still holding the id that failed.
    missingId: {
      id = R.id.mCloseBtn;
      CountDownBtn closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.mLimitFailDescTv;
      TextView limitFailDescTv = ViewBindings.findChildViewById(rootView, id);
      if (limitFailDescTv == null) {
        break missingId;
      }

      id = R.id.mLimitIconContainer;
      LinearLayout limitIconContainer = ViewBindings.findChildViewById(rootView, id);
      if (limitIconContainer == null) {
        break missingId;
      }

      // Worked case: if this fourth lookup finds nothing, the three earlier views were already
      // found, the break skips the remaining six, and the exception names this id.
      id = R.id.mLimitIconTv;
      UITextView limitIconTv = ViewBindings.findChildViewById(rootView, id);
      if (limitIconTv == null) {
        break missingId;
      }

      id = R.id.mLimitIconUnitTv;
      TextView limitIconUnitTv = ViewBindings.findChildViewById(rootView, id);
      if (limitIconUnitTv == null) {
        break missingId;
      }

      id = R.id.mLimitNextTimeTv;
      UITextView limitNextTimeTv = ViewBindings.findChildViewById(rootView, id);
      if (limitNextTimeTv == null) {
        break missingId;
      }

      id = R.id.mLimitRstBgIv;
      ImageView limitRstBgIv = ViewBindings.findChildViewById(rootView, id);
      if (limitRstBgIv == null) {
        break missingId;
      }

      id = R.id.mLimitRstBtn;
      TextView limitRstBtn = ViewBindings.findChildViewById(rootView, id);
      if (limitRstBtn == null) {
        break missingId;
      }

      id = R.id.mLimitSuccessDescTv;
      TextView limitSuccessDescTv = ViewBindings.findChildViewById(rootView, id);
      if (limitSuccessDescTv == null) {
        break missingId;
      }

      id = R.id.mLimitTopDescTv;
      TextView limitTopDescTv = ViewBindings.findChildViewById(rootView, id);
      if (limitTopDescTv == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout, even when all ten
      // children were found.
      return new DialogNewTimeLimitResultBinding((ConstraintLayout) rootView, closeBtn,
          limitFailDescTv, limitIconContainer, limitIconTv, limitIconUnitTv, limitNextTimeTv,
          limitRstBgIv, limitRstBtn, limitSuccessDescTv, limitTopDescTv);
    }
    // Turns the numeric id into its resource name so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
