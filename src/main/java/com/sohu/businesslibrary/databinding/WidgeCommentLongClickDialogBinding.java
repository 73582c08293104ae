package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

/**
 * A view binding class for a layout file.
 * <p>This class holds direct references to the views with an ID in the associated layout file.
 * Use the {@link #getRoot()} method to get the root view of the layout file.</p>
 */
public final class WidgeCommentLongClickDialogBinding implements ViewBinding {
  /**
   * The root view of the associated layout file.
   */
  @NonNull
  private final RelativeLayout rootView;
  /**
   * Set only by bind, which checks all three buttons first, so none is ever null.
   */
  @NonNull
  public final Button cancelBtn;
  @NonNull
  public final Button copyBtn;
  @NonNull
  public final Button reportBtn;

  /**
   * @param rootView The root view of the associated layout file.
   * @param cancelBtn The view associated with the <code>cancel_btn</code> id attribute.
   * @param copyBtn The view associated with the <code>copy_btn</code> id attribute.
   * @param reportBtn The view associated with the <code>report_btn</code> id attribute.
   */
  private WidgeCommentLongClickDialogBinding(@NonNull RelativeLayout rootView,
                                             @NonNull Button cancelBtn, @NonNull Button copyBtn, @NonNull Button reportBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.copyBtn = copyBtn;
    this.reportBtn = reportBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate the associated layout.
   * A new root view is created with no parent.
   *
   * @param inflater The inflater used inflate the layout.
   * @return a new instance of this binding class
   */
  @NonNull
  public static WidgeCommentLongClickDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false: the root gets no layout params, and its layout_
    // attributes are dropped.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate the associated layout.
   * A new root view is created for you.
   * The parent is used to provide the correct layout params.
   * @param inflater The inflater used inflate the layout.
   * @param parent The parent view. This is only used to create the correct layout params.
   * @param attachToParent Whether the root view should be attached to the provided parent.
   * @return a new instance of this binding class
   */
  @NonNull
  public static WidgeCommentLongClickDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the returned view
    // is the layout root.
    View root = inflater.inflate(R.layout.widge_comment_long_click_dialog, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind the associated view to a new instance of this binding class.
   * You should be sure the provided view is the correct layout.
   *
   * @param rootView The root view to bind.
   *                 Not null.
   * @return a new instance of this binding class with all the defined properties set.
   * @throws NullPointerException        if a required view is missing.
   */
  @NonNull
  public static WidgeCommentLongClickDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run cancel, copy, report. On the first null the block exits with id still set to
    // that view, and the exception then names it.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.copy_btn;
      Button copyBtn = ViewBindings.findChildViewById(rootView, id);
      if (copyBtn == null) {
        break missingId;
      }

      id = R.id.report_btn;
      Button reportBtn = ViewBindings.findChildViewById(rootView, id);
      if (reportBtn == null) {
        break missingId;
      }

      // Fails with ClassCastException unless the root is a RelativeLayout.
      return new WidgeCommentLongClickDialogBinding((RelativeLayout) rootView, cancelBtn, copyBtn,
          reportBtn);
    }
    // Reached only after a break, so id is always one of the three ids above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
