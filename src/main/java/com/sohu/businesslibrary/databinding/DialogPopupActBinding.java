/*
 * Binds the two image views of the dialog_popup_act layout under a LinearLayout root. inflate
 * builds the tree and calls bind, which resolves both ids and then either constructs the holder or
 * throws with the resource name of the missing one.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class DialogPopupActBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actCloseImage;

  @NonNull
  public final ImageView actLinkImage;

  private DialogPopupActBinding(@NonNull LinearLayout rootView, @NonNull ImageView actCloseImage,
      @NonNull ImageView actLinkImage) {
    this.rootView = rootView;
    this.actCloseImage = actCloseImage;
    this.actLinkImage = actLinkImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPopupActBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the returned root has no parent until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPopupActBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_popup_act, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPopupActBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // act_close_image is checked before act_link_image, so it is the one reported when both are
      // absent.
      id = R.id.act_close_image;
      ImageView actCloseImage = ViewBindings.findChildViewById(rootView, id);
      if (actCloseImage == null) {
        break missingId;
      }

      id = R.id.act_link_image;
      ImageView actLinkImage = ViewBindings.findChildViewById(rootView, id);
      if (actLinkImage == null) {
        break missingId;
      }

      return new DialogPopupActBinding((LinearLayout) rootView, actCloseImage, actLinkImage);
    }
    // getResourceName turns the stored int id into its full resource name for the message; every
    // path here comes from a break, so id is already assigned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
