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
public final class WidgeCommentReportReasonDialogBinding implements ViewBinding {
  /**
   * The root view of the associated layout file.
   */
  @NonNull
  private final RelativeLayout rootView;
  /**
   * All five buttons are non-null, because bind constructs the binding only after finding each of
   * them.
   */
  @NonNull
  public final Button cancelBtn;
  @NonNull
  public final Button reasonAbusesBtn;
  @NonNull
  public final Button reasonAdvertisingBtn;
  @NonNull
  public final Button reasonEroticismBtn;
  @NonNull
  public final Button reasonOtherBtn;

  /**
   * @param rootView The root view of the associated layout file.
   * @param cancelBtn The view associated with the <code>cancel_btn</code> id attribute.
   * @param reasonAbusesBtn The view associated with the <code>reason_abuses_btn</code> id attribute.
   * @param reasonAdvertisingBtn The view associated with the <code>reason_advertising_btn</code> id attribute.
   * @param reasonEroticismBtn The view associated with the <code>reason_eroticism_btn</code> id attribute.
   * @param reasonOtherBtn The view associated with the <code>reason_other_btn</code> id attribute.
   */
  private WidgeCommentReportReasonDialogBinding(@NonNull RelativeLayout rootView,
                                                @NonNull Button cancelBtn, @NonNull Button reasonAbusesBtn,
                                                @NonNull Button reasonAdvertisingBtn,
                                                @NonNull Button reasonEroticismBtn,
                                                @NonNull Button reasonOtherBtn) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.reasonAbusesBtn = reasonAbusesBtn;
    this.reasonAdvertisingBtn = reasonAdvertisingBtn;
    this.reasonEroticismBtn = reasonEroticismBtn;
    this.reasonOtherBtn = reasonOtherBtn;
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
  public static WidgeCommentReportReasonDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent with no attaching, so no layout params are created for the root.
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
  public static WidgeCommentReportReasonDialogBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent shapes the root's layout params but the return value
    // stays the layout root.
    View root = inflater.inflate(R.layout.widge_comment_report_reason_dialog, parent, false);
    if (attachToParent) {
      // attachToParent true with a null parent throws NullPointerException here.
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
  public static WidgeCommentReportReasonDialogBinding bind(@NonNull View rootView) {
    int id;
    // On a missing view the block is left with id holding that view's id. The order is cancel,
    // abuses, advertising, eroticism, other; with several missing, only the first in that order is
    // reported.
    missingId: {
      // cancel_btn is one resource id used by more than one layout. The search covers only
      // rootView's subtree, so a button with the same id elsewhere in the hierarchy is not picked
      // up.
      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.reason_abuses_btn;
      Button reasonAbusesBtn = ViewBindings.findChildViewById(rootView, id);
      if (reasonAbusesBtn == null) {
        break missingId;
      }

      id = R.id.reason_advertising_btn;
      Button reasonAdvertisingBtn = ViewBindings.findChildViewById(rootView, id);
      if (reasonAdvertisingBtn == null) {
        break missingId;
      }

      id = R.id.reason_eroticism_btn;
      Button reasonEroticismBtn = ViewBindings.findChildViewById(rootView, id);
      if (reasonEroticismBtn == null) {
        break missingId;
      }

      id = R.id.reason_other_btn;
      Button reasonOtherBtn = ViewBindings.findChildViewById(rootView, id);
      if (reasonOtherBtn == null) {
        break missingId;
      }

      // The cast requires a RelativeLayout root. Any other root type throws ClassCastException,
      // even after all five lookups succeed.
      return new WidgeCommentReportReasonDialogBinding((RelativeLayout) rootView, cancelBtn,
          reasonAbusesBtn, reasonAdvertisingBtn, reasonEroticismBtn, reasonOtherBtn);
    }
    // The full package:type/entry name of the missing id goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
