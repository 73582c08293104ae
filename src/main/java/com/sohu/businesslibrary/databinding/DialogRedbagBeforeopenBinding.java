/*
 * Collects the six views of the dialog_redbag_beforeopen layout into typed fields of one holder
 * that is fixed after construction. Callers either inflate through an overload or call bind on a
 * tree they already have. bind checks children in declaration order and returns only when all six
 * are present, otherwise throwing with the first absent id. Unlike the patch card binding, the
 * inner RelativeLayout field here is a child found by id, not the root itself.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;
import com.sohu.uilib.widget.CommonImageView;

public final class DialogRedbagBeforeopenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found as a descendant by the redbag_beforeopen_layout id, so it is a separate view from
   * rootView even though both are RelativeLayouts.
   */
  @NonNull
  public final RelativeLayout redbagBeforeopenLayout;

  @NonNull
  public final ImageView redbagBtnClose;

  @NonNull
  public final TextView redbagCount;

  /**
   * Typed as CommonImageView, so the layout must declare that class or a subclass under
   * redbag_open, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final CommonImageView redbagOpen;

  @NonNull
  public final TextView redbagTitle;

  @NonNull
  public final TextView redbagType;

  private DialogRedbagBeforeopenBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout redbagBeforeopenLayout, @NonNull ImageView redbagBtnClose,
      @NonNull TextView redbagCount, @NonNull CommonImageView redbagOpen,
      @NonNull TextView redbagTitle, @NonNull TextView redbagType) {
    this.rootView = rootView;
    this.redbagBeforeopenLayout = redbagBeforeopenLayout;
    this.redbagBtnClose = redbagBtnClose;
    this.redbagCount = redbagCount;
    this.redbagOpen = redbagOpen;
    this.redbagTitle = redbagTitle;
    this.redbagType = redbagType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedbagBeforeopenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedbagBeforeopenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here whatever the flag says; the flag takes effect through the addView
    // below, and bind still receives the inflated root, not parent.
    View root = inflater.inflate(R.layout.dialog_redbag_beforeopen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedbagBeforeopenBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // This is the first lookup, so a layout that lacks this id throws before any of the five
      // later ids is searched.
      id = R.id.redbag_beforeopen_layout;
      RelativeLayout redbagBeforeopenLayout = ViewBindings.findChildViewById(rootView, id);
      if (redbagBeforeopenLayout == null) {
        break missingId;
      }

      id = R.id.redbag_btn_close;
      ImageView redbagBtnClose = ViewBindings.findChildViewById(rootView, id);
      if (redbagBtnClose == null) {
        break missingId;
      }

      id = R.id.redbag_count;
      TextView redbagCount = ViewBindings.findChildViewById(rootView, id);
      if (redbagCount == null) {
        break missingId;
      }

      id = R.id.redbag_open;
      CommonImageView redbagOpen = ViewBindings.findChildViewById(rootView, id);
      if (redbagOpen == null) {
        break missingId;
      }

      id = R.id.redbag_title;
      TextView redbagTitle = ViewBindings.findChildViewById(rootView, id);
      if (redbagTitle == null) {
        break missingId;
      }

      id = R.id.redbag_type;
      TextView redbagType = ViewBindings.findChildViewById(rootView, id);
      if (redbagType == null) {
        break missingId;
      }

      // rootView is cast only here, so a root that is not a RelativeLayout passes all six lookups
      // before failing.
      return new DialogRedbagBeforeopenBinding((RelativeLayout) rootView, redbagBeforeopenLayout,
          redbagBtnClose, redbagCount, redbagOpen, redbagTitle, redbagType);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
