/*
 * Binds the views of the widge_pop_view layout to typed fields, so callers can reach them without
 * repeated lookups. A caller either inflates the layout through one of the inflate overloads,
 * which both end in bind, or passes an already inflated root straight to bind. bind checks each
 * required child in a fixed order and stops at the first one that is absent, throwing with its
 * name, so a binding built by bind has no null field.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.button.UIButton;

/**
 * Instances come from bind only, because the constructor is private, and every field is final and
 * set once.
 */
public final class WidgePopViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final ImageView arrowDown;

  @NonNull
  public final ImageView arrowUp;

  @NonNull
  public final RelativeLayout contextLayout;

  @NonNull
  public final UIButton dislikeBtn;

  @NonNull
  public final RelativeLayout dislikeParentLayout;

  @NonNull
  public final TextView dislikeTitle;

  @NonNull
  public final RelativeLayout dislikeLayout;

  @NonNull
  public final GridView gridView;

  @NonNull
  public final LinearLayout reportLayout;

  /**
   * Takes the views bind has already found. dislikelayout and gridview are stored as dislikeLayout
   * and gridView, and dislikeParentLayout arrives as the same object as rootView.
   */
  private WidgePopViewBinding(@NonNull RelativeLayout rootView, @NonNull ImageView arrowDown,
      @NonNull ImageView arrowUp, @NonNull RelativeLayout contextLayout, @NonNull UIButton dislikeBtn,
      @NonNull RelativeLayout dislikeParentLayout, @NonNull TextView dislikeTitle,
      @NonNull RelativeLayout dislikelayout, @NonNull GridView gridview,
      @NonNull LinearLayout reportLayout) {
    this.root = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.contextLayout = contextLayout;
    this.dislikeBtn = dislikeBtn;
    this.dislikeParentLayout = dislikeParentLayout;
    this.dislikeTitle = dislikeTitle;
    this.dislikeLayout = dislikelayout;
    this.gridView = gridview;
    this.reportLayout = reportLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgePopViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgePopViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater build layout params for the root from parent
    // while still returning the inflated view rather than parent. attachToParent may be true only
    // when parent is non-null.
    View root = inflater.inflate(R.layout.widge_pop_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgePopViewBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the id just tried,
    // so the error names the first missing view. For example, if arrow_down and arrow_up exist but
    // context_layout does not, the checks stop there and the message ends with context_layout's
    // full resource name.
    missingId: {
      id = R.id.arrow_down;
      ImageView arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrow_up;
      ImageView arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      id = R.id.context_layout;
      RelativeLayout contextLayout = ViewBindings.findChildViewById(rootView, id);
      if (contextLayout == null) {
        break missingId;
      }

      id = R.id.dislike_btn;
      UIButton dislikeBtn = ViewBindings.findChildViewById(rootView, id);
      if (dislikeBtn == null) {
        break missingId;
      }

      // dislikeParentLayout is the root itself, cast rather than searched for. A root that is not
      // a RelativeLayout therefore throws ClassCastException here, before dislike_title and the
      // later views are checked.
      RelativeLayout dislikeParentLayout = (RelativeLayout) rootView;

      id = R.id.dislike_title;
      TextView dislikeTitle = ViewBindings.findChildViewById(rootView, id);
      if (dislikeTitle == null) {
        break missingId;
      }

      id = R.id.dislikelayout;
      RelativeLayout dislikelayout = ViewBindings.findChildViewById(rootView, id);
      if (dislikelayout == null) {
        break missingId;
      }

      id = R.id.gridview;
      GridView gridview = ViewBindings.findChildViewById(rootView, id);
      if (gridview == null) {
        break missingId;
      }

      id = R.id.report_layout;
      LinearLayout reportLayout = ViewBindings.findChildViewById(rootView, id);
      if (reportLayout == null) {
        break missingId;
      }

      return new WidgePopViewBinding((RelativeLayout) rootView, arrowDown, arrowUp, contextLayout,
          dislikeBtn, dislikeParentLayout, dislikeTitle, dislikelayout, gridview, reportLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
