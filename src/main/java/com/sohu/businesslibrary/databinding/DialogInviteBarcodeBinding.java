/*
 * Binds the invite-barcode dialog layout to typed fields: a LinearLayout root with two ImageViews,
 * a ProgressBar and a FrameLayout. The inflate overloads build the tree and delegate to bind. bind
 * finds every required child by id, in the order the fields are declared, and throws a
 * NullPointerException naming the first child that is absent. The binding only looks views up; it
 * does not change their state, images or visibility.
 */
package com.sohu.businesslibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.sohu.businesslibrary.R;

public final class DialogInviteBarcodeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up through R.id.barcode_colse. The field name follows that id, so renaming one without
   * the other breaks the lookup in bind.
   */
  @NonNull
  public final ImageView barcodeColse;

  @NonNull
  public final ImageView barcodeImage;

  @NonNull
  public final ProgressBar loading;

  @NonNull
  public final FrameLayout qrcodeTop;

  private DialogInviteBarcodeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView barcodeColse, @NonNull ImageView barcodeImage,
      @NonNull ProgressBar loading, @NonNull FrameLayout qrcodeTop) {
    this.rootView = rootView;
    this.barcodeColse = barcodeColse;
    this.barcodeImage = barcodeImage;
    this.loading = loading;
    this.qrcodeTop = qrcodeTop;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogInviteBarcodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInviteBarcodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent only for layout params. Attaching happens below,
    // so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_invite_barcode, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInviteBarcodeBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The checks run in a fixed order. If several views are absent, only the earliest of
      // barcode_colse, barcode_image, loading and qrcode_top is reported.
      id = R.id.barcode_colse;
      ImageView barcodeColse = ViewBindings.findChildViewById(rootView, id);
      if (barcodeColse == null) {
        break missingId;
      }

      id = R.id.barcode_image;
      ImageView barcodeImage = ViewBindings.findChildViewById(rootView, id);
      if (barcodeImage == null) {
        break missingId;
      }

      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.qrcode_top;
      FrameLayout qrcodeTop = ViewBindings.findChildViewById(rootView, id);
      if (qrcodeTop == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; otherwise a ClassCastException is
      // thrown.
      return new DialogInviteBarcodeBinding((LinearLayout) rootView, barcodeColse, barcodeImage,
          loading, qrcodeTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
