/*
 * Binds the dialog_new_time_limit_task_wait layout to typed references for nine required children
 * and its ConstraintLayout root. The inflate overloads produce the view tree and delegate to bind.
 * bind resolves each child by id in a fixed order and returns the binding only after all nine are
 * found. A missing view ends with an exception naming its id.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CountDownBtn;
import com.sohu.uilib.widget.button.UIButton;

public final class DialogNewTimeLimitTaskWaitBinding implements ViewBinding {
  /**
   * Private root exposed through getRoot, as required by the ViewBinding interface.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CountDownBtn closeBtn;

  /**
   * Typed as UIButton, so the view found at this id must be of that class, or bind throws
   * ClassCastException.
   */
  @NonNull
  public final UIButton newTimeLimitBtn;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvOnesHour;

  @NonNull
  public final TextView tvOnesMinute;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTensHour;

  @NonNull
  public final TextView tvTensMinute;

  @NonNull
  public final TextView tvTitle;

  /**
   * Private constructor that only stores the views; bind has already checked each one for null.
   */
  private DialogNewTimeLimitTaskWaitBinding(@NonNull ConstraintLayout rootView,
      @NonNull CountDownBtn closeBtn, @NonNull UIButton newTimeLimitBtn,
      @NonNull TextView tvContent, @NonNull TextView tvOnesHour, @NonNull TextView tvOnesMinute,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTensHour, @NonNull TextView tvTensMinute,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.newTimeLimitBtn = newTimeLimitBtn;
    this.tvContent = tvContent;
    this.tvOnesHour = tvOnesHour;
    this.tvOnesMinute = tvOnesMinute;
    this.tvSubtitle = tvSubtitle;
    this.tvTensHour = tvTensHour;
    this.tvTensMinute = tvTensMinute;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogNewTimeLimitTaskWaitBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): no parent layout params, and the root is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogNewTimeLimitTaskWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is kept out of the inflater call and done explicitly. With attachToParent true,
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.dialog_new_time_limit_task_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogNewTimeLimitTaskWaitBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first records its id, so a break carries the failing id out of the block. For
    // example, if tv_subtitle is absent, the first five views are found and the exception names
    // that id.
    missingId: {
      id = R.id.mCloseBtn;
      CountDownBtn closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.new_time_limit_btn;
      UIButton newTimeLimitBtn = ViewBindings.findChildViewById(rootView, id);
      if (newTimeLimitBtn == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tv_ones_hour;
      TextView tvOnesHour = ViewBindings.findChildViewById(rootView, id);
      if (tvOnesHour == null) {
        break missingId;
      }

      id = R.id.tv_ones_minute;
      TextView tvOnesMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvOnesMinute == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_tens_hour;
      TextView tvTensHour = ViewBindings.findChildViewById(rootView, id);
      if (tvTensHour == null) {
        break missingId;
      }

      id = R.id.tv_tens_minute;
      TextView tvTensMinute = ViewBindings.findChildViewById(rootView, id);
      if (tvTensMinute == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a ConstraintLayout.
      return new DialogNewTimeLimitTaskWaitBinding((ConstraintLayout) rootView, closeBtn,
          newTimeLimitBtn, tvContent, tvOnesHour, tvOnesMinute, tvSubtitle, tvTensHour, tvTensMinute,
          tvTitle);
    }
    // Reached only when a lookup returned null; the resource name identifies which id failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
