/*
 * Binds the widge_user_head_photo_dialog layout, exposing a plain bottom view and three buttons
 * (cancel, pick photo, take photo) beneath a RelativeLayout root. Construction goes through bind,
 * which requires all four children and reports the first missing one by its resource name. inflate
 * only creates the tree and, if asked, attaches it before calling bind.
 */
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

public final class WidgeUserHeadPhotoDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  /**
   * Typed as a plain View, so any view class placed in the layout under this id satisfies bind.
   */
  @NonNull
  public final View bottom;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final Button pickPhotoBtn;

  @NonNull
  public final Button takePhotoBtn;

  private WidgeUserHeadPhotoDialogBinding(@NonNull RelativeLayout rootView, @NonNull View bottom,
      @NonNull Button cancelBtn, @NonNull Button pickPhotoBtn, @NonNull Button takePhotoBtn) {
    this.root = rootView;
    this.bottom = bottom;
    this.cancelBtn = cancelBtn;
    this.pickPhotoBtn = pickPhotoBtn;
    this.takePhotoBtn = takePhotoBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static WidgeUserHeadPhotoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes are not turned into layout params
    // until the root is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgeUserHeadPhotoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.widge_user_head_photo_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgeUserHeadPhotoDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottom;
      // findChildViewById returns null rather than throwing when no view under the root has the
      // id. That null is what lets each check below jump to the shared error path.
      View bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.pick_photo_btn;
      Button pickPhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (pickPhotoBtn == null) {
        break missingId;
      }

      id = R.id.take_photo_btn;
      Button takePhotoBtn = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoBtn == null) {
        break missingId;
      }

      return new WidgeUserHeadPhotoDialogBinding((RelativeLayout) rootView, bottom, cancelBtn,
          pickPhotoBtn, takePhotoBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
