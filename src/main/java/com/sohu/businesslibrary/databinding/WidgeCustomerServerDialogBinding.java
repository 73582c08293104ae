package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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
public final class WidgeCustomerServerDialogBinding implements ViewBinding {
  /**
   * The root view of the associated layout file.
   */
  @NonNull
  private final RelativeLayout rootView;
  /**
   * Non-null for any binding that bind returns, since bind checks all three views first.
   */
  @NonNull
  public final ImageView closeBtn;
  @NonNull
  public final ImageView qCode;
  @NonNull
  public final RelativeLayout qCodeParent;

  /**
   * @param rootView The root view of the associated layout file.
   * @param closeBtn The view associated with the <code>close_btn</code> id attribute.
   * @param qCode The view associated with the <code>q_code</code> id attribute.
   * @param qCodeParent The view associated with the <code>q_code_parent</code> id attribute.
   */
  private WidgeCustomerServerDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView closeBtn,
      @NonNull ImageView qCode, @NonNull RelativeLayout qCodeParent) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.qCode = qCode;
    this.qCodeParent = qCodeParent;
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
  public static WidgeCustomerServerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root receives no layout params from inflation.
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
  public static WidgeCustomerServerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the return value is the layout root; parent only shapes the
    // layout params.
    View root = inflater.inflate(R.layout.widge_customer_server_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; otherwise this throws
      // NullPointerException.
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
  public static WidgeCustomerServerDialogBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run close_btn, q_code, q_code_parent. The first null leaves the block with id set to
    // that view, and the exception names it.
    missingId: {
      id = R.id.close_btn;
      ImageView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.q_code;
      ImageView qCode = ViewBindings.findChildViewById(rootView, id);
      if (qCode == null) {
        break missingId;
      }

      id = R.id.q_code_parent;
      // The view under this id must be a RelativeLayout; a view of any other type throws
      // ClassCastException on assignment.
      RelativeLayout qCodeParent = ViewBindings.findChildViewById(rootView, id);
      if (qCodeParent == null) {
        break missingId;
      }

      // The root must also be a RelativeLayout. qCodeParent is a separate view below it, not the
      // root.
      return new WidgeCustomerServerDialogBinding((RelativeLayout) rootView, closeBtn, qCode,
          qCodeParent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
